/*
 * Drives the vet camp form end to end under Robolectric: `fill` picks state and district, chooses
 * the farmer by typing or through the select-farmer dialog, and sets every other field. The tests
 * then submit and check three things: the message shown, the sync flag stored for the camp's
 * services row and farmers row (read through `sync`), and the JSON each post carried (read through
 * `posted` and `fields`). `submitLosingTheService` queues the background tasks so a chosen post
 * can be made to fail while the ones before it succeed.
 */
package gavl.com.cdplprimarysales.entry;

import android.view.View;
import android.app.AlertDialog;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.StandIn;
import gavl.com.cdplprimarysales.activity.CampAndFarmerActivity;
import gavl.com.cdplprimarysales.functions.MultiSelectionSpinner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;

import static gavl.com.cdplprimarysales.DB.DataBaseHandler.TABLE_CDPL_FARMERS;
import static gavl.com.cdplprimarysales.DB.DataBaseHandler.TABLE_CDPL_FARMERS_SERVICES;
import static gavl.com.cdplprimarysales.entry.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The vet camp form (CampAndFarmerActivity). */
@RunWith(RobolectricTestRunner.class)
public class VetCampTest {

    /** Fills every field of the form for Meena Pawar, picked by typing "meena" or ticked in the select-farmer dialog. */
    private CampAndFarmerActivity fill(String remark, boolean fromDialog) throws Exception {
        CampAndFarmerActivity camp = open(CampAndFarmerActivity.class);
        pick(camp, R.id.spinnerState, "Maharashtra");
        pick(camp, R.id.spinnerDist, "Pune");
        if (fromDialog) {
            // The dialog is opened only once the farmer field has an adapter; the second row of
            // its list (index 1) is the one ticked, and the test below expects it to yield "Meena
            // Pawar,".
            StandIn.await(() -> ((AutoCompleteTextView) camp.findViewById(R.id.actvFarmerName)).getAdapter() != null);
            camp.findViewById(R.id.ivSelectFarmer).performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            View row = dialog.getListView().getAdapter().getView(1, null, dialog.getListView());
            row.findViewById(R.id.checkbox).performClick();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
        } else {
            chooseFarmer(camp, "meena");
        }
        pick(camp, R.id.spinnerChillingCenter, "Indapur CC");
        type(camp, R.id.etRouteName, "Route 7");
        type(camp, R.id.etVillageName, "Indapur " + remark);
        type(camp, R.id.etDocName, "Dr Rao");
        type(camp, R.id.etDocMobileNo, "9822000001");
        // These arguments come back in the posted dateofcamp as "05/03/2024", so month 3 shows as
        // "03".
        date(camp, 2024, 3, 5);
        pick(camp, R.id.spinnerJerseyFarmer, "Yes");
        pick(camp, R.id.spinnerCows, "3");
        pick(camp, R.id.spinnerBuffalos, "2");
        pick(camp, R.id.spinnerCalfs, "0");
        pick(camp, R.id.spinnerMilkYieldcow, "12");
        pick(camp, R.id.spinnerMilkYieldbuffalo, "6");
        // Service choices 0 and 2 are posted as "Preventive Vaccination, Gynaecological services";
        // feed usage choice 0 is posted as "Godrej Feed".
        tick(camp, R.id.msSpinnerService, 0, 2);
        tick(camp, R.id.msSpinnerFeedUsage, 0);
        type(camp, R.id.etRemark, remark);
        return camp;
    }

