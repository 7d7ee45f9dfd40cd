/*
 * Checks the register-and-login path against the in-memory database stub. Register writes one user
 * under Users with a generated password. Login sends a known phone with the matching password to
 * Premium, refuses a wrong password and sends an unknown phone to Register. Each test types into
 * the screens' fields, presses buttons, then idles the main looper so the stub's queued listener
 * calls run before toasts, intents and stored values are checked.
 */
package quaritra.hub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import quaritra.hub.Classes.Login;
import quaritra.hub.Classes.Premium;
import quaritra.hub.Classes.Register;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PremiumGateTest {

    @Before
    public void noUsers() {
        // Users is emptied before every test, so no test sees records written by another or
        // depends on the order the tests run in.
        FirebaseDatabase.getInstance().getReference("Users").setValue(null);
    }

    @Test
    public void registeredPhoneLogsInToPremiumTips() {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        type(register, R.id.aa, "0711000111");
        type(register, R.id.bb, "500");
        click(register, "Register");
        // The spinner is already shown but the account is not yet confirmed, because the database
        // work finishes only when the looper runs on the next line.
        assertEquals(View.VISIBLE, register.findViewById(R.id.progress).getVisibility());
        shadowOf(getMainLooper()).idle();
        assertEquals("Account created", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, register.findViewById(R.id.progress).getVisibility());

        Map<String, Object> user = onlyUser();
        assertEquals("0711000111", user.get("phone"));
        assertEquals("500", user.get("amount"));
        // The stored date has a four-digit year, two-digit month and day, then hours, minutes and
        // seconds.
        assertTrue(((String) user.get("date")).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        String password = (String) user.get("password");
        // A first registration gives digits between S and T, such as S4321T; renewing a known
        // phone in the third test stores bare digits instead.
        assertTrue(password.matches("S\\d+T"));

        // Logging in with the value read back from the database proves that Login compares the
        // typed text against the stored password.
        assertEquals(Premium.class.getName(), logIn("0711000111", password).getComponent().getClassName());
    }

    @Test
    public void loginRefusesWrongPasswordSendsUnknownPhoneToRegisterAndIgnoresEmptyFields() {
        Map<String, Object> user = new HashMap<>();
        user.put("phone", "0722000222");
        user.put("password", "S4321T");
        FirebaseDatabase.getInstance().getReference("Users").push().setValue(user);

        assertNull(logIn("0722000222", "S1111T"));
        assertEquals("Incorrect password.. try again", ShadowToast.getTextOfLatestToast());
        // The toast record is cleared so the next check can't pass on the toast left by the
        // previous login.
        ShadowToast.reset();
        // The comparison is case-sensitive: the lower-case form of the stored S4321T is refused
        // like any other wrong password.
        assertNull(logIn("0722000222", "s4321t"));
        assertEquals("Incorrect password.. try again", ShadowToast.getTextOfLatestToast());
        // A phone with no record under Users leads to Register whatever password is typed.
        assertEquals(Register.class.getName(), logIn("0799999999", "S4321T").getComponent().getClassName());
        ShadowToast.reset();
        // With either field empty nothing starts and no toast shows, as the zero toast count after
        // the reset proves.
        assertNull(logIn("", "S4321T"));
        assertNull(logIn("0722000222", ""));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void registerChecksFieldsRenewsAKnownPhoneAndLeadsToLogin() {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        type(register, R.id.aa, "0733000333");
        // Only the phone is filled, so the empty amount field must be rejected with the fields
        // toast.
        click(register, "Register");
        assertEquals("Check all fields", ShadowToast.getTextOfLatestToast());

        Map<String, Object> old = new HashMap<>();
        old.put("phone", "0733000333");
        old.put("amount", "100");
        old.put("date", "2020/01/01 00:00:00");
        old.put("password", "S1000T");
        FirebaseDatabase.getInstance().getReference("Users").push().setValue(old);
        // The looper runs here so any queued listener calls see the older record before Register
        // is pressed again.
        shadowOf(getMainLooper()).idle();
        ShadowToast.reset();
        type(register, R.id.bb, "900");
        click(register, "Register");
        shadowOf(getMainLooper()).idle();
        assertEquals("Account created", ShadowToast.getTextOfLatestToast());
        // onlyUser insists on exactly one child, so registering a known phone must update its
        // record rather than add a second one.
        Map<String, Object> user = onlyUser();
        assertEquals("900", user.get("amount"));
        assertNotEquals("2020/01/01 00:00:00", user.get("date"));
        assertTrue(((String) user.get("password")).matches("\\d+"));

        click(register, "Login");
        assertEquals(Login.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    // what Login starts when the phone and password are typed and its button is pressed, or null
    private static Intent logIn(String phone, String password) {
        // A fresh Login is built on each call, so no text or started intent carries over from an
        // earlier call.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.phone_no, phone);
        type(login, R.id.password_login, password);
        login.findViewById(R.id.login_btn).performClick();
        // The database stub delivers reads only when the main looper runs, so without this idle
        // the screen would not yet have started anything.
        shadowOf(getMainLooper()).idle();
        return shadowOf(login).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> onlyUser() {
        // This is a one-slot array because the anonymous listener can only write to an effectively
        // final local.
        Object[] users = new Object[1];
        FirebaseDatabase.getInstance().getReference("Users").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                users[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The single-value listener is only queued until the looper runs, so users[0] is still
        // null before this line.
        shadowOf(getMainLooper()).idle();
        // An empty Users node reads as null, so the next line then fails with a
        // NullPointerException rather than a size mismatch.
        Map<String, Object> all = (Map<String, Object>) users[0];
        assertEquals(1, all.size());
        return (Map<String, Object>) all.values().iterator().next();
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /**
     * Presses every Button among the direct children of the form whose text equals the label.
     * Buttons nested deeper are never found, and a label matching none presses nothing without
     * failing.
     */
    private static void click(Activity screen, String label) {
        // The first child of android.R.id.content is the root of the layout the activity set as
        // its content.
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < form.getChildCount(); i++) {
            View view = form.getChildAt(i);
            if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
                view.performClick();
            }
        }
    }
}
