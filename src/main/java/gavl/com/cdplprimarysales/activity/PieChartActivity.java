/*
 * Shows one farmer report as a chart, picked by the "reportName" intent extra: "yield" gives a bar
 * chart of cow and buffalo milk, while "service" and "feedusage" give pie charts of farmer counts.
 * On creation the activity reads the name, then initiviews shows the filter spinners that suit the
 * logged-in user's role and draws a first, unfiltered chart. Each spinner choice calls a loader
 * that queries DataBaseHandler for a String-to-String map, turns each entry into a ReportsModel
 * and passes the list to setDataToPieChart or setDataToBArChart. reportName and isCorporate are
 * shared state read by every listener and loader. The chart views are looked up only in
 * setupPieChart or setupBarchart, so that lookup must happen before any data is drawn.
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
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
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

public class PieChartActivity extends AppCompatActivity {

    /**
     * Assigned only in setupPieChart, so it stays null when the report is "yield" and the bar
     * chart is used instead.
     */
    private PieChart pieChart;
    private ArrayList<ReportsModel> servicesList = new ArrayList<>();
    /**
     * Starts empty so the later equalsIgnoreCase and toUpperCase calls still work when the intent
     * has no "reportName" extra. An empty name matches no report branch, so no data is loaded.
     */
    private String reportName="";
    private LinearLayout route_filters,cc_filters,ll_corpFilter;
    private Spinner spinnerCC,spinnerRoute,spinnerDivision;
    private BarChart barchart;
    private TextView total_count;
    /**
     * Set once in initiviews from the database. It decides which filter rows appear and which
     * query variant the listeners and first load call.
     */
    private boolean isCorporate=false;
    private DataBaseHandler databaseHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pie_chart);
        // The extra is only copied when present, so the empty default survives a missing value.
        if (getIntent().getStringExtra("reportName")!=null)
            reportName = getIntent().getStringExtra("reportName");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is built from the report name, for example "yield" gives "YIELD Reports".
            getSupportActionBar().setTitle(reportName.toUpperCase() + " Reports");
        }

        initiviews();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The action-bar up arrow closes this screen rather than navigating to a parent
            // activity.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initiviews() {
        // Any exception thrown while wiring views or loading the first chart is only printed. The
        // screen stays open with whatever had been drawn, and a database or parsing failure here
        // shows up as an empty or partial chart.
        try {
            route_filters=findViewById(R.id.route_filters);
            cc_filters = findViewById(R.id.cc_filters);
            ll_corpFilter = findViewById(R.id.ll_corpFilter);
            spinnerCC = findViewById(R.id.spinnerCC);
            spinnerRoute = findViewById(R.id.spinnerRoute);
            spinnerDivision = findViewById(R.id.spinnerDivision);
            total_count = findViewById(R.id.total_count);

            databaseHandler = new DataBaseHandler(this);
            // The role must be known before renderUI, which chooses the visible filters from it.
            isCorporate = databaseHandler.isCorporateLoggesInUser();
            renderUI(isCorporate);
            // Only "yield" uses the bar chart. Every other name, including an unknown one, goes to
            // setupPieChart.
            if (reportName.equalsIgnoreCase("yield")) {
                setupBarchart();
            }else {
                setupPieChart();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setupBarchart() {
        barchart = findViewById(R.id.barchart);

        barchart.setVisibility(View.VISIBLE);
        barchart.getCenter();
        // Bar heights animate in over 5000 milliseconds.
        barchart.animateY(5000);
        // Corporate users start with yield for all data, while other users start limited to their
        // own division.
        if(isCorporate){
            getYieldData("","");
        }else {
            getYieldDataDivision("","",databaseHandler.getLoggedInUserDivision());
        }
    }

    /**
     * Corporate users get the division and CC filters. Everyone else gets the CC and route
     * filters, so the route spinner is only wired for non-corporate users.
     */
    private void renderUI(boolean isCorporate) {

        if(isCorporate){
            ll_corpFilter.setVisibility(View.VISIBLE);
            setDivisions();
            cc_filters.setVisibility(View.VISIBLE);
            setCC();
        }
        else {
            cc_filters.setVisibility(View.VISIBLE);
            route_filters.setVisibility(View.VISIBLE);
            setCC();
            setRoute();
        }
    }

    private void setRoute(){
        // The spinner is filled with the routes from the database and the prompt text "Select
        // Route".
        CommonMethods.setSpinnerAdapter(this,databaseHandler.getRoutesForReports(),spinnerRoute,"Select Route");
        spinnerRoute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is treated as no choice, so picking it does nothing and the last
                // chart stays on screen.
                if(position>0){
                    if(isCorporate){
                        if(reportName.equalsIgnoreCase("service")){
                            // For the service report the route goes in as the second argument,
                            // with CC left empty.
                            getServiceData("",spinnerRoute.getSelectedItem().toString().trim());
                        }else if(reportName.equalsIgnoreCase("yield")){
                            // getYieldData takes the route first and the CC second, which is the
                            // reverse of getServiceData.
                            getYieldData(spinnerRoute.getSelectedItem().toString().trim(),"");
                        }else if(reportName.equalsIgnoreCase("feedusage")){
                            getFeedUsageData("",spinnerRoute.getSelectedItem().toString().trim(),"");
                        }
                    }else {
                        if(reportName.equalsIgnoreCase("service")){
                            getServiceData("",spinnerRoute.getSelectedItem().toString().trim());
                        }else if(reportName.equalsIgnoreCase("yield")){
                            getYieldData(spinnerRoute.getSelectedItem().toString().trim(),"");
                        }else if(reportName.equalsIgnoreCase("feedusage")){
                            // For non-corporate feed usage, a route choice goes through the
                            // route/CC query rather than the summary query.
                            getFeedUsageDataRouteCC("",spinnerRoute.getSelectedItem().toString().trim());
                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    private void setCC(){
        // Filled with the collection centres from the database, plus the prompt "Select CC".
        CommonMethods.setSpinnerAdapter(this,databaseHandler.getCCForReports(),spinnerCC,"Select CC");
        spinnerCC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // As with routes, position 0 is ignored. A CC choice filters by CC only and leaves
                // the route empty.
                if(position>0){
                    if(isCorporate){
                        if(reportName.equalsIgnoreCase("service")){
                            getServiceData(spinnerCC.getSelectedItem().toString().trim(),"");
                        }else if(reportName.equalsIgnoreCase("yield")){
                            getYieldData("",spinnerCC.getSelectedItem().toString().trim());
                        }else if(reportName.equalsIgnoreCase("feedusage")){
                            // CC filtering for feed usage always uses getFeedUsageDataRouteCC,
                            // whatever the user's role.
                            getFeedUsageDataRouteCC(spinnerCC.getSelectedItem().toString().trim(), "");
                        }
                    }else {
                        if(reportName.equalsIgnoreCase("service")){
                            getServiceData(spinnerCC.getSelectedItem().toString().trim(),"");
                        }else if(reportName.equalsIgnoreCase("yield")){
                            getYieldData("",spinnerCC.getSelectedItem().toString().trim());
                        }else if(reportName.equalsIgnoreCase("feedusage")){
                            getFeedUsageDataRouteCC(spinnerCC.getSelectedItem().toString().trim(), "");
                        }
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    private void setDivisions(){
        // Shown only to corporate users, so its choices scope the reports to one division.
        CommonMethods.setSpinnerAdapter(this,databaseHandler.getDivisions(),spinnerDivision, "Select Division");
        spinnerDivision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the other spinners, choosing position 0 here is not ignored. The else
                // branch reloads the unfiltered report, which also runs when the listener first
                // reports the default position.
                if(position>0){
                    if(reportName.equalsIgnoreCase("service")){
                        getServiceDataDivision(spinnerDivision.getSelectedItem().toString().trim());
                    }else if(reportName.equalsIgnoreCase("feedusage")){
                        // Division feed usage is always asked for in "summary" mode.
                        getFeedUsageDataDivision("summary",spinnerDivision.getSelectedItem().toString().trim());
                    }
                    else if(reportName.equalsIgnoreCase("yield")){
                        getYieldDataDivision("","",spinnerDivision.getSelectedItem().toString().trim());
                    }
                }else {
                    if(reportName.equalsIgnoreCase("service")){
                        getServiceData("","");
                    }else if(reportName.equalsIgnoreCase("feedusage")){
                        getFeedUsageData("summary","","");
                    }
                    else if(reportName.equalsIgnoreCase("yield")){
                        getYieldData("","");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Each map entry is one service: the key is its name and the value is its farmer count as a
     * string, which setDataToPieChart later parses as an int.
     */
    private void getServiceData(String cc,String route) {
        Map<String,String> services = new HashMap<>();
        services = databaseHandler.getServiceReports(cc,route);
        // The total shown is the overall farmer count. It is not narrowed by the CC or route
        // filter that drives the chart.
        int totalFarmers = databaseHandler.getTotalFarmers();
        total_count.setText("Total Farmers : "+totalFarmers);
        // This local list hides the field of the same name, so each load builds a fresh list and
        // the field is never touched.
        ArrayList<ReportsModel> servicesList = new ArrayList<>();
        for (Map.Entry<String,String> entry : services.entrySet()){
            String service_name  = entry.getKey();
            String service_count = entry.getValue();
            ReportsModel reportsModel = new ReportsModel();
            reportsModel.setServiceProvided(service_name);
            reportsModel.setFarmercount(service_count);
            servicesList.add(reportsModel);
        }
        setDataToPieChart(servicesList,totalFarmers);
    }
    private void getServiceDataDivision(String division) {
        Map<String,String> services = new HashMap<>();
        // The division version narrows both the service counts and the farmer total to the chosen
        // division.
        services = databaseHandler.getServiceReportsDivisionWise(division);
        int totalFarmers = databaseHandler.getTotalFarmersDivision(division);
        total_count.setText("Total Farmers : "+totalFarmers);
        ArrayList<ReportsModel> servicesList = new ArrayList<>();
        for (Map.Entry<String,String> entry : services.entrySet()){
            String service_name  = entry.getKey();
            String service_count = entry.getValue();
            ReportsModel reportsModel = new ReportsModel();
            reportsModel.setServiceProvided(service_name);
            reportsModel.setFarmercount(service_count);
            servicesList.add(reportsModel);
        }
        setDataToPieChart(servicesList,totalFarmers);
    }

    /**
     * The map is keyed by feed type with farmer counts as values, stored in feedUsage and
     * farmercount so the pie builder can sort and parse them.
     */
    private void getFeedUsageDataRouteCC(String cc, String route) {
        Map<String,String> services = new HashMap<>();
        ArrayList<ReportsModel> servicesList = new ArrayList<>();
        int totalFarmers = databaseHandler.getTotalFarmers();
        // The text shows the overall farmer total, whatever CC or route is chosen.
        total_count.setText("Total Farmers : "+totalFarmers);
        services = databaseHandler.getFeedUsageReportsCCROUTE(cc,route);
        for (Map.Entry<String,String> entry : services.entrySet()){
            String service_name  = entry.getKey();
            String service_count = entry.getValue();
            ReportsModel reportsModel = new ReportsModel();
            reportsModel.setFeedUsage(service_name);
            reportsModel.setFarmercount(service_count);
            servicesList.add(reportsModel);

        }
        setDataToPieChart(servicesList,totalFarmers);
    }
    /**
     * by picks the query. "summary" reads per-CC feed usage, and anything else reads the
     * per-farmer query. Both branches store the key as feed usage and the value as the count.
     */
    private void getFeedUsageData(String by, String cc, String route) {
        Map<String,String> services = new HashMap<>();
        ArrayList<ReportsModel> servicesList = new ArrayList<>();
        int totalFarmers = databaseHandler.getTotalFarmers();
        total_count.setText("Total Farmers : "+totalFarmers);
        if(by.equalsIgnoreCase("summary")){
            services = databaseHandler.getFeedUsageReportsCC(cc,route);
            for (Map.Entry<String,String> entry : services.entrySet()){
                String service_name  = entry.getKey();
                String service_count = entry.getValue();
                ReportsModel reportsModel = new ReportsModel();
                reportsModel.setFeedUsage(service_name);
                reportsModel.setFarmercount(service_count);
                servicesList.add(reportsModel);

            }
        }
        else {
            services = databaseHandler.getFeedUsageReportsFarmer(cc,route);
            for (Map.Entry<String,String> entry : services.entrySet()){
                String service_name  = entry.getKey();
                String service_count = entry.getValue();
                ReportsModel reportsModel = new ReportsModel();
                reportsModel.setFeedUsage(service_name);
                reportsModel.setFarmercount(service_count);
                servicesList.add(reportsModel);

            }
        }
        setDataToPieChart(servicesList,totalFarmers);
    }
    /**
     * In "summary" mode the division goes in as the second argument of getFeedUsageReportsCC, with
     * an empty CC. The other branch stores each key as a farmer name and each value as the feed
     * usage.
     */
    private void getFeedUsageDataDivision(String by,String division) {
        Map<String,String> services = new HashMap<>();
        ArrayList<ReportsModel> servicesList = new ArrayList<>();
        // The farmer total here is not limited to the division, unlike getServiceDataDivision.
        int totalFarmers = databaseHandler.getTotalFarmers();
        total_count.setText("Total Farmers : "+totalFarmers);
        if(by.equalsIgnoreCase("summary")){
            services = databaseHandler.getFeedUsageReportsCC("",division);
            for (Map.Entry<String,String> entry : services.entrySet()){
                String service_name  = entry.getKey();
                String service_count = entry.getValue();
                ReportsModel reportsModel = new ReportsModel();
                reportsModel.setFeedUsage(service_name);
                reportsModel.setFarmercount(service_count);
                servicesList.add(reportsModel);

            }
        }
        else {
            services = databaseHandler.getFeedUsageReportsFarmer("","");
            for (Map.Entry<String,String> entry : services.entrySet()){
                String service_name  = entry.getKey();
                String service_count = entry.getValue();
                ReportsModel reportsModel = new ReportsModel();
                reportsModel.setFarmerName(service_name);
                reportsModel.setFeedUsage(service_count);
                servicesList.add(reportsModel);

            }
        }
        setDataToPieChart(servicesList,totalFarmers);
    }

    /**
     * Slice labels are turned off, so only slice values and the legend show. The centre hole takes
     * 40 percent of the radius.
     */
    private void setupPieChart() {
        pieChart = (PieChart) findViewById(R.id.pieChart);
        pieChart.setVisibility(View.VISIBLE);
        pieChart.setDrawSliceText(false);
        pieChart.getCenter();
        pieChart.setDrawHoleEnabled(true);
        pieChart.setTransparentCircleRadius(10f);
        pieChart.setHoleRadius(40f);

        // Corporate users start with every division. Other users start with their own division
        // from the database.
        if(isCorporate){
            if(reportName.equalsIgnoreCase("feedusage"))
                getFeedUsageData("summary","","");
            else if(reportName.equalsIgnoreCase("service"))
                getServiceData("","");

        }else{
            if(reportName.equalsIgnoreCase("feedusage"))
                getFeedUsageDataDivision("summary",databaseHandler.getLoggedInUserDivision());
            else if (reportName.equalsIgnoreCase("service"))
                getServiceDataDivision(databaseHandler.getLoggedInUserDivision());
        }
    }

    /**
     * Builds the pie from a list whose order sets the slice order and so the colours given to
     * them. An empty list gives a chart with no slices.
     */
    private void setDataToPieChart(ArrayList<ReportsModel> servicesList, int totalFarmers) {

        ArrayList<String> labelsName = new ArrayList<>();
        if(reportName.equalsIgnoreCase("service")){
            labelsName.add("Preventive Vaccination");
            labelsName.add("Deworming Measures");
            labelsName.add("Gynaecological services");
            labelsName.add("Respiratory/Digestive/skin Disorder service");
            labelsName.add("Clean Milk Production Orientation");
            labelsName.add("Awareness on Good breed selection- Feed Practices");
        }else if(reportName.equalsIgnoreCase("feedusage")){
            labelsName.add("Godrej Feed");
            labelsName.add("Local Varient Feed");
            labelsName.add("Raw Material");
            labelsName.add("Local Feed + Raw Material");
        }
        Collections.sort(labelsName);
        // Rows are sorted alphabetically by service name or feed-usage name. This makes slice
        // order, and so colour, stable no matter what order the HashMap returned its entries in.
        if (servicesList.size()>0) {
            if(reportName.equalsIgnoreCase("service"))
                Collections.sort(servicesList, new Comparator<ReportsModel>() {
                    @Override
                    public int compare(ReportsModel reportsModel, ReportsModel t1) {
                        return reportsModel.getServiceProvided().compareTo(t1.getServiceProvided());
                    }
                });
            else if(reportName.equalsIgnoreCase("feedusage"))
                Collections.sort(servicesList, new Comparator<ReportsModel>() {
                    @Override
                    public int compare(ReportsModel reportsModel, ReportsModel t1) {
                        return reportsModel.getFeedUsage().compareTo(t1.getFeedUsage());
                    }
                });
        }

        List<PieEntry> yvalues = new ArrayList<>();
        if (servicesList.size()>0){
            for (int i=0 ; i<servicesList.size(); i++){
                int sliceValue = 0;
                ReportsModel entries = servicesList.get(i);

                // Counts come in as strings and are parsed here. A non-numeric or empty value
                // throws NumberFormatException, which is passed up to the caller. The yield branch
                // reads the cow milk yield instead of a farmer count.
                if(reportName.equalsIgnoreCase("service"))
                    sliceValue = Integer.parseInt(entries.getFarmercount());
                else if(reportName.equalsIgnoreCase("feedusage"))
                    sliceValue = Integer.parseInt(entries.getFarmercount());
                else if(reportName.equalsIgnoreCase("yield"))
                    sliceValue = Integer.parseInt(entries.getCowMilkYield());

                // Rows and labels are sorted alike, so the row's position gives its name, which the
                // entry carries as its label for the legend.
                yvalues.add(new PieEntry((float)sliceValue, labelsName.get(i)));
            }
        }

        // The empty label leaves the data set unnamed in the legend.
        PieDataSet dataSet = new PieDataSet(yvalues,"");
        // Six fixed colours are given out in slice order. With more than six slices the chart
        // library reuses them from the start.
        dataSet.setColors(Color.rgb(192, 255, 140), Color.rgb(255, 247, 140), Color.rgb(255, 208, 140),
                Color.rgb(140, 234, 255), Color.rgb(255, 140, 157), Color.rgb(244, 120, 192));

        PieData data = new PieData(dataSet);
        data.setValueTextColor(Color.parseColor("#000000"));
        data.setValueTextSize(10);

        Legend legend = pieChart.getLegend();
        legend.setEnabled(true);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        legend.setWordWrapEnabled(true);
        legend.setTextColor(Color.parseColor("#000000"));
        legend.setTextSize(13f);
        // The custom formatter hides zero values, so empty categories show no number.
        data.setValueFormatter(new MyValueFormatter());
        // The animation is started and the data set, then notifyDataSetChanged and invalidate make
        // the chart recompute and redraw with the new entries.
        pieChart.animateXY(1400, 1400);
        pieChart.setData(data);
        pieChart.notifyDataSetChanged();
        pieChart.invalidate();
    }

    /**
     * Only the first row of the list is used. Because the list comes from a HashMap, any later
     * rows are ignored, and with several rows which one comes first depends on map order.
     */
    private void setDataToBArChart(ArrayList<ReportsModel> serviceslist, int totalFarmers) {

        ArrayList<String> labelsNames = new ArrayList<>();
        labelsNames.add("Cow milk (Litres)");
        labelsNames.add("Buffalo milk (Litres)");

        ArrayList<BarEntry> yvalues = new ArrayList<>();
        // With an empty list no entries are added, and the bar chart is drawn with an empty data
        // set.
        if (serviceslist.size()>0){
               ReportsModel entries = serviceslist.get(0);
                // Two bars are built from that row: the cow yield at x 0 and the buffalo yield at
                // x 1. Each string is parsed as an int, so a decimal such as "12.5" throws.
                yvalues.add(new BarEntry(0, Integer.parseInt(entries.getCowMilkYield())));
                yvalues.add(new BarEntry(1, Integer.parseInt(entries.getBuffaloMilkYield())));
         }
        BarDataSet barDataSet1 = new BarDataSet(yvalues,"");
        // The same six-colour palette as the pie chart is used, though only the first two colours
        // are reached.
        barDataSet1.setColors(Color.rgb(192, 255, 140), Color.rgb(255, 247, 140), Color.rgb(255, 208, 140),
                Color.rgb(140, 234, 255), Color.rgb(255, 140, 157), Color.rgb(244, 120, 192));


        BarData data = new BarData(barDataSet1);
        data.setValueTextColor(Color.parseColor("#000000"));
        data.setValueTextSize(10);
        Legend legend = barchart.getLegend();
        legend.setEnabled(true);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        legend.setWordWrapEnabled(true);
        legend.setTextColor(Color.parseColor("#000000"));
        legend.setTextSize(13f);
        // Shares the pie chart's formatter, so a zero yield shows no value text.
        data.setValueFormatter(new MyValueFormatter());
        barchart.setData(data);
        barchart.notifyDataSetChanged();
        barchart.invalidate();
    }

    /**
     * Each map entry carries one pair, with the cow yield as its key and the buffalo yield as its
     * value. The empty third argument leaves the query without a division.
     */
    private void getYieldData(String route, String cc){
        Map<String,String> yielddetails = new HashMap<>();
        yielddetails = databaseHandler.getYieldDetailsReport(route,cc,"");
        // The farmer total counts only the given CC. The route filter does not change it.
        int totalFarmers = databaseHandler.getTotalFarmersCC(cc);
        // The label's wording differs from the service reports to fit milk collection.
        total_count.setText("Milk collected by total "+totalFarmers +" Farmers");
        ArrayList<ReportsModel> serviceslist = new ArrayList<>();
        for (Map.Entry<String,String> entry : yielddetails.entrySet()){
            String cow_milk_yield = entry.getKey();
            String buffalo_milk_yield = entry.getValue();

            ReportsModel reportsModel = new ReportsModel();
            reportsModel.setCowMilkYield(cow_milk_yield);
            reportsModel.setBuffaloMilkYield(buffalo_milk_yield);
            serviceslist.add(reportsModel);
        }

        // The second argument is always 0, so the bar builder gets no farmer total.
        setDataToBArChart(serviceslist,0);

    }
    /**
     * The same as getYieldData, but the division is passed to the query and the farmer total is
     * counted per division.
     */
    private void getYieldDataDivision(String route,String cc,String division){
        Map<String,String> yielddetails = new HashMap<>();
        yielddetails = databaseHandler.getYieldDetailsReport(route,cc,division);
        int totalFarmers = databaseHandler.getTotalFarmersDivision(division);
        total_count.setText("Milk collected by total "+totalFarmers +" Farmers");
        ArrayList<ReportsModel> serviceslist = new ArrayList<>();
        for (Map.Entry<String,String> entry : yielddetails.entrySet()){
            String cow_milk_yield = entry.getKey();
            String buffalo_milk_yield = entry.getValue();

            ReportsModel reportsModel = new ReportsModel();
            reportsModel.setCowMilkYield(cow_milk_yield);
            reportsModel.setBuffaloMilkYield(buffalo_milk_yield);
            serviceslist.add(reportsModel);
        }

        setDataToBArChart(serviceslist,0);

    }


    /**
     * Shared by both charts. A positive value is shown with Java's default float text, so 12
     * appears as "12.0", and zero or negative values show an empty string.
     */
    private class MyValueFormatter implements IValueFormatter {


        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            if (value>0) {
                return value+"";
            }
            return "";
        }
    }


}
