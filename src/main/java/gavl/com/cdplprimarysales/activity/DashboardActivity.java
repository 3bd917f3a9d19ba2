package gavl.com.cdplprimarysales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.adapter.GridViewAdapter;
import gavl.com.cdplprimarysales.functions.CommonMethods;

import java.util.ArrayList;

/**
 * The home screen after login: a grid of tiles opening Vet Camp, Farmer Service, Community
 * Initiative and Reports.
 */
public class DashboardActivity extends AppCompatActivity {
    GridView gvDashboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Login and master sync are done once the dashboard is reached; SplashActivity reads this
        // flag to come straight here next time.
        CommonMethods.saveBooleanPreferences(this, "KeyIsComplete", true);
        // LoginActivity opens this screen while its sync progress dialog is still showing.
        CommonMethods.hideProgressDialog(this);

        gvDashboard = (GridView) findViewById(R.id.gvDashboard);
        // Each item is "<resource id>,<title>"; the order must match the cases below.
        ArrayList<String> list = new ArrayList<String>();
        list.add(R.mipmap.ic_vet_camp + ",Vet Camp");
        list.add(R.mipmap.ic_services + ",Farmer Service");
        list.add(R.mipmap.ic_services + ",Community Initiative");
        list.add(R.mipmap.ic_milk_yield + ",Reports");
        gvDashboard.setAdapter(new GridViewAdapter(this, list));
        gvDashboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(DashboardActivity.this, CampAndFarmerActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(DashboardActivity.this, ServicesActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(DashboardActivity.this, CreateMeetingActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(DashboardActivity.this, VetCampReportsActivity.class));
                        break;
                }
            }
        });
    }
}
