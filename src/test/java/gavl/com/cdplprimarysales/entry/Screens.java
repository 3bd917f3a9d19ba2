package gavl.com.cdplprimarysales.entry;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import gavl.com.cdplprimarysales.DB.DataBaseHandler;
import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.StandIn;
import gavl.com.cdplprimarysales.functions.CommonMethods;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helper for the entry screens: signs in, fills forms, reads local rows and the stand-in's posts. */
final class Screens {
    private Screens() {
    }

    /**
     * Division login's preference (division 1), then the user login and master sync of a doctor
     * (institute D, division 1: Maharashtra and Gujarat).
     */
    static Intent signIn() throws Exception {
        CommonMethods.saveStringPreferences(RuntimeEnvironment.getApplication(), "KeyDivisionId", "1");
        return StandIn.signIn("9000000002", "doc123");
    }

    static <T extends Activity> T open(Class<T> screen) throws Exception {
        signIn();
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Sets a date field through its date picker (month 1 to 12). */
    static void date(Activity screen, int year, int month, int day) {
        screen.findViewById(R.id.etDate).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Selects the entry shown as label, as a tap in the spinner's list does. */
    static void pick(Activity screen, int id, String label) {
        Spinner spinner = (Spinner) screen.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (label.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i, false);
                idle();
                return;
            }
        }
        fail(label + " is not offered");
    }

    /** Ticks the given choices in a multi-selection spinner's dialog and closes it with OK. */
    static void tick(Activity screen, int id, int... which) {
        screen.findViewById(id).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        for (int i : which) {
            dialog.getListView().performItemClick(null, i, i);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Types part of a farmer's name in the name field and picks the first suggestion. */
    static void chooseFarmer(Activity screen, String typed) throws Exception {
        AutoCompleteTextView name = (AutoCompleteTextView) screen.findViewById(R.id.actvFarmerName);
        StandIn.await(() -> name.getAdapter() != null);
        name.requestFocus();
        name.setText(typed);
        StandIn.await(() -> {
            for (int i = 0; i < name.getAdapter().getCount(); i++) {
                if (!name.getAdapter().getItem(i).toString().toLowerCase().contains(typed)) return false;
            }
            return name.getAdapter().getCount() > 0;
        });
        // the test window has no focus to open the list by itself
        name.showDropDown();
        idle();
        name.setListSelection(0);
        idle();
        name.performCompletion();
        idle();
    }

    static void submit(Activity screen) {
        screen.findViewById(R.id.btnSubmit).performClick();
        idle();
    }

    static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** The message of the alert shown last. */
    static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** IsSync of the local rows of table where column has value, in insertion order ("" if none). */
    static String sync(String table, String column, String value) {
        Cursor c = new DataBaseHandler(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT IsSync FROM " + table + " WHERE " + column + " = ? ORDER BY Id", new String[]{value});
        StringBuilder flags = new StringBuilder();
        while (c.moveToNext()) flags.append(c.getString(0));
        c.close();
        return flags.toString();
    }

    /** The record the stand-in holds in list (services, farmers, meetings) whose field is value, or null. */
    static JSONObject posted(String list, String field, String value) throws Exception {
        JSONArray rows = new JSONObject(StandIn.log()).getJSONArray(list);
        for (int i = 0; i < rows.length(); i++) {
            if (value.equals(rows.getJSONObject(i).optString(field))) return rows.getJSONObject(i);
        }
        return null;
    }

    /** The named fields of a posted record, joined with "|". */
    static String fields(JSONObject record, String... names) {
        StringBuilder text = new StringBuilder();
        for (String name : names) text.append(text.length() > 0 ? "|" : "").append(record.optString(name));
        return text.toString();
    }
}
