/*
 * Runs the sign-in screen and the master-data download that follows a successful login.
 * validateUser posts the typed credentials, stores the returned user record in preferences and the
 * local database, and sets divisionId, which callStateMaster then parses. callStateMaster fetches
 * the states for that division into stateArraylist. getDistMaster and then getCCMaster walk that
 * list one state at a time, driven by the shared counters counterDist and counterCC, and the
 * dashboard opens after the last territory response. A second panel lets the user pick a security
 * question and submit an answer, which also leads into the same sync.
 */
package gavl.com.cdplprimarysales.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import gavl.com.cdplprimarysales.DB.DataBaseHandler;
import gavl.com.cdplprimarysales.OData.ODataUtils.ODataTask;
import gavl.com.cdplprimarysales.OData.ODataUtils.WebServiceTask;
import gavl.com.cdplprimarysales.OData.interfaces.ODataCallBack;
import gavl.com.cdplprimarysales.OData.interfaces.ODataOperation;
import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.functions.CommonEnviornment;
import gavl.com.cdplprimarysales.functions.CommonMethods;
import gavl.com.cdplprimarysales.pojo.DistListModel;
import gavl.com.cdplprimarysales.pojo.LoginDTO;
import gavl.com.cdplprimarysales.pojo.LoginDetailDTO;
import gavl.com.cdplprimarysales.pojo.SecurityAnsDTO;
import gavl.com.cdplprimarysales.pojo.SecurityQuestionsDTO;
import gavl.com.cdplprimarysales.pojo.StateListModel;
import gavl.com.cdplprimarysales.pojo.TerritoryListModel;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the login, new-user, submit and password-hint views, and receives every web
 * service result through anonymous ODataCallBack instances that update its fields and views.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Index into stateArraylist of the state whose territories getCCMaster is fetching. It is
     * reset to 0 when the district pass ends and raised by one after each successful territory
     * response.
     */
    private int counterCC;
    /**
     * Index into stateArraylist of the state whose districts getDistMaster is fetching.
     * callStateMaster resets it to 0, and each successful district response moves it on by one.
     */
    private int counterDist;
    Context context;
    /**
     * State ids from the last GetState response, in response order. It is rebuilt on every
     * callStateMaster success and drives both the district and the territory loops.
     */
    ArrayList<Integer> stateArraylist;
    Button btnSubmit;
    EditText edtUserName, edtPassword, et_ans;
    LoginDetailDTO loginDetailDTO;
    String deviceId;
    Button btnLogin;
    TextView btnNewUser;
    /**
     * Tracks whether the password field currently shows plain text, so the next tap on its
     * right-hand icon can switch the other way.
     */
    boolean passVisibility = false;
    LinearLayout textForPass;
    //  ============== Security Questions Part ===================
    RelativeLayout layLogin, laySec;
    Spinner spinSelSecQues;
    ArrayList<String> listSecQues;
    TextView txtForgotQues;
    /**
     * Once set by handleForgotPassword, the submit button stops sending the security answer and
     * just breaks out of the click switch.
     */
    private boolean isForgotPwdClicked = false;
    /**
     * Answer from the forgot-password response, lowercased when it is read.
     */
    private String SecurityAns = "";
    /**
     * IDEN value of the logged-in user; submitSecurityAns sends it as the id of the security
     * profile.
     */
    private String UserId = "";
    private String firstName = "", lastName = "", emailId = "", mobileNo = "";
    DataBaseHandler database;
    /**
     * divisionId is filled from the login response and parsed as an int by callStateMaster, so the
     * state fetch works only after validateUser has succeeded.
     */
    private String routeCode = "",UserRouteId="",divisionId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initId();

        getSupportActionBar().hide();
    }

    /**
     * Puts the username saved under the KeyUserNameLogin preference back into the username field.
     */
    void fetchSavedUserId() {
        edtUserName.setText((String) CommonMethods.getPreferences(this, "KeyUserNameLogin", CommonEnviornment.PREFTYPE_STRING));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Binds every view and click listener before the activity can react to input. It also creates
     * the single DataBaseHandler that holds the login detail; the master rows are written through
     * separate handlers.
     */
    void initId() {
        database = new DataBaseHandler(this);
        context = this;
        loginDetailDTO = new LoginDetailDTO();
        edtUserName = (EditText) findViewById(R.id.edtUserName);
        edtPassword = (EditText) findViewById(R.id.edtPassword);
        deviceId= "";
        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnNewUser = (TextView) findViewById(R.id.btnNewUser);
        textForPass = (LinearLayout) findViewById(R.id.textForPass);

        btnNewUser.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        textForPass.setOnClickListener(this);


        // Lets a tap on the drawable at the right end of the password field switch between masked
        // and plain text.
        edtPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, since the array is
                // ordered left, top, right, bottom.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Counts as an icon tap only when the finger lifts within the drawable's width
                    // of the field's right edge.
                    if (event.getRawX() >= (edtPassword.getRight() - edtPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

                        if (!passVisibility) {
                            edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            passVisibility = true;
                        } else {
                            edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            passVisibility = false;
                        }

                        // Returning true consumes the tap, so it does not also move the cursor or
                        // open the keyboard. Any other touch returns false and the field handles
                        // it as usual.
                        return true;
                    }
                }
                return false;
            }
        });

        //  ============== Security Questions Part ===================
        spinSelSecQues = (Spinner) findViewById(R.id.spinSelSecQues);
        et_ans = (EditText) findViewById(R.id.et_ans);
        txtForgotQues = (TextView) findViewById(R.id.txtForgotQues);

        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        btnSubmit.setOnClickListener(this);

        layLogin = (RelativeLayout) findViewById(R.id.layLogin);
        laySec = (RelativeLayout) findViewById(R.id.laySec);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Login needs a non-blank username and password plus
        // a network connection, and the new-user link opens NewUserActivity.
        switch (v.getId()) {

            case R.id.btnLogin:
                // Both fields are trimmed before the emptiness check, so input made only of spaces
                // is rejected too.
                if (TextUtils.isEmpty(edtUserName.getText().toString().trim())) {
                    Toast.makeText(this, "Please enter Username.", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edtPassword.getText().toString().trim())) {
                    Toast.makeText(this, "Please enter Password.", Toast.LENGTH_SHORT).show();
                } else {
                    if (CommonMethods.isNetworkAvailable(LoginActivity.this)) {
                        validateUser();
                    } else {
                        CommonMethods.showAlertDialog(this, "Alert!", "Kindly connect to internet to proceed further.");
                    }
                }
                break;

            case R.id.btnNewUser:

                Intent intent = new Intent(this, NewUserActivity.class);
                startActivity(intent);
                break;

            case R.id.btnSubmit:

                // submitSecurityAns only starts an asynchronous request. The fall-through into the
                // next case therefore checks the KeyIsComplete preference straight away, before
                // the server has replied.
                if (!isForgotPwdClicked) {
                    submitSecurityAns();
                } else {
                    break;
                }
                // falls through: a submitted answer is followed by the login-state check

            case R.id.textForPass:
                // When KeyIsComplete is false the user gets a toast and the method returns;
                // otherwise the click does nothing further.
                if (!(boolean) CommonMethods.getPreferences(LoginActivity.this, "KeyIsComplete", CommonEnviornment.PREFTYPE_BOOLEAN)) {
                    Toast.makeText(LoginActivity.this, "Please Login first.", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
    }

    /**
     * Fetches the stored security question and answer from CDPL_FetchForgotPassWordQuestion and
     * switches the screen to the security panel, with the question shown as text in place of the
     * spinner. Only the first object of the response array is read.
     */
    private void handleForgotPassword() {
        if (CommonMethods.isNetworkAvailable(this)) {

            CommonMethods.showProgressDialog(this, "", "Please Wait...");

            new WebServiceTask(this, "CDPL_FetchForgotPassWordQuestion", new ODataCallBack() {

                @Override
                public void onSuccess(Object response) {

                    Log.d("", "onSuccess");

                    try {

                        CommonMethods.hideProgressDialog(LoginActivity.this);

                        JSONArray array = new JSONArray(response.toString());
                        JSONObject object = array.getJSONObject(0);

                        String SecurityQues = object.getString("SecurityQuestion");
                        // Lowercased so a later comparison with a typed answer can ignore case.
                        SecurityAns = object.getString("Answer").toLowerCase();

                        // Set before openSecurityQas swaps the panels, so a press on submit in
                        // this mode does not post a new security answer.
                        isForgotPwdClicked = true;

                        openSecurityQas();

                        txtForgotQues.setVisibility(View.VISIBLE);
                        txtForgotQues.setText(SecurityQues);

                        spinSelSecQues.setVisibility(View.GONE);

                    } catch (JSONException e) {
                        CommonMethods.hideProgressDialog(LoginActivity.this);
                        CommonMethods.showAlertDialog(LoginActivity.this, "Alert!", "" + e.toString());
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailed(Object error) {
                    CommonMethods.hideProgressDialog(LoginActivity.this);
                    CommonMethods.showAlertDialog(LoginActivity.this, "Alert!", "Your Device Not Registered With Us. Kindly Contact Northwind Helpdesk.");
                    Log.e("", "onFailed: " + error.toString());
                }
            }).execute();

        } else {
            CommonMethods.showAlertDialog(this, "Alert!", "Kindly connect to internet to proceed further.");
        }
    }

    /**
     * Sends the trimmed username, the trimmed password, deviceId and the fixed profile CDPLV to
     * PostVetUserAuthenticationContract. On success it saves the user's fields from the first
     * object of the response array, writes a LoginDetailDTO to the database and starts the master
     * sync. On failure it shows an invalid-credentials alert.
     */
    private void validateUser() {

        CommonMethods.showProgressDialog(this, "", "Validating On Server. Please Wait...");

        LoginDTO loginDTO = new LoginDTO();
        loginDTO.setUserName(edtUserName.getText().toString().trim());
        loginDTO.setPassword(edtPassword.getText().toString().trim());
        loginDTO.setDeviceId(deviceId);
        loginDTO.setProfile("CDPLV");

        new WebServiceTask(this, "PostVetUserAuthenticationContract", loginDTO, new ODataCallBack() {
            @Override
            public void onSuccess(Object response) {
                Log.d(TAG, "onSuccess");

                // The progress dialog stays open with a new message, because the sync started
                // below keeps the user waiting.
                CommonMethods.changeProgressDialogMessage(LoginActivity.this, "Processing. Please wait.");

                try {

                    CommonMethods.saveStringPreferences(LoginActivity.this, "KeyCDPLUsername", edtUserName.getText().toString().trim());

                    JSONArray array = new JSONArray(response.toString());
                    JSONObject object = array.getJSONObject(0);

                    // The Name field is written to KeyCDPLUsername two lines on, replacing the
                    // typed username saved just above.
                    String strUserRouteName=object.getString("Name");

                    CommonMethods.saveStringPreferences(LoginActivity.this, "KeyCDPLUsername", strUserRouteName);
                    CommonMethods.saveStringPreferences(LoginActivity.this, "KeyCDPLRouteCode",routeCode);

                    UserId = object.getString("IDEN");
                    emailId = object.getString("Email");
                    mobileNo = object.getString("MobileNo");
                    // Kept in a field because callStateMaster needs the division to request its
                    // states.
                    divisionId = object.getString("Division");

                    // deleteLoginDetail runs before insertLoginDetail, so the record built below
                    // is stored only after the earlier one has been dealt with.
                    database.deleteLoginDetail();

                    loginDetailDTO.setUserName(strUserRouteName);
                    loginDetailDTO.setPassword(object.getString("Password"));
                    loginDetailDTO.setId(object.getString("IDEN"));
                    loginDetailDTO.setProfile(object.getString("Organisation"));
                    loginDetailDTO.setMobileNo(object.getString("MobileNo"));
                    loginDetailDTO.setEmailId(object.getString("Email"));
                    loginDetailDTO.setRouteCode(routeCode);
                    loginDetailDTO.setUserRouteName(object.getString("Name"));
                    loginDetailDTO.setDivision(object.getString("Division"));
                    loginDetailDTO.setInstitute(object.getString("Institute"));
                    loginDetailDTO.setDivisionName(object.getString("DivisionName"));

                    database.insertLoginDetail(loginDetailDTO);

                    // Reached only when every field above was present. A missing key throws
                    // JSONException, which closes the dialog and shows a generic alert without
                    // syncing.
                    startDataSyncing();

                } catch (JSONException e) {
                    CommonMethods.hideProgressDialog(LoginActivity.this);
                    CommonMethods.showAlertDialog(LoginActivity.this, "Alert!", "Something went wrong. Pleae try again later.");
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailed(Object error) {
                CommonMethods.hideProgressDialog(LoginActivity.this);
                CommonMethods.showAlertDialog(LoginActivity.this, "Alert!", "Please Enter Valid Username And Password.");
                Log.e("", "onFailed: " + error.toString());
            }
        }).execute();

    }

    /**
     * Asks CheckLogin about the typed credentials and branches on the returned status code. Codes
     * 001 and 004 continue to validateUser and set KeyIsRegRequired to false and true
     * respectively, while 002 and 003 stop with a device-conflict alert.
     */
    private void isValidUser() {

        CommonMethods.showProgressDialog(this, "", "Validating User On Portal. Please Wait...");

        new WebServiceTask(this, "CheckLogin", edtUserName.getText().toString().trim(), edtPassword.getText().toString().trim(), new ODataCallBack() {
            @Override
            public void onSuccess(Object response) {

                CommonMethods.hideProgressDialog(LoginActivity.this);
                // Any code other than the four handled cases only closes the progress dialog;
                // nothing else happens and the user stays on the login screen.
                switch (response.toString()) {

                    case "001":

                        //  Continue login

                        CommonMethods.saveBooleanPreferences(LoginActivity.this, "KeyIsRegRequired", false);
                        validateUser();

                        break;

                    case "002":

                        //  Device already registered with another user

                        CommonMethods.hideProgressDialog(LoginActivity.this);
                        CommonMethods.saveBooleanPreferences(LoginActivity.this, "KeyIsRegRequired", false);
                        CommonMethods.showAlertDialog(LoginActivity.this, "Alert!", "This device is already registered with some other user. Please contact mobile helpdesk for further assistance.");

                        break;

                    case "003":

                        //  User already registered on another device

                        CommonMethods.hideProgressDialog(LoginActivity.this);
                        CommonMethods.saveBooleanPreferences(LoginActivity.this, "KeyIsRegRequired", false);
                        CommonMethods.showAlertDialog(LoginActivity.this, "Alert!", "You are already registered on some other device. Please contact mobile helpdesk for further assistance.");

                        break;

                    case "004":

                        //  Need Device Registration

                        CommonMethods.saveBooleanPreferences(LoginActivity.this, "KeyIsRegRequired", true);
                        validateUser();
                        break;


                }
            }

            @Override
            public void onFailed(Object error) {
                CommonMethods.hideProgressDialog(LoginActivity.this);
                CommonMethods.showAlertDialog(LoginActivity.this, "Alert!", "" + error.toString());
                Log.e("", "onFailed: " + error.toString());
            }
        }).execute();
    }

    //  ================================== Security Questions Part ==========================================

    private void openSecurityQas() {
        // Closes the progress dialog, hides the login panel, shows the security panel and loads
        // the question list into the spinner.
        CommonMethods.hideProgressDialog(LoginActivity.this);
        layLogin.setVisibility(View.GONE);
        laySec.setVisibility(View.VISIBLE);

        fetchSecurityQues();
    }

    /**
     * Checks the spinner and the answer field, then posts the user id, username, chosen question
     * text and trimmed answer to UpdateLoginDetails. A success rebuilds the stored login detail
     * and starts the master sync.
     */
    private void submitSecurityAns() {
        // Position 0 is the "Select Security Question" entry that fetchSecurityQues inserts, so it
        // counts as no choice.
        if (spinSelSecQues.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Please Select Security Question.", Toast.LENGTH_SHORT).show();
        } else if (et_ans.getText().toString().trim().equals("")) {
            Toast.makeText(this, "Please Enter Security Answer.", Toast.LENGTH_SHORT).show();
        } else {
            CommonMethods.showProgressDialog(this, "", "Submitting Security Profile On Server. Please Wait...");

            SecurityAnsDTO securityAnsDTO = new SecurityAnsDTO();
            securityAnsDTO.setId(UserId);
            securityAnsDTO.setUserName(edtUserName.getText().toString().trim());
            securityAnsDTO.setSecurityQas(spinSelSecQues.getSelectedItem().toString());
            securityAnsDTO.setSecurityAns(et_ans.getText().toString().trim());


            new WebServiceTask(this, "UpdateLoginDetails", securityAnsDTO, new ODataCallBack() {
                @Override
                public void onSuccess(Object response) {

                    Log.d("", "onSuccess: " + response.toString());

                    // The record is rebuilt from the current screen values plus the fields saved
                    // at login, then inserted.
                    database.deleteLoginDetail();

                    loginDetailDTO.setUserRouteName(edtUserName.getText().toString());
                    // A dotted username is split into name and route code; "abc.R12" gives
                    // userName "abc" and routeCode "R12". Pattern.quote is required because split
                    // takes a regex, and an unquoted "." would match every character. A name
                    // without a dot keeps the whole text and gets an empty route code.
                    if (edtUserName.getText().toString().contains(".")) {
                        loginDetailDTO.setUserName(edtUserName.getText().toString().split(Pattern.quote("."))[0]);
                        loginDetailDTO.setRouteCode(edtUserName.getText().toString().split(Pattern.quote("."))[1]);
                    } else {
                        loginDetailDTO.setUserName(edtUserName.getText().toString());
                        loginDetailDTO.setRouteCode("");
                    }
                    // The password is stored untrimmed here, while validateUser sends it trimmed.
                    loginDetailDTO.setPassword(edtPassword.getText().toString());
                    loginDetailDTO.setId(UserId);
                    loginDetailDTO.setSecurityQuestion(spinSelSecQues.getSelectedItem().toString());
                    loginDetailDTO.setAnswer(et_ans.getText().toString().trim());
                    loginDetailDTO.setProfile("CDPLV");
                    loginDetailDTO.setMobileNo(mobileNo);
                    loginDetailDTO.setFirstName(firstName);
                    loginDetailDTO.setLastName(lastName);
                    loginDetailDTO.setEmailId(emailId);

                    database.insertLoginDetail(loginDetailDTO);

                    // The progress dialog opened for the submit is still showing; startDataSyncing
                    // closes it before the state fetch opens its own.
                    startDataSyncing();

                }

                @Override
                public void onFailed(Object error) {
                    CommonMethods.hideProgressDialog(LoginActivity.this);
                    CommonMethods.showAlertDialog(LoginActivity.this, "Alert!", "Server Not Responding. Please Try Again Later.");
                    Log.e("", "onFailed: " + error.toString());
                }
            }).execute();

        }
    }

    /**
     * Runs an OData REGISTRATION with fixed admin credentials. A success only logs and closes the
     * dialog, while a failure shows the error text in an alert.
     */
    private void registerUserFirst() {
        CommonMethods.showProgressDialog(this, "", "Registering On Server. Please Wait...");
        new ODataTask(this, ODataOperation.REGISTRATION, "smpAdmin", "SMP_PASSWORD_PLACEHOLDER", new ODataCallBack() {
            @Override
            public void onSuccess(Object response) {
                Log.d("", "onSuccess: " + response.toString());
                CommonMethods.hideProgressDialog(LoginActivity.this);
            }

            @Override
            public void onFailed(Object error) {
                CommonMethods.hideProgressDialog(LoginActivity.this);
                CommonMethods.showAlertDialog(LoginActivity.this, "Alert!",error.toString());
                Log.e("", "onFailed: " + error.toString());
            }
        }).execute();
    }

    /**
     * Loads the security questions into the spinner. Entry 0 is always the prompt, and every
     * question follows as "id.question", so id "3" with "Pet name?" shows as "3.Pet name?". On
     * failure the dialog closes and the spinner keeps its earlier adapter.
     */
    private void fetchSecurityQues() {
        CommonMethods.showProgressDialog(this, "", "Fetching Security Questions. Please Wait...");

        new WebServiceTask(this, "FetchSecurityQuestion", "", new ODataCallBack() {
            @Override
            public void onSuccess(Object response) {
                Log.d("", "onSuccess: " + response.toString());
                CommonMethods.hideProgressDialog(LoginActivity.this);

                try {
                    String strJson = response.toString();

                    listSecQues = new ArrayList<>();
                    // The prompt takes slot 0, which is why each question is inserted at i + 1 and
                    // why submitSecurityAns rejects position 0.
                    listSecQues.add(0, "Select Security Question");

                    JSONArray array = new JSONArray(strJson);
                    if (array.length() != 0) {
                        for (int i = 0; i < array.length(); i++) {
                            SecurityQuestionsDTO securityQuestionsDTO = new SecurityQuestionsDTO();
                            JSONObject obj = array.getJSONObject(i);

                            securityQuestionsDTO.setId(obj.getString("id"));
                            securityQuestionsDTO.setSecurityQuestions(obj.getString("SecurityQuestions"));
                            listSecQues.add(i + 1, securityQuestionsDTO.getId() + "." + securityQuestionsDTO.getSecurityQuestions());
                        }
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(LoginActivity.this, android.R.layout.simple_spinner_item, listSecQues);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    spinSelSecQues.setAdapter(adapter);

                } catch (JSONException e) {
                    CommonMethods.hideProgressDialog(LoginActivity.this);
                    CommonMethods.showAlertDialog(LoginActivity.this, "Alert!", "" + e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object error) {
                CommonMethods.hideProgressDialog(LoginActivity.this);
                Log.e("", "onFailed: " + error.toString());
            }
        }).execute();

    }
    //  ================================== End Security Questions Part ==========================================

    private void startDataSyncing() {
        // Closes whatever progress dialog the login step left open, because callStateMaster shows
        // a new one.
        CommonMethods.hideProgressDialog(LoginActivity.this);
        callStateMaster();
    }

    /**
     * Starts a GetDistrict request for every state at once, without waiting for any reply. Each
     * response saves its districts under the stateId captured for that request.
     */
    private void callDistMaster() {

        Log.e(TAG, ".callDistMaster");

        CommonMethods.changeProgressDialogMessage(LoginActivity.this, "Fetching District Master. Please Wait...");

        // The loop only launches the tasks. The responses arrive later, in whatever order the
        // server answers.
        for (int i = 0; i < stateArraylist.size(); i++) {

            final int stateId = stateArraylist.get(i);
            Log.e(TAG, ".callDistMaster... state Id= " + stateId);
            new WebServiceTask(stateId, this, "GetDistrict", new ODataCallBack() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        String strJson = response.toString();

                        JSONArray array = new JSONArray(strJson);
                        if (array.length() != 0) {
                            for (int i = 0; i < array.length(); i++) {
                                DistListModel distListModel = new DistListModel();
                                JSONObject obj = array.getJSONObject(i);

                                distListModel.setStateId(stateId);
                                distListModel.setDistrict_Id(Integer.parseInt(obj.getString("District_Id")));
                                distListModel.setDistrict(obj.getString("District"));

                                addToDistDatabase(distListModel);
                            }
                        }

                    } catch (JSONException e) {
                        CommonMethods.hideProgressDialog(LoginActivity.this);
                        CommonMethods.showAlertDialog(LoginActivity.this, "Alert!", "" + e.toString());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object error) {
                    CommonMethods.hideProgressDialog(LoginActivity.this);

                    Log.e("", "onFailed: " + error.toString());
                }
            }).execute();
        }

        // Runs right after the requests are launched, so the territory fetch begins before any
        // district response arrives.
        callCCMaster();
    }

    /**
     * Fetches districts for one state and chains to the next state only after a reply, so requests
     * go out strictly in list order. For example, with three states it requests index 0, 1 and 2
     * in turn, and when counterDist reaches 2 (size - 1) it moves on to getCCMaster with counterCC
     * at 0.
     */
    private void getDistMaster(final ArrayList<Integer> stateArraylist, final int size, final int index) {
        new WebServiceTask(stateArraylist.get(counterDist), this, "GetDistrict", new ODataCallBack() {
            @Override
            public void onSuccess(Object response) {
                try {
                    String strJson = response.toString();

                    JSONArray array = new JSONArray(strJson);
                    if (array.length() != 0) {
                        for (int i = 0; i < array.length(); i++) {
                            DistListModel distListModel = new DistListModel();
                            JSONObject obj = array.getJSONObject(i);

                            // index and counterDist hold the same value here, because every caller
                            // passes counterDist as index.
                            distListModel.setStateId(stateArraylist.get(index));
                            distListModel.setDistrict_Id(Integer.parseInt(obj.getString("District_Id")));
                            distListModel.setDistrict(obj.getString("District"));

                            addToDistDatabase(distListModel);
                        }
                    }

                    // size is the list length, so this is true after the last state's districts
                    // are saved. An empty list never reaches here, because callStateMaster checks
                    // the size first.
                    if (counterDist == size - 1) {

                        Toast.makeText(LoginActivity.this, "Dist Sync Done.", Toast.LENGTH_SHORT).show();

                        counterCC = 0;

                        if (stateArraylist.size() != 0) {
                            getCCMaster(stateArraylist, stateArraylist.size(), counterCC);
                        }
                    } else {
                        counterDist = counterDist + 1;
                        getDistMaster(stateArraylist, size, counterDist);
                    }

                } catch (JSONException e) {
                    CommonMethods.hideProgressDialog(LoginActivity.this);
                    CommonMethods.showAlertDialog(LoginActivity.this, "Alert!", "" + e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object error) {
                // A failure ends the chain here: no later state is fetched and the dashboard is
                // not opened.
                CommonMethods.hideProgressDialog(LoginActivity.this);
                Log.e("", "onFailed: " + error.toString());
            }
        }).execute();
    }

    /**
     * Starts a GetTerritoryStateWise request for every state at once and then opens the dashboard
     * and finishes the activity without waiting. Responses that arrive later still insert their
     * territories through the application context.
     */
    private void callCCMaster() {

        Log.e(TAG, ".callCCMaster");

        CommonMethods.changeProgressDialogMessage(LoginActivity.this, "Fetching CC Master. Please Wait...");

        // fetch territories for every state
        for (int i = 0; i < stateArraylist.size(); i++) {
            new WebServiceTask(stateArraylist.get(i), this, "GetTerritoryStateWise", new ODataCallBack() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        String strJson = response.toString();

                        JSONArray array = new JSONArray(strJson);
                        if (array.length() != 0) {
                            for (int i = 0; i < array.length(); i++) {
                                TerritoryListModel territoryListModel = new TerritoryListModel();
                                JSONObject obj = array.getJSONObject(i);

                                territoryListModel.setState_id(Integer.parseInt(obj.getString("State_id")));
                                territoryListModel.setDistrict_id(Integer.parseInt(obj.getString("District_id")));
                                territoryListModel.setTerritory_Id(Integer.parseInt(obj.getString("Territory_Id")));
                                territoryListModel.setTerritory(obj.getString("Territory"));

                                addToTerritoryDatabase(territoryListModel);
                            }
                        }

                    } catch (JSONException e) {
                        CommonMethods.hideProgressDialog(LoginActivity.this);
                        CommonMethods.showAlertDialog(LoginActivity.this, "Alert!", "" + e.toString());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object error) {
                    CommonMethods.hideProgressDialog(LoginActivity.this);
                    Log.e("", "onFailed: " + error.toString());
                }
            }).execute();
        }

        // Runs as soon as the loop has launched its tasks, not after they complete.
        startActivity(new Intent(LoginActivity.this, DashboardActivity.class));
        finish();
    }

    /**
     * Fetches territories for the state at index and, after each successful reply, calls itself
     * with counterCC raised by one. With two states it requests index 0, then index 1, and after
     * the second reply it opens the dashboard and finishes the login screen.
     */
    private void getCCMaster(final ArrayList<Integer> stateArraylist, final int size, final int index) {

        Log.e(TAG, ".callCCMaster");

        CommonMethods.changeProgressDialogMessage(LoginActivity.this, "Fetching CC Master. Please Wait...");

        new WebServiceTask(stateArraylist.get(index), this, "GetTerritoryStateWise", new ODataCallBack() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        String strJson = response.toString();

                        JSONArray array = new JSONArray(strJson);
                        if (array.length() != 0) {
                            for (int i = 0; i < array.length(); i++) {
                                TerritoryListModel territoryListModel = new TerritoryListModel();
                                JSONObject obj = array.getJSONObject(i);

                                territoryListModel.setState_id(Integer.parseInt(obj.getString("State_id")));
                                territoryListModel.setDistrict_id(Integer.parseInt(obj.getString("District_id")));
                                territoryListModel.setTerritory_Id(Integer.parseInt(obj.getString("Territory_Id")));
                                territoryListModel.setTerritory(obj.getString("Territory"));

                                addToTerritoryDatabase(territoryListModel);
                            }
                        }

                        // The state and district ids saved for each territory come from the
                        // response itself, not from stateArraylist.
                        if (counterCC == size - 1) {

                            Toast.makeText(LoginActivity.this, "CC Sync Done.", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(LoginActivity.this, DashboardActivity.class));
                            finish();
                        } else {
                            counterCC = counterCC + 1;
                            getCCMaster(stateArraylist, stateArraylist.size(), counterCC);
                        }

                    } catch (JSONException e1) {
                        CommonMethods.hideProgressDialog(LoginActivity.this);
                        CommonMethods.showAlertDialog(LoginActivity.this, "Alert!", "" + e1.toString());
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object error) {
                    CommonMethods.hideProgressDialog(LoginActivity.this);
                    Log.e("", "onFailed: " + error.toString());
                }
            }).execute();

    }

    /**
     * Writes one district row to the district master table through a fresh DataBaseHandler bound
     * to the application context.
     */
    private void addToDistDatabase(DistListModel object) {
        ContentValues values = new ContentValues();
        values.put("stateId", object.getStateId());
        values.put("DistId", object.getDistrict_Id());
        values.put("DistName", object.getDistrict());
        new DataBaseHandler(getApplicationContext()).insertData(values, DataBaseHandler.TABLE_CDPL_DIST_MASTER);
    }

    /**
     * Writes one territory row with its state and district ids to the territory master table.
     */
    private void addToTerritoryDatabase(TerritoryListModel object) {
        ContentValues values = new ContentValues();
        values.put("stateId", object.getState_id());
        values.put("DistId", object.getDistrict_id());
        values.put("territoryId", object.getTerritory_Id());
        values.put("territoryName", object.getTerritory());
        new DataBaseHandler(getApplicationContext()).insertData(values, DataBaseHandler.TABLE_CDPL_TERRITORY_MASTER);
    }

    //==========================================Dist, State and CC Master====================================================================
    private void callStateMaster() {
        // Requests the states of the logged-in user's division, saves each one and collects its
        // id. It then starts the district pass, or opens the dashboard straight away when the
        // division has no states.
        Log.e(TAG, ".callStateMaster");

        CommonMethods.showProgressDialog(LoginActivity.this, "", "Fetching State Master. Please Wait...");
        // divisionId comes from the login response as a string, so a value that is not a plain
        // integer makes parseInt throw before any request is made.
        new WebServiceTask(Integer.parseInt(divisionId), LoginActivity.this, "GetState", new ODataCallBack() {
            @Override
            public void onSuccess(Object response) {
                try {
                    String strJson = response.toString();
                    // The list is recreated before parsing, so it is never null below even when
                    // parsing fails.
                    stateArraylist = new ArrayList<>();
                    JSONArray array = new JSONArray(strJson);
                    if (array.length() != 0) {
                        for (int i = 0; i < array.length(); i++) {
                            StateListModel stateListModel = new StateListModel();
                            JSONObject obj = array.getJSONObject(i);

                            stateListModel.setState_Id(Integer.parseInt(obj.getString("State_Id")));
                            stateArraylist.add(Integer.parseInt(obj.getString("State_Id")));
                            stateListModel.setState(obj.getString("State"));

                            addToStateDatabase(stateListModel);

                        }
                    } else {
                        // No states for the division: there is nothing more to sync.
                        startActivity(new Intent(LoginActivity.this, DashboardActivity.class));
                        finish();
                    }

                } catch (JSONException e) {
                    CommonMethods.hideProgressDialog(LoginActivity.this);
                    CommonMethods.showAlertDialog(LoginActivity.this, "Alert!", "" + e.toString());
                    e.printStackTrace();
                }

                // This runs after the try block even when parsing failed, so any states added
                // before the error still have their districts and territories synced.
                counterDist = 0;

                if (stateArraylist.size() != 0) {
                    getDistMaster(stateArraylist, stateArraylist.size(), counterDist);
                }
            }

            @Override
            public void onFailed(Object error) {
                // On failure the dialog closes and only a log line is written; the user stays on
                // the login screen without a message.
                CommonMethods.hideProgressDialog(LoginActivity.this);
                Log.e("", "onFailed: " + error.toString());
            }
        }).execute();
    }

    /**
     * Writes one state id and name to the state master table.
     */
    private void addToStateDatabase(StateListModel object) {
        ContentValues values = new ContentValues();
        values.put("stateId", object.getState_Id());
        values.put("stateName", object.getState());

        new DataBaseHandler(getApplicationContext()).insertData(values, DataBaseHandler.TABLE_CDPL_STATE_MASTER);
    }
    //==========================================End Here====================================================================
}
