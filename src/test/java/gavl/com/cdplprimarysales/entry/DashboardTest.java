/*
 * Starts the dashboard with the intent that the login produced. It checks that sign-in left the
 * KeyIsComplete preference true, that the grid shows exactly four tiles with the expected labels
 * in order, and that tapping each tile starts that tile's screen.
 */
package gavl.com.cdplprimarysales.entry;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.activity.CampAndFarmerActivity;
import gavl.com.cdplprimarysales.activity.CreateMeetingActivity;
import gavl.com.cdplprimarysales.activity.DashboardActivity;
import gavl.com.cdplprimarysales.activity.ServicesActivity;
import gavl.com.cdplprimarysales.activity.VetCampReportsActivity;
import gavl.com.cdplprimarysales.functions.CommonEnviornment;
import gavl.com.cdplprimarysales.functions.CommonMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard the login opens. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void tilesOpenTheirScreensAndLoginIsMarkedComplete() throws Exception {
        // Screens.signIn runs the full login against the StandIn server. The intent it returns is
        // reused, so the dashboard receives whatever the login put into it.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, Screens.signIn()).setup().get();
        assertTrue((boolean) CommonMethods.getPreferences(dashboard, "KeyIsComplete", CommonEnviornment.PREFTYPE_BOOLEAN));

        GridView grid = (GridView) dashboard.findViewById(R.id.gvDashboard);
        String[] labels = {"Vet Camp", "Farmer Service", "Community Initiative", "Reports"};
        Class<?>[] screens = {CampAndFarmerActivity.class, ServicesActivity.class, CreateMeetingActivity.class,
                VetCampReportsActivity.class};
        // The count must match exactly, so an added or dropped tile fails here before any label is
        // compared.
        assertEquals(labels.length, grid.getCount());
        for (int i = 0; i < labels.length; i++) {
            // Passing no recycled view makes the adapter build a fresh tile, so its label can be
            // read without a laid-out grid.
            View tile = grid.getAdapter().getView(i, null, grid);
            assertEquals(labels[i], ((TextView) tile.findViewById(R.id.tv_grid_item)).getText().toString());
            grid.performItemClick(tile, i, i);
            // getNextStartedActivity also consumes the intent, so each pass of the loop sees only
            // the start caused by its own tile.
            assertEquals(screens[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
