/*
 * Seeds the tip nodes through the database stub, opens each list screen, lays its window out at a
 * fixed size and reads the text of every row on screen. The tests check that Btts, Overs, both
 * jackpot lists and Premium show each tip's fields. They also check that the Btts list follows
 * later adds, removals and edits, and that every list drops its listener on stop and sets up a new
 * one on restart. Tips are written through push, whose keys begin with the time, so rows appear in
 * write order.
 */
package quaritra.hub;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quaritra.hub.Classes.Btts;
import quaritra.hub.Classes.Jackpot;
import quaritra.hub.Classes.Megjp;
import quaritra.hub.Classes.Minjp;
import quaritra.hub.Classes.Overs;
import quaritra.hub.Classes.Premium;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TipsListsTest {

    /**
     * These are the six fields each Btts and Overs tip carries, in the order its row's text views
     * are read.
     */
    private static final String[] SIX = {"game", "country", "time", "date", "tip", "fulltime"};

    @Before
    public void emptyNodes() {
        // Every node the lists read is cleared, so rows written by one test never show up in
        // another.
        for (String node : new String[]{"Btts", "Overs", "minijp", "megajp", "Premium"}) {
            FirebaseDatabase.getInstance().getReference(node).setValue(null);
        }
    }

    @Test
    public void doubleChanceShowsEachTipAndFollowsTheDatabase() {
        tip("Btts", SIX, "Arsenal v Spurs", "England", "17:00", "20/12", "1X", "2-1");
        // The reference is kept so this tip can be deleted later by writing null to it.
        DatabaseReference second = tip("Btts", SIX, "Inter v Roma", "Italy", "20:45", "21/12", "X2", "0-0");
        Btts screen = Robolectric.buildActivity(Btts.class).setup().get();
        assertEquals("Win $ Double Chance", screen.getSupportActionBar().getTitle());
        int[] ids = {R.id.btts_game, R.id.btts_country, R.id.btts_time, R.id.btts_date, R.id.btts_tip, R.id.btts_fulltime};
        assertEquals(Arrays.asList("Arsenal v Spurs|England|17:00|20/12|1X|2-1", "Inter v Roma|Italy|20:45|21/12|X2|0-0"),
                rows(screen, R.id.recyclerview_btts, ids));

        DatabaseReference third = tip("Btts", SIX, "Ajax v PSV", "Netherlands", "14:30", "22/12", "12", "-");
        // A tip is added and another removed before the next read, so one layout has to show both
        // changes at once.
        second.setValue(null);
        assertEquals(Arrays.asList("Arsenal v Spurs|England|17:00|20/12|1X|2-1", "Ajax v PSV|Netherlands|14:30|22/12|12|-"),
                rows(screen, R.id.recyclerview_btts, ids));
        // Editing one field of an existing tip must update its row in place. Row 1 is the Ajax
        // tip, since the Inter tip is gone.
        third.child("tip").setValue("1X");
        assertEquals("1X", rows(screen, R.id.recyclerview_btts, R.id.btts_tip).get(1));
    }

    @Test
    public void overUnderShowsEachTip() {
        tip("Overs", SIX, "Celtic v Rangers", "Scotland", "13:00", "20/12", "Over 2.5", "3-1");
        tip("Overs", SIX, "Lyon v Nice", "France", "21:00", "20/12", "Under 2.5", "1-0");
        Activity screen = Robolectric.buildActivity(Overs.class).setup().get();
        assertEquals(Arrays.asList("Celtic v Rangers|Scotland|13:00|20/12|Over 2.5|3-1", "Lyon v Nice|France|21:00|20/12|Under 2.5|1-0"),
                rows(screen, R.id.recyclerview_overs, R.id.overs_game, R.id.overs_country, R.id.overs_time,
                        R.id.overs_date, R.id.overs_tip, R.id.overs_fulltime));
    }

    @Test
    public void jackpotCardsOpenMiniAndMegaLists() {
        String[] two = {"game", "tip"};
        tip("minijp", two, "Gor v AFC", "1");
        tip("minijp", two, "Tusker v Ulinzi", "X");
        tip("megajp", two, "Real v Barca", "2");
        tip("megajp", two, "Porto v Benfica", "1X");
        Activity jackpot = Robolectric.buildActivity(Jackpot.class).setup().get();

        // The card only starts Minjp; its list is then read from a separate activity built with
        // the started intent, so any extras in the intent reach it.
        jackpot.findViewById(R.id.mini_jackpot).performClick();
        Intent mini = shadowOf(jackpot).getNextStartedActivity();
        assertEquals(Minjp.class.getName(), mini.getComponent().getClassName());
        assertEquals(Arrays.asList("Gor v AFC|1", "Tusker v Ulinzi|X"),
                rows(Robolectric.buildActivity(Minjp.class, mini).setup().get(), R.id.recyclerview_minjp, R.id.mn_game, R.id.mn_tip));

        jackpot.findViewById(R.id.mega_jackpot).performClick();
        Intent mega = shadowOf(jackpot).getNextStartedActivity();
        assertEquals(Megjp.class.getName(), mega.getComponent().getClassName());
        assertEquals(Arrays.asList("Real v Barca|2", "Porto v Benfica|1X"),
                rows(Robolectric.buildActivity(Megjp.class, mega).setup().get(), R.id.recyclerview_megjp, R.id.mg_game, R.id.mg_tip));
    }

    @Test
    public void premiumShowsEachTip() {
        String[] five = {"game", "time", "tip", "odds", "fulltime"};
        tip("Premium", five, "Milan v Juve", "19:00", "GG", "1.85", "2-2");
        tip("Premium", five, "Leeds v Hull", "15:00", "1", "1.60", "3-0");
        Activity screen = Robolectric.buildActivity(Premium.class).setup().get();
        assertEquals(Arrays.asList("Milan v Juve|19:00|GG|1.85|2-2", "Leeds v Hull|15:00|1|1.60|3-0"),
                rows(screen, R.id.recyclerview_premium, R.id.prem_game, R.id.prem_time, R.id.prem_tip, R.id.prem_odd, R.id.prem_fulltime));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachListStopsListeningWhenItsScreenStopsAndListensAgainWhenItStarts() {
        // Each entry holds a screen class, the node it lists and the id of its RecyclerView.
        Object[][] screens = {{Btts.class, "Btts", R.id.recyclerview_btts}, {Overs.class, "Overs", R.id.recyclerview_overs},
                {Minjp.class, "minijp", R.id.recyclerview_minjp}, {Megjp.class, "megajp", R.id.recyclerview_megjp},
                {Premium.class, "Premium", R.id.recyclerview_premium}};
        for (Object[] screen : screens) {
            ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) screen[0]).setup();
            RecyclerView list = controller.get().findViewById((Integer) screen[2]);
            // This is the adapter before the stop. If its listener stayed attached, it would also
            // count the tip written after the restart and fail the zero check.
            RecyclerView.Adapter<?> before = list.getAdapter();
            // The screen goes through onPause, onStop, onRestart, onStart and onResume, in that
            // order.
            controller.pause().stop().restart().start().resume();
            // The tip is written only after the restart, so only a listener set up again on start
            // can deliver it to the current adapter.
            tip((String) screen[1], new String[]{"game", "tip"}, "Gor v AFC", "1");
            shadowOf(getMainLooper()).idle();
            assertEquals(0, before.getItemCount());
            // Counts of zero and one can only both hold if the restarted screen holds a new
            // adapter object.
            assertEquals(1, list.getAdapter().getItemCount());
        }
    }

    // as the admin's console writes a tip: a new child with the given fields
    private static DatabaseReference tip(String node, String[] keys, String... values) {
        Map<String, Object> tip = new HashMap<>();
        // Keys and values pair up by index: extra values are ignored, and too few values throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keys.length; i++) {
            tip.put(keys[i], values[i]);
        }
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference(node).push();
        ref.setValue(tip);
        return ref;
    }

    // what each row shows, its fields joined by "|", once the database's events are in and the screen is laid out
    private static List<String> rows(Activity screen, int list, int... fields) {
        shadowOf(getMainLooper()).idle();
        View window = screen.getWindow().getDecorView();
        // RecyclerView creates row views only during layout, so the window is measured and laid
        // out as a 1080 by 1920 screen. Rows that fall below that height are never created and are
        // not returned.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        RecyclerView recycler = screen.findViewById(list);
        List<String> rows = new ArrayList<>();
        // Only attached row views are counted, in their on-screen order.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int field : fields) {
                // The separator is added once the row already has text, so an empty first field
                // also drops the separator before the second one.
                row.append(row.length() == 0 ? "" : "|").append(((TextView) recycler.getChildAt(i).findViewById(field)).getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }
}
