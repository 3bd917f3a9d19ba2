/*
 * Records a service visit for a farmer through a form. The state spinner is filled from the local
 * state table, and picking a state loads that state's districts. Picking a district fetches
 * farmers from the "GetFarmers" web service: their names feed the autocomplete, and picking one
 * fills the mobile number. Submit validates the form, then either posts to
 * "PostVetserviceDataContract" and stores the record locally with IsSync "Y" after success, or
 * stores it straight away with "N" when there is no network; both paths clear the form. The
 * floating button opens AddFarmerActivity.
 */
package gavl.com.cdplprimarysales.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Toast;

import gavl.com.cdplprimarysales.DB.DataBaseHandler;
import gavl.com.cdplprimarysales.OData.ODataUtils.WebServiceTask;
import gavl.com.cdplprimarysales.OData.interfaces.ODataCallBack;
import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.adapter.AutoSearchAdapter;
import gavl.com.cdplprimarysales.functions.CommonEnviornment;
import gavl.com.cdplprimarysales.functions.CommonMethods;
import gavl.com.cdplprimarysales.functions.MultiSelectionSpinner;
import gavl.com.cdplprimarysales.pojo.DistListModel;
import gavl.com.cdplprimarysales.pojo.FarmerServiceModel;
import gavl.com.cdplprimarysales.pojo.FarmersModel;
import gavl.com.cdplprimarysales.pojo.StateListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles both the date field and the submit button, which are told apart by view id.
 */
