/*
 * Lists vet camp report rows from the local database in a RecyclerView and narrows them with
 * filter spinners. At setup the screen asks the database whether the logged-in user is corporate.
 * Corporate users get a division filter; others get CC and route filters. On open, the screen
 * loads the list with all three filter values empty. Each later spinner pick queries
 * getReportsData again with division, route and CC and swaps in a new adapter.
 */
package gavl.com.cdplprimarysales.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import gavl.com.cdplprimarysales.DB.DataBaseHandler;
import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.adapter.ReportsRecyclerAdapter;
import gavl.com.cdplprimarysales.functions.CommonMethods;
import gavl.com.cdplprimarysales.pojo.ReportsModel;

import java.util.ArrayList;

public class CampDetailsActivity extends AppCompatActivity {

    private RecyclerView campRecycler;
    LinearLayout ll_corpFilter, ll_filters;
    LinearLayoutManager layoutManager;
    DataBaseHandler dataBaseHandler;
    private Spinner spinnerCC, spinnerRoute, spinnerDivision;
    ArrayList<ReportsModel> list = new ArrayList<>();
    /**
     * Set once in initViews from the login data. It decides which filter row renderUI shows and
     * fills.
     */
    private boolean isCorporate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camp_details);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Vet Camps");
        }

        initViews();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void initViews() {
        // Any exception during setup is caught and printed, so the screen can stay partly set up
        // with no message to the user.
        try {
            dataBaseHandler = new DataBaseHandler(this);
            spinnerCC = (Spinner) findViewById(R.id.spinnerCC);
            spinnerRoute = (Spinner) findViewById(R.id.spinnerRoute);
            spinnerDivision = (Spinner) findViewById(R.id.spinnerDivision);
            isCorporate = dataBaseHandler.isCorporateLoggesInUser();
            campRecycler = (RecyclerView) findViewById(R.id.campRecycler);
            ll_corpFilter = (LinearLayout) findViewById(R.id.ll_corpFilter);
            ll_filters = (LinearLayout) findViewById(R.id.ll_filters);
            layoutManager = new LinearLayoutManager(this);
            campRecycler.setLayoutManager(layoutManager);
            renderUI(isCorporate);
            // All three filters are empty strings here, the same values the listeners send for a
            // filter left on its prompt.
            list = dataBaseHandler.getReportsData("", "", "");
            // An empty result only shows a toast; no adapter is attached.
            if (list.size() > 0) {
                setAdapter(list);
            } else {
                Toast.makeText(this, "No data available.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void renderUI(boolean isCorporate) {
        if (isCorporate) {
            ll_corpFilter.setVisibility(View.VISIBLE);
            setDivisions();
        } else {
            ll_filters.setVisibility(View.VISIBLE);
            setCC();
            setRoute();
        }
    }

    private void setRoute() {
        ArrayList<String> routeList = dataBaseHandler.getRoutesForReports();
        CommonMethods.setSpinnerAdapter(CampDetailsActivity.this, routeList, spinnerRoute, "Select Route");
        spinnerRoute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the prompt. Returning to it leaves the last filtered list on
                // screen.
                if (position > 0) {
                    ArrayList<ReportsModel> reportsModelArrayList = new ArrayList<>();
                    // getReportsData takes division, route and CC in that order. A route filter
                    // also sends the CC picked in the CC spinner, or "" while it shows its prompt.
                    reportsModelArrayList = dataBaseHandler.getReportsData("", spinnerRoute.getSelectedItem().toString().trim(), spinnerCC.getSelectedItemPosition() == 0 ? "" : spinnerCC.getSelectedItem().toString().trim());
                    setAdapter(reportsModelArrayList);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setCC() {
        ArrayList<String> ccList = dataBaseHandler.getCCForReports();
        CommonMethods.setSpinnerAdapter(CampDetailsActivity.this, ccList, spinnerCC, "Select CC");
        spinnerCC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A CC pick sends an empty route, so any route chosen earlier is not applied to
                // this query.
                if (position > 0) {
                    ArrayList<ReportsModel> reportsModelArrayList = new ArrayList<>();
                    reportsModelArrayList = dataBaseHandler.getReportsData("", "", spinnerCC.getSelectedItem().toString().trim());
                    setAdapter(reportsModelArrayList);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setDivisions() {
        ArrayList<String> divList = dataBaseHandler.getDivisions();
        CommonMethods.setSpinnerAdapter(CampDetailsActivity.this, divList, spinnerDivision, "Select Division");
        spinnerDivision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The division filter sends only the division, with empty route and CC.
                if (position > 0) {
                    ArrayList<ReportsModel> reportsModelArrayList = new ArrayList<>();
                    reportsModelArrayList = dataBaseHandler.getReportsData(spinnerDivision.getSelectedItem().toString().trim(), "", "");
                    setAdapter(reportsModelArrayList);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds a fresh adapter on every call, replacing whatever list was shown. An empty list
     * leaves the view blank without the toast that initViews shows.
     */
    private void setAdapter(ArrayList<ReportsModel> modelArrayList) {
        ReportsRecyclerAdapter adapter = new ReportsRecyclerAdapter(modelArrayList, this);
        campRecycler.setAdapter(adapter);
    }
}
