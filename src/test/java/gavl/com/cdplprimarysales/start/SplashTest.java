/*
 * Checks where the launcher screen sends the user after its 3 s delay. launch advances the main
 * looper to just before the delay and then onto it. The dashboard is chosen only after a real
 * sign-in. A missing login row, an unset KeyIsComplete flag or a changed version name sends the
 * user to division login instead. The no-login and changed-version cases also clear the flag.
 */
package gavl.com.cdplprimarysales.start;

import android.app.Application;
import android.content.Intent;

import gavl.com.cdplprimarysales.DB.DataBaseHandler;
import gavl.com.cdplprimarysales.StandIn;
import gavl.com.cdplprimarysales.activity.DashboardActivity;
import gavl.com.cdplprimarysales.activity.DivisionLoginActivity;
import gavl.com.cdplprimarysales.activity.SplashActivity;
import gavl.com.cdplprimarysales.functions.CommonEnviornment;
import gavl.com.cdplprimarysales.functions.CommonMethods;
import gavl.com.cdplprimarysales.pojo.LoginDetailDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher screen routes after its 3 s delay. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the splash, checks nothing opens before 3 s, and returns the screen it opens then. */
    private String launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances to 100 ms short of the 3 s delay.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        // peek leaves the queue as it is, so the get below still finds the intent.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // The last 100 ms reaches 3000 ms, when the splash starts the next screen and finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private boolean complete() {
        return (Boolean) CommonMethods.getPreferences(app, "KeyIsComplete", CommonEnviornment.PREFTYPE_BOOLEAN);
    }

    @Test
    public void firstStartGoesToDivisionLoginAndAfterSignInToDashboard() throws Exception {
        assertEquals(DivisionLoginActivity.class.getName(), launch());
        // Signing in stores the login, and starting the dashboard from the returned intent
        // completes the start, so the next launch goes straight there.
        Intent next = StandIn.signIn("9000000003", "vet123");
        Robolectric.buildActivity(DashboardActivity.class, next).setup();
        assertEquals(DashboardActivity.class.getName(), launch());
        // the start copies the database (with the login) into the app's own files, not shared storage
        assertTrue(new File(app.getFilesDir(), DataBaseHandler.DATABASE_NAME).length() > 0);
    }

    @Test
    public void dashboardNeedsStoredLoginCurrentVersionAndCompleteFlag() {
        // The flag alone isn't enough: with no login row the launch goes to division login and
        // clears the flag.
        CommonMethods.saveBooleanPreferences(app, "KeyIsComplete", true);
        assertEquals("no login stored", DivisionLoginActivity.class.getName(), launch());
        assertFalse(complete());

        LoginDetailDTO login = new LoginDetailDTO();
        login.setInstitute("V");
        // A login row now exists, but the previous launch cleared the flag.
        new DataBaseHandler(app).insertLoginDetail(login);
        assertEquals("flag not set", DivisionLoginActivity.class.getName(), launch());

        CommonMethods.saveBooleanPreferences(app, "KeyIsComplete", true);
        // A different installed version name sends the launch to division login even with login
        // and flag present, and clears the flag.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.0";
        assertEquals("other version", DivisionLoginActivity.class.getName(), launch());
        assertFalse(complete());
    }
}
