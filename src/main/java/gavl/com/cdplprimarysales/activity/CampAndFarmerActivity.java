/*
 * Records a vet camp visit and the farmer it served, from a form with cascading location spinners.
 * Picking a state loads its districts from the local database, and picking a district loads its
 * chilling centers from that database and asks a web service for that district's farmers. The
 * farmer list fills a name autocomplete and a multi-select dialog. On submit, a valid form goes
 * online through three steps in order: authenticate the stored user, post the camp service record,
 * then post the farmer record. Each record is also inserted into a local table flagged "Y" once
 * posted or "N" to wait for sync, and the farmer insert clears the form, so it always comes last.
 */
package gavl.com.cdplprimarysales.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import gavl.com.cdplprimarysales.DB.DataBaseHandler;
import gavl.com.cdplprimarysales.OData.ODataUtils.WebServiceTask;
import gavl.com.cdplprimarysales.OData.interfaces.ODataCallBack;
import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.adapter.AutoSearchAdapter;
import gavl.com.cdplprimarysales.adapter.DialogMultipleChoiceAdapter;
import gavl.com.cdplprimarysales.functions.CommonEnviornment;
import gavl.com.cdplprimarysales.functions.CommonMethods;
import gavl.com.cdplprimarysales.functions.MultiSelectionSpinner;
import gavl.com.cdplprimarysales.pojo.DistListModel;
import gavl.com.cdplprimarysales.pojo.FarmerServiceModel;
import gavl.com.cdplprimarysales.pojo.FarmersModel;
import gavl.com.cdplprimarysales.pojo.FarmersMultiCheckModel;
import gavl.com.cdplprimarysales.pojo.LoginDTO;
import gavl.com.cdplprimarysales.pojo.LoginDetailDTO;
import gavl.com.cdplprimarysales.pojo.StateListModel;
import gavl.com.cdplprimarysales.pojo.TerritoryListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampAndFarmerActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = ServicesActivity.class.getSimpleName();
    EditText etMobileNo,etDate,etDocName,etDocMobileNo,etRouteName,etRemark,etVillageName;
    Button btnSubmit;
    ImageView  btnAddService,ivSelectFarmer;
    Context mContext;
    AutoCompleteTextView  actvFarmerName;
    Filter filter;
    AppCompatSpinner spinnerService,spinnerChillingCenter,spinnerState,spinnerDist,spinnerJerseyFarmer,spinnerBuffalos,spinnerCalfs,spinnerMilkYieldcow,spinnerCows,spinnerMilkYieldbuffalo;
    /**
     * Farmers of the last district fetched, in reply order; null until the first reply parses, and
     * the name list built in filterAndShowNames keeps the same order.
     */
    ArrayList<FarmersModel> farmersModelArrayList;
    /**
     * The location lists keep the order of their spinner's text list, shifted by one: spinner
     * position i maps to list index i - 1.
     */
    ArrayList<DistListModel> distListModelArrayList;
    ArrayList<TerritoryListModel> territoryListModelArrayList;
    ArrayList<StateListModel> stateListModelArrayList;
    DataBaseHandler databaseHandler;
    MultiSelectionSpinner msSpinnerService,msSpinnerFeedUsage;
    LinearLayout llAddService;
    /**
     * One unchecked entry per fetched farmer, carrying name and id, rebuilt on each fetch and
     * shown by MultiCheckDialog.
     */
    ArrayList<FarmersMultiCheckModel> listData;
    /**
     * Set true when an autocomplete suggestion is picked while the name text holds no comma.
     */
    private boolean isSelectedFromFarmerList = false;
    /**
     * The dialog-picked farmers as "id:name," pairs, rebuilt on each dialog confirm.
     */
    private String selectedFarmers="";
    ArrayList<FarmersMultiCheckModel> selectedList;
    String selectedDivision="";
    RadioButton godrejfeedyes,godrejfeedno;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        databaseHandler =new DataBaseHandler(mContext);
        // The layout must be set before findViewById() runs, or every lookup there finds no view.
        setContentView(R.layout.activity_camp_farmer);
        findViewById();
    }

    /**
     * Binds every view, fills the fixed-choice spinners and wires the state and district cascade;
     * called once from onCreate.
     */
    private void findViewById(){
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Vet Camp");
        }
        godrejfeedyes=(RadioButton)findViewById(R.id.godrejfeedyes);
        godrejfeedno=(RadioButton)findViewById(R.id.godrejfeedno);
        etVillageName =(EditText)findViewById(R.id.etVillageName);
        ivSelectFarmer=(ImageView)findViewById(R.id.ivSelectFarmer);
        etDocMobileNo=(EditText)findViewById(R.id.etDocMobileNo);
        etRouteName =(EditText)findViewById(R.id.etRouteName);
        llAddService=(LinearLayout)findViewById(R.id.llAddService);
        actvFarmerName = (AutoCompleteTextView) findViewById(R.id.actvFarmerName);
        etDate = (EditText) findViewById(R.id.etDate);
        etDocName=(EditText)findViewById(R.id.etDocName);
        etRemark=(EditText)findViewById(R.id.etRemark);
        etMobileNo = (EditText) findViewById(R.id.etMobileNo);
        spinnerService = (AppCompatSpinner) findViewById(R.id.spinnerService);
        btnSubmit = (Button)findViewById(R.id.btnSubmit);
        btnAddService = (ImageView) findViewById(R.id.btnAddService);
        msSpinnerService=(MultiSelectionSpinner) findViewById(R.id.msSpinnerService);
        spinnerMilkYieldbuffalo=(AppCompatSpinner)findViewById(R.id.spinnerMilkYieldbuffalo);
        spinnerMilkYieldcow=(AppCompatSpinner)findViewById(R.id.spinnerMilkYieldcow);
        spinnerState =(AppCompatSpinner)findViewById(R.id.spinnerState);
        spinnerDist=(AppCompatSpinner)findViewById(R.id.spinnerDist);
        spinnerChillingCenter=(AppCompatSpinner)findViewById(R.id.spinnerChillingCenter);
        spinnerJerseyFarmer=(AppCompatSpinner)findViewById(R.id.spinnerJerseyFarmer);
        msSpinnerFeedUsage=(MultiSelectionSpinner)findViewById(R.id.msSpinnerFeedUsage);
        spinnerCows=(AppCompatSpinner)findViewById(R.id.spinnerCows);
        spinnerBuffalos=(AppCompatSpinner)findViewById(R.id.spinnerBuffalos);
        spinnerCalfs=(AppCompatSpinner)findViewById(R.id.spinnerCalfs);
        // The division id reads as "" when no preference is stored.
        selectedDivision= String.valueOf(CommonMethods.getPreferences(this,"KeyDivisionId",CommonEnviornment.PREFTYPE_STRING));
        etDate.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnAddService.setOnClickListener(this);
        ivSelectFarmer.setOnClickListener(this);
        // Count choices are plain integers: 0 to 15 for cows and buffaloes (16 entries each), 0 to
        // 10 for calfs.
        ArrayList<Integer> listCows=new ArrayList<>();
        for (int i=0;i<16;i++){
            listCows.add(i);
        }
        ArrayList<Integer> listBuffalos=new ArrayList<>();
        for (int i=0;i<16;i++){
            listBuffalos.add(i);
        }
        ArrayList<Integer> listCalfs=new ArrayList<>();
        for (int i=0;i<11;i++){
            listCalfs.add(i);
        }
        ArrayList<String> listJerFarmer=new ArrayList<>();
        listJerFarmer.add("Yes");listJerFarmer.add("No");
        setFeesUsageSpinner();
        // The prompt text takes position 0, which is why the listeners below read list index i - 1
        // and validate rejects position 0.
        CommonMethods.setSpinnerAdapter(this,listCows,spinnerBuffalos,"Select Buffaloes");
        CommonMethods.setSpinnerAdapter(this,listCalfs,spinnerCalfs,"Select Calfs");
        CommonMethods.setSpinnerAdapter(this,listBuffalos,spinnerCows,"Select Cows");
        CommonMethods.setSpinnerAdapter(this,listJerFarmer,spinnerJerseyFarmer,"Select");
        // District and chilling center start with no items and are refilled by the state and
        // district listeners.
        CommonMethods.setSpinnerAdapter(this,new ArrayList<String>(),spinnerDist,"Select District");
        CommonMethods.setSpinnerAdapter(this,new ArrayList<String>(),spinnerChillingCenter,"Select Chilling Center");
        // Services are chosen through msSpinnerService instead of this spinner, which stays
        // hidden.
        spinnerService.setVisibility(View.GONE);
        setServicesFarmer();
        // One list of 0 to 50 backs both milk yield spinners.
        ArrayList<Integer> listMilkYield=new ArrayList<>();
        for (int i=0;i<51;i++){
            listMilkYield.add(i);
        }
        CommonMethods.setSpinnerAdapter(this,listMilkYield,spinnerMilkYieldcow,"Select Milk Yield");
        CommonMethods.setSpinnerAdapter(this,listMilkYield,spinnerMilkYieldbuffalo,"Select Milk Yield");
        ArrayList<String> listState=new ArrayList<>();
        stateListModelArrayList=new ArrayList<>();
        // States come from the local CDPLState table, so the spinner shows only what has already
        // been stored there.
        stateListModelArrayList = databaseHandler.getStateList("SELECT * FROM 'CDPLState' ");
        for (int i=0;i<stateListModelArrayList.size();i++){
            listState.add(stateListModelArrayList.get(i).getState());
        }
        CommonMethods.setSpinnerAdapter(this,listState,spinnerState,"Select State");
        // Position 0 is the prompt and is ignored, so picking it again leaves the district list as
        // it was.
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(i!=0)
                {
                    // Position 3 in the spinner is the third state,
                    // stateListModelArrayList.get(2).
                    int stateId = stateListModelArrayList.get(i - 1).getState_Id();

                    // Replaces distListModelArrayList, which the district listener indexes, so it
                    // must stay in step with the spinner just refilled.
                    distListModelArrayList = databaseHandler.getDistList("SELECT * FROM 'CDPLDist' where stateId = '" + stateId + "' ");
                    ArrayList<String> listDist = new ArrayList<>();
                    for (int j = 0; j < distListModelArrayList.size(); j++) {
                        listDist.add(distListModelArrayList.get(j).getDistrict());
                    }
                    CommonMethods.setSpinnerAdapter(CampAndFarmerActivity.this, listDist, spinnerDist,"Select District");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Fires only after districts were loaded by a state pick, since until then the spinner has
        // no items to select.
        spinnerDist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(i!=0)
                {
                    int distId=distListModelArrayList.get(i-1).getDistrict_Id();
                    // Chilling centers are the territory rows of the picked district, read into
                    // territoryListModelArrayList.
                    territoryListModelArrayList = databaseHandler.getTerritoryList("SELECT * FROM 'CDPLTerritory' where DistId = '" + distId + "' ");
                    ArrayList<String> listChillingCenter = new ArrayList<>();
                    for (int j = 0; j < territoryListModelArrayList.size(); j++) {
                        listChillingCenter.add(territoryListModelArrayList.get(j).getTerritory());
                    }
                    CommonMethods.setSpinnerAdapter(CampAndFarmerActivity.this, listChillingCenter, spinnerChillingCenter,"Select Chilling Center");
                    // The district's display text is passed as the first argument of the farmer
                    // request.
                    callGetFarmersAPI(spinnerDist.getSelectedItem() + "");
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    /**
     * Loads the six fixed service choices; clearDataFields calls it again when emptying the form.
     */
    private void setServicesFarmer() {
        final List<String> service = new ArrayList<>();

        service.add("Preventive Vaccination");
        service.add("Deworming Measures");
        service.add("Gynaecological services");
        service.add("Respiratory/Digestive/skin Disorder service");
        service.add("Clean Milk Production Orientation");
        service.add("Awareness on Good breed selection- Feed Practices");
        msSpinnerService.setItems(service);

    }
    /**
     * Loads the four fixed feed choices; clearDataFields calls it again when emptying the form.
     */
    private void setFeesUsageSpinner() {
        final List<String> feed = new ArrayList<>();

        feed.add("Godrej Feed");
        feed.add("Local Varient Feed");
        feed.add("Raw Material");
        feed.add("Local Feed + Raw Material");
        msSpinnerFeedUsage.setItems(feed);

    }
    /**
     * Shows a progress dialog, then runs the "GetFarmers" request asynchronously; both callbacks
     * hide the dialog.
     */
    private void callGetFarmersAPI(String url) {
        Log.e(TAG, ".callGetFarmersAPI");
        CommonMethods.showProgressDialog(this, "", "Fetching Farmers. Please Wait...");
        new WebServiceTask(url, this, "GetFarmers", new ODataCallBack() {
            @Override
            public void onSuccess(Object result) {
                CommonMethods.hideProgressDialog(CampAndFarmerActivity.this);
                String res = result.toString();
                try {
                    // The list is replaced before parsing, so a reply that fails halfway leaves it
                    // holding only the farmers read so far.
                    farmersModelArrayList = new ArrayList<>();
                    JSONArray array = new JSONArray(res);
                    if (array.length() != 0) {
                        for (int i = 0; i < array.length(); i++) {
                            FarmersModel farmersModel = new FarmersModel();
                            JSONObject jsonObject = array.getJSONObject(i);
                            // getString throws JSONException when a key is absent, which skips
                            // filterAndShowNames below, so the autocomplete and listData keep
                            // their previous content while the alert shows the exception text.
                            farmersModel.setFarmerId(jsonObject.getString("IDEN"));
                            farmersModel.setFarmerName(jsonObject.getString("Name"));
                            farmersModel.setMobile(jsonObject.getString("MobileNo"));
                            farmersModel.setState(jsonObject.getString("State"));
                            farmersModel.setDist(jsonObject.getString("District"));
                            farmersModel.setBuffaloes(jsonObject.getString("NoOfBuffaloes"));
                            farmersModel.setCalfs(jsonObject.getString("NoOfCalfs"));
                            farmersModel.setCows(jsonObject.getString("NoOfCows"));
                            farmersModelArrayList.add(farmersModel);
                        }
                    }

                    // An empty array still reaches here and clears the autocomplete adapter and
                    // listData.
                    filterAndShowNames();
                } catch (JSONException e) {
                    CommonMethods.hideProgressDialog(CampAndFarmerActivity.this);
                    CommonMethods.showAlertDialog(CampAndFarmerActivity.this, "Alert!", e.toString());
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailed(Object objectError) {
                // A failed request only logs, so the farmer list from any earlier district stays
                // in place.
                CommonMethods.hideProgressDialog(CampAndFarmerActivity.this);
                Log.e("", "onFailed: " + objectError.toString());
            }
        }).execute();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes the screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onClick(View v) {
        // The checks are separate ifs matched by view id, and each listener view has its own id,
        // so only one branch acts per click.
        if (v.getId() == etDate.getId()) {
            CommonMethods.showDatePickerDialog(this, etDate);
        }
        if (v.getId() == btnSubmit.getId()) {
            // validate shows its own alert on the first missing field, so nothing more happens
            // here on false.
            if(validate())
                {
                    if(CommonMethods.isNetworkAvailable(this)) {
                        validateUser();
                    }
                    else {
                        // Offline submission stores the service and farmer rows, flagged "N" for a
                        // later sync, and the farmer insert clears the form.
                        addToDatabase("N");
                        addToDatabaseFarmer("N");
                        CommonMethods.showToastMsg(this,"Record Saved Offline, Sync it Later");
                    }
                }
        }
        // Toggles the service section between shown and gone on each tap.
        if (v.getId() == btnAddService.getId()) {
            if(llAddService.getVisibility()==View.GONE) {
                llAddService.setVisibility(View.VISIBLE);
            }
            else {
                llAddService.setVisibility(View.GONE);
            }
        }
        // The dialog opens only when farmers have been fetched for a district.
        if (v.getId() == ivSelectFarmer.getId()) {
            MultiCheckDialog();
        }
    }
    /**
     * Builds a name list parallel to farmersModelArrayList for the autocomplete, then rebuilds
     * listData for the multi-select dialog.
     */
    private void filterAndShowNames(){
        final ArrayList<String> list = new ArrayList<>();
        for (FarmersModel dto : farmersModelArrayList) {
            list.add(dto.getFarmerName());
        }
        // With no names, the name field's adapter is taken away, so autocomplete shows nothing.
        if(list.isEmpty()){
            Log.e(TAG, "filterAndShowNames. list empty");
            actvFarmerName.setAdapter(null);
        }else {
            ArrayAdapter adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_dropdown_item_1line, list);
            AutoSearchAdapter autoSearchAdapter = new AutoSearchAdapter(mContext, list);
            actvFarmerName.setAdapter(autoSearchAdapter);
            // Suggestions appear after one typed character.
            actvFarmerName.setThreshold(1);
            adapter.notifyDataSetChanged();
            filter = autoSearchAdapter.getFilter();

            //To set setOnItemClickListener
            actvFarmerName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // With duplicate names indexOf returns the first match, so the first such
                    // farmer's mobile fills the field.
                    if (!farmersModelArrayList.isEmpty()) {
                        // i is a position in the filtered suggestions, so the picked name is
                        // looked up in the full list (same order as farmersModelArrayList).
                        etMobileNo.setText(farmersModelArrayList.get(list.indexOf(adapterView.getItemAtPosition(i))).getMobile());
                        if (!actvFarmerName.getText().toString().trim().contains(",")) {
                            isSelectedFromFarmerList = true;
                        }
                    }
                }
            });

        }
        // Every entry starts unchecked, so each fetch drops any earlier dialog ticks.
        listData=new ArrayList<>();
        if(farmersModelArrayList!=null&&!farmersModelArrayList.isEmpty()) {
            for (int i = 0; i < farmersModelArrayList.size(); i++) {
                FarmersMultiCheckModel farmersMultiCheckModel = new FarmersMultiCheckModel();
                farmersMultiCheckModel.setFarmerName(farmersModelArrayList.get(i).getFarmerName());
                farmersMultiCheckModel.setChecked(false);
                farmersMultiCheckModel.setFarmerId(farmersModelArrayList.get(i).getFarmerId());
                listData.add(farmersMultiCheckModel);
            }
        }
    }
    /**
     * Builds the camp service record from the form and posts it; runs only after validateUser's
     * authentication succeeds, and the progress dialog is already hidden by then.
     */
    private void prepareAPIData(){
        LoginDetailDTO loginDetailDTO = databaseHandler.getLoginArryList().get(0);
        FarmerServiceModel farmers=new FarmerServiceModel();
        farmers.setFarmerName(actvFarmerName.getText().toString().trim());
        // An empty mobile, allowed when farmers were picked in the dialog, is sent as
        // "1111111111".
        if(TextUtils.isEmpty(etMobileNo.getText().toString().trim())){
            farmers.setMobileNo("1111111111");
        }else {
            farmers.setMobileNo(etMobileNo.getText().toString().trim());
        }
        farmers.setDateOfCamp(etDate.getText().toString().trim());
        farmers.setServiceProvided(msSpinnerService.getSelectedItemsAsString());
        farmers.setNameOfDoctor(etDocName.getText().toString().trim());
        farmers.setDoctorMobile(etDocMobileNo.getText().toString().trim());
        farmers.setRoutename(etRouteName.getText().toString().trim());
        farmers.setFeedUsage(msSpinnerFeedUsage.getSelectedItemsAsString());
        farmers.setDivision(selectedDivision);
        farmers.setChillingCenter(spinnerChillingCenter.getSelectedItem().toString().trim());
        // "Yes" in any letter case sends "1"; any other text sends "0".
        if(spinnerJerseyFarmer.getSelectedItem().toString().equalsIgnoreCase("Yes")){
            farmers.setIsJersyFarmer(String.valueOf(1));
        }else {
            farmers.setIsJersyFarmer(String.valueOf(0));
        }
        farmers.setRemark(etRemark.getText().toString().trim());

            // Success moves on to the farmer post, while failure stores both rows unsynced, so the
            // farmer post only ever follows a posted camp record.
            new WebServiceTask(this, "PostVetserviceDataContract", farmers, new ODataCallBack() {
                @Override
                public void onSuccess(Object result) {
                    Log.d(TAG, " .onSuccess: " + result.toString());
                    try {
                        // The service row is stored before the farmer post is built, and
                        // prepareAPIDataToAddFarmer reads the form into its model before its task
                        // starts, so both see the fields before addToDatabaseFarmer clears them.
                        addToDatabase("Y");
                        prepareAPIDataToAddFarmer();
                    } catch (Exception ex) {
                        Log.e(TAG, " .ex-- : " + ex.getMessage());
                        CommonMethods.hideProgressDialog(CampAndFarmerActivity.this);
                        CommonMethods.showAlertDialog(CampAndFarmerActivity.this, "Alert!", ex.toString());
                        ex.printStackTrace();
                    }
                }
                @Override
                public void onFailed(Object objectError) {
                    CommonMethods.hideProgressDialog(CampAndFarmerActivity.this);
                    Log.e(TAG, "onFailed: " + objectError.toString());
                    // Neither post went through: both rows wait unsynced, as offline.
                    addToDatabase("N");
                    addToDatabaseFarmer("N");
                    CommonMethods.showToastMsg(CampAndFarmerActivity.this,"Record Saved Offline, Sync it Later");
                }
            }).execute();

    }
    /**
     * Second online step: builds the farmer record from the same form and posts it, storing the
     * farmer row as synced or unsynced by the result.
     */
    private void prepareAPIDataToAddFarmer(){
        // Writes the trimmed date back to the field so the posted and stored dates match.
        etDate.setText(etDate.getText().toString().trim());
        FarmersModel farmers = new FarmersModel();
        farmers.setFarmerName(actvFarmerName.getText().toString().trim());
        // An empty mobile is sent as "1111111111", as the service post sends it.
        farmers.setMobile(TextUtils.isEmpty(etMobileNo.getText().toString().trim()) ? "1111111111" : etMobileNo.getText().toString().trim());
        farmers.setDate(etDate.getText().toString().trim());
        farmers.setState(String.valueOf(spinnerState.getSelectedItem()));
        farmers.setDist(String.valueOf(spinnerDist.getSelectedItem()));
        farmers.setVillage(etVillageName.getText().toString().trim());
        farmers.setCows(String.valueOf(spinnerCows.getSelectedItem()));
        farmers.setBuffaloes(String.valueOf(spinnerBuffalos.getSelectedItem()));
        farmers.setCalfs(String.valueOf(spinnerCalfs.getSelectedItem()));
        farmers.setFeedUsage(msSpinnerFeedUsage.getSelectedItemsAsString());
        farmers.setMilkYield(String.valueOf(spinnerMilkYieldcow.getSelectedItem()));
        farmers.setMilkYieldBuffalo(String.valueOf(spinnerMilkYieldbuffalo.getSelectedItem()));
        // Only a checked "yes" button sends "Yes"; with neither button checked the value is "No".
        if(godrejfeedyes.isChecked()){
            farmers.setNeedGodrejFeed("Yes");
        }else {
            farmers.setNeedGodrejFeed("No");
        }
        farmers.setDivision(selectedDivision);
        // The creator is the mobile number stored in the local login table.
        farmers.setCreatedby(databaseHandler.getUserMobileNo("SELECT * FROM 'CDPLLoginDetail' "));
        // Either callback ends in addToDatabaseFarmer, which clears the form.
        new WebServiceTask(this, "PostFarmerDataContract", farmers, new ODataCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        Log.d(TAG, " .onSuccess: " + result.toString());
                        try {
                            // The success alert shows before the row is stored and the form
                            // cleared.
                            CommonMethods.showAlertDialog(mContext,"Alert","Record Saved Successfully");
                            addToDatabaseFarmer("Y");
                        } catch (Exception ex) {
                            Log.e(TAG, " .ex-- : " + ex.getMessage());
                            CommonMethods.hideProgressDialog(CampAndFarmerActivity.this);
                            CommonMethods.showAlertDialog(CampAndFarmerActivity.this, "Alert!", ex.toString());
                            ex.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailed(Object objectError) {
                        CommonMethods.hideProgressDialog(CampAndFarmerActivity.this);
                        Log.e(TAG, "onFailed: " + objectError.toString());
                        // The camp went through, the farmer waits unsynced.
                        addToDatabaseFarmer("N");
                        CommonMethods.showToastMsg(CampAndFarmerActivity.this,"Record Saved Offline, Sync it Later");
                    }
                }).execute();

    }
    /**
     * Inserts the farmer row with the given sync flag ("Y" posted, "N" pending) into the farmers
     * table, then clears the form, so callers must store the service row first.
     */
    private void addToDatabaseFarmer(String key) {
        ContentValues mdata = new ContentValues();
        mdata.put("FName", actvFarmerName.getText().toString().trim());
        // Unlike the service row, the mobile is stored as typed, so it can be empty here.
        mdata.put("FMobile", etMobileNo.getText().toString().trim());
        mdata.put("FDate", etDate.getText().toString().trim());
        mdata.put("FState", String.valueOf(spinnerState.getSelectedItem()));
        mdata.put("FDist", String.valueOf(spinnerDist.getSelectedItem()));
        mdata.put("FVillage", etVillageName.getText().toString().trim());
        mdata.put("FNoOfCows", String.valueOf(spinnerCows.getSelectedItem()));
        mdata.put("FNoOfBuffalo", String.valueOf(spinnerBuffalos.getSelectedItem()));
        mdata.put("FNoOfCalfs", String.valueOf(spinnerCalfs.getSelectedItem()));
        mdata.put("FMilkYield", String.valueOf(spinnerMilkYieldcow.getSelectedItem()));
        mdata.put("FMilkYieldBuffalo", String.valueOf(spinnerMilkYieldbuffalo.getSelectedItem()));
        mdata.put("createdBy",
                databaseHandler.getUserMobileNo("select * from 'CDPLLoginDetail' "));
        mdata.put("FMilkYieldBuffalo", String.valueOf(spinnerMilkYieldbuffalo.getSelectedItem()));
        // Neither radio button checked stores "No", as in the farmer post.
        if(godrejfeedyes.isChecked()){
            mdata.put("needGodrejFeed","Yes");
        }else {
            mdata.put("needGodrejFeed","No");
        }
        mdata.put("IsSync", key);
        // A separate handler on the application context does the insert.
        DataBaseHandler db = new DataBaseHandler(getApplicationContext());
        db.insertData(mdata, DataBaseHandler.TABLE_CDPL_FARMERS);
        // Clearing here is why every submit path calls this method after addToDatabase.
        clearDataFields();
    }
    /**
     * Checks fields top to bottom and stops at the first failure, so the user sees one alert per
     * submit.
     */
    private boolean validate(){
        // The district and chilling center spinners have no entries (position -1) until the
        // spinner above them is picked.
        if(spinnerState.getSelectedItemPosition()<=0){
            CommonMethods.showAlertDialog(this,"Required","Please Select State");
            return false;
        }
        if(spinnerDist.getSelectedItemPosition()<=0){
            CommonMethods.showAlertDialog(this,"Required","Please Select District");
            return false;
        }
        if(spinnerChillingCenter.getSelectedItemPosition()<=0){
            CommonMethods.showAlertDialog(this,"Required","Please Select Chilling Center");
            return false;
        }
        if(TextUtils.isEmpty(actvFarmerName.getText().toString().trim())){
            CommonMethods.showAlertDialog(this,"Required","Please Enter Farmer Name ");
            return false;
        }
        // Farmers picked in the select-farmer dialog hide the mobile field, and an empty mobile is
        // sent as "1111111111", so the mobile is required only while its field shows.
        if(etMobileNo.getVisibility()==View.VISIBLE && TextUtils.isEmpty(etMobileNo.getText().toString().trim())) {
            CommonMethods.showAlertDialog(this,"Required","Please Enter Mobile No ");
            return false;
        }
        if(TextUtils.isEmpty(etRouteName.getText().toString().trim())){
            CommonMethods.showAlertDialog(this,"Required","Please Enter Route Name");
            return false;
        }
        if(TextUtils.isEmpty(etVillageName.getText().toString().trim())){
           CommonMethods.showAlertDialog(this,"Required","Please Enter Village Name");
           return false;
        }

        if(TextUtils.isEmpty(etDocName.getText().toString().trim())){
            CommonMethods.showAlertDialog(this,"Required","Please Enter Doctor Name");
            return false;
        }
        if(TextUtils.isEmpty(etDocMobileNo.getText().toString().trim())){
            CommonMethods.showAlertDialog(this,"Required","Please Enter Doctor Mobile No");
            return false;
        }
        if(TextUtils.isEmpty(etDate.getText().toString().trim())){
            CommonMethods.showAlertDialog(this,"Required","Please Select Camp Date");
            return false;
        }
        // Only the prompt at position 0 fails; choosing "0" cows sits at position 1 and passes.
        if(spinnerCows.getSelectedItemPosition()==0){
            CommonMethods.showAlertDialog(this,"Required","Please Select No of Cows");
            return false;
        }
        if(spinnerBuffalos.getSelectedItemPosition()==0){
            CommonMethods.showAlertDialog(this,"Required","Please Select No of Buffaloes");
            return false;
        }
        if(spinnerCalfs.getSelectedItemPosition()==0){
            CommonMethods.showAlertDialog(this,"Required","Please Select No of Calfs");
            return false;
        }
        // Both milk yield checks show the same message, so it does not say which spinner is
        // missing.
        if(spinnerMilkYieldcow.getSelectedItemPosition()==0){
            CommonMethods.showAlertDialog(this,"Required","Please Select Milk Yield");
            return false;
        }
        if(spinnerMilkYieldbuffalo.getSelectedItemPosition()==0){
            CommonMethods.showAlertDialog(this,"Required","Please Select Milk Yield");
            return false;
        }if(TextUtils.isEmpty(msSpinnerService.getSelectedItemsAsString())){
            CommonMethods.showAlertDialog(this,"Required","Please Select Service");
            return false;
        }
        if(TextUtils.isEmpty(msSpinnerFeedUsage.getSelectedItemsAsString())){
            CommonMethods.showAlertDialog(this,"Required","Please Select Feed Usage");
            return false;
        }
        return true;
    }
    /**
     * Inserts the camp service row with the given sync flag into the services table; it does not
     * clear the form, so the farmer insert can still read it.
     */
    private void addToDatabase(String key) {
        ContentValues mdata = new ContentValues();
        mdata.put("FName", actvFarmerName.getText().toString().trim());
        if(TextUtils.isEmpty(etMobileNo.getText().toString().trim())){
            mdata.put("FMobile", "1111111111");
        }else {
            mdata.put("FMobile", etMobileNo.getText().toString().trim());
        }
        mdata.put("CampDate", etDate.getText().toString().trim());
        mdata.put("ServiceProvd", msSpinnerService.getSelectedItemsAsString());
        mdata.put("DoctorName", etDocName.getText().toString().trim());
        mdata.put("Remark", etRemark.getText().toString().trim());
        mdata.put("DoctorMobile", etDocMobileNo.getText().toString().trim());
        mdata.put("RouteName", etRouteName.getText().toString().trim());
        mdata.put("feedUsage", "");
        mdata.put("ChillingCenter", spinnerChillingCenter.getSelectedItem().toString());
        // Stores the jersey spinner's text ("Yes" or "No"), while the post sends "1" or "0".
        mdata.put("isJersyFarmer",spinnerJerseyFarmer.getSelectedItem().toString());
        mdata.put("IsSync", key);
        DataBaseHandler db = new DataBaseHandler(getApplicationContext());
        db.insertData(mdata, DataBaseHandler.TABLE_CDPL_FARMERS_SERVICES);
    }
    /**
     * Empties the per-farmer fields and resets the counts and milk yields to their prompt; state,
     * district, chilling center, date, doctor, route and village keep their values.
     */
    private void clearDataFields(){
        actvFarmerName.setText("");
        etMobileNo.setText("");
        etRemark.setText("");
        spinnerBuffalos.setSelection(0);
        spinnerCalfs.setSelection(0);
        spinnerCows.setSelection(0);
        spinnerMilkYieldcow.setSelection(0);
        spinnerMilkYieldbuffalo.setSelection(0);
        // Reloading the items is how the multi-selections are emptied.
        setFeesUsageSpinner();
        setServicesFarmer();
    }

    /**
     * Shows a fixed five-item multi-choice dialog with "Cow" and "Jafrabadi" checked at start; its
     * buttons and item clicks run empty handlers.
     */
    private void showDialogSelectFarmer() {
        final String items[] = {"Cow", "Buffalo", "Jersey","Jafrabadi","Goat"};
        final boolean[] selectedItem = {true,false,false, true,false};
        //  Alert Dialog Code Start
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
        alt_bld.setTitle("Choose Farmer");
        alt_bld.setMultiChoiceItems(items, selectedItem, new DialogInterface.OnMultiChoiceClickListener() {
            public void onClick(DialogInterface dialog, int which,
                                boolean isChecked) {


            }


        });

        alt_bld.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }


        });
        alt_bld.setNegativeButton("Cancel", null);
        AlertDialog alert = alt_bld.create();
        alert.show();
    }
    /**
     * Lets the user tick several fetched farmers; with no farmers fetched the tap does nothing.
     */
    private void MultiCheckDialog() {
        if(listData!=null&&!listData.isEmpty()) {
            final DialogMultipleChoiceAdapter adapter = new DialogMultipleChoiceAdapter(mContext, listData);
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("Select Farmer")
                    .setAdapter(adapter, null)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The adapter's checked items become the selection, and the toast
                            // reports their count.
                            selectedList = new ArrayList<>();
                            selectedList = (ArrayList<FarmersMultiCheckModel>) adapter.getCheckedItem();
                            Toast.makeText(mContext, "Selected " + adapter.getCheckedItem().size()+ " Farmer", Toast.LENGTH_SHORT).show();
                            DisplaySelectedFarmer(selectedList);
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }
    }
    /**
     * Writes the picked names into the name field and rebuilds selectedFarmers; e.g. ids 7 and 9
     * named "A" and "B" give "A,B," and "7:A,9:B,".
     */
    private void DisplaySelectedFarmer(ArrayList<FarmersMultiCheckModel> selectedList) {

        actvFarmerName.setText("");
        selectedFarmers ="";
        for (FarmersMultiCheckModel farmers : selectedList) {

            // Each name ends with a comma, so a dialog-filled name field always contains one.
            actvFarmerName.append(farmers.getFarmerName()+",");
            selectedFarmers=selectedFarmers+(farmers.getFarmerId()+":"+farmers.getFarmerName())+",";
        }
        // Any pick hides the mobile field, which lets validate skip it; confirming with none
        // ticked shows it again.
        if(selectedList.size()>0){
            etMobileNo.setVisibility(View.GONE);
        }else {
            etMobileNo.setVisibility(View.VISIBLE);
        }
    }
    /**
     * First online step: authenticates the stored login against the server, and only on success
     * moves to prepareAPIData.
     */
    private void validateUser(){
        CommonMethods.showProgressDialog(this, "", "Validating On Server. Please Wait...");
        ArrayList<LoginDetailDTO> loginDetailDTOArrayList = databaseHandler.getLoginArryList();
        LoginDTO loginDTO = new LoginDTO();
        // With no stored login the submit stops silently after hiding the progress dialog.
        if(loginDetailDTOArrayList.isEmpty()){
            CommonMethods.hideProgressDialog(this);
            return;
        }
        loginDTO.setUserName(loginDetailDTOArrayList.get(0).getMobileNo());
        loginDTO.setPassword(loginDetailDTOArrayList.get(0).getPassword());
        loginDTO.setDeviceId("");
        // The credentials are the first stored login row's mobile and password, sent with an empty
        // device id.
        loginDTO.setProfile("CDPLV");

        // Failure here only alerts: unlike a failed post, nothing is stored offline.
        new WebServiceTask(this, "PostVetUserAuthenticationContract", loginDTO, new ODataCallBack() {
            @Override
            public void onSuccess(Object result) {

                Log.d(TAG, "onSuccess: " + result.toString());
                CommonMethods.hideProgressDialog(CampAndFarmerActivity.this);
                prepareAPIData();
            }
            @Override
            public void onFailed(Object objectError) {
                CommonMethods.hideProgressDialog(CampAndFarmerActivity.this);
                CommonMethods.showAlertDialog(CampAndFarmerActivity.this, "Alert!", "User Not Present in Db.");
                Log.e("", "onFailed: " + objectError.toString());
            }
        }).execute();
    }


}
