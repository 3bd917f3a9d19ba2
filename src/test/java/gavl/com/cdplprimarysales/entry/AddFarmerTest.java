/*
 * Tests the add farmer form end to end against the StandIn server. A complete form must be posted,
 * stored locally with IsSync Y and then cleared. Invalid input must stop at the first failing
 * check and store no row. With no network, the record must be kept locally with IsSync N and never
 * posted. fill sets every field through the real widgets, so each test starts from a valid form.
 */
package gavl.com.cdplprimarysales.entry;

import android.widget.EditText;

import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.StandIn;
import gavl.com.cdplprimarysales.activity.AddFarmerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static gavl.com.cdplprimarysales.DB.DataBaseHandler.TABLE_CDPL_FARMERS;
import static gavl.com.cdplprimarysales.entry.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The add farmer form (AddFarmerActivity). */
@RunWith(RobolectricTestRunner.class)
public class AddFarmerTest {

    private AddFarmerActivity fill(String name, String mobile) throws Exception {
        AddFarmerActivity farmer = open(AddFarmerActivity.class);
        type(farmer, R.id.etName, name);
        type(farmer, R.id.etMobile, mobile);
        // The month here is 1-based, because Screens.date passes month - 1 to the picker, so 3
        // means March.
        date(farmer, 2024, 3, 7);
        pick(farmer, R.id.spinnerState, "Maharashtra");
        pick(farmer, R.id.spinnerDist, "Satara");
        pick(farmer, R.id.spinnerTerritory, "Phaltan CC");
        pick(farmer, R.id.spinnerCows, "3");
        pick(farmer, R.id.spinnerBuffalos, "2");
        pick(farmer, R.id.spinnerCalfs, "1");
        return farmer;
    }

    @Test
    public void farmerIsPostedAndStoredSynced() throws Exception {
        AddFarmerActivity farmer = fill("Kiran More", "9811100008");
        submit(farmer);
        // The post finishes off the main thread, so the test waits for a local row with this
        // mobile before it reads the flag.
        StandIn.await(() -> !sync(TABLE_CDPL_FARMERS, "FMobile", "9811100008").isEmpty());

        assertEquals("Y", sync(TABLE_CDPL_FARMERS, "FMobile", "9811100008"));
        // Some expected values are never typed into the form. createdby is the signed-in mobile
        // 9000000002, and divisionId is the 1 saved by Screens.signIn.
        assertEquals("Kiran More|Maharashtra|Satara|Phaltan CC|3|2|1|9000000002|1",
                fields(posted("farmers", "mobileno", "9811100008"), "name", "state", "district", "nameofvillage",
                        "noofcows", "noofbuffaloes", "noofcalf", "createdby", "divisionId"));
        assertEquals("", ((EditText) farmer.findViewById(R.id.etName)).getText().toString());
    }

    @Test
    public void checksReportTheFirstMissingFieldAndOfflineFarmersWaitUnsynced() throws Exception {
        // The mobile has nine digits, so once the name is fixed the mobile check becomes the next
        // one to fail.
        AddFarmerActivity farmer = fill("", "981110009");
        submit(farmer);
        assertEquals("please Enter Name", alert());
        type(farmer, R.id.etName, "Lata More");
        submit(farmer);
        assertEquals("please Enter Valid Mobile Number", alert());
        type(farmer, R.id.etMobile, "9811100009");
        // Choosing the placeholder entry counts as no territory chosen.
        pick(farmer, R.id.spinnerTerritory, "Select Territory");
        submit(farmer);
        assertEquals("please Select Territory", alert());
        // An empty flag string means none of the rejected submits stored a row.
        assertEquals("", sync(TABLE_CDPL_FARMERS, "FMobile", "9811100009"));

        pick(farmer, R.id.spinnerTerritory, "Phaltan CC");
        // Clearing the active network sends the same valid form to the local store only.
        offline();
        submit(farmer);
        assertEquals("N", sync(TABLE_CDPL_FARMERS, "FMobile", "9811100009"));
        assertEquals("Record Saved Offline", ShadowToast.getTextOfLatestToast());
        assertNull(posted("farmers", "mobileno", "9811100009"));
    }
}
