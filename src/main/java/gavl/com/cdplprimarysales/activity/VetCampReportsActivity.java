/*
 * Builds the reports menu for vet camps after downloading fresh report rows into the local
 * database. onCreate reads the stored institute and immediately calls getVetData. That method
 * sends the user's mobile number to the "reportData" web service behind a progress dialog. On
 * success it clears the local reports table, maps each JSON object to a ReportsModel, inserts the
 * list, and then calls setGrid. setGrid chooses the tiles from the institute code, and the click
 * handler maps tile positions to the dashboard, PieChartActivity with a reportName extra, or
 * CampDetailsActivity. The grid exists only after a response has been handled, so the screen stays
 * empty while the request runs.
 */
package gavl.com.cdplprimarysales.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import gavl.com.cdplprimarysales.DB.DataBaseHandler;
import gavl.com.cdplprimarysales.OData.ODataUtils.WebServiceTask;
import gavl.com.cdplprimarysales.OData.interfaces.ODataCallBack;
import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.adapter.GridViewAdapter;
import gavl.com.cdplprimarysales.functions.CommonMethods;
import gavl.com.cdplprimarysales.pojo.ReportsModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VetCampReportsActivity extends AppCompatActivity {
    private RecyclerView.LayoutManager layoutManager;
    private DataBaseHandler databaseHandler;
    private GridView rv_reports;
    Context context;
    boolean isCorporate = false;
    /**
     * Read from the database in onCreate. setGrid compares it to "D" and "C" to choose between the
     * full five-tile menu and the single camp-report tile.
     */
    String institute = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vet_camp_reports);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Reports");
        }
        rv_reports=(GridView) findViewById(R.id.rv_reports);
        context=VetCampReportsActivity.this;
        layoutManager = new LinearLayoutManager(VetCampReportsActivity.this);
        databaseHandler = new DataBaseHandler(this);
        institute = databaseHandler.getInstitute();
        getVetData();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // There is no return or break here, so after onBackPressed the superclass handler
                // also runs and its result is returned.
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setGrid() {
        // Each item is "<resource id>, <title>"
        ArrayList<String> list = new ArrayList<String>();
        // The order of these adds must match the case numbers in the click listener below.
        // Reordering tiles without reordering the cases opens the wrong screen.
        if(institute.equalsIgnoreCase("D") || institute.equalsIgnoreCase("C")){
            list.add(R.mipmap.ic_vet_camp + ", Vet Camp Dashboard");
            list.add(R.mipmap.ic_services + ", Services Count");
            list.add(R.mipmap.ic_milk_yield + ", Milk Yield");
            list.add(R.mipmap.ic_vet_camp + ", Feed Usage");
            list.add(R.mipmap.ic_vet_camp + ", Vet Camp Report");
        }else {
            list.add(R.mipmap.ic_vet_camp + ", Vet Camp Report");
        }



        GridViewAdapter adapter = new GridViewAdapter(VetCampReportsActivity.this, list);
        rv_reports.setAdapter(adapter);

        rv_reports.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        // Position 0 depends on the institute because the short menu holds only
                        // the camp report tile. With that menu, position 0 is the only reachable
                        // case.
                        if(institute.equalsIgnoreCase("D") || institute.equalsIgnoreCase("C")) {
                            Intent intent = new Intent(VetCampReportsActivity.this, VetCampDashboardPichart.class);
                            VetCampReportsActivity.this.startActivity(intent);
                        }else {
                            Intent intent = new Intent(VetCampReportsActivity.this, CampDetailsActivity.class);
                            VetCampReportsActivity.this.startActivity(intent);
                        }
                        break;
                    case 1:
                        Intent intent = new Intent(VetCampReportsActivity.this, PieChartActivity.class);
                        // Positions 1 to 3 open the same PieChartActivity and differ only in the
                        // reportName extra: "service", "yield" or "feedusage".
                        intent.putExtra("reportName", "service");
                        VetCampReportsActivity.this.startActivity(intent);
                        break;
                    case 2:
                        Intent intentMilk = new Intent(VetCampReportsActivity.this, PieChartActivity.class);
                        intentMilk.putExtra("reportName", "yield");
                        VetCampReportsActivity.this.startActivity(intentMilk);
                        break;
                    case 3:
                        Intent intentReports = new Intent(VetCampReportsActivity.this, PieChartActivity.class);
                        intentReports.putExtra("reportName", "feedusage");
                        VetCampReportsActivity.this.startActivity(intentReports);
                        break;

                    case 4:
                        Intent intentCamp = new Intent(VetCampReportsActivity.this, CampDetailsActivity.class);
                        VetCampReportsActivity.this.startActivity(intentCamp);
                        break;
                }
            }
        });
    }

    private void getVetData() {
        // The value read from the login table is sent to the web service as its parameter. The
        // result callbacks arrive later, so everything after this method runs inside them.
        String mobileNo = databaseHandler.getUserMobileNo("SELECT * FROM 'CDPLLoginDetail' ");
        CommonMethods.showProgressDialog(VetCampReportsActivity.this, "", "Fetching reports data..");
        WebServiceTask webServiceTask = new WebServiceTask(VetCampReportsActivity.this, "reportData", mobileNo, new ODataCallBack() {
            @Override
            public void onSuccess(Object result) {
                Log.d("Result : ", result.toString());
                ArrayList<ReportsModel> list = new ArrayList<ReportsModel>();
                // The table is emptied before the response is checked, so an empty or unparsable
                // response still leaves no stored report rows.
                databaseHandler.deleteTable(DataBaseHandler.TABLE_CDPL_REPORTS_DATA);
                try {
                    if(result.toString().equalsIgnoreCase("")){
                        CommonMethods.hideProgressDialog(VetCampReportsActivity.this);
                        CommonMethods.showAlertDialog(VetCampReportsActivity.this, "Alert", "Something went wrong. Please try again later.");
                    }else {
                        JSONArray jsonArray = new JSONArray(result.toString());
                        if(jsonArray!=null && jsonArray.length()>0){
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                ReportsModel reportsModel=new ReportsModel();
                                reportsModel.setDateOfCamp(obj.getString("DateOfCamp"));
                                reportsModel.setDoctorMobile(obj.getString("DoctorMobileNo"));
                                reportsModel.setFarmerName(obj.getString("Name"));
                                // The farmer mobile, jersey flag, division id and milk yields are
                                // read as numbers and stored as strings. A missing key or wrong
                                // type throws a JSONException and jumps to the catch below.
                                reportsModel.setMobileNo(String.valueOf(obj.getLong("FarmerMobile")));
                                reportsModel.setFeedUsage(obj.getString("FeedUsage"));
                                reportsModel.setIsJersyFarmer(String.valueOf(obj.getInt("JerseyFlag")));
                                reportsModel.setNameOfDoctor(obj.getString("NameOfDoctor"));
                                reportsModel.setRoutename(obj.getString("RouteName"));
                                reportsModel.setServiceProvided(obj.getString("ServicesProvided"));
                                reportsModel.setDivision(String.valueOf(obj.getInt("DivisionId")));
                                reportsModel.setBuffaloMilkYield(String.valueOf(obj.getInt("MilkYieldBuffalo")));
                                reportsModel.setCc(obj.getString("ChillingCenter"));
                                reportsModel.setCowMilkYield(String.valueOf(obj.getInt("Milkyield")));
                                reportsModel.setNoOfBuffaloes(obj.getString("NoOfBuffaloes"));
                                reportsModel.setNoOfCalfs(obj.getString("NoOfCalfs"));
                                reportsModel.setNoOfCows(obj.getString("NoOfCows"));
                                reportsModel.setDistrict(obj.getString("District"));
                                reportsModel.setState(obj.getString("State"));
                                reportsModel.setName(obj.getString("Name"));
                                reportsModel.setNameOfVillage(obj.getString("NameOfVillage"));
                                reportsModel.setDivisionName(obj.getString("DivisionName"));
                                // Because insertReportsData runs only after the whole loop, one
                                // bad object means no rows from this response are stored.
                                reportsModel.setCc(obj.getString("ChillingCenter"));
                                list.add(reportsModel);

                            }
                            databaseHandler.insertReportsData(list);
                            CommonMethods.hideProgressDialog(VetCampReportsActivity.this);
                            setGrid();
                        }else {
                            // This uses the local showAlertDialog, whose OK button also closes the
                            // activity, unlike the CommonMethods version used for an empty
                            // response.
                            CommonMethods.hideProgressDialog(VetCampReportsActivity.this);
                            showAlertDialog(VetCampReportsActivity.this, "Alert", "Something went wrong. Please try again later.");
                        }
                    }


                } catch (Exception e) {
                    CommonMethods.hideProgressDialog(VetCampReportsActivity.this);
                    e.printStackTrace();
                    setGrid();
                    CommonMethods.showAlertDialog(VetCampReportsActivity.this, "Alert", "Something went wrong. Please try again later.");
                }
            }

            @Override
            public void onFailed(Object error) {
                CommonMethods.hideProgressDialog(VetCampReportsActivity.this);
                CommonMethods.showAlertDialog(VetCampReportsActivity.this, "Alert", "Something went wrong. Please try again later.");
                Log.d("Result : ", error.toString());
            }
        });
        webServiceTask.execute();
    }

    /**
     * The dialog can only be dismissed with OK, and doing so also finishes this activity. Any
     * exception raised while building or showing it is caught here and dropped.
     */
    public void showAlertDialog(Context context, String title, String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.show();
        } catch (Exception ex) {
            ex.toString();
        }
    }
}
