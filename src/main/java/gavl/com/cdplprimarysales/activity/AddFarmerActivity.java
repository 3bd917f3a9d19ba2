/*
 * Collects a farmer's name, mobile number, date, location and herd counts on a form, then either
 * posts the record to a web service or saves it to the local database when there is no network.
 * Setup fills the herd-count spinners with fixed ranges and the state spinner from the CDPLState
 * table. Picking a state loads that state's districts into the district spinner, and picking a
 * district loads its territories in the same way. On submit, validate() must pass first. Both the
 * online and offline paths end in addToDatabase(), which inserts a row and then clears the form.
 */
package gavl.com.cdplprimarysales.activity;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import gavl.com.cdplprimarysales.DB.DataBaseHandler;
import gavl.com.cdplprimarysales.OData.ODataUtils.WebServiceTask;
import gavl.com.cdplprimarysales.OData.interfaces.ODataCallBack;
import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.functions.CommonEnviornment;
import gavl.com.cdplprimarysales.functions.CommonMethods;
import gavl.com.cdplprimarysales.pojo.DistListModel;
import gavl.com.cdplprimarysales.pojo.FarmersModel;
import gavl.com.cdplprimarysales.pojo.StateListModel;
import gavl.com.cdplprimarysales.pojo.TerritoryListModel;

import java.util.ArrayList;

