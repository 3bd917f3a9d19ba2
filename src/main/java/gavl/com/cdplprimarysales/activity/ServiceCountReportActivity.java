/*
 * Shows one summary report in a RecyclerView, and the "reportName" intent extra picks which one:
 * service counts, milk yield or feed usage. Each loader asks DataBaseHandler for a
 * String-to-String map, turns every entry into a ReportsModel row and installs a new
 * ServicesCountReportAdapter. The adapter is tagged with the report kind and with "summary" or
 * "detailed". Route, CC and (for corporate users only) division spinners reload the list when a
 * real entry is picked. A click on an adapter item calls back into onItemClicked, which switches
 * feed usage to the detailed view.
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

import gavl.com.cdplprimarysales.DB.DataBaseHandler;
import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.adapter.ServicesCountReportAdapter;
import gavl.com.cdplprimarysales.functions.CommonMethods;
import gavl.com.cdplprimarysales.pojo.ReportsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the adapter's click interface so that each adapter built here can pass this activity
 * back as its listener.
 */
public class ServiceCountReportActivity extends AppCompatActivity implements
        ServicesCountReportAdapter.IOnItemClickedListener {

    private RecyclerView rv_servicescount;
    private ArrayList<ReportsModel> servicesList = new ArrayList<>();
    private RecyclerView.LayoutManager layoutmanager;
    /**
     * Starts empty, so toUpperCase and the equalsIgnoreCase dispatch never see null. An empty name
     * matches no branch, and the list stays without an adapter.
     */
    private String reportName = "";

    private LinearLayout filters,ll_corpFilter;
    private Spinner spinnerRoute,spinnerCC,spinnerDivision;
    private DataBaseHandler databaseHandler;

    private boolean isCorporate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_count_report);

        // getStringExtra returns null when the extra is absent, so the empty default is only
        // replaced by a real value.
        if (getIntent().getStringExtra("reportName") != null) {
            reportName = getIntent().getStringExtra("reportName");
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // For example, a reportName of "yield" gives the title "YIELD Reports".
            getSupportActionBar().setTitle(reportName.toUpperCase()+" Reports");
        }

        rv_servicescount = (RecyclerView) findViewById(R.id.rv_service_reports);
        layoutmanager = new LinearLayoutManager(this);
        rv_servicescount.setLayoutManager(layoutmanager);

        filters = (LinearLayout) findViewById(R.id.ll_filters);
        ll_corpFilter = (LinearLayout)findViewById(R.id.ll_corpFilter);

        spinnerCC = (Spinner) findViewById(R.id.spinnerCC);
        spinnerRoute = (Spinner) findViewById(R.id.spinnerRoute);
        spinnerDivision = (Spinner)findViewById(R.id.spinnerDivision);
        databaseHandler = new DataBaseHandler(this);

        // Must run before renderUI, which shows the division filter only when this flag is true.
        isCorporate = databaseHandler.isCorporateLoggesInUser();
        renderUI(isCorporate);

        // The comparison ignores case, so "Service" or "SERVICE" also selects the service branch.
        if (reportName.equalsIgnoreCase("service")) {
            // Passes empty strings for route and CC, the same form the unfiltered yield load uses.
            getServiceData("","");
        } else if (reportName.equalsIgnoreCase("yield")) {
            // The route/CC filter row is made visible only for the yield report.
            filters.setVisibility(View.VISIBLE);
            ArrayList<String> routes = databaseHandler.getRoutesForReports();
            ArrayList<String> cc = databaseHandler.getCCForReports();

            // The hint text takes position 0 in each spinner, which is why the listeners below
            // ignore position 0.
            CommonMethods.setSpinnerAdapter(this,routes,spinnerRoute,"Select Route");
            CommonMethods.setSpinnerAdapter(this,cc,spinnerCC,"Select CC");

            spinnerRoute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    // Spinners report an initial selection of position 0 once they are laid out,
                    // so this guard skips that call and the hint row.
                    if (position > 0) {
                        // Filters by route alone and sends CC as empty, so a route choice does not
                        // combine with an earlier CC choice.
                        getYieldData(spinnerRoute.getSelectedItem().toString().trim(),"");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            spinnerCC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    if (position > 0) {
                        // Filters by CC alone and sends route as empty, mirroring the route
                        // listener.
                        getYieldData("",spinnerCC.getSelectedItem().toString().trim());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Loads the unfiltered yield list before the user picks any route or CC.
            getYieldData("","");

        } else if (reportName.equalsIgnoreCase("feedusage")) {
            // Feed usage always opens on the summary view; only an item click moves it to the
            // detailed one.
            getFeedUsageData("summary");
        }

        List<String> list = new ArrayList<String>();
        list.add("Preventive Vaccination");
        list.add("Deworming Measures");
        list.add("Gynaecological services");
        list.add("Respiratory/Digestive/skin Disorder service");
        list.add("Clean Milk Production Orientation");
        list.add("Awareness on Good breed selection- Feed Practices");
    }

    /**
     * Shows and fills the division filter only for a corporate user. Otherwise that row keeps its
     * layout visibility and the division spinner gets no adapter.
     */
    private void renderUI(boolean isCorporate) {
        if (isCorporate) {
            ll_corpFilter.setVisibility(View.VISIBLE);
            setDivisions();
        }
    }

    private void setDivisions() {
        ArrayList<String> divisions = databaseHandler.getDivisions();
        // The division list comes from the database, with "Select Division" as the hint at
        // position 0.
        CommonMethods.setSpinnerAdapter(this,divisions,spinnerDivision,"Select Division");

        spinnerDivision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
               // Skips the hint entry and the initial selection callback, so division data loads
               // only on a real choice.
               if (i > 0) {
                   getServiceDataDivision(spinnerDivision.getSelectedItem().toString().trim());
               }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow behaves like Back, and the item is still passed to the superclass
                // afterwards.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each map entry becomes one row, with the service name from the key and the farmer count from
     * the value. Row order follows the returned map's iteration order.
     */
    private void getServiceData(String routeName,String ccName) {
        Map<String, String> serviceReports = new HashMap<>();
        serviceReports = databaseHandler.getServiceReports(routeName,ccName);

        ArrayList<ReportsModel> list = new ArrayList<>();
        for (Map.Entry<String, String> serviceReportLoc : serviceReports.entrySet()) {
            String servicename = serviceReportLoc.getKey();
            String count = serviceReportLoc.getValue();

            ReportsModel reportsModel = new ReportsModel();
            reportsModel.setServiceProvided(servicename);
            reportsModel.setFarmercount(count);
            list.add(reportsModel);
        }

        // Each load builds a fresh adapter and replaces the previous one, so the list shows only
        // the latest query.
        ServicesCountReportAdapter servicesCountReportAdapter = new ServicesCountReportAdapter(
                ServiceCountReportActivity.this,list,"service","summary",ServiceCountReportActivity.this);
        rv_servicescount.setAdapter(servicesCountReportAdapter);
    }

    /**
     * Same row building as getServiceData, but the data source is the division-wise query for the
     * chosen division name.
     */
    private void getServiceDataDivision(String divName) {
        Map<String, String> serviceReportsDiv = new HashMap<>();
        serviceReportsDiv = databaseHandler.getServiceReportsDivisionWise(divName);

        ArrayList<ReportsModel> list = new ArrayList<>();
        for (Map.Entry<String, String> serviceReportLoc : serviceReportsDiv.entrySet()) {
            String servicename = serviceReportLoc.getKey();
            String count = serviceReportLoc.getValue();

            ReportsModel reportsModel = new ReportsModel();
            reportsModel.setServiceProvided(servicename);
            reportsModel.setFarmercount(count);
            list.add(reportsModel);
        }

        ServicesCountReportAdapter servicesCountReportAdapter = new ServicesCountReportAdapter(
                ServiceCountReportActivity.this,list,"service","summary",ServiceCountReportActivity.this);
        rv_servicescount.setAdapter(servicesCountReportAdapter);
    }
    /**
     * Each entry becomes one row, with cow yield taken from the key and buffalo yield from the
     * value. Because a map holds one value per key, each distinct cow yield appears at most once.
     */
    private void getYieldData(String routeName,String ccName) {
        Map<String, String> yieldReports = new HashMap<>();
        yieldReports = databaseHandler.getYieldDetailsReport(routeName,ccName,"");

        ArrayList<ReportsModel> list = new ArrayList<>();
        for (Map.Entry<String, String> serviceReportLoc : yieldReports.entrySet()) {
            String cowyield = serviceReportLoc.getKey();
            String buffyield = serviceReportLoc.getValue();

            ReportsModel reportsModel = new ReportsModel();
            reportsModel.setCowMilkYield(cowyield);
            reportsModel.setBuffaloMilkYield(buffyield);
            list.add(reportsModel);
        }
        ServicesCountReportAdapter servicesCountReportAdapter = new ServicesCountReportAdapter(
                ServiceCountReportActivity.this,list,"yield","summary",ServiceCountReportActivity.this);
        rv_servicescount.setAdapter(servicesCountReportAdapter);
    }

    /**
     * "summary" rows pair a feed usage with a farmer count. Any other value loads detailed rows
     * that pair a farmer name with that farmer's feed usage.
     */
    private void getFeedUsageData(String reporttype) {
        Map<String, String> feedReports = new HashMap<>();
        ArrayList<ReportsModel> list = new ArrayList<>();

        if (reporttype.equalsIgnoreCase("summary")) {
            feedReports = databaseHandler.getFeedUsageReportsCC("", "");
            for (Map.Entry<String, String> feedReportLoc : feedReports.entrySet()) {
                String feedUsage = feedReportLoc.getKey();
                String count = feedReportLoc.getValue();

                ReportsModel reportsModel = new ReportsModel();
                reportsModel.setFeedUsage(feedUsage);
                reportsModel.setFarmercount(count);
                list.add(reportsModel);
            }
        } else {
            feedReports = databaseHandler.getFeedUsageReportsFarmer("","");
            for (Map.Entry<String, String> feedReportLoc : feedReports.entrySet()) {
                String farmer = feedReportLoc.getKey();
                String feedUsage = feedReportLoc.getValue();

                ReportsModel reportsModel = new ReportsModel();
                reportsModel.setFarmerName(farmer);
                reportsModel.setFeedUsage(feedUsage);
                list.add(reportsModel);
            }
        }

        // Passes reporttype through so the adapter knows whether it is drawing summary or detailed
        // rows.
        ServicesCountReportAdapter servicesCountReportAdapter = new ServicesCountReportAdapter(
                ServiceCountReportActivity.this,list,"feedusage",reporttype,ServiceCountReportActivity.this);
        rv_servicescount.setAdapter(servicesCountReportAdapter);
    }

    /**
     * Any item click switches to the detailed feed usage list. The callback carries no argument,
     * so which item was clicked is not used.
     */
    @Override
    public void onItemClicked() {
        getFeedUsageData("detailed");
    }
}
