/*
 * Exercises the start screens against StandIn: division login, user login with the master tables
 * it stores, and new-user sign-up through its OTP dialog. Tests build real activities with
 * Robolectric, press their buttons and read results from alerts, toasts, started intents,
 * preferences, the app database and the JSON log StandIn.log() returns. Screens load and post in
 * the background, so the helpers wait with await until a spinner adapter, alert or dialog appears.
 * signUpToOtp and logged are package-visible so SmsRelayTest can reuse them.
 */
package gavl.com.cdplprimarysales.start;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import gavl.com.cdplprimarysales.DB.DataBaseHandler;
import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.StandIn;
import gavl.com.cdplprimarysales.activity.DashboardActivity;
import gavl.com.cdplprimarysales.activity.DivisionLoginActivity;
import gavl.com.cdplprimarysales.activity.LoginActivity;
import gavl.com.cdplprimarysales.activity.NewUserActivity;
import gavl.com.cdplprimarysales.functions.CommonEnviornment;
import gavl.com.cdplprimarysales.functions.CommonMethods;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static gavl.com.cdplprimarysales.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Division login, user login with the master sync, new user sign-up with its OTP. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The spinner contents as items() joins them. Position 0 is the placeholder, so positions 1 to
     * 3 are the three divisions.
     */
    private static final String DIVISIONS = "Select Division|Dairy West|Dairy South|Dairy East";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void standIn() throws Exception {
        // Runs before each test so StandIn is up when screens start loading or posting.
        StandIn.ensureRunning();
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Waits for a shown alert (not a progress dialog), closes it and returns its message. */
    private static String alert() throws InterruptedException {
        // A one-slot array lets the lambda record the dialog it finds.
        AlertDialog[] found = new AlertDialog[1];
        await(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // ProgressDialog extends AlertDialog, hence the extra check. The last match wins,
            // which is the latest dialog still showing.
            for (Dialog d : shown)
                if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) found[0] = (AlertDialog) d;
            return found[0] != null;
        });
        // Dismissing it stops a later call from finding this same alert, so successive checks each
        // see a new one.
        found[0].dismiss();
        return shadowOf(found[0]).getMessage().toString();
    }

    private static String items(Spinner spinner) throws InterruptedException {
        // The adapter is set only once the division list has loaded in the background, so reading
        // it earlier would fail.
        await(() -> spinner.getAdapter() != null);
        StringBuilder text = new StringBuilder();
        // Items are joined with '|' and no leading separator, e.g. "Select Division|Dairy West"
        // for two items.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) text.append(i == 0 ? "" : "|").append(spinner.getAdapter().getItem(i));
        return text.toString();
    }

    /** The latest entry for mobile in a list of the stand-in's log (otps, users), or null. */
    static JSONObject logged(String list, String mobile) throws Exception {
        JSONArray entries = new JSONObject(StandIn.log()).getJSONArray(list);
        // Scanning from the end returns the latest entry, which matters when one mobile signs up
        // twice, as in the new-user test.
        for (int i = entries.length() - 1; i >= 0; i--)
            if (entries.getJSONObject(i).getString("MobileNo").equals(mobile)) return entries.getJSONObject(i);
        return null;
    }

    private String pref(String key) {
        return (String) CommonMethods.getPreferences(app, key, CommonEnviornment.PREFTYPE_STRING);
    }

    /** The rows of a query on the app's database, columns joined by ',' and rows by ';'. */
    private String rows(String sql) {
        StringBuilder text = new StringBuilder();
        // try-with-resources closes the cursor, and each call opens a fresh DataBaseHandler on the
        // app's database.
        try (Cursor c = new DataBaseHandler(app).getReadableDatabase().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                // The separator goes before every row but the first, so an empty table gives ""
                // and two rows give "a;b".
                text.append(c.getPosition() == 0 ? "" : ";");
                for (int i = 0; i < c.getColumnCount(); i++) text.append(i == 0 ? "" : ",").append(c.getString(i));
            }
        }
        return text.toString();
    }

    private DivisionLoginActivity divisionLogin(int position, String password) throws InterruptedException {
        DivisionLoginActivity screen = Robolectric.buildActivity(DivisionLoginActivity.class).setup().get();
        Spinner spinner = screen.findViewById(R.id.spinnerDivision);
        // Checking the items first also waits for the adapter, so setSelection lands on a loaded
        // list.
        assertEquals(DIVISIONS, items(spinner));
        spinner.setSelection(position);
        type(screen, R.id.edtPassword, password);
        screen.findViewById(R.id.btnLogin).performClick();
        return screen;
    }

    @Test
    public void divisionLoginOpensUserLogin() throws Exception {
        // Position 2 is Dairy South, and its stored id "2" equals its spinner position.
        DivisionLoginActivity screen = divisionLogin(2, "south123");
        assertTrue(screen.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Dairy South", pref("KeyDivision"));
        assertEquals("2", pref("KeyDivisionId"));
    }

    @Test
    public void divisionLoginChecks() throws Exception {
        // Each attempt builds a new screen. The checks run division first, then an empty password,
        // then a password of another division (south123 with Dairy West).
        divisionLogin(0, "west123");
        assertEquals("Please Select Division", alert());
        divisionLogin(1, "");
        assertEquals("Please Input Password", alert());
        DivisionLoginActivity screen = divisionLogin(1, "south123");
        assertEquals("you have entered Wrong Password", alert());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // A refused login leaves no division id stored.
        assertEquals("", pref("KeyDivisionId"));
    }

    @Test
    public void userLoginStoresUserAndMastersThenOpensDashboard() throws Exception {
        Intent next = StandIn.signIn("9000000002", "doc123");
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // One stored login row holds the mobile, institute D, division 1, the user's name and the
        // division's name.
        assertEquals("9000000002,D,1,Dr Asha Patil,Dairy West",
                rows("select MobileNo, Institute, division, UserName, DivisionName from CDPLLoginDetail"));
        // States, districts and territories are stored linked by stateId and DistId, and rows come
        // back in the order shown.
        assertEquals("27,Maharashtra;24,Gujarat", rows("select stateId, stateName from CDPLState"));
        assertEquals("27,501,Pune;27,502,Satara;27,503,Kolhapur;24,511,Anand;24,512,Kheda",
                rows("select stateId, DistId, DistName from CDPLDist"));
        assertEquals("501,Baramati CC;501,Indapur CC;502,Phaltan CC;503,Kagal CC;511,Anand CC;512,Nadiad CC",
                rows("select DistId, territoryName from CDPLTerritory"));
        // a division without states has nothing more to sync
        assertEquals(DashboardActivity.class.getName(), StandIn.signIn("9000000004", "new123").getComponent().getClassName());
    }

    @Test
    public void withoutTheServiceLoginsAlertAndGoNoFurther() throws Exception {
        // The block runs while StandIn can't be reached.
        StandIn.unreachable(() -> {
            DivisionLoginActivity division = Robolectric.buildActivity(DivisionLoginActivity.class).setup().get();
            // The division list fails to load on start and raises this alert. With no division
            // chosen, the click below stops at the division check.
            assertEquals("Something went wrong. Please try again later.", alert());
            type(division, R.id.edtPassword, "west123");
            division.findViewById(R.id.btnLogin).performClick();
            assertEquals("Please Select Division", alert());
            assertNull(shadowOf(division).getNextStartedActivity());

            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            type(login, R.id.edtUserName, "9000000002");
            type(login, R.id.edtPassword, "doc123");
            login.findViewById(R.id.btnLogin).performClick();
            // A login that gets no answer shows the same alert as wrong credentials.
            assertEquals("Please Enter Valid Username And Password.", alert());
            assertNull(shadowOf(login).getNextStartedActivity());
        });
    }

    @Test
    public void userLoginChecks() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.btnLogin);
        // Empty fields are reported by toast one at a time, user name before password. Only the
        // refused login comes as an alert.
        button.performClick();
        assertEquals("Please enter Username.", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edtUserName, "9000000002");
        button.performClick();
        assertEquals("Please enter Password.", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edtPassword, "vet123");
        button.performClick();
        assertEquals("Please Enter Valid Username And Password.", alert());
        assertNull(shadowOf(login).getNextStartedActivity());
        // The refused login stores no row.
        assertEquals("", rows("select * from CDPLLoginDetail"));
        // The network is dropped only after the refused attempt, so that attempt still reached
        // StandIn. Now the connectivity check stops even the correct password.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        type(login, R.id.edtPassword, "doc123");
        button.performClick();
        assertEquals("Kindly connect to internet to proceed further.", alert());
    }

    /** Picks the division at position, fills the sign-up form for mobile, signs up and returns the OTP dialog. */
    static Dialog signUpToOtp(NewUserActivity screen, int position, String mobile) throws InterruptedException {
        // the screen asks for the text-message permissions as it starts (a started activity of its own)
        assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.RECEIVE_SMS));
        // Taking the permission request off the queue keeps the caller from reading it as the
        // screen's next started activity.
        shadowOf(screen).getNextStartedActivity();
        // Waits for the division adapter before selecting.
        items(screen.findViewById(R.id.spinnerDivision));
        ((Spinner) screen.findViewById(R.id.spinnerDivision)).setSelection(position);
        // Next reveals the password section, where the remaining fields are.
        screen.findViewById(R.id.btnNext).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layPassword).getVisibility());
        type(screen, R.id.edtFirstName, "Nita");
        type(screen, R.id.edtLastName, "Rao");
        type(screen, R.id.edtMobileNo, mobile);
        type(screen, R.id.edtEmailId, "nita@example.com");
        type(screen, R.id.edtNewPassword, "nita123");
        type(screen, R.id.edtPasswordConfirm, "nita123");
        screen.findViewById(R.id.btnSignUp).performClick();
        // Requiring etOtp tells the OTP dialog apart from any other dialog that is latest at the
        // moment.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.etOtp) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newUserSignsUpWithOtpAndCanLogIn() throws Exception {
        DivisionLoginActivity division = divisionLogin(1, "west123");
        // Each screen is built from the intent the previous one started, so its extras, such as
        // the chosen division, pass along.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(division).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.btnNewUser).performClick();
        NewUserActivity screen = Robolectric.buildActivity(NewUserActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        Spinner spinner = screen.findViewById(R.id.spinnerDivision);
        assertEquals(DIVISIONS, items(spinner));
        // The user name field starts with the division chosen at division login.
        assertEquals("Dairy West", ((EditText) screen.findViewById(R.id.edtUserName)).getText().toString());
        // "97" plus the clock's last eight digits, zero-padded, gives a fresh 10-digit number each
        // run. For example, 1234567890123 ms gives 9767890123, so log entries from earlier runs
        // don't match.
        String mobile = String.format("97%08d", System.currentTimeMillis() % 100000000);
        // Position 3 is Dairy East, which is why the created user's division is 3.
        Dialog otpDialog = signUpToOtp(screen, 3, mobile);
        String otp = logged("otps", mobile).getString("OTP");

        ((EditText) otpDialog.findViewById(R.id.etOtp)).setText(otp.equals("1234") ? "4321" : "1234");
        otpDialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals("You have Entered Incorrect Otp", alert());
        // A wrong code keeps the dialog open and creates no user.
        assertTrue(otpDialog.isShowing());
        assertNull(logged("users", mobile));

        ((EditText) otpDialog.findViewById(R.id.etOtp)).setText(otp);
        otpDialog.findViewById(R.id.btnConfirm).performClick();
        // The toast text includes its trailing space.
        await(() -> "User Created Successfully ".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(otpDialog.isShowing());
        assertTrue(screen.isFinishing());
        JSONObject user = logged("users", mobile);
        assertEquals("Nita|nita@example.com|3", user.getString("Name") + "|" + user.getString("Email") + "|" + user.getInt("Division"));
        // The new mobile is saved as the login user name.
        assertEquals(mobile, pref("KeyUserNameLogin"));
        // The sign-up password works at once for a full sign-in.
        assertEquals(DashboardActivity.class.getName(), StandIn.signIn(mobile, "nita123").getComponent().getClassName());

        // a sign-up whose account post can't reach the service is not reported as created
        NewUserActivity again = Robolectric.buildActivity(NewUserActivity.class).setup().get();
        // Signs up the same mobile again. logged returns the newer OTP because it reads from the
        // end.
        Dialog secondOtp = signUpToOtp(again, 3, mobile);
        ((EditText) secondOtp.findViewById(R.id.etOtp)).setText(logged("otps", mobile).getString("OTP"));
        StandIn.unreachable(() -> {
            secondOtp.findViewById(R.id.btnConfirm).performClick();
            assertEquals("Something went wrong. Please try again later.", alert());
        });
        // The failed post leaves the sign-up screen open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void newUserFormChecksReportTheFirstMissingField() throws Exception {
        NewUserActivity screen = Robolectric.buildActivity(NewUserActivity.class).setup().get();
        Spinner spinner = screen.findViewById(R.id.spinnerDivision);
        items(spinner);
        // Next with the placeholder still selected alerts and keeps the password section hidden.
        screen.findViewById(R.id.btnNext).performClick();
        assertEquals("Select Division First", alert());
        assertEquals(View.GONE, screen.findViewById(R.id.layPassword).getVisibility());
        spinner.setSelection(2);
        screen.findViewById(R.id.btnNext).performClick();
        // Each row gives a field to type into (0 means type nothing), its text, and the toast
        // expected after the next Sign Up press. The toasts show the order of checks: new
        // password, confirm password, match, mobile present, 10 digits, then email.
        Object[][] steps = {
                {0, "", "Please enter new password"},
                {R.id.edtNewPassword, "abc", "Please enter confirm password"},
                {R.id.edtPasswordConfirm, "abd", "New Password and Confirm Password are not same "},
                {R.id.edtPasswordConfirm, "abc", "Please enter mobile no"},
                {R.id.edtMobileNo, "98765", "Please enter 10 digit mobile no"},
                {R.id.edtMobileNo, "9876543210", "Please enter valid Email Address"},
        };
        for (Object[] step : steps) {
            // Typing replaces the field's text, so changing the confirmation from abd to abc
            // clears the mismatch.
            if ((int) step[0] != 0) type(screen, (int) step[0], (String) step[1]);
            screen.findViewById(R.id.btnSignUp).performClick();
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the failed attempts requested an OTP for the number.
        assertNull(logged("otps", "9876543210"));
    }
}
