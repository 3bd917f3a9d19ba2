/*
 * Collects a community initiative record (category, date, state, district, village, remark and an
 * optional photo), validates it, then either posts it to a web service or stores it in the local
 * database. Picking a state loads that state's districts from the local database, and picking a
 * district loads its territories as chilling centers. Each of these spinners has a hint row at
 * position 0, so a picked position minus one indexes the model list that was built in the same
 * order. With network, a submit posts the record and, on success, saves a copy marked IsSync "Y".
 * Without network, it saves a copy marked "N". The camera thumbnail is kept as a Base64 string
 * that both save paths read.
 */
package gavl.com.cdplprimarysales.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import gavl.com.cdplprimarysales.DB.DataBaseHandler;
import gavl.com.cdplprimarysales.OData.ODataUtils.WebServiceTask;
import gavl.com.cdplprimarysales.OData.interfaces.ODataCallBack;
import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.functions.CommonEnviornment;
import gavl.com.cdplprimarysales.functions.CommonMethods;
import gavl.com.cdplprimarysales.functions.MultiSelectionSpinner;
import gavl.com.cdplprimarysales.pojo.DistListModel;
import gavl.com.cdplprimarysales.pojo.FarmerMeetingModel;
import gavl.com.cdplprimarysales.pojo.StateListModel;
import gavl.com.cdplprimarysales.pojo.TerritoryListModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as the click listener for the date field, the submit button and the photo view,
 * and tells them apart by view id in onClick.
 */