    @Test
    public void campIsPostedWithItsFarmerAndStoredSynced() throws Exception {
        CampAndFarmerActivity camp = fill("Camp synced", false);
        // Choosing "meena" also fills the mobile field with that farmer's number.
        assertEquals("9800000002", ((EditText) camp.findViewById(R.id.etMobileNo)).getText().toString());
        submit(camp);
        // The farmers row's flag reads empty until it is stored, so this waits for it before the
        // assertions, which would otherwise race the background posts.
        StandIn.await(() -> !sync(TABLE_CDPL_FARMERS, "FMobile", "9800000002").isEmpty());

        assertEquals("Y", sync(TABLE_CDPL_FARMERS_SERVICES, "Remark", "Camp synced"));
        assertEquals("Y", sync(TABLE_CDPL_FARMERS, "FMobile", "9800000002"));
        JSONObject service = posted("services", "Remark", "Camp synced");
        // "Yes" in the Jersey spinner is posted as JersyFlag "1".
        assertEquals("Meena Pawar|9800000002|05/03/2024|Preventive Vaccination, Gynaecological services|Dr Rao|9822000001|Route 7|1|Indapur CC|1",
                fields(service, "farmername", "mobileno", "dateofcamp", "serviceprovided", "nameofdoctor",
                        "DoctorMobileNo", "RouteName", "JersyFlag", "ChillingCenter", "divisionId"));
        JSONObject farmer = posted("farmers", "nameofvillage", "Indapur Camp synced");
        assertEquals("Meena Pawar|9800000002|Maharashtra|Pune|3|2|0|12|6|Godrej Feed|No|1|9000000002",
                fields(farmer, "name", "mobileno", "state", "district", "noofcows", "noofbuffaloes", "noofcalf",
                        "milkyield", "MilkYieldBuffalo", "FeedUsage", "NeedGodrejFeed", "divisionId", "createdby"));
        assertEquals("Record Saved Successfully", alert());
        // A successful save clears the form, both the farmer name and the ticked services.
        assertEquals("", ((EditText) camp.findViewById(R.id.actvFarmerName)).getText().toString());
        assertEquals("", ((MultiSelectionSpinner) camp.findViewById(R.id.msSpinnerService)).getSelectedItemsAsString());
    }

    @Test
    public void checksReportTheFirstMissingFieldAndOfflineCampsWaitUnsynced() throws Exception {
        CampAndFarmerActivity camp = fill("Camp offline", false);
        // Two fields are blanked at once, yet only one message appears per submit, which shows the
        // order of the checks. Doctor name is reported before cows. Later, with farmer name and
        // feed usage both empty, farmer name is reported. With chilling center also unset,
        // chilling center is reported. So chilling center is checked before farmer name, and
        // farmer name before feed usage.
        type(camp, R.id.etDocName, "");
        pick(camp, R.id.spinnerCows, "Select Cows");
        submit(camp);
        assertEquals("Please Enter Doctor Name", alert());
        type(camp, R.id.etDocName, "Dr Rao");
        submit(camp);
        assertEquals("Please Select No of Cows", alert());
        pick(camp, R.id.spinnerCows, "3");
        // Ticking index 0 a second time clears the only feed usage choice, which leads to the
        // "Please Select Feed Usage" message.
        tick(camp, R.id.msSpinnerFeedUsage, 0);
        submit(camp);
        assertEquals("Please Select Feed Usage", alert());
        type(camp, R.id.actvFarmerName, "");
        submit(camp);
        assertEquals("Please Enter Farmer Name ", alert());
        pick(camp, R.id.spinnerChillingCenter, "Select Chilling Center");
        submit(camp);
        assertEquals("Please Select Chilling Center", alert());
        // While any check fails, no services row exists for this remark, so its flag reads empty.
        assertEquals("", sync(TABLE_CDPL_FARMERS_SERVICES, "Remark", "Camp offline"));
        pick(camp, R.id.spinnerChillingCenter, "Indapur CC");

        type(camp, R.id.actvFarmerName, "Meena Pawar");
        // Choice 1 restores a feed usage, so all checks pass before going offline.
        tick(camp, R.id.msSpinnerFeedUsage, 1);
        // Offline, both rows are stored with "N", the form still clears, and nothing is posted.
        offline();
        submit(camp);
        assertEquals("N", sync(TABLE_CDPL_FARMERS_SERVICES, "Remark", "Camp offline"));
        assertEquals("N", sync(TABLE_CDPL_FARMERS, "FVillage", "Indapur Camp offline"));
        assertEquals("", ((EditText) camp.findViewById(R.id.actvFarmerName)).getText().toString());
        assertEquals("Record Saved Offline, Sync it Later", ShadowToast.getTextOfLatestToast());
        assertNull(posted("services", "Remark", "Camp offline"));
    }