public class AddFarmerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Log tag for the web-service callbacks.
     */
    private static final String TAG = AddFarmerActivity.class.getSimpleName();
    EditText etDate, etName, etMobile;
    AppCompatSpinner spinnerState, spinnerDist, spinnerTerritory, spinnerBuffalos, spinnerCows, spinnerCalfs;
    /**
     * Model lists that back the location spinners in the same order as their labels. A spinner
     * position p maps to index p - 1, because position 0 holds the prompt.
     */
    ArrayList<StateListModel> stateListModelArrayList;
    ArrayList<DistListModel> distListModelArrayList;
    ArrayList<TerritoryListModel> territoryListModelArrayList;
    Button btnSubmit;
    Context context;
    DataBaseHandler databaseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_farmers);
        findViewById();
    }

    /**
     * Runs once from onCreate. It wires the views, click targets and spinner data, and installs
     * the listeners that chain state to district to territory.
     */
    private void findViewById() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Farmer Details");
        context = AddFarmerActivity.this;
        databaseHandler = new DataBaseHandler(context);
        etName = (EditText) findViewById(R.id.etName);
        etMobile = (EditText) findViewById(R.id.etMobile);
        etDate = (EditText) findViewById(R.id.etDate);
        spinnerState = (AppCompatSpinner) findViewById(R.id.spinnerState);
        spinnerDist = (AppCompatSpinner) findViewById(R.id.spinnerDist);
        spinnerTerritory = (AppCompatSpinner) findViewById(R.id.spinnerTerritory);
        spinnerCows = (AppCompatSpinner) findViewById(R.id.spinnerCows);
        spinnerBuffalos = (AppCompatSpinner) findViewById(R.id.spinnerBuffalos);
        spinnerCalfs = (AppCompatSpinner) findViewById(R.id.spinnerCalfs);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
        etDate.setOnClickListener(this);

        // Counts run from 1 to 15 for buffaloes and cows, and from 1 to 10 for calves. The prompt
        // takes position 0, so position n selects the count n.
        ArrayList<Integer> buffaloalist = new ArrayList<Integer>();
        for (int i = 1; i < 16; i++) {
            buffaloalist.add(i);
        }

        ArrayList<Integer> cowslist = new ArrayList<Integer>();
        for (int i = 1; i < 16; i++) {
            cowslist.add(i);
        }

        ArrayList<Integer> calfslist = new ArrayList<Integer>();
        for (int i = 1; i < 11; i++) {
            calfslist.add(i);
        }

        CommonMethods.setSpinnerAdapter(AddFarmerActivity.this, buffaloalist, spinnerBuffalos, "No of Buffaloes");
        CommonMethods.setSpinnerAdapter(AddFarmerActivity.this, calfslist, spinnerCalfs, "No of Calfs");
        CommonMethods.setSpinnerAdapter(AddFarmerActivity.this, cowslist, spinnerCows, "No of Cows");
        // District and territory start with only their prompts and are filled by the selection
        // listeners below.
        CommonMethods.setSpinnerAdapter(AddFarmerActivity.this, new ArrayList<String>(), spinnerDist, "Select District");
        CommonMethods.setSpinnerAdapter(AddFarmerActivity.this, new ArrayList<String>(), spinnerTerritory, "Select Territory");

        ArrayList<String> Statelist = new ArrayList<String>();
        stateListModelArrayList = new ArrayList<>();
        // Every state row is loaded. Statelist is built in the same order so that label positions
        // line up with this list.
        stateListModelArrayList = databaseHandler.getStateList("SELECT * FROM 'CDPLState' ");

        for (int i = 0; i < stateListModelArrayList.size(); i++) {
            Statelist.add(stateListModelArrayList.get(i).getState());
        }
        CommonMethods.setSpinnerAdapter(AddFarmerActivity.this, Statelist, spinnerState, "Select State");

        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt, so it loads nothing. For example, position 3 reads
                // stateListModelArrayList index 2, and that state's id filters CDPLDist.
                if (position != 0) {
                    int stateId = stateListModelArrayList.get(position - 1).getState_Id();
                    // Stored in a field because the district listener indexes it. Until a state is
                    // picked, the district spinner holds only its prompt, so that listener never
                    // reads it.
                    distListModelArrayList = databaseHandler.getDistList("SELECT * FROM 'CDPLDist' where stateId = '" + stateId + "' ");

                    ArrayList<String> distList = new ArrayList<String>();

                    for (int i = 0; i < distListModelArrayList.size(); i++) {
                        distList.add(distListModelArrayList.get(i).getDistrict());
                    }
                    CommonMethods.setSpinnerAdapter(AddFarmerActivity.this, distList,
                            spinnerDist, "Select District");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerDist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position != 0) {
                    // Uses the same offset as the state listener: position p maps to index p - 1
                    // of the districts loaded for the current state.
                    int distId = distListModelArrayList.get(position - 1).getDistrict_Id();
                    territoryListModelArrayList = databaseHandler.getTerritoryList("SELECT * FROM 'CDPLTerritory' where DistId = '" + distId + "' ");

                    ArrayList<String> terrrList = new ArrayList<String>();

                    for (int i = 0; i < territoryListModelArrayList.size(); i++) {
                        terrrList.add(territoryListModelArrayList.get(i).getTerritory());
                    }
                    CommonMethods.setSpinnerAdapter(AddFarmerActivity.this, terrrList,
                            spinnerTerritory, "Select Territory");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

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

    @Override
    public void onClick(View v) {
        // The submit and date checks are separate ifs on the clicked view's id. Only one of them
        // can match a given click.
        if (v.getId() == btnSubmit.getId()) {
            if (validate()) {
                // With a network, the record is saved locally only after the post succeeds.
                // Without one, it is stored at once with IsSync "N".
                if (CommonMethods.isNetworkAvailable(this)) {
                    prepareAPIData();

                } else {
                    addToDatabase("N");
                    CommonMethods.showToastMsg(AddFarmerActivity.this, "Record Saved Offline");
                }


            }
        }
        if (v.getId() == etDate.getId()) {
            CommonMethods.showDatePickerDialog(AddFarmerActivity.this, etDate);

        }
    }

    /**
     * Stops at the first failing check, shows an alert naming the field and returns false. The
     * checks run in form order.
     */
    private boolean validate() {

        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            CommonMethods.showAlertDialog(AddFarmerActivity.this, "Required", "please Enter Name");
            return false;
        }
        if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
            CommonMethods.showAlertDialog(AddFarmerActivity.this, "Required", "please Enter Mobile Number");
            return false;
        }
        // Rejects mobile numbers under 10 characters after trimming. For example, "98765" (5
        // characters) fails, while any 10 or more characters pass.
        if (!TextUtils.isEmpty(etMobile.getText().toString().trim()) && etMobile.getText().toString().trim().length() < 10) {
            CommonMethods.showAlertDialog(AddFarmerActivity.this, "Required", "please Enter Valid Mobile Number");
            return false;
        }

        // A selected item id of 0 is rejected for each spinner. Each spinner was built with a
        // prompt passed to setSpinnerAdapter.
        if (spinnerState.getSelectedItemId() == 0) {
            CommonMethods.showAlertDialog(AddFarmerActivity.this, "Required", "please Select State");
            return false;
        }

        if (spinnerDist.getSelectedItemId() == 0) {
            CommonMethods.showAlertDialog(AddFarmerActivity.this, "Required", "please Select District");
            return false;
        }

        if (spinnerTerritory.getSelectedItemId() == 0) {
            CommonMethods.showAlertDialog(AddFarmerActivity.this, "Required", "please Select Territory");
            return false;
        }

        if (spinnerBuffalos.getSelectedItemId() == 0) {
            CommonMethods.showAlertDialog(AddFarmerActivity.this, "Required", "please Select NO of Buffaloes");
            return false;
        }
        if (spinnerCows.getSelectedItemId() == 0) {
            CommonMethods.showAlertDialog(AddFarmerActivity.this, "Required", "please Select NO of Cows");
            return false;
        }
        if (spinnerCalfs.getSelectedItemId() == 0) {
            CommonMethods.showAlertDialog(AddFarmerActivity.this, "Required", "please Select NO of Calfs");
            return false;
        }


        return true;

    }

    /**
     * Copies the form into a FarmersModel and sends it to the "PostFarmerDataContract" service.
     * The spinner fields carry the selected labels as strings, not ids.
     */
    private void prepareAPIData() {

        // Writes the trimmed date back into the field before the model and, later, addToDatabase
        // read it.
        etDate.setText(etDate.getText().toString().trim());

        FarmersModel farmersModel = new FarmersModel();
        farmersModel.setFarmerName(etName.getText().toString().trim());
        farmersModel.setMobile(etMobile.getText().toString().trim());
        farmersModel.setDate(etDate.getText().toString().trim());
        farmersModel.setState(String.valueOf(spinnerState.getSelectedItem()));
        farmersModel.setDist(String.valueOf(spinnerDist.getSelectedItem()));
        farmersModel.setVillage(String.valueOf(spinnerTerritory.getSelectedItem()));
        farmersModel.setCows(String.valueOf(spinnerCows.getSelectedItem()));
        farmersModel.setBuffaloes(String.valueOf(spinnerBuffalos.getSelectedItem()));
        farmersModel.setCalfs(String.valueOf(spinnerCalfs.getSelectedItem()));
        // The creator is the mobile number read from the CDPLLoginDetail table.
        farmersModel.setCreatedby(databaseHandler.getUserMobileNo("SELECT * FROM 'CDPLLoginDetail' "));
        // The division comes from the "KeyDivisionId" preference, read as a string.
        farmersModel.setDivision(String.valueOf(CommonMethods.getPreferences(this, "KeyDivisionId", CommonEnviornment.PREFTYPE_STRING)));


        WebServiceTask myTask = new WebServiceTask(AddFarmerActivity.this, "PostFarmerDataContract", farmersModel, new ODataCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // After a successful post the record is stored locally with IsSync "Y". Any
                // exception from that step is logged and shown in an alert.
                Log.d(TAG, " .onSuccess: " + obj.toString());

                try {
                    Toast.makeText(AddFarmerActivity.this, "Record Saved Successfully ", Toast.LENGTH_LONG).show();
                    addToDatabase("Y");


                } catch (Exception ex) {
                    Log.e(TAG, " .ex-- : " + ex.getMessage());
                    CommonMethods.hideProgressDialog(AddFarmerActivity.this);
                    CommonMethods.showAlertDialog(AddFarmerActivity.this, "Alert!", ex.toString());
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object obj) {
                CommonMethods.hideProgressDialog(AddFarmerActivity.this);
                Log.e(TAG, "onFailed: " + obj.toString());
            }
        });
        myTask.execute();


    }

    /**
     * Writes the current form into TABLE_CDPL_FARMERS. isSync is stored in IsSync: "Y" after a
     * successful post, "N" when saved offline. The fields are read before clearDataFields() resets
     * them, so that call must stay last.
     */
    private void addToDatabase(String isSync) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("FName", etName.getText().toString().trim());
        contentValues.put("FMobile", etMobile.getText().toString().trim());
        contentValues.put("FDate", etDate.getText().toString().trim());
        contentValues.put("FState", String.valueOf(spinnerState.getSelectedItem()));
        contentValues.put("FDist", String.valueOf(spinnerDist.getSelectedItem()));
        contentValues.put("FVillage", String.valueOf(spinnerTerritory.getSelectedItem()));
        contentValues.put("FNoOfCows", String.valueOf(spinnerCows.getSelectedItem()));
        contentValues.put("FNoOfBuffalo", String.valueOf(spinnerBuffalos.getSelectedItem()));
        contentValues.put("FNoOfCalfs", String.valueOf(spinnerCalfs.getSelectedItem()));
        contentValues.put("createdBy", databaseHandler.getUserMobileNo("select * from 'CDPLLoginDetail' "));
        contentValues.put("IsSync", isSync);

        // The insert goes through a handler built on the application context, not through the
        // activity's field.
        DataBaseHandler databaseHandler = new DataBaseHandler(getApplicationContext());
        databaseHandler.insertData(contentValues, DataBaseHandler.TABLE_CDPL_FARMERS);

        clearDataFields();
    }

    /**
     * Empties the text fields and moves every spinner back to its prompt at position 0. The state
     * and district listeners skip position 0, so the district and territory lists keep their
     * current entries.
     */
    private void clearDataFields() {
        etName.setText("");
        etMobile.setText("");
        etDate.setText("");
        spinnerState.setSelection(0);
        spinnerDist.setSelection(0);
        spinnerTerritory.setSelection(0);
        spinnerCows.setSelection(0);
        spinnerBuffalos.setSelection(0);
        spinnerCalfs.setSelection(0);
        etName.setText("");
    }



}
