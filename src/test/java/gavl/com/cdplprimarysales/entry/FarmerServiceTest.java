/*
 * Tests the farmer service form against the StandIn server. A complete service must be posted and
 * stored with IsSync Y, and the farmer, mobile and remark fields must then be cleared. The checks
 * must stop at the first missing field. Offline submits must be stored with IsSync N and not
 * posted. A date picked after the screen is recreated must still reach the field, and the floating
 * button must open the add farmer form.
 */
package gavl.com.cdplprimarysales.entry;

import android.app.DatePickerDialog;
import android.widget.EditText;

import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.StandIn;
import gavl.com.cdplprimarysales.activity.AddFarmerActivity;
import gavl.com.cdplprimarysales.activity.ServicesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static gavl.com.cdplprimarysales.DB.DataBaseHandler.TABLE_CDPL_FARMERS_SERVICES;
import static gavl.com.cdplprimarysales.entry.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The farmer service form (ServicesActivity). */
@RunWith(RobolectricTestRunner.class)
public class FarmerServiceTest {

    /** Fills every field of the form for the farmer picked by typing "pawar". */
    private ServicesActivity fill(String remark) throws Exception {
        ServicesActivity service = open(ServicesActivity.class);
        pick(service, R.id.spinnerState, "Maharashtra");
        pick(service, R.id.spinnerDist, "Pune");
        // Typing "pawar" and taking the first suggestion selects Meena Pawar, and the form fills
        // in her mobile 9800000002 by itself.
        chooseFarmer(service, "pawar");
        date(service, 2024, 3, 6);
        type(service, R.id.etDocName, "Dr Kale");
        // Ticks choices 1 and 3 of the service list. The expected serviceprovided value shows they
        // are posted joined by a comma and a space.
        tick(service, R.id.msSpinnerService, 1, 3);
        type(service, R.id.etRemark, remark);
        return service;
    }

    private static String text(ServicesActivity service, int id) {
        return ((EditText) service.findViewById(id)).getText().toString();
    }

    @Test
    public void serviceIsPostedAndStoredSyncedAndFabOpensAddFarmer() throws Exception {
        ServicesActivity service = fill("Service synced");
        assertEquals("9800000002", text(service, R.id.etMobileNo));
        submit(service);
        StandIn.await(() -> !sync(TABLE_CDPL_FARMERS_SERVICES, "Remark", "Service synced").isEmpty());

        assertEquals("Y", sync(TABLE_CDPL_FARMERS_SERVICES, "Remark", "Service synced"));
        // JersyFlag 0 and divisionId 1 are never typed by the test. divisionId is the 1 saved at
        // sign-in.
        assertEquals("Meena Pawar|9800000002|06/03/2024|Deworming Measures, Respiratory/Digestive/skin Disorder service|Dr Kale|0|1",
                fields(posted("services", "Remark", "Service synced"), "farmername", "mobileno", "dateofcamp",
                        "serviceprovided", "nameofdoctor", "JersyFlag", "divisionId"));
        // Concatenating the three fields checks in one assertion that all of them were cleared.
        assertEquals("", text(service, R.id.actvFarmerName) + text(service, R.id.etMobileNo) + text(service, R.id.etRemark));

        service.findViewById(R.id.fab).performClick();
        assertEquals(AddFarmerActivity.class.getName(),
                shadowOf(service).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void datePickerOpenAsTheScreenIsRecreatedStillFillsTheDate() throws Exception {
        signIn();
        // The controller is kept, rather than only the activity, so the screen can be recreated
        // partway through the test.
        ActivityController<ServicesActivity> screen = Robolectric.buildActivity(ServicesActivity.class).setup();
        screen.get().findViewById(R.id.etDate).performClick();
        idle();
        // The screen is recreated while the picker is open, and the date is then read from
        // screen.get(), so the picked value must land in the new activity's field.
        screen.recreate();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a 0-based month, so 2 is March and the field must read 07/03/2024.
        picker.updateDate(2024, 2, 7);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("07/03/2024", ((EditText) screen.get().findViewById(R.id.etDate)).getText().toString());
    }

    @Test
    public void checksReportTheFirstMissingFieldAndOfflineServicesWaitUnsynced() throws Exception {
        ServicesActivity service = fill("Service offline");
        // The date and remark are cleared together, so the date message must come first.
        type(service, R.id.etDate, "");
        type(service, R.id.etRemark, "");
        submit(service);
        assertEquals("Please Select Camp Date", alert());
        type(service, R.id.etDate, "06/03/2024");
        submit(service);
        assertEquals("Please Enter Remark", alert());
        // Remark "" matches no row, which shows the rejected submits stored nothing.
        assertEquals("", sync(TABLE_CDPL_FARMERS_SERVICES, "Remark", ""));

        type(service, R.id.etRemark, "Service offline");
        offline();
        submit(service);
        assertEquals("N", sync(TABLE_CDPL_FARMERS_SERVICES, "Remark", "Service offline"));
        assertNull(posted("services", "Remark", "Service offline"));
        // The farmer name field is cleared even when the record is only stored offline.
        assertEquals("", text(service, R.id.actvFarmerName));
    }
}
