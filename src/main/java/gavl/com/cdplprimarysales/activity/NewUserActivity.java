/*
 * Runs sign-up for a new user in two panels of one screen. On start it loads divisions from the
 * GetDivision service into the spinner. Next moves from the details panel to the password panel,
 * and Sign Up checks the form and sends a random 4-digit code through OTPSend. It then shows a
 * dialog where a matching entry posts a UserDetailsDTO and closes the activity. The division
 * lists, the current OTP dialog and the form views are fields shared by the listeners, the
 * web-service callbacks and a local broadcast receiver that is live only between onResume and
 * onPause. The SAP, SQL and distributor-master lookups fill the same form fields and swap the same
 * panels.
 */
package gavl.com.cdplprimarysales.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import gavl.com.cdplprimarysales.DB.DataBaseHandler;
import gavl.com.cdplprimarysales.OData.ODataUtils.ODataTask;
import gavl.com.cdplprimarysales.OData.ODataUtils.WebServiceTask;
import gavl.com.cdplprimarysales.OData.interfaces.ODataCallBack;
import gavl.com.cdplprimarysales.OData.interfaces.ODataOperation;
import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.functions.CommonEnviornment;
import gavl.com.cdplprimarysales.functions.CommonMethods;
import gavl.com.cdplprimarysales.pojo.UserDetailsDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views, visibility flags and division lists are fields so the anonymous listeners and the
 * callbacks that run after onCreate returns can reach them.
 */
public class NewUserActivity extends AppCompatActivity {