    /** Submits online; the first posts run with the stand-in, the last (the service's, or the farmer's) without it. */
    private static void submitLosingTheService(CampAndFarmerActivity camp, int postsThatGoThrough) throws Exception {
        // Tasks are queued instead of run, so the test decides when each one executes and which
        // one runs inside `StandIn.unreachable`.
        ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        try {
            camp.findViewById(R.id.btnSubmit).performClick();
            // With postsThatGoThrough = 1, two tasks run normally: the sign-in check, then the
            // service post.
            for (int i = 0; i <= postsThatGoThrough; i++) {   // the sign-in check, then each post that goes through
                tasks.remove().run();
                idle();
            }
            StandIn.unreachable(() -> {
                tasks.remove().run();
                idle();
            });
        } finally {
            // The reset is in `finally` so that a failed assertion does not leave the executor
            // overridden for later tests.
            ShadowPausedAsyncTask.reset();
        }
    }

    @Test
    public void campWhosePostFailsWaitsUnsynced() throws Exception {
        // With 0, only the sign-in check runs normally and the service post is the one lost, so
        // both rows stay "N" and the offline toast shows.
        submitLosingTheService(fill("Camp lost", false), 0);
        assertEquals("N", sync(TABLE_CDPL_FARMERS_SERVICES, "Remark", "Camp lost"));
        assertEquals("N", sync(TABLE_CDPL_FARMERS, "FVillage", "Indapur Camp lost"));
        assertEquals("Record Saved Offline, Sync it Later", ShadowToast.getTextOfLatestToast());

        CampAndFarmerActivity camp = fill("Camp farmer lost", false);
        // With 1, the service post succeeds and the farmer post is lost: services "Y", farmers
        // "N", no farmer JSON, and the form is still cleared.
        submitLosingTheService(camp, 1);
        assertEquals("Y", sync(TABLE_CDPL_FARMERS_SERVICES, "Remark", "Camp farmer lost"));
        assertEquals("N", sync(TABLE_CDPL_FARMERS, "FVillage", "Indapur Camp farmer lost"));
        assertNull(posted("farmers", "nameofvillage", "Indapur Camp farmer lost"));
        assertEquals("", ((EditText) camp.findViewById(R.id.actvFarmerName)).getText().toString());
    }

    @Test
    public void campWithFarmersPickedInTheDialogIsPostedAndStoredSynced() throws Exception {
        CampAndFarmerActivity camp = fill("Camp picked", true);
        // A dialog pick gives a comma-ended name and hides the mobile field; both posts then carry
        // mobileno "1111111111" rather than the farmer's own number.
        assertEquals("Meena Pawar,", ((EditText) camp.findViewById(R.id.actvFarmerName)).getText().toString());
        assertEquals(View.GONE, camp.findViewById(R.id.etMobileNo).getVisibility());
        assertEquals("Selected 1 Farmer", ShadowToast.getTextOfLatestToast());
        submit(camp);
        StandIn.await(() -> !sync(TABLE_CDPL_FARMERS, "FVillage", "Indapur Camp picked").isEmpty());

        assertEquals("Y", sync(TABLE_CDPL_FARMERS_SERVICES, "Remark", "Camp picked"));
        assertEquals("Y", sync(TABLE_CDPL_FARMERS, "FVillage", "Indapur Camp picked"));
        assertEquals("Meena Pawar,|1111111111", fields(posted("services", "Remark", "Camp picked"), "farmername", "mobileno"));
        assertEquals("Meena Pawar,|1111111111", fields(posted("farmers", "nameofvillage", "Indapur Camp picked"), "name", "mobileno"));
        assertEquals("Record Saved Successfully", alert());
        assertEquals("", ((EditText) camp.findViewById(R.id.actvFarmerName)).getText().toString());
    }
}