public class CreateMeetingActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = CreateMeetingActivity.class.getSimpleName();

    DataBaseHandler databaseHandler;
    Context context;
    //spinner list
    AppCompatSpinner spinnerCategory, spinnerState, spinnerDist, spinnerChillingCenterFAT, spinnerActivityCSR;
    //Edittext
    EditText etDate, etVillage, etRemark, etSchoolNameGGVD,
            etStudentNoGGVD, etVIllageNameFAT, etCCInchargeFAT,
            etFarmerParticipatedFAT, etNoOFEmployeeCSR, etActivityDescCSR, etNoOfBeneficiaryCSR, etNoOfBenificiary, etDoctorName;
    ImageView ivMeetingGroup;
    /**
     * Kept in the same order as the state spinner items after its hint row, so the state listener
     * can turn a position into a state id.
     */
    ArrayList<StateListModel> stateListModelArrayList;
    /**
     * Filled only after a state is picked, and read by the district listener to turn a district
     * position into a district id; its order must match the district spinner items.
     */
    ArrayList<DistListModel> distListModelArrayList;
    ArrayList<TerritoryListModel> territoryListModelArrayList;
    Button btnSubmit;
    MultiSelectionSpinner msSpinnerActivityDoneGGVD;

    LinearLayout llGGVD, llFeedAwareness, llCSR;

    private byte[] imageByteArray;
    /**
     * Base64 text of the last captured photo; it stays at its initial value until a photo is
     * taken, and both addToDatabase and prepareAPIData send whatever it holds.
     */
    private String encodedImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_meeting);

        findViewById();
    }

    /**
     * Binds every view, fills the fixed and database-backed spinners, and installs the state,
     * district and category listeners. The model lists must be loaded before the listeners can
     * fire, because the listeners index into them.
     */
    private void findViewById() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Community Initiative");
        context = this;
        databaseHandler = new DataBaseHandler(context);

        spinnerCategory = (AppCompatSpinner) findViewById(R.id.spinnerCategory);
        etDate = (EditText) findViewById(R.id.etDate);
        etVillage = (EditText) findViewById(R.id.etVillage);
        etRemark = (EditText) findViewById(R.id.etRemark);
        spinnerState = (AppCompatSpinner) findViewById(R.id.spinnerState);
        spinnerDist = (AppCompatSpinner) findViewById(R.id.spinnerDist);

        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        ivMeetingGroup = (ImageView) findViewById(R.id.ivMeetingGroup);

        etDate.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        ivMeetingGroup.setOnClickListener(this);

        // The district spinner starts with only its hint row; it gets real entries when a state is
        // picked.
        CommonMethods.setSpinnerAdapter(this, new ArrayList<String>(), spinnerDist, "Select District");

        ArrayList<String> categoryList = new ArrayList<>();
        categoryList.add("GGVD");
        categoryList.add("Feed Awareness Training");
        categoryList.add("CSR Initiatives");
        CommonMethods.setSpinnerAdapter(this, categoryList, spinnerCategory, "Select Category");

        //Set State list in the spinner
        ArrayList<String> stateList = new ArrayList<>();
        stateListModelArrayList = new ArrayList<>();
        // Loads every row of the local state table; an empty table leaves the state spinner with
        // only its hint.
        stateListModelArrayList = databaseHandler.getStateList("SELECT * FROM 'CDPLState' ");
        for (int i = 0; i < stateListModelArrayList.size(); i++) {
            stateList.add(stateListModelArrayList.get(i).getState());
        }
        CommonMethods.setSpinnerAdapter(this, stateList, spinnerState, "Select State");

        //category wise view controlling
        llGGVD = (LinearLayout) findViewById(R.id.llGGVD);
        etSchoolNameGGVD = (EditText) findViewById(R.id.etSchoolNameGGVD);
        etStudentNoGGVD = (EditText) findViewById(R.id.etStudentNoGGVD);
        msSpinnerActivityDoneGGVD = (MultiSelectionSpinner) findViewById(R.id.msSpinnerActivityDoneGGVD);
        setSpinnerActivityDoneGGVD();


        llFeedAwareness = (LinearLayout) findViewById(R.id.llFeedAwareness);
        spinnerChillingCenterFAT = (AppCompatSpinner) findViewById(R.id.spinnerChillingCenterFAT);
        etVIllageNameFAT = (EditText) findViewById(R.id.etVIllageNameFAT);
        etCCInchargeFAT = (EditText) findViewById(R.id.etCCInchargeFAT);
        etFarmerParticipatedFAT = (EditText) findViewById(R.id.etFarmerParticipatedFAT);
        CommonMethods.setSpinnerAdapter(this, new ArrayList<String>(), spinnerChillingCenterFAT, "Select Chilling Center");

        llCSR = (LinearLayout) findViewById(R.id.llCSR);
        spinnerActivityCSR = (AppCompatSpinner) findViewById(R.id.spinnerActivityCSR);
        etNoOFEmployeeCSR = (EditText) findViewById(R.id.etNoOFEmployeeCSR);
        etActivityDescCSR = (EditText) findViewById(R.id.etActivityDescCSR);
        etNoOfBeneficiaryCSR = (EditText) findViewById(R.id.etNoOfBeneficiaryCSR);
        ArrayList<String> activityCSRList = new ArrayList<>();
        activityCSRList.add("Tree Plantation");
        activityCSRList.add("Skill Development");
        activityCSRList.add("School Connect");
        activityCSRList.add("Community Welfare");
        CommonMethods.setSpinnerAdapter(this, activityCSRList, spinnerActivityCSR, "Select Activity");

        //*****************District list according to state*********************************
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the hint row, so it loads nothing and leaves the current district
                // list in place.
                if (position != 0) {
                    // The hint row shifts the items by one, so picking position 3 reads the state
                    // model at index 2.
                    int stateId = stateListModelArrayList.get(position - 1).getState_Id();
                    // Builds a new district adapter, which drops any district picked earlier for
                    // another state.
                    distListModelArrayList = databaseHandler.getDistList("SELECT * FROM 'CDPLDist' where stateId = '" + stateId + "' ");
                    ArrayList<String> distList = new ArrayList<>();
                    for (int i = 0; i < distListModelArrayList.size(); i++) {
                        distList.add(distListModelArrayList.get(i).getDistrict());
                    }
                    CommonMethods.setSpinnerAdapter(CreateMeetingActivity.this, distList, spinnerDist, "Select District");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Chilling center list according to district
        spinnerDist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    // The same position-minus-one mapping as for states; this relies on
                    // distListModelArrayList having been filled by a state pick first.
                    int distId = distListModelArrayList.get(position - 1).getDistrict_Id();
                    territoryListModelArrayList = databaseHandler.getTerritoryList("SELECT * FROM 'CDPLTerritory' where DistId = '" + distId + "' ");
                    ArrayList<String> territoryList = new ArrayList<>();
                    for (int i = 0; i < territoryListModelArrayList.size(); i++) {
                        territoryList.add(territoryListModelArrayList.get(i).getTerritory());
                    }
                    // The territories of the picked district become the chilling center options
                    // for the feed awareness panel.
                    CommonMethods.setSpinnerAdapter(CreateMeetingActivity.this, territoryList, spinnerChillingCenterFAT, "Select Chilling Center");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //category wise view controlling
        spinnerCategory.setSelection(1);
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 1 to 3 follow the order of categoryList, and each shows one category
                // panel and hides the other two. The hint row leaves the panels as they are.
                if (position > 0) {
                    if (position == 1) {
                        llGGVD.setVisibility(View.VISIBLE);
                        llFeedAwareness.setVisibility(View.GONE);
                        llCSR.setVisibility(View.GONE);
                    }
                    if (position == 2) {
                        llGGVD.setVisibility(View.GONE);
                        llFeedAwareness.setVisibility(View.VISIBLE);
                        llCSR.setVisibility(View.GONE);
                    }
                    if (position == 3) {
                        llCSR.setVisibility(View.VISIBLE);
                        llGGVD.setVisibility(View.GONE);
                        llFeedAwareness.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The Up arrow closes the screen; other menu items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handling action bar item click here
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Validation comes first, so a failing field shows an alert and nothing is sent or stored.
        if (v.getId() == btnSubmit.getId()) {
            if (validate()) {
                if (CommonMethods.isNetworkAvailable(this)) {
                    prepareAPIData();
                } else {
                    // Without network the record is kept locally with IsSync "N"; with network the
                    // local copy is written only in the success callback.
                    addToDatabase("N");
                    CommonMethods.showToastMsg(this, "Record Saved Offline");
                }
            }
        }
        if (v.getId() == etDate.getId()) {
            CommonMethods.showDatePickerDialog(this, etDate);
        }
        if (v.getId() == ivMeetingGroup.getId()) {
            openCameraIntent();
        }
    }

    //--add data to local database--
    private void addToDatabase(String isSync) {
        // Maps the form onto the meeting table's columns; columns with no input on this screen get
        // empty strings. String.valueOf turns a missing spinner selection into the text "null"
        // instead of throwing.
        ContentValues contentValues = new ContentValues();
        contentValues.put("category", spinnerCategory.getSelectedItem().toString().trim());
        contentValues.put("business", "");
        contentValues.put("FDate", etDate.getText().toString().trim());
        contentValues.put("FState", String.valueOf(spinnerState.getSelectedItem()));
        contentValues.put("FDist", String.valueOf(spinnerDist.getSelectedItem()));
        contentValues.put("FTerritory", "");
        contentValues.put("FVillage", etVillage.getText().toString().trim());
        contentValues.put("NoOfFarmers", "");
        contentValues.put("doctorName", "");
        contentValues.put("remark", etRemark.getText().toString().trim());
        contentValues.put("meetingImage", encodedImage);
        contentValues.put("IsSync", isSync);
        DataBaseHandler db = new DataBaseHandler(getApplicationContext());
        db.insertData(contentValues, DataBaseHandler.TABLE_CDPL_MEETING);
    }


//Post API request
    private void prepareAPIData() {
        // Writes the trimmed date back into the field before the model reads it.
        etDate.setText(etDate.getText().toString().trim());

        // Fills the request model from the same inputs that addToDatabase uses; fields this screen
        // does not collect are set to constants.
        FarmerMeetingModel farmerMeetingModel = new FarmerMeetingModel();
        farmerMeetingModel.setCategory(spinnerCategory.getSelectedItem().toString().trim());
        farmerMeetingModel.setBussiness("");
        farmerMeetingModel.setDateofcamp(etDate.getText().toString().trim());
        farmerMeetingModel.setState(String.valueOf(spinnerState.getSelectedItem()));
        farmerMeetingModel.setDistrict(String.valueOf(spinnerDist.getSelectedItem()));
        farmerMeetingModel.setTerritory("");
        farmerMeetingModel.setVillage(etVillage.getText().toString().trim());
        farmerMeetingModel.setRemark(etRemark.getText().toString().trim());
        farmerMeetingModel.setNooffarmer(0);
        farmerMeetingModel.setNameofdoctor("0");
        farmerMeetingModel.setGroupmeetingtopic("test");
        farmerMeetingModel.setImage(encodedImage);

        // Sends the model under the "PostVetGroupMeetingDataContract" name and reports the outcome
        // through the callback.
        WebServiceTask webServiceTask = new WebServiceTask(this, "PostVetGroupMeetingDataContract",
                farmerMeetingModel, new ODataCallBack() {
            @Override
            public void onSuccess(Object responseMsg) {
                Log.d(TAG, " .onSuccess: " + responseMsg.toString());
                try {
                    Toast.makeText(CreateMeetingActivity.this, "Record Saved Successfully ", Toast.LENGTH_LONG).show();
                    // The local copy is marked "Y" because the server has accepted this record.
                    addToDatabase("Y");
                } catch (Exception e) {
                    Log.e(TAG, " .ex-- : " + e.getMessage());
                    CommonMethods.hideProgressDialog(CreateMeetingActivity.this);
                    CommonMethods.showAlertDialog(CreateMeetingActivity.this, "Alert!", e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object errorMsg) {
                CommonMethods.hideProgressDialog(CreateMeetingActivity.this);
                Log.e(TAG, "onFailed: " + errorMsg.toString());
            }
        });
        webServiceTask.execute();
    }

    /**
     * Checks the fields in form order and stops at the first one that fails, so each tap shows at
     * most one alert. The category check uses the selected position, while the state and district
     * checks compare the selected item id with 0.
     */
    private boolean validate() {
        if (spinnerCategory.getSelectedItemPosition() == 0) {
            CommonMethods.showAlertDialog(this, "Alert", "please Select Category");
            return false;
        }
        if (TextUtils.isEmpty(etDate.getText().toString().trim())) {
            CommonMethods.showAlertDialog(this, "Required", "please Select Date");
            return false;
        }
        if (spinnerState.getSelectedItemId() == 0) {
            CommonMethods.showAlertDialog(this, "Required", "please Select State");
            return false;
        }
        if (spinnerDist.getSelectedItemId() == 0) {
            CommonMethods.showAlertDialog(this, "Required", "please Select District");
            return false;
        }
        if (TextUtils.isEmpty(etVillage.getText().toString().trim())) {
            CommonMethods.showAlertDialog(this, "Required", "please Enter Village");
            return false;
        }
        if (TextUtils.isEmpty(etRemark.getText().toString().trim())) {
            CommonMethods.showAlertDialog(this, "Required", "please Enter Remark");
            return false;
        }
        return true;
    }

    //---Open camera intent and capture-----
    private void openCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, the tap does nothing.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // The request code must match the check in onActivityResult.
            startActivityForResult(takePictureIntent, CommonEnviornment.REQUEST_CAPTURE_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful capture with the matching request code changes the image; a cancelled
        // capture keeps the previous photo and encoded text.
        if (requestCode == CommonEnviornment.REQUEST_CAPTURE_IMAGE && resultCode == RESULT_OK) {
            if (intent != null && intent.getExtras() != null) {
                // The "data" extra carries a small thumbnail bitmap, and that thumbnail is the
                // image that gets encoded.
                Bitmap bitmap = (Bitmap) intent.getExtras().get("data");
                ivMeetingGroup.setImageBitmap(bitmap);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect. NO_WRAP keeps the
                // Base64 text on one line with no line breaks.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
            }
        }
    }


    /**
     * Creates an empty file in the app's own pictures folder. createTempFile adds a generated part
     * between the prefix and ".jpg" so that names do not collide.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        String mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Gives the GGVD multi-selection spinner its four fixed activity options.
     */
    private void setSpinnerActivityDoneGGVD() {
        List<String> list = new ArrayList<String>();
        list.add("Sports Activity");
        list.add("Cultural Activity");
        list.add("Motivational Lecture");
        list.add("Tree Plantation");
        msSpinnerActivityDoneGGVD.setItems(list);
    }

}