    Button btnNext,btnSignUp,btnBack;
    /**
     * Only one of these two panels is visible at a time; Next, Back and the lookup callbacks swap
     * them.
     */
    RelativeLayout layLogin,layPassword;
    EditText emailAddress,firstName,lastName,mobileNo,edtUserName,newPassword,confirmNewPassword;
    /**
     * Each flag records whether its password field shows plain text; a tap on that field's icon
     * flips the flag and the transformation together, so the two stay in step.
     */
    boolean passVisibility = false;
    boolean passConfirmVisibility = false;
    /**
     * Request code passed to requestPermissions by checkAndRequestPermissions.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * listDivisionId and listDivisionName are parallel: index i in both is the same division, and
     * index 0 is the Select Division placeholder with id "0". The spinner position indexes
     * listDivisionId directly, so both lists must be built together and in the same order.
     */
    ArrayList<String> listDivisionId;
    ArrayList<String> listDivisionName;
    RequestQueue requestQueue;
    /**
     * Set only by syncCDPLDISTRIBUTORMASTER from the first distributor record before being copied
     * into the form.
     */
    String mobileNoStr,firstNameStr,LastNameStr,EmailIdStr;
    AppCompatSpinner spinnerDivision;
    /**
     * Latest OTP dialog, read by the broadcast receiver to find the code field; null until
     * showOtpDialog first runs.
     */
    Dialog otpDialog;
    private static final String TAG = NewUserActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestQueue = Volley.newRequestQueue(this);
        setContentView(R.layout.activity_new_user);
        getSupportActionBar().hide();
        // initVariables must run before fetchDivisions, because the divisions callback sets an
        // adapter on spinnerDivision, which initVariables looks up.
        initVariables();
        fetchDivisions();
        // The returned boolean is not used here, so the screen carries on whether or not the SMS
        // permissions are granted.
        checkAndRequestPermissions();

    }

    private void initVariables() {
        btnNext = findViewById(R.id.btnNext);
        btnSignUp = findViewById(R.id.btnSignUp);
        layLogin = findViewById(R.id.layLogin);
        layPassword = findViewById(R.id.layPassword);
        firstName = findViewById(R.id.edtFirstName);
        lastName = findViewById(R.id.edtLastName);
        mobileNo = findViewById(R.id.edtMobileNo);
        emailAddress = findViewById(R.id.edtEmailId);
        btnBack = findViewById(R.id.btnBack);
        edtUserName = findViewById(R.id.edtUserName);
        newPassword = findViewById(R.id.edtNewPassword);
        spinnerDivision = findViewById(R.id.spinnerDivision);

        // The KeyDivision preference is shown read-only in the user-name field;
        // CheckUserPresentInSQLAsyncTask sends this field's text as the user id.
        edtUserName.setText(CommonMethods.getPreferences(NewUserActivity.this, "KeyDivision", CommonEnviornment.PREFTYPE_STRING).toString());
        edtUserName.setEnabled(false);


        // Tapping the right-hand drawable toggles password visibility
        newPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the
                // right-hand icon.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A release counts as a tap on the icon when its x is at or beyond getRight()
                    // minus the icon width. For example, with getRight() at 1000 and a 60-wide
                    // icon, x 950 toggles visibility, while x 900 falls through to normal text
                    // handling.
                    if (event.getRawX() >= (newPassword.getRight() - newPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()))  {

                        if(passVisibility == false) {
                            newPassword.setTransformationMethod(
                                    HideReturnsTransformationMethod.getInstance());
                            passVisibility = true;
                        }
                        else{
                            newPassword.setTransformationMethod(
                                    PasswordTransformationMethod.getInstance());
                            passVisibility = false;
                        }

                        // Returning true consumes the release so the EditText's own touch handling
                        // skips it; every other touch returns false and behaves normally.
                        return true;
                    }
                }
                return false;
            }
        });

        confirmNewPassword = findViewById(R.id.edtPasswordConfirm);
        // Same toggle as the new-password field, with its own flag so the two fields switch
        // independently.
        confirmNewPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= (confirmNewPassword.getRight() - confirmNewPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()))  {

                        if(passConfirmVisibility == false) {
                            confirmNewPassword.setTransformationMethod(
                                    HideReturnsTransformationMethod.getInstance());
                            passConfirmVisibility = true;
                        }
                        else{
                            confirmNewPassword.setTransformationMethod(
                                    PasswordTransformationMethod.getInstance());
                            passConfirmVisibility = false;
                        }

                        return true;
                    }
                }
                return false;
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the placeholder. A spinner with no adapter yet, because divisions
                // are still loading or failed, reports -1. Both cases block moving on.
                if(spinnerDivision.getSelectedItemPosition() <= 0)
                {
                    CommonMethods.showAlertDialog(NewUserActivity.this,"Alert","Select Division First");
                }
                else {
                    // The network check only decides whether to show the password panel; nothing
                    // is sent at this step.
                    if (CommonMethods.isNetworkAvailable(NewUserActivity.this)) {
                        layLogin.setVisibility(View.GONE);
                        layPassword.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(NewUserActivity.this, "Please check internet connection ", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, so the user sees one message
                // at a time. Both passwords are trimmed before comparing, so ' abc' and 'abc'
                // count as the same.
                if (newPassword.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(NewUserActivity.this, "Please enter new password", Toast.LENGTH_LONG).show();
                }
                else if (confirmNewPassword.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(NewUserActivity.this, "Please enter confirm password", Toast.LENGTH_LONG).show();
                }
                else if(!(newPassword.getText().toString().trim().equals(confirmNewPassword.getText().toString().trim()))) {
                    Toast.makeText(NewUserActivity.this, "New Password and Confirm Password are not same ", Toast.LENGTH_LONG).show();
                }
                else if(mobileNo.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(NewUserActivity.this, "Please enter mobile no", Toast.LENGTH_LONG).show();
                }
                else if(mobileNo.getText().toString().trim().length()<10) {
                    Toast.makeText(NewUserActivity.this, "Please enter 10 digit mobile no", Toast.LENGTH_LONG).show();
                }
                else if(!(emailAddress.getText().toString().trim().contains("@"))) {
                    Toast.makeText(NewUserActivity.this, "Please enter valid Email Address", Toast.LENGTH_LONG).show();
                }
                else{

                    if (CommonMethods.isNetworkAvailable(NewUserActivity.this)) {
                        // Starts the OTP step only; the account is created later, when the code is
                        // confirmed in the dialog.
                        SendOTPData(mobileNo.getText().toString().trim());
                    } else {
                        Toast.makeText(NewUserActivity.this, "Please check internet connection and try again", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only swaps panels, so values already typed stay in their fields.
                layPassword.setVisibility(View.GONE);
                layLogin.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Registered for the local otp action in onResume and removed in onPause, so it fills the
     * dialog only while the activity is in the foreground.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //If the broadcast has received with action "OTP"
            if (intent.getAction().equalsIgnoreCase("otp")) {
                // While the OTP dialog is open, the 4-digit code in the text goes into its field;
                // the user still confirms it.
                Matcher code = Pattern.compile("\\b\\d{4}\\b").matcher(intent.getStringExtra("message"));
                // The pattern takes the first standalone run of exactly four digits: in 'Code 4821
                // valid' it finds 4821, while a five-digit run such as 48215 does not match
                // because a word boundary is needed on both sides. find() runs last, so no search
                // happens unless a dialog is showing.
                if (otpDialog != null && otpDialog.isShowing() && code.find()) {
                    ((EditText) otpDialog.findViewById(R.id.etOtp)).setText(code.group());
                }
            }
        }
    };

    /**
     * A new 4-digit code is drawn on each Sign Up tap. The code is sent with the mobile number and
     * also kept locally to compare against what the user types.
     */
    private void SendOTPData(String mobileNo) {
        String otp = CommonMethods.getRandom4Digit();
        // The progress dialog opened here is hidden in both callbacks.
        CommonMethods.showProgressDialog(NewUserActivity.this,"","Updating Details..Please Wait...");
        new WebServiceTask(NewUserActivity.this, "OTPSend",mobileNo,otp.trim(), new ODataCallBack() {
            @Override
            public void onSuccess(Object result) {
                Log.d("", "onSuccess: " + result.toString());
                try {
                    CommonMethods.hideProgressDialog(NewUserActivity.this);
                    Log.i("Success", result.toString());
                    // The same otp value passed to the service goes to the dialog, which checks
                    // the typed code against it.
                    showOtpDialog(otp);

                } catch (Exception e) {
                    CommonMethods.hideProgressDialog(NewUserActivity.this);
                    CommonMethods.showAlertDialog(NewUserActivity.this, "Alert!", e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object result) {
                CommonMethods.hideProgressDialog(NewUserActivity.this);
                CommonMethods.showAlertDialog(NewUserActivity.this, "Alert!", "Something went wrong. Please try again later.");
                Log.e("", "onFailed: "+result.toString());
            }
        }).execute();
    }

    /**
     * Each call builds a fresh dialog and replaces otpDialog, so the receiver targets the most
     * recent one.
     */
    private void showOtpDialog(String otp) {
        final Dialog dialog = new Dialog(this);
        otpDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back closes the dialog, so a user whose code never comes can return to the form.
        dialog.setCancelable(true);
        // Taps outside the dialog don't close it, so a stray touch doesn't drop the code entry.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.otp_dialog_layout);

        final EditText etOtp = dialog.findViewById(R.id.etOtp);
        Button btnConfirm = (Button) dialog.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The typed text is trimmed and must equal the generated code exactly. On a match
                // the account is posted and the dialog closes; otherwise an alert appears and the
                // dialog stays open for another try.
                if(etOtp.getText().toString().trim().equals(otp)) {
                    insertNewUserDetails();
                    dialog.dismiss();
                } else {
                    CommonMethods.showAlertDialog(NewUserActivity.this,"Alert","You have Entered Incorrect Otp");
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the account record from the form and posts it through PostVetUserDetailsDataContract.
     * The first name doubles as the user name, the profile is fixed as CDPLV and the device id is
     * empty.
     */
    void insertNewUserDetails() {

        UserDetailsDTO objUserDetailsDTO = new UserDetailsDTO();
        objUserDetailsDTO.setUserName(firstName.getText().toString().trim());
        objUserDetailsDTO.setFirstName(firstName.getText().toString().trim());
        objUserDetailsDTO.setLastName(lastName.getText().toString().trim());
        objUserDetailsDTO.setMobileNo(mobileNo.getText().toString().trim());
        objUserDetailsDTO.setEmailId(emailAddress.getText().toString().trim());
        objUserDetailsDTO.setPassword(newPassword.getText().toString().trim());
        // The spinner position maps straight into listDivisionId. Next already blocked positions 0
        // and below, so a real id is sent; for example, picking position 2 sends
        // listDivisionId.get(2).
        objUserDetailsDTO.setDivision(listDivisionId.get(spinnerDivision.getSelectedItemPosition()));
        objUserDetailsDTO.setProfile("CDPLV");
        objUserDetailsDTO.setDeviceId("");
        new WebServiceTask(this, "PostVetUserDetailsDataContract", objUserDetailsDTO, new ODataCallBack() {
            @Override
            public void onSuccess(Object result) {
                Log.d("", "onSuccess: " + result.toString());
                try {
                    Log.i("Success", result.toString());
                    Toast.makeText(NewUserActivity.this,"User Created Successfully ",Toast.LENGTH_LONG).show();
                    // The login screen's user name field takes the mobile number.
                    CommonMethods.saveStringPreferences(NewUserActivity.this,"KeyUserNameLogin",mobileNo.getText().toString().trim());
                    // Closing runs right after the preference is written, so the login user name
                    // is already stored when this screen goes away.
                    finish();

                } catch (Exception e) {
                    CommonMethods.hideProgressDialog(NewUserActivity.this);
                    CommonMethods.showAlertDialog(NewUserActivity.this, "Alert!", e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object result) {
                // Any failure gets the same generic alert; the detail goes only to the log.
                CommonMethods.hideProgressDialog(NewUserActivity.this);
                CommonMethods.showAlertDialog(NewUserActivity.this, "Alert!", "Something went wrong. Please try again later.");
                Log.e("", "onFailed: "+result.toString());
            }
        }).execute();


    }


    /**
     * Asks CDPL_CheckUserId whether the user id in edtUserName already exists. If the user is new,
     * distriCode goes into the first-name field and the password panel opens.
     */
    void CheckUserPresentInSQLAsyncTask(String distriCode,String route) {

        CommonMethods.showProgressDialog(this, "", "Checking User Availability in SQL .Please Wait...");
        String userId = edtUserName.getText().toString().trim();
        new WebServiceTask(this, "CDPL_CheckUserId",userId.trim(), new ODataCallBack() {
            @Override
            public void onSuccess(Object result) {
                Log.d("", "onSuccess: " + result.toString());
                try {
                    CommonMethods.hideProgressDialog(NewUserActivity.this);
                    Log.i("Success", result.toString());
                    // Only the text true, in any case, counts as existing; any other reply,
                    // including an empty one, lets registration continue.
                    if(result.toString().equalsIgnoreCase("true")) {
                        Toast.makeText(NewUserActivity.this,"User Already Present",Toast.LENGTH_LONG).show();
                    }
                    else {
                        firstName.setText(distriCode);
                        layLogin.setVisibility(View.GONE);
                        layPassword.setVisibility(View.VISIBLE);
                    }


                } catch (Exception e) {
                    CommonMethods.hideProgressDialog(NewUserActivity.this);
                    CommonMethods.showAlertDialog(NewUserActivity.this, "Alert!", e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object result) {
                CommonMethods.hideProgressDialog(NewUserActivity.this);
                // On failure the progress dialog closes with no message, leaving the details panel
                // showing.
                Log.e("", "onFailed: "+result.toString());
            }
        }).execute();

    }

    /**
     * Looks the distributor up in the LoginCheck OData set. On success it stores the raw response
     * and chains into the SQL check.
     */
    private void CheckUserPresentInSAPAsyncTask(String distriCode,String route) {
        try {
            CommonMethods.showProgressDialog(this, "", "Checking User Availability in SAP .Please Wait...");
            String url;
            // A code starting with E fills the Edpno key and any other code fills Kunnr. For
            // example, E205 gives Edpno='E205',Kunnr='' and 123 gives Edpno='',Kunnr='123', each
            // by replacing the template value in the URL.
            if(distriCode.startsWith("E")) {
                url = "http://relay.example/ias_relay_server/client/rs_client.dll/FARMGAVLSMPPRD/com.cdpl.vet/LoginCheckSet(Edpno='E101',Kunnr='')";
                url = url.replace("E101",distriCode);
            } else {
                url = "http://relay.example/ias_relay_server/client/rs_client.dll/FARMGAVLSMPPRD/com.cdpl.vet/LoginCheckSet(Edpno='',Kunnr='10800002')";
                url = url.replace("10800002", distriCode);
            }
            new ODataTask(this, ODataOperation.GET, "", url, new ODataCallBack() {
                @Override
                public void onSuccess(Object result) {
                    Log.v("result ", "result :" + result);
                    try {
                        // A response containing Failed anywhere is treated as not found.
                        if (result.toString().contains("Failed")) {
                            CommonMethods.hideProgressDialog(NewUserActivity.this);
                            CommonMethods.showAlertDialog(NewUserActivity.this,"Alert!","Distributor or (Distributor/RouteCode) Not Present,Please Check Again and Continue");
                        } else {
                            DataBaseHandler dbHandler = new DataBaseHandler(NewUserActivity.this);
                            // The raw response text is stored under CDPLDistributorRoute before
                            // the SQL check starts.
                            dbHandler.saveInDB(result.toString(), "CDPLDistributorRoute", null);
                            // Hidden first because the SQL check opens its own progress dialog.
                            CommonMethods.hideProgressDialog(NewUserActivity.this);
                            Toast.makeText(NewUserActivity.this,"User Present in SAP",Toast.LENGTH_LONG).show();
                            CheckUserPresentInSQLAsyncTask(distriCode,route);

                        }
                    } catch (Exception e) {
                        CommonMethods.hideProgressDialog(NewUserActivity.this);
                        CommonMethods.showAlertDialog(NewUserActivity.this,"Alert!",e.toString());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object result) {
                    CommonMethods.hideProgressDialog(NewUserActivity.this);
                    // Request failures show the same not-present alert as a Failed reply, so the
                    // user cannot tell them apart.
                    CommonMethods.showAlertDialog(NewUserActivity.this,"Alert!","Distributor or (Distributor/RouteCode) Not Present,Please Check Again and Continue");

                }
            }).execute();

        } catch (Exception e) {

        }
    }

    /**
     * Fetches the distributor master record, copies its name, phone and email into the form, then
     * shows the password panel.
     */
    private void syncCDPLDISTRIBUTORMASTER(String distriCode, final String route) {
        try {
            CommonMethods.changeProgressDialogMessage(this, "Fetching Distributor Details. Please Wait...");
            String url = "http://relay.example/ias_relay_server/client/rs_client.dll/FARMGAVLSMPPRD/com.cdpl.vet/DistributorMasterSet?$filter=DistriCode eq 'E101' and Route eq 'S2US20130'";

            // The saved KeyCDPLRouteCode decides the filter's shape, but the value added is the
            // route argument. For example, an empty preference with code E205 gives DistriCode eq
            // 'E205'. A non-empty one with route R1 gives DistriCode eq 'E205' and Route eq 'R1'.
            if(((String) CommonMethods.getPreferences(this,"KeyCDPLRouteCode", CommonEnviornment.PREFTYPE_STRING)).trim().equalsIgnoreCase("")){
                url = url.replace("DistriCode eq 'E101' and Route eq 'S2US20130'", "DistriCode eq '" + distriCode + "'");
            } else {
                url = url.replace("DistriCode eq 'E101' and Route eq 'S2US20130'", "DistriCode eq '" + distriCode + "' and Route eq '" + route + "'");
            }

            new ODataTask(this, ODataOperation.GET, "", url, new ODataCallBack() {
                @Override
                public void onSuccess(Object result) {
                    Log.v("result ", "result :" + result);
                    try {
                        // The body is read as d.results, and only its first element fills the
                        // form.
                        JSONObject rootObject = new JSONObject(result.toString());
                        JSONObject jsonBaseObject = rootObject.getJSONObject("d");
                        JSONArray jsonArray = jsonBaseObject.getJSONArray("results");

                        firstNameStr = (String) jsonArray.getJSONObject(0).get("DistriName");
                        mobileNoStr = (String) jsonArray.getJSONObject(0).get("TelNumber");
                        EmailIdStr = (String) jsonArray.getJSONObject(0).get("EmailAddr");

                        firstName.setText(firstNameStr.trim());
                        mobileNo.setText(mobileNoStr.trim());
                        emailAddress.setText(EmailIdStr.trim());

                        layLogin.setVisibility(View.GONE);
                        layPassword.setVisibility(View.VISIBLE);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailed(Object result) {

                }
            }).execute();

        } catch (Exception e) {

        }
    }

    /**
     * Rebuilds both division lists from scratch on each success, placeholder first, and then
     * replaces the spinner's adapter.
     */
    private void fetchDivisions() {

        CommonMethods.showProgressDialog(this, "", "Fetching Divisions. Please Wait...");
        new WebServiceTask(this, "GetDivision", "", new ODataCallBack() {
            @Override
            public void onSuccess(Object result) {
                Log.d("", "onSuccess: " + result.toString());
                // Hidden before parsing, so it closes whether or not the JSON is valid.
                CommonMethods.hideProgressDialog(NewUserActivity.this);
                try {
                    String jsonDivisionArray = result.toString();
                    listDivisionName = new ArrayList<String>();
                    listDivisionId = new ArrayList<String>();

                    listDivisionName.add(0,"Select Division");
                    listDivisionId.add(0,"0");

                    JSONArray array = new JSONArray(jsonDivisionArray);
                    // An empty array leaves only the placeholder, so Next has no division to
                    // accept.
                    if(array.length() != 0){
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            // Name and id are appended together so their indexes stay aligned with
                            // the spinner positions.
                            listDivisionName.add(jsonObject.getString("Division"));
                            listDivisionId.add(jsonObject.getString("IDEN"));
                        }
                    }
                    ArrayAdapter<String> adapterDivision = new ArrayAdapter<String>(NewUserActivity.this, R.layout.spinner_text, listDivisionName);
                    adapterDivision.setDropDownViewResource(R.layout.spinner_text);
                    spinnerDivision.setAdapter(adapterDivision);
                } catch (JSONException e) {
                    CommonMethods.hideProgressDialog(NewUserActivity.this);
                    CommonMethods.showAlertDialog(NewUserActivity.this, "Alert!", e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object result) {
                CommonMethods.hideProgressDialog(NewUserActivity.this);
                CommonMethods.showAlertDialog(NewUserActivity.this, "Alert!", "Something went wrong. Please try again later.");
                Log.e("", "onFailed: " + result.toString());

            }
        }).execute();


    }

    @Override
    protected void onResume() {
        // Registering on resume and unregistering on pause pairs each registration with one
        // removal.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(
                "otp"));
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Collects each SMS permission not yet granted and asks for all of them in one request.
     * Returns true only when all three are already granted, and false when a request was started.
     */
    private boolean checkAndRequestPermissions() {
        int smsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS);
        int receiveSMS = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS);
        int readSMS = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS);

        List<String> listPermissionsNeeded = new ArrayList<>();


        if (receiveSMS != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECEIVE_SMS);
        }
        if (readSMS != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_SMS);
        }
        if (smsPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.SEND_SMS);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }

        return true;
    }

}
