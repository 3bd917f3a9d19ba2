/*
 * Shows the details of one vet camp report through data binding. The report arrives as the
 * serializable extra "clickedObject", and an empty ReportsModel is shown when no such extra is
 * present.
 */
package gavl.com.cdplprimarysales.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import gavl.com.cdplprimarysales.BR;
import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.databinding.ActivityDetailedCampDetailsBinding;
import gavl.com.cdplprimarysales.pojo.ReportsModel;

public class DetailedCampDetailsActivity extends AppCompatActivity {
    ActivityDetailedCampDetailsBinding binder = null;
    /**
     * Starts as an empty model, so the binding always gets a non-null object even when no report
     * is passed.
     */
    ReportsModel reportsModel = new ReportsModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detailed_camp_details);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Vet Camp Details");
        }

        if (getIntent().getSerializableExtra("clickedObject") != null) {
            reportsModel = (ReportsModel) getIntent().getSerializableExtra("clickedObject");
        }

        // Inflates the layout again with binding and makes it the content view, replacing the one
        // set above. The model is then exposed to the layout as scModel.
        binder = DataBindingUtil.setContentView(this, R.layout.activity_detailed_camp_details);
        binder.setVariable(BR.scModel, reportsModel);
    }

    /**
     * The Up arrow closes the screen; other menu items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handling action bar item click here
        int id = item.getItemId();

        switch (id) {
            // respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
