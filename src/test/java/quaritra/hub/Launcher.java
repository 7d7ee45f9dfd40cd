/*
 * Finds the package's launch activity, builds it through its full start-up with Robolectric, then
 * prints the action-bar title and the first text of every card found in a depth-first walk of the
 * content view.
 */
package quaritra.hub;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The app's start, not a test: Robolectric is the app's host here. Like a phone's launcher, it asks for the
// package's launch activity, starts it and prints what the home screen shows. Run: mvn -q test -Dtest=Launcher
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // This is null if the manifest declares no launcher activity, and the next line then fails
        // with a NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("quaritra.hub");
        // asSubclass throws ClassCastException unless the launch activity is an AppCompatActivity,
        // which getSupportActionBar needs.
        Class<? extends AppCompatActivity> home =
                Class.forName(launch.getComponent().getClassName()).asSubclass(AppCompatActivity.class);
        AppCompatActivity activity = Robolectric.buildActivity(home, launch).setup().get();
        System.out.println("== " + activity.getSupportActionBar().getTitle() + " ==");
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // A card ends the walk on its branch, so nothing nested inside a card is printed. Its
        // first child must be a TextView or the cast fails.
        if (view instanceof CardView) {
            System.out.println("[ " + ((TextView) ((CardView) view).getChildAt(0)).getText() + " ]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
