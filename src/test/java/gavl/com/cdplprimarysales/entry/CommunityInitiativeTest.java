/*
 * Tests the community initiative form against the StandIn server. A complete CSR meeting with a
 * camera photo must be posted with a non-empty image and stored locally with IsSync Y. A missing
 * date or village must stop submission at the first failing check without storing a row. With no
 * network, the meeting must be stored with IsSync N and not posted.
 */
package gavl.com.cdplprimarysales.entry;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.StandIn;
import gavl.com.cdplprimarysales.activity.CreateMeetingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static gavl.com.cdplprimarysales.DB.DataBaseHandler.TABLE_CDPL_MEETING;
import static gavl.com.cdplprimarysales.entry.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The community initiative form (CreateMeetingActivity). */
@RunWith(RobolectricTestRunner.class)
public class CommunityInitiativeTest {

    private CreateMeetingActivity fill(String remark) throws Exception {
        CreateMeetingActivity meeting = open(CreateMeetingActivity.class);
        pick(meeting, R.id.spinnerCategory, "CSR Initiatives");
        date(meeting, 2024, 3, 8);
        pick(meeting, R.id.spinnerState, "Gujarat");
        pick(meeting, R.id.spinnerDist, "Anand");
        type(meeting, R.id.etVillage, "Umreth");
        type(meeting, R.id.etRemark, remark);
        return meeting;
    }

    @Test
    public void meetingWithPhotoIsPostedAndStoredSynced() throws Exception {
        CreateMeetingActivity meeting = fill("Meeting synced");
        // After CSR Initiatives is picked, the CSR section shows and the GGVD section is gone.
        assertEquals(View.VISIBLE, meeting.findViewById(R.id.llCSR).getVisibility());
        assertEquals(View.GONE, meeting.findViewById(R.id.llGGVD).getVisibility());
        // Registers a camera activity for ACTION_IMAGE_CAPTURE so that the capture intent resolves
        // in the test's package manager.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "test.camera";
        camera.activityInfo.name = "test.camera.Capture";
        shadowOf(meeting.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        meeting.findViewById(R.id.ivMeetingGroup).performClick();
        // Answers the started capture request with an 8 by 8 bitmap under the "data" extra, which
        // gives the form a photo to send.
        shadowOf(meeting).receiveResult(shadowOf(meeting).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        submit(meeting);
        StandIn.await(() -> !sync(TABLE_CDPL_MEETING, "remark", "Meeting synced").isEmpty());

        assertEquals("Y", sync(TABLE_CDPL_MEETING, "remark", "Meeting synced"));
        JSONObject posted = posted("meetings", "groupmeetingremark", "Meeting synced");
        // The date entered as year 2024, month 3, day 8 is posted day first, as 08/03/2024.
        assertEquals("CSR Initiatives|08/03/2024|Anand|Umreth",
                fields(posted, "category", "dateofcamp", "district", "village"));
        assertFalse(posted.optString("image").isEmpty());
    }

    @Test
    public void checksReportTheFirstMissingFieldAndOfflineMeetingsWaitUnsynced() throws Exception {
        CreateMeetingActivity meeting = fill("Meeting offline");
        // The date and village are cleared together, so the date message must be reported before
        // the village one.
        type(meeting, R.id.etDate, "");
        type(meeting, R.id.etVillage, "");
        submit(meeting);
        assertEquals("please Select Date", alert());
        type(meeting, R.id.etDate, "08/03/2024");
        submit(meeting);
        assertEquals("please Enter Village", alert());
        // No row exists for this remark, which shows that the failed checks stored nothing.
        assertEquals("", sync(TABLE_CDPL_MEETING, "remark", "Meeting offline"));

        type(meeting, R.id.etVillage, "Umreth");
        offline();
        submit(meeting);
        assertEquals("N", sync(TABLE_CDPL_MEETING, "remark", "Meeting offline"));
        assertEquals("Record Saved Offline", ShadowToast.getTextOfLatestToast());
        // Offline submits must not reach the StandIn server's meetings list.
        assertNull(posted("meetings", "groupmeetingremark", "Meeting offline"));
    }
}
