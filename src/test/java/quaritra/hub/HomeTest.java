/*
 * Drives the home screen under Robolectric and checks where each tap leads. The three tip cards
 * start their list screens, the premium card starts Login, the two chat links and the Telegram
 * menu item open web addresses, and the share item opens a chooser around a plain-text store link.
 * Every check pops the next intent the shadow recorded, so each tap must start exactly one
 * activity. A tap that starts none or two would leave the next assertion reading the wrong intent.
 */
package quaritra.hub;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import quaritra.hub.Classes.Btts;
import quaritra.hub.Classes.Jackpot;
import quaritra.hub.Classes.Login;
import quaritra.hub.Classes.MainActivity;
import quaritra.hub.Classes.Overs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void cardsAndMenuOpenTheirScreensAndLinks() {
        // setup() runs create, start, post-create, resume and visible, so the layout is in place
        // and attached before any view is clicked.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);

        // twice each: the first click goes through the loaded interstitial, whose closing loads the next one
        for (int i = 0; i < 2; i++) {
            home.findViewById(R.id.btts).performClick();
            assertEquals(Btts.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
            home.findViewById(R.id.overs).performClick();
            assertEquals(Overs.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
            home.findViewById(R.id.jackpot).performClick();
            assertEquals(Jackpot.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.premium).performClick();
        assertEquals(Login.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.chat_support).performClick();
        // Only the host is compared, so the path and query of the chat link can change without
        // breaking this check.
        assertEquals("api.whatsapp.com", shadow.getNextStartedActivity().getData().getHost());
        home.findViewById(R.id.joinwhatsapp).performClick();
        assertEquals(Uri.parse("https://chat.whatsapp.com/EXAMPLEINVITE"), shadow.getNextStartedActivity().getData());

        shadow.clickMenuItem(R.id.telegram);
        assertEquals(Uri.parse("https://t.me/joinchat/EXAMPLEINVITE"), shadow.getNextStartedActivity().getData());
        shadow.clickMenuItem(R.id.share);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in its EXTRA_INTENT extra, so the type and text
        // are read from that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=quaritra.hub", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
