/*
 * Robolectric tests of Login against Backend, which is started before each test. A correct login
 * stores the user and opens Home, and later launches skip the form. A wrong password leaves the
 * user on the form. The forgotten-password popup reports its answer in a toast. Responses arrive
 * asynchronously, so each test waits with Backend.await for the visible outcome before asserting.
 */
package fensadex.example.dell.kpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fensadex.example.dell.kpai.Database.DB_Main;
import fensadex.example.dell.kpai.Database.DatabaseAccess;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void logInStoresTheUserOpensHomeAndIsSkippedNextTime() throws Exception {
        // submitLogin returns the Login screen the credentials were entered on, so the test can
        // inspect what it started.
        final Login login = Backend.submitLogin("ravi", "ravi@123");
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity below
        // still finds the Home intent once the wait ends.
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(Home.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        DatabaseAccess db = DatabaseAccess.getInstance(login);
        db.open();
        assertEquals("Ravi", db.getuser().get(0).getFirst_name());
        // The user id is stored in the UserID preferences as 1; a result of 0, the lookup default,
        // would mean nothing was stored.
        assertEquals(1, login.getSharedPreferences("UserID", 0).getInt("userId", 0));
        // The password and device token are read straight from the user table through DB_Main, and
        // the stored token must equal the one kept in the Login preferences.
        try (Cursor user = new DB_Main(login).getReadableDatabase().rawQuery("SELECT password, device_token FROM user", null)) {
            assertTrue(user.moveToFirst());
            assertEquals("ravi@123", user.getString(0));
            assertEquals(login.getSharedPreferences("Login", 0).getString("devicetoken", null), user.getString(1));
        }

        // A second Login, set up while a user is stored, starts Home right away, so the form is
        // skipped on later launches.
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        final Login login = Backend.submitLogin("ravi", "wrong");
        // The failure shows up as this toast. The checks below confirm that no activity started,
        // Login is not finishing and no user was stored.
        Backend.await(() -> "Invalid user name or password".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        DatabaseAccess db = DatabaseAccess.getInstance(login);
        db.open();
        assertTrue(db.getuser().isEmpty());
    }

    @Test
    public void forgotPasswordPostsTheEmailAndShowsTheAnswer() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // The forgot-password link opens a PopupWindow, found as the application's latest popup
        // rather than through the activity.
        login.findViewById(R.id.ux_txt_forgetpassword_loginPage).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        ((EditText) popup.getContentView().findViewById(R.id.ux_ed_email_LoginPage))
                .setText("ravi.kumar@kpai.example");
        // OK posts the typed email. The toast with the answer repeats the email, and the popup is
        // dismissed.
        popup.getContentView().findViewById(R.id.ux_btn_ok_LoginPage).performClick();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(ShadowToast.getTextOfLatestToast().contains("ravi.kumar@kpai.example"));
        assertFalse(popup.isShowing());
    }
}
