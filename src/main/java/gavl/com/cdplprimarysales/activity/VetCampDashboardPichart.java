/*
 * Shows vet camp results as a donut pie chart, one slice per service, with a farmer total above
 * it. onCreate sets up the action bar, and initiviews then binds the views and asks the database
 * whether the logged-in user is corporate. setupPieChart styles the chart and calls
 * getVetDataDivision. For a corporate user that call passes an empty division id; for any other
 * user it passes the user's own division. getVetDataDivision picks the matching report query,
 * turns the result map into ReportsModel rows, and hands them to setDataToPieChart. That method
 * sorts the rows by service name and draws them with a shared legend and value formatter.
 */
package gavl.com.cdplprimarysales.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import gavl.com.cdplprimarysales.DB.DataBaseHandler;
import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.functions.CommonMethods;
import gavl.com.cdplprimarysales.pojo.ReportsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VetCampDashboardPichart extends AppCompatActivity {
    private Spinner spinnerCC;
    private Spinner spinnerDivision;
    private LinearLayout ll_corpFilter;
    private Spinner spinnerRoute;
    private ArrayList<ReportsModel> servicesList = new ArrayList<ReportsModel>();
    private DataBaseHandler databaseHandler;
    private PieChart pieChart;
    private TextView total_count;
    private String reportName ="";
    /**
     * Set once in initiviews. It decides both which report query getVetDataDivision runs and which
     * division id setupPieChart passes.
     */
    private boolean isCorporate = false;
    private LinearLayout route_filters;
    private LinearLayout cc_filters;
    private BarChart barchart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vet_camp_dashboard_pichart);
        // getSupportActionBar() can return null when the theme has no action bar, so the title and
        // Up arrow are set only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Vet Dashboard");
        }
        initiviews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow in the action bar closes this screen instead of navigating to a parent
            // activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void initiviews() {
        // Any exception raised during binding or the first chart load is printed and swallowed,
        // which leaves the screen with whatever was drawn so far.
        try {
            route_filters=(LinearLayout) findViewById(R.id.route_filters);
            cc_filters=(LinearLayout) findViewById(R.id.cc_filters) ;
            ll_corpFilter=(LinearLayout) findViewById(R.id.ll_corpFilter);
            spinnerCC=(Spinner) findViewById(R.id.spinnerCC);
            spinnerRoute=(Spinner) findViewById(R.id.spinnerRoute);
            spinnerDivision=(Spinner) findViewById(R.id.spinnerDivision);
            total_count=(TextView) findViewById(R.id.total_count);

            databaseHandler=new DataBaseHandler(this);
            isCorporate =databaseHandler.isCorporateLoggesInUser();

            renderUI(isCorporate);
            // setupPieChart needs databaseHandler and isCorporate, so it has to run after the two
            // lines above.
            setupPieChart();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupPieChart() {
        pieChart = (PieChart) findViewById(R.id.pieChart);
        pieChart.setVisibility(View.VISIBLE);
        pieChart.setDrawSliceText(false);
        pieChart.getCenter();
        pieChart.setDrawHoleEnabled(true);
        pieChart.setTransparentCircleRadius(10f);
        pieChart.setHoleRadius(40f);

        // The division id only changes the farmer total. The per-service map comes from a query
        // chosen by isCorporate alone.
        if(isCorporate){
            getVetDataDivision("");
        }else {
            getVetDataDivision(databaseHandler.getLoggedInUserDivision());
        }

    }

    private void setRoute() {
        CommonMethods.setSpinnerAdapter(VetCampDashboardPichart.this, databaseHandler.getRoutesForReports(), spinnerRoute, "Select Route");
        spinnerRoute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setCC() {
        CommonMethods.setSpinnerAdapter(VetCampDashboardPichart.this, databaseHandler.getCCForReports(), spinnerCC, "Select CC");
        spinnerCC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setDivisions() {
        CommonMethods.setSpinnerAdapter(VetCampDashboardPichart.this, databaseHandler.getDivisions(), spinnerDivision, "Select Division");
        spinnerDivision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is ignored, so only a selection past the first entry reloads the
                // chart.
                if(position>0){
                    getVetDataDivision("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void getVetData(String routeName, String ccName) {
        Map<String, String> map = new HashMap<String, String>();
        map = databaseHandler.getServiceReports(routeName, ccName);
        int totalFarmer = databaseHandler.getTotalFarmers();
        total_count.setText("Farmers attended Camp : "+totalFarmer+"");
        ArrayList<ReportsModel> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String values = entry.getValue();
            ReportsModel reportsModel = new ReportsModel();
            reportsModel.setServiceProvided(key);
            reportsModel.setFarmercount(values);
            list.add(reportsModel);
        }
        setDataToPieChart(list, totalFarmer);

    }

    /**
     * A HashMap is iterated here, so the row order is undefined until setDataToPieChart sorts it.
     * Each entry becomes one row, with the key as the service label and the value as the farmer
     * count string.
     */
    private void getVetDataDivision(String divisionId) {
        Map<String, String> map = new HashMap<String, String>();
        if(isCorporate)
            map = databaseHandler.getVetReports();
        else
            map = databaseHandler.getVetReportsByCC();

        // The total comes from its own query, so it need not equal the sum of the slice values.
        int totalFarmer = databaseHandler.getTotalFarmersDivision(divisionId);
        total_count.setText("Farmers attended Camp : "+totalFarmer+"");
        ArrayList<ReportsModel> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String values = entry.getValue();
            ReportsModel reportsModel = new ReportsModel();
            reportsModel.setServiceProvided(key);
            reportsModel.setFarmercount(values);
            list.add(reportsModel);
        }
        setDataToPieChart(list, totalFarmer);
    }

    private void setDataToPieChart(ArrayList<ReportsModel> list, int total) {
        if(isCorporate)
            Collections.sort(databaseHandler.getDivisions());
        else
            Collections.sort(databaseHandler.getCCForReports());
        // Sorting by service name with String.compareTo fixes the slice order, and with it each
        // slice's colour, regardless of map order. For example, "Deworming" sorts before
        // "Vaccination".
        if(list.size()>0){
            Collections.sort(list, new Comparator<ReportsModel>() {
                @Override
                public int compare(final ReportsModel object1, final ReportsModel object2) {
                    return object1.getServiceProvided().compareTo(object2.getServiceProvided());
                }
            });
        }

        List<PieEntry> pieEntries = new ArrayList<>();

        if(list.size()>0){
            for (int i = 0; i < list.size(); i++) {
                // Counts arrive as strings. A non-numeric value throws NumberFormatException here,
                // and only the call from initiviews sits inside a try.
                int amt = Integer.parseInt(list.get(i).getFarmercount());
                // The division or CC name is the entry's label, which the legend shows.
                pieEntries.add(new PieEntry(amt,list.get(i).getServiceProvided()));
            }
        }



        PieDataSet set = new PieDataSet(pieEntries, "");

        // MPAndroidChart cycles colours by slice index modulo the list size, so with six colours
        // the seventh slice reuses the first.
        set.setColors(Color.rgb(192, 255, 140), Color.rgb(255, 247, 140), Color.rgb(255, 208, 140),
                Color.rgb(140, 234, 255), Color.rgb(255, 140, 157),Color.rgb(244, 120, 192));

        PieData data = new PieData (set);
        data.setValueTextColor(Color.parseColor("#000000"));
        data.setValueTextSize(10f);


        // The legend wraps horizontally below the chart, so many service entries stay on screen
        // instead of running off one line.
        Legend legend = pieChart.getLegend();
        legend.setEnabled(true);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        legend.setWordWrapEnabled(true);
        legend.setTextColor(Color.parseColor("#000000"));
        legend.setTextSize(13f);

        data.setValueFormatter(new MyValueFormatter());
        // The animation is set before setData. notifyDataSetChanged and invalidate then recompute
        // the slices and redraw, which a second load from the division spinner relies on.
        pieChart.animateXY(1400, 1400);
        pieChart.setData(data);
        pieChart.notifyDataSetChanged();
        pieChart.invalidate();


    }

    /**
     * Applied to every slice label. A value of 12f prints as "12.0" because the float is joined to
     * a string, and 0 prints as an empty label.
     */
    private class MyValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // Hide labels of empty slices
            if(value>0){
                return ""+value;
            }else {
                return "";
            }

        }
    }

    private void renderUI(boolean isCorporate){
    }


}