public class ServicesActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = ServicesActivity.class.getSimpleName();
    Context context;
    EditText etDate, etDocName, etRemark, etMobileNo;
    Button btnSubmit;
    AutoCompleteTextView actvFarmerName;
    /**
     * Set only in filterAndShowNames, once a non-empty farmer list has been loaded.
     */
    Filter filter;

    AppCompatSpinner spinnerService, spinnerState, spinnerDist;
    MultiSelectionSpinner msSpinnerService;
    /**
     * Matches the state spinner entries offset by one, because the spinner's position 0 is the
     * hint.
     */
    ArrayList<StateListModel> stateListModelArrayList;
    ArrayList<DistListModel> distListModelArrayList;
    /**
     * Replaced by a new list on every successful farmer fetch, so names from an earlier district
     * are dropped.
     */
    ArrayList<FarmersModel> farmersModelArrayList;
    /**
     * Hidden in findViewById, so the user cannot tick it on this screen and its unticked value is
     * sent as "0".
     */
    AppCompatCheckBox cbIsJersey;

    DataBaseHandler databaseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Created before the views are set up, because findViewById() reads the state list from it
        // straight away.
        databaseHandler = new DataBaseHandler(context);

        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // This no-argument helper is separate from Activity.findViewById(int): it looks up the
        // views and also wires all the spinners and listeners.
        findViewById();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ServicesActivity.this, AddFarmerActivity.class);
                startActivity(intent);
            }
        });
    }

    private void findViewById() {
        // The action bar exists here because onCreate set the toolbar as the support action bar
        // just before calling this helper.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Farmer Service");

        actvFarmerName = (AutoCompleteTextView) findViewById(R.id.actvFarmerName);
        etDate = (EditText) findViewById(R.id.etDate);
        etDocName = (EditText) findViewById(R.id.etDocName);
        etRemark = (EditText) findViewById(R.id.etRemark);
        etMobileNo = (EditText) findViewById(R.id.etMobileNo);
        spinnerService = (AppCompatSpinner) findViewById(R.id.spinnerService);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        msSpinnerService = (MultiSelectionSpinner) findViewById(R.id.msSpinnerService);
        cbIsJersey = (AppCompatCheckBox) findViewById(R.id.cbIsJersey);
        cbIsJersey.setVisibility(View.GONE);
        spinnerState = (AppCompatSpinner) findViewById(R.id.spinnerState);
        spinnerDist = (AppCompatSpinner) findViewById(R.id.spinnerDist);

        etDate.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        ArrayList<String> distList = new ArrayList<>();
        // Starts the district spinner with only its hint, until a state is chosen.
        CommonMethods.setSpinnerAdapter(this, distList, spinnerDist, "Select District");

        // The single-choice service spinner is hidden, and the multi-selection spinner below
        // collects the services instead.
        spinnerService.setVisibility(View.GONE);
        List<String> list = new ArrayList<String>();
        list.add("Preventive Vaccination");
        list.add("Deworming Measures");
        list.add("Gynaecological services");
        list.add("Respiratory/Digestive/skin Disorder service");
        list.add("Clean Milk Production Orientation");
        list.add("Awareness on Good breed selection- Feed Practices");

        msSpinnerService.setItems(list);

        ArrayList<String> states = new ArrayList<>();
        stateListModelArrayList = new ArrayList<>();
        // Loads every row of the local CDPLState table, and each row's state name becomes one
        // spinner entry.
        stateListModelArrayList = databaseHandler.getStateList("SELECT * FROM 'CDPLState' ");
        for (int i = 0; i < stateListModelArrayList.size(); i++) {
            states.add(stateListModelArrayList.get(i).getState());
        }

        CommonMethods.setSpinnerAdapter(this, states, spinnerState, "Select State");

        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    // Subtracts one to step over the hint. For example, spinner position 3 reads
                    // stateListModelArrayList index 2.
                    int stateId = stateListModelArrayList.get(position - 1).getState_Id();
                    // Keeps the district models in a field so they match the district spinner
                    // entries.
                    distListModelArrayList = databaseHandler.getDistList("SELECT * FROM 'CDPLDist' where stateId = '" + stateId + "' ");
                    ArrayList<String> distList = new ArrayList<>();
                    for (int i = 0; i < distListModelArrayList.size(); i++) {
                        distList.add(distListModelArrayList.get(i).getDistrict());
                    }

                    // Installs a new adapter on the district spinner, which drops any district
                    // picked for the previous state.
                    CommonMethods.setSpinnerAdapter(ServicesActivity.this, distList, spinnerDist, "Select District");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerDist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the hint, so farmers are fetched only for a real district.
                if (position != 0) {
                    // get Farmers on Selecting District
                    callGetFarmersAPI(spinnerDist.getSelectedItem()+"");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Shows a progress dialog, then runs the "GetFarmers" request for the given district name.
     * Each callback hides the dialog again.
     */
    private void callGetFarmersAPI(String district) {
        Log.e(TAG, ".callGetFarmersAPI");
        CommonMethods.showProgressDialog(ServicesActivity.this, "", "Fetching Farmers. Please Wait...");
        final WebServiceTask oDataServiceTaskLTP = new WebServiceTask(district, ServicesActivity.this,
                "GetFarmers",
                new ODataCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        CommonMethods.hideProgressDialog(ServicesActivity.this);
                        try {
                            String farmers = object.toString();
                            // The list is rebuilt on every response, so an empty response leaves
                            // no farmers from the earlier district.
                            farmersModelArrayList = new ArrayList<>();
                            JSONArray farmrersArray = new JSONArray(farmers);

                            if (farmrersArray.length() != 0) {

                                for (int i = 0; i < farmrersArray.length(); i++) {
                                    FarmersModel farmersModel = new FarmersModel();
                                    JSONObject farmerObj = farmrersArray.getJSONObject(i);

                                    // getString throws JSONException when a key is missing, and
                                    // the catch below turns that into an alert dialog.
                                    farmersModel.setFarmerName(farmerObj.getString("Name"));
                                    farmersModel.setMobile(farmerObj.getString("MobileNo"));
                                    farmersModel.setState(farmerObj.getString("State"));
                                    farmersModel.setDist(farmerObj.getString("District"));
                                    farmersModel.setBuffaloes(farmerObj.getString("NoOfBuffaloes"));
                                    farmersModel.setCalfs(farmerObj.getString("NoOfCalfs"));
                                    farmersModel.setCows(farmerObj.getString("NoOfCows"));

                                    farmersModelArrayList.add(farmersModel);

                                }

                            }
                            // Runs even when the array is empty, and filterAndShowNames then drops
                            // the earlier suggestions.
                            filterAndShowNames();

                        } catch (JSONException e) {
                            CommonMethods.hideProgressDialog(ServicesActivity.this);
                            CommonMethods.showAlertDialog(ServicesActivity.this, "Alert!", e.toString());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(Object object) {
                        CommonMethods.hideProgressDialog(ServicesActivity.this);
                        // A failed fetch is only logged, and the autocomplete keeps whatever
                        // adapter it had before.
                        Log.e("", "onFailed: " + object.toString());

                    }
                });
        oDataServiceTaskLTP.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes this screen, and returning true marks the menu item as handled.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == etDate.getId()) {
            CommonMethods.showDatePickerDialog(this, etDate);
        }

        if (v.getId() == btnSubmit.getId()) {
            // Nothing happens unless every required field passes validate(). When online, the data
            // is posted and saved locally only after success; when offline, it is saved at once
            // with IsSync "N".
            if (validate()) {
                if (CommonMethods.isNetworkAvailable(this)) {
                    prepareAPIData();
                } else {
                    addToDatabase("N");
                }
            }
        }

        actvFarmerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() < 0) {
                    filter.filter(editable.toString().trim());
                }
            }
        });
    }

    /**
     * Collects farmer names in the same order as farmersModelArrayList and attaches them to the
     * autocomplete. An empty list takes the earlier district's suggestions away.
     */
    private void filterAndShowNames() {
        final ArrayList<String> list = new ArrayList<>();
        for (FarmersModel farmersModel : farmersModelArrayList) {
            list.add(farmersModel.getFarmerName());
        }

        if (list.isEmpty()) {
            Log.e(TAG, "filterAndShowNames. list empty");
            actvFarmerName.setAdapter(null);
        } else {
            ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, list);
            AutoSearchAdapter autoSearchAdapter = new AutoSearchAdapter(context, list);
            actvFarmerName.setAdapter(autoSearchAdapter);
            // With a threshold of 1, suggestions appear after the first typed character.
            actvFarmerName.setThreshold(1);
            arrayAdapter.notifyDataSetChanged();
            // Keeps the adapter's filter in the filter field so the text watcher can use it.
            filter = autoSearchAdapter.getFilter();
            actvFarmerName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!farmersModelArrayList.isEmpty()) {
                        // position is in the filtered suggestions, so the picked name is looked
                        // up in the full list (same order as farmersModelArrayList).
                        etMobileNo.setText(farmersModelArrayList.get(list.indexOf(parent.getItemAtPosition(position))).getMobile());
                    }
                }
            });
        }
    }

    /**
     * Copies the form into a FarmerServiceModel and posts it. The local copy is written only in
     * the success callback.
     */
    private void prepareAPIData() {
        FarmerServiceModel farmerServiceModel = new FarmerServiceModel();
        farmerServiceModel.setFarmerName(actvFarmerName.getText().toString().trim());
        farmerServiceModel.setMobileNo(etMobileNo.getText().toString().trim());
        farmerServiceModel.setDateOfCamp(etDate.getText().toString().trim());
        // The multi-selection choices are sent as one string, the same value validate() checks and
        // addToDatabase stores.
        farmerServiceModel.setServiceProvided(msSpinnerService.getSelectedItemsAsString());
        farmerServiceModel.setNameOfDoctor(etDocName.getText().toString().trim());
        // The checkbox state is sent as the text "1" or "0", the same encoding used for the local
        // row.
        farmerServiceModel.setIsJersyFarmer(cbIsJersey.isChecked()?"1":"0");
        farmerServiceModel.setRemark(etRemark.getText().toString().trim());
        farmerServiceModel.setDivision(String.valueOf(CommonMethods.getPreferences(this, "KeyDivisionId", CommonEnviornment.PREFTYPE_STRING)));

        final WebServiceTask oDataServiceTaskPost = new WebServiceTask(ServicesActivity.this,
                "PostVetserviceDataContract",
                farmerServiceModel,
                new ODataCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        Log.d(TAG, " .onSuccess: " + object.toString());
                        try {
                            Toast.makeText(ServicesActivity.this, "Record Saved Successfully ", Toast.LENGTH_LONG).show();
                            // Success stores the record locally with IsSync "Y", and addToDatabase
                            // then clears the form.
                            addToDatabase("Y");
                        } catch (Exception ex) {
                            Log.e(TAG, " .ex-- : " + ex.getMessage());
                            CommonMethods.hideProgressDialog(ServicesActivity.this);
                            CommonMethods.showAlertDialog(ServicesActivity.this, "Alert!", ex.toString());
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(Object object) {
                        // On failure nothing is stored locally and the form keeps its entries, so
                        // the user can submit again.
                        CommonMethods.hideProgressDialog(ServicesActivity.this);
                        Log.e(TAG, "onFailed: " + object.toString());

                    }
                });
        oDataServiceTaskPost.execute();
    }

    /**
     * Checks fields in order: name, camp date, services, remark. The first empty one shows an
     * alert and stops the check. Doctor name and mobile number are not required.
     */
    private boolean validate() {

        if (TextUtils.isEmpty(actvFarmerName.getText().toString().trim())) {
            CommonMethods.showAlertDialog(this, "Required", "Please Enter Name ");
            return false;
        }

        if (TextUtils.isEmpty(etDate.getText().toString().trim())) {
            CommonMethods.showAlertDialog(this, "Required", "Please Select Camp Date");
            return false;
        }
        // The services check uses the same string that is stored and posted, so an empty selection
        // is rejected here.
        if (TextUtils.isEmpty(msSpinnerService.getSelectedItemsAsString())) {
            CommonMethods.showAlertDialog(this, "Required", "Please Select Service");
            return false;
        }

        if (TextUtils.isEmpty(etRemark.getText().toString().trim())) {

            CommonMethods.showAlertDialog(this, "Required", "Please Enter Remark");
            return false;
        }



        return true;
    }

    /**
     * Writes the form values to the farmer services table under fixed column names. isSync "Y"
     * marks a record already posted, and "N" marks one saved while offline.
     */
    private void addToDatabase(String isSync) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("FName", actvFarmerName.getText().toString().trim());
        contentValues.put("FMobile", etMobileNo.getText().toString().trim());
        contentValues.put("CampDate", etDate.getText().toString().trim());
        contentValues.put("ServiceProvd", msSpinnerService.getSelectedItemsAsString());
        contentValues.put("DoctorName", etDocName.getText().toString().trim());
        contentValues.put("Remark", etRemark.getText().toString().trim());
        contentValues.put("isJersyFarmer",cbIsJersey.isChecked()?"1":"0");

        // IsSync tells a row already sent to the server ("Y") apart from one saved while offline
        // ("N").
        contentValues.put("IsSync", isSync);

        DataBaseHandler dataBaseHandler = new DataBaseHandler(getApplicationContext());
        dataBaseHandler.insertData(contentValues, DataBaseHandler.TABLE_CDPL_FARMERS_SERVICES);
        // Clears the form only after the insert call returns.
        clearDataFields();
    }

    /**
     * Empties the text fields and puts both spinners back on their hint. The service selections
     * and the checkbox keep their state.
     */
    private void clearDataFields() {
        actvFarmerName.setText("");
        etDocName.setText("");
        etMobileNo.setText("");
        etRemark.setText("");
        etDate.setText("");
        // Position 0 is the hint entry, so this returns both spinners to "Select State" and
        // "Select District".
        spinnerState.setSelection(0);
        spinnerDist.setSelection(0);
    }
}
