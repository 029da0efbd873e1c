/*
 * Checks that the package has exactly one launcher entry, that it is the login screen, and that
 * the screen opens showing its form. The launcher activity is found by querying the package
 * manager with the same MAIN/LAUNCHER intent a home screen uses, rather than by naming Login, so
 * the test follows what the manifest declares.
 */
package fensadex.example.dell.kpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherActivityOpensTheLoginForm() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("fensadex.example.dell.kpai");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // Exactly one activity may answer the launcher intent; a second entry fails this count.
        assertEquals(1, found.size());
        Class<? extends Activity> launcher =
                Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);

        // setup drives the activity through creation to resume, so its layout is inflated before
        // the form's views are looked up.
        Activity activity = Robolectric.buildActivity(launcher).setup().get();

        assertEquals(Login.class, activity.getClass());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ux_ed_username_loginPage).getVisibility());
        assertNotNull(activity.findViewById(R.id.ux_ed_password_loginPage));
        assertNotNull(activity.findViewById(R.id.ux_btn_login_loginPage));
    }
}
