/*
 * Checks the reports menu and the report screens it opens against report rows built from four
 * seeded farmers and their services. `reports` posts these rows once per run, signs in as the
 * given user and waits for the menu grid. The tests then compare the local CDPLReports table, the
 * chart entries, the list rows and the label texts. Helpers read the screens directly: `values`
 * and `labels` read chart data, `rows` and `cells` flatten list rows into "|"-joined text, and
 * `query` reads the first column of a SQL query. Unfiltered figures are compared with `query`
 * results over the stored rows, not with fixed numbers.
 */
package gavl.com.cdplprimarysales.reports;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

import gavl.com.cdplprimarysales.DB.DataBaseHandler;
import gavl.com.cdplprimarysales.OData.ODataUtils.WebServiceTask;
import gavl.com.cdplprimarysales.OData.interfaces.ODataCallBack;
import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.StandIn;
import gavl.com.cdplprimarysales.activity.CampDetailsActivity;
import gavl.com.cdplprimarysales.activity.DashboardActivity;
import gavl.com.cdplprimarysales.activity.DetailedCampDetailsActivity;
import gavl.com.cdplprimarysales.activity.MilkYieldReport;
import gavl.com.cdplprimarysales.activity.PieChartActivity;
import gavl.com.cdplprimarysales.activity.ServiceCountReportActivity;
import gavl.com.cdplprimarysales.activity.VetCampDashboardPichart;
import gavl.com.cdplprimarysales.activity.VetCampReportsActivity;
import gavl.com.cdplprimarysales.pojo.FarmerServiceModel;
import gavl.com.cdplprimarysales.pojo.FarmersModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reports menu and the report screens it opens, over report rows the
 * stand-in joins from the farmers and services posted here (division 1 CCs "T3 Alpha CC" and
 * "T3 Beta CC", division 2 "T3 Delta CC", division 3 "T3 Gamma CC"); other tests may add rows of
 * their own, so unfiltered figures are checked against the stored rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /** Posts the farmers and services once per stand-in run, signs in and opens the reports menu. */
    private static VetCampReportsActivity reports(String mobile, String password) throws Exception {
        // The first seeded mobile in the `StandIn` log marks the rows as already posted in this
        // run, so seeding happens only once however many tests call this.
        StandIn.ensureRunning();
        if (!StandIn.log().contains("9811100001")) {
            // One callback counts both kinds of result, so the wait below can tell when every post
            // has answered.
            AtomicInteger ok = new AtomicInteger(), failed = new AtomicInteger();
            ODataCallBack callBack = new ODataCallBack() {
                @Override
                public void onSuccess(Object result) {
                    ok.incrementAndGet();
                }

                @Override
                public void onFailed(Object error) {
                    failed.incrementAndGet();
                }
            };
            // Columns per row: name, mobile, feed usage, cow yield, buffalo yield, division id,
            // chilling center, route, services, Jersey flag. Every other farmer and service field
            // is the same for all four rows.
            String[][] rows = {
                    {"T3 Farmer One", "9811100001", "Godrej Feed", "10", "4", "1", "T3 Alpha CC", "T3 Route A", "Preventive Vaccination,Deworming Measures", "1"},
                    {"T3 Farmer Two", "9811100002", "Raw Material", "6", "3", "1", "T3 Beta CC", "T3 Route B", "Deworming Measures", "0"},
                    {"T3 Farmer Three", "9811100003", "Local Varient Feed", "5", "1", "3", "T3 Gamma CC", "T3 Route C", "Gynaecological services", "0"},
                    {"T3 Farmer Four", "9811100004", "Local Feed + Raw Material", "8", "2", "2", "T3 Delta CC", "T3 Route D", "Clean Milk Production Orientation", "0"}};
            for (String[] r : rows) {
                FarmersModel farmer = new FarmersModel();
                farmer.setFarmerName(r[0]);
                farmer.setMobile(r[1]);
                farmer.setState("Maharashtra");
                farmer.setDist("Pune");
                farmer.setVillage("Baramati");
                farmer.setCows("3");
                farmer.setBuffaloes("2");
                farmer.setCalfs("1");
                farmer.setCreatedby("9000000002");
                farmer.setFeedUsage(r[2]);
                farmer.setMilkYield(r[3]);
                farmer.setMilkYieldBuffalo(r[4]);
                farmer.setDivision(r[5]);
                farmer.setNeedGodrejFeed("No");
                // The farmer and the service share name, mobile and division, which is what links
                // them into one report row.
                new WebServiceTask(null, "PostFarmerDataContract", farmer, callBack).execute();
                FarmerServiceModel service = new FarmerServiceModel();
                service.setFarmerName(r[0]);
                service.setMobileNo(r[1]);
                service.setDateOfCamp("10/05/2024");
                service.setServiceProvided(r[8]);
                service.setNameOfDoctor("Dr Asha Patil");
                service.setRemark("");
                service.setIsJersyFarmer(r[9]);
                service.setDoctorMobile("9000000002");
                service.setRoutename(r[7]);
                service.setDivision(r[5]);
                service.setChillingCenter(r[6]);
                new WebServiceTask(null, "PostVetserviceDataContract", service, callBack).execute();
            }
            // Four rows with two posts each give 8 answers to wait for; any failure fails the
            // setup.
            StandIn.await(() -> ok.get() + failed.get() == 2 * rows.length);
            assertEquals(0, failed.get());
        }
        // Sign-in has to land on DashboardActivity before the menu is opened.
        assertEquals(DashboardActivity.class.getName(), StandIn.signIn(mobile, password).getComponent().getClassName());
        VetCampReportsActivity menu = Robolectric.buildActivity(VetCampReportsActivity.class).setup().get();
        GridView grid = menu.findViewById(R.id.rv_reports);
        // The grid's adapter is set after the menu finishes loading, so callers receive a menu
        // whose tiles can be read.
        StandIn.await(() -> grid.getAdapter() != null);
        return menu;
    }

    /**
     * The reportName extra is added only when given. Idling the main looper lets work posted
     * during setup run before the checks.
     */
    private static <T extends Activity> T open(Class<T> screen, String reportName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (reportName != null) intent.putExtra("reportName", reportName);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Selects by label. If no item matches, the selection stays where it was and the assertion
     * fails. Idling afterwards lets the selection listener refilter.
     */
    private static void pick(Activity activity, int spinnerId, String item) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++)
            if (spinner.getItemAtPosition(i).equals(item)) spinner.setSelection(i);
        assertEquals(item, spinner.getSelectedItem());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The values the screen handed its chart, in entry order, as whole numbers. */
    private static List<String> values(Activity activity, int chartId) {
        List<String> out = new ArrayList<>();
        for (Entry e : ((Chart<?>) activity.findViewById(chartId)).getData().getDataSet().getValues())
            out.add(String.valueOf((int) e.getY()));
        return out;
    }

    /** The names the pie chart's legend shows, in entry order. */
    private static List<String> labels(Activity activity) {
        List<String> out = new ArrayList<>();
        for (PieEntry e : ((PieChart) activity.findViewById(R.id.pieChart)).getData().getDataSet().getValues())
            out.add(e.getLabel());
        return out;
    }

    /** First column of each row of a query on the app's local database. */
    private static List<String> query(String sql) {
        List<String> out = new ArrayList<>();
        try (Cursor c = new DataBaseHandler(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null)) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A list row as the screen's adapter builds and binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The texts of each list row, cells joined by "|"; rows after the first sorted when asked. */
    private static List<String> rows(RecyclerView list, boolean sortData) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(cells(row(list, i)));
        if (sortData) Collections.sort(out.subList(1, out.size()));
        return out;
    }

    /**
     * Recursive: a TextView gives its text, a ViewGroup joins the non-empty texts of its children
     * with "|", and any other view gives "". Skipping empty children keeps "||" out of the joined
     * row.
     */
    private static String cells(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        List<String> texts = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (!cells(((ViewGroup) view).getChildAt(i)).isEmpty()) texts.add(cells(((ViewGroup) view).getChildAt(i)));
        return String.join("|", texts);
    }

    @Test
    public void reportsMenuStoresTheUsersRowsAndItsFiveTilesOpenTheReports() throws Exception {
        VetCampReportsActivity menu = reports("9000000002", "doc123");

        // User 9000000002 stores only the two division 1 rows, Alpha and Beta CC, both with
        // DivisionName "Dairy West".
        assertEquals(Arrays.asList(
                "T3 Farmer One|9811100001|10/05/2024|Preventive Vaccination,Deworming Measures|Dr Asha Patil|9000000002|T3 Alpha CC|T3 Route A|1|Dairy West|Maharashtra|Pune|Baramati|3|2|1|Godrej Feed|10|4",
                "T3 Farmer Two|9811100002|10/05/2024|Deworming Measures|Dr Asha Patil|9000000002|T3 Beta CC|T3 Route B|0|Dairy West|Maharashtra|Pune|Baramati|3|2|1|Raw Material|6|3"),
                query("select farmerName||'|'||FarmerMobile||'|'||DateOfCamp||'|'||ServicesProvided||'|'||NameOfDoctor||'|'||DoctorMobileNo"
                        + "||'|'||cc||'|'||RouteName||'|'||JerseyFlag||'|'||DivisionName||'|'||State||'|'||District||'|'||NameOfVillage"
                        + "||'|'||NoOfCows||'|'||NoOfBuffaloes||'|'||NoOfCalfs||'|'||FeedUsage||'|'||Milkyield||'|'||MilkYieldBuffalo"
                        + " from CDPLReports where farmerName like 'T3 %' order by farmerName"));
        assertEquals("0", query("select count(*) from CDPLReports where DivisionId <> '1'").get(0));

        GridView grid = menu.findViewById(R.id.rv_reports);
        // Parallel arrays indexed by tile position; the dashboard and camp-report tiles start
        // their screens without a reportName.
        String[] extras = {null, "service", "yield", "feedusage", null};
        Class<?>[] screens = {VetCampDashboardPichart.class, PieChartActivity.class, PieChartActivity.class,
                PieChartActivity.class, CampDetailsActivity.class};
        List<String> tiles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            tiles.add(cells(grid.getAdapter().getView(i, null, grid)).trim());
            // Each click is checked by the activity it starts next, so the tiles must open in grid
            // order.
            grid.performItemClick(null, i, i);
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(extras[i], next.getStringExtra("reportName"));
        }
        assertEquals(Arrays.asList("Vet Camp Dashboard", "Services Count", "Milk Yield", "Feed Usage", "Vet Camp Report"), tiles);
    }

    @Test
    public void reportsMenuHasOnlyTheCampReportTileForOtherInstitutes() throws Exception {
        // User 9000000003 stores only division 2 rows and sees a single tile.
        VetCampReportsActivity menu = reports("9000000003", "vet123");

        assertEquals("0", query("select count(*) from CDPLReports where DivisionId <> '2'").get(0));
        GridView grid = menu.findViewById(R.id.rv_reports);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Vet Camp Report", cells(grid.getAdapter().getView(0, null, grid)).trim());
        grid.performItemClick(null, 0, 0);
        assertEquals(CampDetailsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reportsMenuWithoutTheServiceAlertsAndTakesTheProgressAwayKeepingTheRows() throws Exception {
        reports("9000000002", "doc123");
        // The rows stored by the first successful load, kept for comparison after the failed one.
        List<String> stored = query("select farmerName from CDPLReports order by 1");
        StandIn.unreachable(() -> {
            Robolectric.buildActivity(VetCampReportsActivity.class).setup();
            // The progress dialog is itself an AlertDialog, so the wait skips it and looks for the
            // error alert.
            StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        });
        assertEquals("Something went wrong. Please try again later.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Every progress dialog shown must be dismissed once the load fails.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            assertTrue(!(dialog instanceof ProgressDialog) || !dialog.isShowing());
        // A failed reload leaves the stored rows unchanged.
        assertEquals(stored, query("select farmerName from CDPLReports order by 1"));
    }

    @Test
    public void vetCampDashboardChartsCampsPerDivisionForTheCorporateUser() throws Exception {
        reports("9000000001", "corp123");
        // The corporate user stores rows from all three divisions. Dairy West is division 1, and
        // Dairy East holds the division 3 Gamma CC row, as the filter test below shows.
        assertEquals(Arrays.asList("Dairy East", "Dairy South", "Dairy West"),
                query("select distinct DivisionName from CDPLReports where farmerName like 'T3 %' order by 1"));

        VetCampDashboardPichart chart = open(VetCampDashboardPichart.class, null);

        // For this user the chart has one slice per division in name order, each equal to that
        // division's row count.
        assertEquals(query("select count(*) from CDPLReports group by DivisionName order by DivisionName"), values(chart, R.id.pieChart));
        assertEquals(query("select distinct DivisionName from CDPLReports order by 1"), labels(chart));
        assertEquals("Farmers attended Camp : " + query("select count(*) from CDPLReports").get(0), text(chart, R.id.total_count));
    }

    @Test
    public void vetCampDashboardChartsCampsPerCcForOtherUsers() throws Exception {
        reports("9000000002", "doc123");

        VetCampDashboardPichart chart = open(VetCampDashboardPichart.class, null);

        // Other users get one slice per chilling center instead, in CC order.
        assertEquals(query("select count(*) from CDPLReports group by cc order by cc"), values(chart, R.id.pieChart));
        assertEquals("Farmers attended Camp : " + query("select count(*) from CDPLReports").get(0), text(chart, R.id.total_count));
    }

    /** Slices in name order: services Awareness, Clean Milk, Deworming, Gynaecological, Preventive, Respiratory. */
    @Test
    public void chartReportsFilterByCcAndDivisionForTheCorporateUser() throws Exception {
        reports("9000000001", "corp123");
        String total = query("select count(*) from CDPLReports").get(0);

        PieChartActivity service = open(PieChartActivity.class, "service");
        assertEquals(View.VISIBLE, service.findViewById(R.id.ll_corpFilter).getVisibility());
        assertEquals(View.GONE, service.findViewById(R.id.route_filters).getVisibility());
        // Alpha CC holds only Farmer One, whose services fill the Deworming and Preventive slices.
        // The total label still counts every stored row, so the CC filter does not change it.
        pick(service, R.id.spinnerCC, "T3 Alpha CC");
        assertEquals(Arrays.asList("0", "0", "1", "0", "1", "0"), values(service, R.id.pieChart));
        assertEquals(Arrays.asList("Awareness on Good breed selection- Feed Practices", "Clean Milk Production Orientation",
                "Deworming Measures", "Gynaecological services", "Preventive Vaccination",
                "Respiratory/Digestive/skin Disorder service"), labels(service));
        assertEquals("Total Farmers : " + total, text(service, R.id.total_count));
        // Picking Dairy East after Alpha CC gives Farmer Three's Gynaecological slice, although
        // that row is in Gamma CC. So the division replaces the CC filter rather than narrowing
        // it, and the total follows the division: 1.
        pick(service, R.id.spinnerDivision, "Dairy East");
        assertEquals(Arrays.asList("0", "0", "0", "1", "0", "0"), values(service, R.id.pieChart));
        assertEquals("Total Farmers : 1", text(service, R.id.total_count));

        // The yield report shows a bar chart and hides the pie. The bars are cow then buffalo
        // yield: Alpha gives Farmer One's 10 and 4, Dairy East gives Farmer Three's 5 and 1.
        PieChartActivity yield = open(PieChartActivity.class, "yield");
        assertEquals(View.VISIBLE, yield.findViewById(R.id.barchart).getVisibility());
        assertEquals(View.GONE, yield.findViewById(R.id.pieChart).getVisibility());
        pick(yield, R.id.spinnerCC, "T3 Alpha CC");
        assertEquals(Arrays.asList("10", "4"), values(yield, R.id.barchart));
        assertEquals("Milk collected by total 1 Farmers", text(yield, R.id.total_count));
        pick(yield, R.id.spinnerDivision, "Dairy East");
        assertEquals(Arrays.asList("5", "1"), values(yield, R.id.barchart));

        // feed usage slices: Godrej Feed, Local Feed + Raw Material, Local Varient Feed, Raw Material
        PieChartActivity feed = open(PieChartActivity.class, "feedusage");
        // Beta CC holds Farmer Two's Raw Material, the fourth slice. Dairy East then gives Local
        // Varient Feed, the third.
        pick(feed, R.id.spinnerCC, "T3 Beta CC");
        assertEquals(Arrays.asList("0", "0", "0", "1"), values(feed, R.id.pieChart));
        assertEquals(Arrays.asList("Godrej Feed", "Local Feed + Raw Material", "Local Varient Feed", "Raw Material"), labels(feed));
        pick(feed, R.id.spinnerDivision, "Dairy East");
        assertEquals(Arrays.asList("0", "0", "1", "0"), values(feed, R.id.pieChart));
    }

    @Test
    public void chartReportsStartWithTheOwnDivisionAndFilterByRouteForOtherUsers() throws Exception {
        reports("9000000002", "doc123");
        String total = query("select count(*) from CDPLReports").get(0);

        PieChartActivity yield = open(PieChartActivity.class, "yield");
        // Before any filter, the bars are the sums over every stored row, and the total counts
        // those rows.
        assertEquals(Arrays.asList(query("select sum(Milkyield) from CDPLReports").get(0),
                query("select sum(MilkYieldBuffalo) from CDPLReports").get(0)), values(yield, R.id.barchart));
        assertEquals("Milk collected by total " + total + " Farmers", text(yield, R.id.total_count));
        // Route B holds only Farmer Two, so the bars become 6 and 3.
        pick(yield, R.id.spinnerRoute, "T3 Route B");
        assertEquals(Arrays.asList("6", "3"), values(yield, R.id.barchart));

        PieChartActivity service = open(PieChartActivity.class, "service");
        assertEquals(View.GONE, service.findViewById(R.id.ll_corpFilter).getVisibility());
        assertEquals("Total Farmers : " + total, text(service, R.id.total_count));
        // All six service slices are present even when some are 0; route B leaves only Deworming,
        // the third, at 1.
        assertEquals(6, values(service, R.id.pieChart).size());
        pick(service, R.id.spinnerRoute, "T3 Route B");
        assertEquals(Arrays.asList("0", "0", "1", "0", "0", "0"), values(service, R.id.pieChart));

        PieChartActivity feed = open(PieChartActivity.class, "feedusage");
        pick(feed, R.id.spinnerRoute, "T3 Route A");
        // Route A is Farmer One's Godrej Feed, the first slice.
        assertEquals(Arrays.asList("1", "0", "0", "0"), values(feed, R.id.pieChart));
    }

    @Test
    public void campListFiltersByRouteAloneByCcAndRouteAndARowOpensItsDetail() throws Exception {
        reports("9000000002", "doc123");

        CampDetailsActivity camps = open(CampDetailsActivity.class, null);
        RecyclerView list = camps.findViewById(R.id.campRecycler);
        // The list starts with every stored row.
        assertEquals(Integer.parseInt(query("select count(*) from CDPLReports").get(0)), list.getAdapter().getItemCount());
        pick(camps, R.id.spinnerRoute, "T3 Route B");
        assertEquals(Arrays.asList("T3 Farmer Two|Mobile No : 9811100002|Date of Camp : 10/05/2024|Village : Baramati|CC : T3 Beta CC|Route : T3 Route B"),
                rows(list, false));
        // Picking Alpha CC after route B lists Farmer One, whose route is A, so the earlier route
        // no longer filters.
        pick(camps, R.id.spinnerCC, "T3 Alpha CC");
        assertEquals(Arrays.asList("T3 Farmer One|Mobile No : 9811100001|Date of Camp : 10/05/2024|Village : Baramati|CC : T3 Alpha CC|Route : T3 Route A"),
                rows(list, false));
        // A route picked after the CC narrows within it: B gives 0 rows and A gives 1.
        pick(camps, R.id.spinnerRoute, "T3 Route B");
        assertEquals(0, list.getAdapter().getItemCount());
        pick(camps, R.id.spinnerRoute, "T3 Route A");
        assertEquals(1, list.getAdapter().getItemCount());

        row(list, 0).performClick();
        Intent next = shadowOf(camps).getNextStartedActivity();
        assertEquals(DetailedCampDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen is built from the very intent the row click started; the stored Jersey
        // flag "1" is shown as "Yes".
        DetailedCampDetailsActivity detail = Robolectric.buildActivity(DetailedCampDetailsActivity.class, next).setup().get();
        assertEquals("Farmer Name : T3 Farmer One|Mobile No : 9811100001|Date of Camp : 10/05/2024|Doctor Name : Dr Asha Patil"
                        + "|Doctor Mobile No : 9000000002|Village : Baramati|District : Pune|State : Maharashtra|Division : Dairy West"
                        + "|Chilling Center : T3 Alpha CC|Route : T3 Route A|Services Provided : Preventive Vaccination,Deworming Measures"
                        + "|Cow Milk Yield : 10|Buffalo Milk Yield : 4|No of Cows : 3|No of Buffaloes : 2|No of Calfs : 1"
                        + "|Jersey Farmer : Yes|Feed Usage : Godrej Feed",
                cells(detail.findViewById(android.R.id.content)));
    }

    @Test
    public void campListFiltersByDivisionForTheCorporateUser() throws Exception {
        reports("9000000001", "corp123");

        CampDetailsActivity camps = open(CampDetailsActivity.class, null);
        // For the corporate user the route and CC filters are hidden, and the division spinner
        // filters instead.
        assertEquals(View.GONE, camps.findViewById(R.id.ll_filters).getVisibility());
        pick(camps, R.id.spinnerDivision, "Dairy East");
        assertEquals(Arrays.asList("T3 Farmer Three|Mobile No : 9811100003|Date of Camp : 10/05/2024|Village : Baramati|CC : T3 Gamma CC|Route : T3 Route C"),
                rows((RecyclerView) camps.findViewById(R.id.campRecycler), false));
    }

    @Test
    public void listReportsShowServiceYieldAndFeedUsageRows() throws Exception {
        reports("9000000001", "corp123");

        ServiceCountReportActivity service = open(ServiceCountReportActivity.class, "service");
        pick(service, R.id.spinnerDivision, "Dairy East");
        // Header row first, then one row per service sorted by name. Dairy East leaves only
        // Gynaecological at 1.
        assertEquals(Arrays.asList("Service|Farmers", "Awareness on Good breed selection- Feed Practices|0",
                "Clean Milk Production Orientation|0", "Deworming Measures|0", "Gynaecological services|1",
                "Preventive Vaccination|0", "Respiratory/Digestive/skin Disorder service|0"),
                rows((RecyclerView) service.findViewById(R.id.rv_service_reports), true));

        ServiceCountReportActivity yield = open(ServiceCountReportActivity.class, "yield");
        RecyclerView yieldList = yield.findViewById(R.id.rv_service_reports);
        pick(yield, R.id.spinnerCC, "T3 Alpha CC");
        assertEquals(Arrays.asList("Cow Milk Yield|Buffalo Milk Yield", "10|4"), rows(yieldList, false));
        // Route B gives Farmer Two's 6 and 3 even though Alpha CC was picked before it.
        pick(yield, R.id.spinnerRoute, "T3 Route B");
        assertEquals(Arrays.asList("Cow Milk Yield|Buffalo Milk Yield", "6|3"), rows(yieldList, false));

        ServiceCountReportActivity feed = open(ServiceCountReportActivity.class, "feedusage");
        RecyclerView feedList = feed.findViewById(R.id.rv_service_reports);
        List<String> summary = rows(feedList, true);
        // Only the labels are checked, because the counts include rows other tests may add.
        assertEquals(Arrays.asList("Feed Usage|Farmers", "Godrej Feed", "Local Feed + Raw Material", "Local Varient Feed", "Raw Material"),
                Arrays.asList(summary.get(0), summary.get(1).split("\\|")[0], summary.get(2).split("\\|")[0],
                        summary.get(3).split("\\|")[0], summary.get(4).split("\\|")[0]));
        // Clicking a summary row switches the list to one row per farmer with its feed usage;
        // containsAll allows for extra stored farmers.
        row(feedList, 1).findViewById(R.id.ll_clickable).performClick();
        List<String> detailed = rows(feedList, true);
        assertEquals("Farmer|Feed Usage", detailed.get(0));
        assertTrue(detailed.containsAll(Arrays.asList("T3 Farmer One|Godrej Feed", "T3 Farmer Two|Raw Material",
                "T3 Farmer Three|Local Varient Feed", "T3 Farmer Four|Local Feed + Raw Material")));
    }

    @Test
    public void milkYieldReportOpensWithItsListAndSpinners() {
        // No sign-in or seeding here; only the list's layout manager and the two spinners' types
        // are checked.
        MilkYieldReport report = open(MilkYieldReport.class, null);

        assertTrue(((RecyclerView) report.findViewById(R.id.rv_service_reports)).getLayoutManager() instanceof LinearLayoutManager);
        assertTrue(report.findViewById(R.id.sp_route) instanceof Spinner);
        assertTrue(report.findViewById(R.id.sp_cc) instanceof Spinner);
    }
}
