/*
 * Runs one SOAP web-service call on a worker thread and hands its text result back through an
 * ODataCallBack. A constructor stores the service key and whatever inputs that call needs: an int
 * id, a String id, a model object, or one or two strings. doInBackground switches on the key to a
 * private method. That method builds a ksoap2 request, posts it to one of three fixed endpoints
 * and reads the property named after the method plus "Result". Methods mark failure by returning
 * text that starts with "Exception", which onPostExecute routes to onFailed; all other text goes
 * to onSuccess. The call methods share the mutable SOAP_ACTION field, and an AsyncTask instance
 * can be executed only once, so each task runs one service.
 */
package gavl.com.cdplprimarysales.OData.ODataUtils;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import gavl.com.cdplprimarysales.OData.interfaces.ODataCallBack;
import gavl.com.cdplprimarysales.OData.interfaces.WebServices;
import gavl.com.cdplprimarysales.functions.CommonEnviornment;
import gavl.com.cdplprimarysales.functions.CommonMethods;
import gavl.com.cdplprimarysales.pojo.FarmerMeetingModel;
import gavl.com.cdplprimarysales.pojo.FarmerServiceModel;
import gavl.com.cdplprimarysales.pojo.FarmersModel;
import gavl.com.cdplprimarysales.pojo.LoginDTO;
import gavl.com.cdplprimarysales.pojo.SecurityAnsDTO;
import gavl.com.cdplprimarysales.pojo.UpdatePassDTO;
import gavl.com.cdplprimarysales.pojo.UserDetailsDTO;

import java.io.DataInputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * doInBackground ignores the String arguments passed to execute and publishes no progress; its
 * String result is what onPostExecute routes to the callback.
 */
public class WebServiceTask extends AsyncTask<String, String, String>

        implements WebServices {

    private static final String TAG = WebServiceTask.class.getSimpleName();
    /**
     * Must equal one of the case labels in doInBackground exactly, since a String switch compares
     * with equals. An unmatched key yields the empty string, and a null key throws
     * NullPointerException on the worker thread.
     */
    private String webServices;
    /**
     * Receives exactly one of onSuccess or onFailed per run, called from onPostExecute on the UI
     * thread.
     */
    private ODataCallBack oDataCallBack;
    /**
     * Sent as DivisionId by getStateMaster and as StateId by getDistMaster and getTerritoryMaster;
     * it stays 0 when a constructor other than the int one was used.
     */
    private int id;
    /**
     * Cast by the selected method to the type it expects, such as LoginDTO, UserDetailsDTO,
     * FarmersModel, FarmerMeetingModel, FarmerServiceModel, UpdatePassDTO or SecurityAnsDTO. A
     * wrong type throws ClassCastException inside that method's try block.
     */
    private Object model;
    /**
     * Used only to read stored preferences, in validateSecurityAns and fetchOutletSequence.
     */
    private Activity context;
    /**
     * XML namespace of the request element for both non-OTP services, and the prefix from which
     * SOAP_ACTION is rebuilt.
     */
    private String NAME_SPACE = "http://vetservice.example/";
    /**
     * Shared across call methods. Most overwrite it with namespace plus method name before
     * calling; validateUser instead appends to whatever value it currently holds.
     */
    private String SOAP_ACTION = "http://vetservice.example/";
    /**
     * Namespace used only by PostOTPData, for both its request element and its action.
     */
    private String OTP_NAME_SPACE = "http://tempuri.org/";
    private String jObject = "";

    /**
     * Its meaning depends on the service. reportData and PostOTPData treat it as a mobile number,
     * while insertOutletSequence sends it as JSON text.
     */
    private String username;
    /**
     * PostOTPData sends this as the OTP value, and validateUser sends it as Password.
     */
    private String password;
    /**
     * Kept separate from the int id. getFarmerByDist sends it as the district.
     */
    private String stringId;

    /**
     * For the services keyed by a numeric id: GetState, GetDistrict and GetTerritoryStateWise.
     */
    public WebServiceTask(int id, Activity context, String webServices, ODataCallBack oDataCallBack) {
        this.oDataCallBack = oDataCallBack;
        this.webServices = webServices;
        this.id = id;
        this.context = context;
    }

    /**
     * For services whose input comes from stored preferences or that need none, such as
     * GetDivision and FetchSecurityQuestion.
     */
    public WebServiceTask(Activity context, String webServices, ODataCallBack oDataCallBack) {
        this.oDataCallBack = oDataCallBack;
        this.webServices = webServices;
        this.context = context;
    }

    /**
     * Java overload resolution picks the String constructor below whenever the argument's static
     * type is String. A String model, which checkUserId reads from this field, therefore reaches
     * here only when passed typed as Object.
     */
    public WebServiceTask(Activity context, String webServices, Object model, ODataCallBack oDataCallBack) {
        this.oDataCallBack = oDataCallBack;
        this.webServices = webServices;
        this.model = model;
        this.context = context;
    }

    /**
     * Stores a single string in username, which reportData treats as a mobile number and
     * insertOutletSequence as JSON text.
     */
    public WebServiceTask(Activity context, String webServices, String username, ODataCallBack oDataCallBack) {
        this.oDataCallBack = oDataCallBack;
        this.webServices = webServices;
        this.username = username;
        this.context = context;
    }

    /**
     * Used for OTPSend, where username is the mobile number and password is the OTP to deliver.
     */
    public WebServiceTask(Activity context, String webServices, String username, String password, ODataCallBack oDataCallBack) {
        this.oDataCallBack = oDataCallBack;
        this.webServices = webServices;
        this.username = username;
        this.password = password;
        this.context = context;
    }

    /**
     * The String id is stored apart from the int id, so this overload leaves id at 0.
     */
    public WebServiceTask(String id, Activity context, String webServices, ODataCallBack oDataCallBack) {
        this.oDataCallBack = oDataCallBack;
        this.webServices = webServices;
        this.stringId = id;
        this.context = context;
    }

    /**
     * Runs off the UI thread and blocks on the network call made by the chosen method. CheckLogin
     * and unknown keys return the empty string, which onPostExecute passes to onSuccess.
     */
    @Override
    protected String doInBackground(String... strings) {

        String result = "";
        switch (webServices) {
            case "CheckLogin":
                break;

            case "PostVetUserAuthenticationContract":
                result = validateLogin();
                break;

            case "CDPL_FetchForgotPassWordQuestion":
                result = validateSecurityAns();
                break;

            case "CDPL_UpdatePassword":
                result = updatePassword();
                break;
            case "FetchSecurityQuestion":
                result = fetchSecuQues();
                break;

            case "UpdateLoginDetails":
                result = submitSecurityAns();
                break;

            case "CDPL_CheckUserId":
                result = checkUserId();
                break;

            case "PostVetUserDetailsDataContract":
                result = insertUserDetails();
                break;

            case "CDPL_InsertOutletSequence":
                result = insertOutletSequence();
                break;

            case "FetchCDPLOutletMaster":
                result = fetchOutletSequence();
                break;

            case "PostFarmerDataContract":
                result = insertFarmerDetails();
                break;
            case "PostVetserviceDataContract":
                result = insertFarmerServiceData();
                break;

            case "GetDivision":
                result = fetchDivisions();
                break;

            case "GetState":
                result = getStateMaster();
                break;
            case "GetDistrict":
                result = getDistMaster();
                break;

            case "GetTerritoryStateWise":
                result = getTerritoryMaster();
                break;
            case "PostVetGroupMeetingDataContract":
                result = insertMeetingService();
                break;
            case "GetFarmers":
                result = getFarmerByDist();
                break;
            case "reportData":
                result = reportData();
                break;

            case "OTPSend":
                result = PostOTPData();
                break;
        }

        return result;
    }

    /**
     * Asks the FarmerDetails service for the farmer records tied to the mobile number in username
     * and returns the result property as text. The reply content is not inspected for error
     * markers, so only an exception produces the failure prefix.
     */
    private String reportData() {
        String mobileno = "";
        String result = "";
        String mUrl = "http://203.0.113.10/VetServicePro/FarmerDetails.asmx?";
        try {
            // A null username throws at trim below; the catch turns that into an "Exception::"
            // string, so the callback's onFailed receives it.
            mobileno = username;
            mobileno = mobileno.trim();
            String mNameSpace = "http://vetservice.example/";
            // This local shadows the field, so this method leaves the shared SOAP_ACTION
            // untouched.
            String SOAP_ACTION = "http://vetservice.example/GetServiceFarmerDetails";
            String mMethodName = "GetServiceFarmerDetails";
            // create SoapObject to create input parameter for soap request
            SoapObject mRequest = new SoapObject(mNameSpace, mMethodName);
            //pass input parameter to request object
            mRequest.addProperty("mobileno", mobileno);
            //set the parameter of soap request
            SoapSerializationEnvelope mEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mEnvelope.setOutputSoapObject(mRequest);
            // Makes ksoap2 write the parameters the way an ASMX (.NET) service expects them,
            // qualified by the method's namespace.
            mEnvelope.dotNet = true;
            // call the .NET web service with the soap action
            HttpTransportSE mAndroidHttpTransport = new HttpTransportSE(mUrl);
            // Blocks until the HTTP reply is read and parsed into the envelope.
            mAndroidHttpTransport.call(SOAP_ACTION, mEnvelope);

            // The cast assumes a normal reply body; a fault body fails the cast and lands in the
            // catch.
            SoapObject mMainObject = (SoapObject) mEnvelope.bodyIn;

            // The .NET service wraps its return value in a property named after the method plus
            // "Result", here GetServiceFarmerDetailsResult.
            result = mMainObject.getProperty(mMethodName + "Result").toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            // The "Exception::" prefix is the only signal onPostExecute checks to choose onFailed.
            result = "Exception::" + ex.toString();
        }
        return result;
    }

    /**
     * Posts a hand-built SOAP 1.1 envelope for GetServiceFarmerDetails with Apache HttpClient and
     * returns the JSON array text found in the reply. The mobile number comes from
     * String.valueOf(model), so a null model sends the text "null". Any failure inside the outer
     * try leaves the empty string.
     */
    private String performPOSTOperation() {
        String url = "http://203.0.113.10/VetServicePro/FarmerDetails.asmx?";
        String result = "";
        String mobileno = String.valueOf(model);
        String namespace, webmethod;
        namespace = NAME_SPACE;
        webmethod = "GetServiceFarmerDetails";
        try {

            byte[] buffer = null;

            // htmlEncode escapes characters such as <, > and & so the mobile number cannot alter
            // the XML structure.
            String requestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                    "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                    "  <soap:Body>\n" +
                    "    <GetServiceFarmerDetails xmlns=\"http://vetservice.example/\">\n" +
                    "      <mobileno>" + TextUtils.htmlEncode(mobileno) + "</mobileno>\n" +
                    "    </GetServiceFarmerDetails>\n" +
                    "  </soap:Body>\n" +
                    "</soap:Envelope>";

            // Only the connection-establishment timeout is set, at 15 seconds; no read timeout is
            // configured here.
            final int TIMEOUT_MILLISEC = 15000;
            BasicHttpParams httpParams = new BasicHttpParams();
            // Set the timeout in milliseconds until a connection is established.
            HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MILLISEC);
            final DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
            HttpPost httpPost = new HttpPost(url);
            // Soap Action.
            httpPost.setHeader("soapaction", namespace + webmethod);
            // Content-Type.
            httpPost.setHeader("Content-Type", "text/xml; charset=utf-8");
            System.out.println("executing request" + httpPost.getRequestLine());
            try {
                httpPost.setEntity(new StringEntity(requestXML.trim(), "UTF-8"));

                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity entity = response.getEntity();
                response.getAllHeaders();
                if (entity != null) {
                    // The buffer is sized from the Content-Length header. readFully then blocks
                    // until exactly that many bytes arrive, or throws EOFException if the stream
                    // ends early.
                    buffer = new byte[(int) entity.getContentLength()];
                    if (entity.isStreaming()) {
                        final DataInputStream instream = new DataInputStream(entity.getContent());
                        instream.readFully(buffer);
                    }
                }
            } catch (Exception e1) {
                // Request failures are only logged and fall through. If buffer was never filled,
                // the String conversion below throws and the outer catch leaves result empty.
                e1.printStackTrace();
            }
            // When HttpClient instance is no longer needed,
            // shut down the connection manager to ensure
            // immediate deallocation of all system resources
            httpClient.getConnectionManager().shutdown();

            String output = new String(buffer);
            Log.d("Result : ", "");
            // Keeps the text from the first '[' through the first ']'. A body holding
            // <Result>[{"id":1}]</Result> yields [{"id":1}]. A reply with no '[' makes indexOf
            // return -1, so substring throws and result stays empty; an inner ']' ends the slice
            // there.
            result = output.substring(output.indexOf("["), output.indexOf("]") + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Runs on the UI thread with doInBackground's text, and only the prefix decides the route.
     * "Exception::..." and the bare "Exception" both go to onFailed; everything else, including
     * the empty string, goes to onSuccess.
     */
    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (s.startsWith("Exception")) {
            oDataCallBack.onFailed(s);
        } else {
            oDataCallBack.onSuccess(s);
        }
    }

    /**
     * Sends the LoginDTO's user name as usermobile, along with its password, to
     * PostVetUserAuthenticationContract. The service reports a rejected login inside the result
     * text, so any result containing the word "Message" becomes a failure.
     */
    private String validateLogin() {
        String result = "";

        LoginDTO obj = null;

        try {
            // A model of another type throws ClassCastException, and a null model throws at the
            // first getter; both end in the catch as an "Exception::" string.
            obj = (LoginDTO) model;
            SOAP_ACTION = NAME_SPACE
                    + "PostVetUserAuthenticationContract";

            SoapObject request = new SoapObject(NAME_SPACE, "PostVetUserAuthenticationContract");


            request.addProperty("usermobile", obj.getUserName());
            request.addProperty("password", obj.getPassword());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://203.0.113.10/VetServicePro/FarmerDetails.asmx?");

            // The action must match the method element built above, which is why SOAP_ACTION is
            // rebuilt from the same name before the call.
            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject responseObj = (SoapObject) envelope.bodyIn;

            result = responseObj.toString();
            String resultVal = responseObj.getProperty(
                    "PostVetUserAuthenticationContractResult").toString();

            // For example, a result text such as {"Message":"Invalid user"} becomes
            // "Exception::{"Message":"Invalid user"}" and reaches onFailed. A result without that
            // word is passed to onSuccess unchanged.
            if (resultVal.contains("Message")) {
                result = "Exception::" + resultVal;
            } else {
                result = resultVal;
            }
            Log.d(TAG, "response.." + result);

        } catch (Exception e) {
            Log.e(TAG, "response.." + e.toString());
            result = "Exception::" + e.toString();
        }
        return result;
    }

    /**
     * Sends UserName and Password plus an empty DeviceId to the registration-validation method on
     * the second service. It returns the result property unchanged, with no check of its content.
     */
    private String validateUser() {
        String result = "";

        try {
            SoapObject request = new SoapObject(NAME_SPACE, "CDPL_ValidateUserRegistration");

            request.addProperty("UserName", username);
            request.addProperty("Password", password);
            request.addProperty("DeviceId", "");

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://203.0.113.10/CDPLServicePrd/webservice.asmx");

            // The action is built by appending to SOAP_ACTION's current value. It is correct only
            // while the field still holds the bare namespace, as it does on a fresh task.
            androidHttpTransport.call(SOAP_ACTION + "CDPL_ValidateUserRegistration", envelope);
            SoapObject responseObj = (SoapObject) envelope.bodyIn;

            Log.e(TAG + ".validateUser. Response", responseObj.getProperty(
                    "CDPL_ValidateUserRegistrationResult").toString());

            result = responseObj.getProperty(
                    "CDPL_ValidateUserRegistrationResult").toString();

        } catch (Exception e) {
            e.printStackTrace();
            result = "Exception::" + e.toString();
        }
        return result;
    }

    /**
     * Fetches the states of the division whose number is in id and returns GetStateResult. A
     * result containing "Message" becomes an "Exception::" failure.
     */
    private String getStateMaster() {
        String result = "";
        try {
            SOAP_ACTION = NAME_SPACE + "GetState";

            SoapObject request = new SoapObject(NAME_SPACE, "GetState");

            // Sent as an int property; with a constructor that does not set id, the value sent is
            // 0.
            request.addProperty("DivisionId", id);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://203.0.113.10/VetServicePro/FarmerDetails.asmx?");

            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject responseObj = (SoapObject) envelope.bodyIn;
            // The catch below only logs. A failure before this line leaves result empty, a failure
            // after it leaves this whole-body text, and in both cases onSuccess receives the
            // value.
            result = responseObj.toString();
            String resultVal = responseObj.getProperty(
                    "GetStateResult").toString();

            if (resultVal.contains("Message")) {
                //error occurance
                result = "Exception::" + resultVal;
            } else {
                result = resultVal;
            }

        } catch (Exception e) {
            Log.e(TAG, "getStateMaster..response.." + e.toString());
        }
        return result;
    }

    /**
     * Same flow as getStateMaster, sending id as StateId to GetDistrict. Its catch also only logs,
     * so failures reach onSuccess as empty or whole-body text.
     */
    private String getDistMaster() {
        String result = "";
        try {
            SOAP_ACTION = NAME_SPACE + "GetDistrict";

            SoapObject request = new SoapObject(NAME_SPACE, "GetDistrict");

            request.addProperty("StateId", id);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://203.0.113.10/VetServicePro/FarmerDetails.asmx?");

            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject responseObj = (SoapObject) envelope.bodyIn;
            result = responseObj.toString();
            String resultVal = responseObj.getProperty(
                    "GetDistrictResult").toString();

            if (resultVal.contains("Message")) {
                //error occurance
                result = "Exception::" + resultVal;
            } else {
                result = resultVal;
            }

        } catch (Exception e) {
            Log.e(TAG, "getDistMaster..response.." + e.getMessage());
        }
        return result;
    }

    /**
     * Same flow as getDistMaster, sending id as StateId to GetTerritoryStateWise and applying the
     * same "Message" failure check.
     */
    private String getTerritoryMaster() {
        String result = "";
        try {
            SOAP_ACTION = NAME_SPACE + "GetTerritoryStateWise";

            SoapObject request = new SoapObject(NAME_SPACE, "GetTerritoryStateWise");

            request.addProperty("StateId", id);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://203.0.113.10/VetServicePro/FarmerDetails.asmx?");

            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject responseObj = (SoapObject) envelope.bodyIn;
            result = responseObj.toString();
            String resultVal = responseObj.getProperty(
                    "GetTerritoryStateWiseResult").toString();

            if (resultVal.contains("Message")) {
                //error occurance
                result = "Exception::" + resultVal;
            } else {
                result = resultVal;
            }

        } catch (Exception e) {
            Log.e(TAG, "response.." + e.toString());
        }
        return result;
    }


    /**
     * Registers a user from a UserDetailsDTO: user name, password, profile sent as organisation,
     * email, mobile and division. The service answers "0" on failure, and any other value is
     * returned as success.
     */
    private String insertUserDetails() {
        String result = "";

        UserDetailsDTO obj = null;

        try {
            obj = (UserDetailsDTO) model;
            SOAP_ACTION = NAME_SPACE
                    + "PostVetUserDetailsDataContract";

            SoapObject request = new SoapObject(NAME_SPACE, "PostVetUserDetailsDataContract");


            request.addProperty("username", obj.getUserName());
            request.addProperty("password", obj.getPassword());
            request.addProperty("organisation", obj.getProfile());
            request.addProperty("email", obj.getEmailId());
            request.addProperty("mobileno", obj.getMobileNo());
            // getDivision must hold decimal digits, so "3" is sent as the int 3. Text such as ""
            // or "A" throws NumberFormatException, which the catch reports as
            // "Exception::java.lang.NumberFormatException...".
            request.addProperty("division", Integer.parseInt(obj.getDivision()));

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://203.0.113.10/VetServicePro/FarmerDetails.asmx?");

            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject responseObj = (SoapObject) envelope.bodyIn;

            result = responseObj.toString();
            String resultVal = responseObj.getProperty(
                    "PostVetUserDetailsDataContractResult").toString();

            // Only the exact text "0" counts as failure; values such as "00" or " 0" pass through
            // as success.
            if (resultVal.equals("0")) {
                result = "Exception::" + resultVal;
            } else {
                result = resultVal;
            }
            Log.d("Response", result);

        } catch (Exception e) {
            result = "Exception::" + e.toString();
        }
        return result;
    }


    /**
     * Posts a FarmersModel as a new farmer record: identity, location, herd counts, feed use, milk
     * yields and division. A "0" reply or any exception becomes a failure.
     */
    private String insertFarmerDetails() {
        String result = "";

        FarmersModel obj = null;

        try {
            obj = (FarmersModel) model;
            SOAP_ACTION = NAME_SPACE
                    + "PostFarmerDataContract";

            SoapObject request = new SoapObject(NAME_SPACE, "PostFarmerDataContract");

            request.addProperty("name", obj.getFarmerName());
            request.addProperty("mobileno", obj.getMobile());
            request.addProperty("state", obj.getState());
            request.addProperty("district", obj.getDist());
            request.addProperty("nameofvillage", obj.getVillage());
            request.addProperty("noofbuffaloes", obj.getBuffaloes());
            request.addProperty("noofcows", obj.getCows());
            request.addProperty("noofcalf", obj.getCalfs());
            request.addProperty("createdby", obj.getCreatedby());
            request.addProperty("FeedUsage", obj.getFeedUsage());
            request.addProperty("milkyield", obj.getMilkYield());
            request.addProperty("MilkYieldBuffalo", obj.getMilkYieldBuffalo());

            // Parsed like the division in insertUserDetails, so non-digit text ends in the catch
            // below.
            request.addProperty("divisionId", Integer.parseInt(obj.getDivision()));
            request.addProperty("NeedGodrejFeed", obj.getNeedGodrejFeed());
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://203.0.113.10/VetServicePro/FarmerDetails.asmx?");

            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject responseObj = (SoapObject) envelope.bodyIn;
            result = responseObj.toString();
            String resultVal = responseObj.getProperty(
                    "PostFarmerDataContractResult").toString();
            Log.e(TAG + ".insertFarmer. Response", resultVal);

            if (resultVal.equals("0")) {
                result = "Exception::" + resultVal;
            } else {
                result = resultVal;
            }
            Log.d(TAG + ".insertFarmer. Response", result);

        } catch (Exception e) {
            Log.e(TAG + ".insertFarmer. Response", e.toString());
            // The bare "Exception" still starts with the prefix onPostExecute tests, so it reaches
            // onFailed, but without the cause text that the log line keeps.
            result = "Exception";
        }
        return result;
    }

    /**
     * Posts a FarmerMeetingModel as a group-meeting record, with the territory sent under the
     * property tahasil. A "0" reply or any exception becomes a failure.
     */
    private String insertMeetingService() {
        String result = "";

        FarmerMeetingModel obj = null;

        try {
            obj = (FarmerMeetingModel) model;
            SOAP_ACTION = NAME_SPACE
                    + "PostVetGroupMeetingDataContract";

            SoapObject request = new SoapObject(NAME_SPACE, "PostVetGroupMeetingDataContract");

            request.addProperty("category", obj.getCategory());
            request.addProperty("bussiness", obj.getBussiness());
            request.addProperty("dateofcamp", obj.getDateofcamp());
            request.addProperty("groupmeetingtopic", obj.getGroupmeetingtopic());
            request.addProperty("groupmeetingremark", obj.getRemark());

            request.addProperty("district", obj.getDistrict());
            request.addProperty("tahasil", obj.getTerritory());
            request.addProperty("village", obj.getVillage());
            request.addProperty("nooffarmer", obj.getNooffarmer());
            request.addProperty("nameofdoctor", obj.getNameofdoctor());
            request.addProperty("image", obj.getImage());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://203.0.113.10/VetServicePro/FarmerDetails.asmx?");

            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject responseObj = (SoapObject) envelope.bodyIn;
            result = responseObj.toString();
            // result is overwritten with the property directly, so a reply other than "0" is
            // returned as-is.
            result = responseObj.getProperty(
                    "PostVetGroupMeetingDataContractResult").toString();
            Log.e(TAG + ".insertMeetingService.", result);

            if (result.equals("0")) {
                result = "Exception::" + result;
            }

            Log.d(TAG + ".insertMeetingService.", result);

        } catch (Exception e) {
            Log.e(TAG + ".insertMeetingService.", e.toString());
            result = "Exception";
        }
        return result;
    }

    /**
     * Posts a FarmerServiceModel as a service visit. JersyFlag and divisionId are parsed from
     * strings, so both must be decimal digits; a getIsJersyFarmer() of "1", for example, sends 1.
     */
    private String insertFarmerServiceData() {
        String result = "";

        FarmerServiceModel obj = null;

        try {
            obj = (FarmerServiceModel) model;
            SOAP_ACTION = NAME_SPACE
                    + "PostVetserviceDataContract";

            SoapObject request = new SoapObject(NAME_SPACE, "PostVetserviceDataContract");


            request.addProperty("farmername", obj.getFarmerName());
            request.addProperty("mobileno", obj.getMobileNo());
            request.addProperty("dateofcamp", obj.getDateOfCamp());
            request.addProperty("serviceprovided", obj.getServiceProvided());
            request.addProperty("nameofdoctor", obj.getNameOfDoctor());
            request.addProperty("Remark", obj.getRemark());
            request.addProperty("JersyFlag", Integer.parseInt(obj.getIsJersyFarmer()));
            request.addProperty("DoctorMobileNo", obj.getDoctorMobile());
            request.addProperty("RouteName", obj.getRoutename());

            request.addProperty("divisionId", Integer.parseInt(obj.getDivision()));
            request.addProperty("ChillingCenter", obj.getChillingCenter());

            // CreatedBy is always sent as an empty string, whatever the model holds.
            request.addProperty("CreatedBy", "");

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://203.0.113.10/VetServicePro/FarmerDetails.asmx?");

            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject responseObj = (SoapObject) envelope.bodyIn;
            result = responseObj.toString();
            result = responseObj.getProperty(
                    "PostVetserviceDataContractResult").toString();
            Log.e(TAG + ".ServiceData. Response", result);

            if (result.equals("0")) {
                result = "Exception::" + result;
            }

            Log.d(TAG + ".ServiceData. Response", result);

        } catch (Exception e) {
            Log.e(TAG + ".insertFarmerServiceData . ex", e.toString());
            result = "Exception";
        }
        return result;
    }

    /**
     * Asks the second service whether a user name exists and returns the result property text
     * as-is. The reply content is not inspected, so only an exception becomes a failure.
     */
    private String checkUserId() {
        String result = "";

        try {
            String obj = "";

            // The cast requires model to be a String or null. A String can arrive here only
            // through the Object-typed constructor, because the String overload fills username
            // instead.
            obj = (String) model;
            SOAP_ACTION = NAME_SPACE
                    + "CDPL_CheckUserId";

            SoapObject request = new SoapObject(NAME_SPACE, "CDPL_CheckUserId");

            request.addProperty("UserName", model);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://203.0.113.10/CDPLServicePrd/webservice.asmx");

            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject responseObj = (SoapObject) envelope.bodyIn;

            String response = responseObj.toString();
            result = responseObj.getProperty(
                    "CDPL_CheckUserIdResult").toString();
            Log.d("Response", response);

        } catch (Exception e) {
            result = "Exception::" + e.toString();
        }
        return result;
    }


    /**
     * Takes nothing from the caller and sends the route name stored in app preferences as UserName
     * to fetch the forgot-password question. The exact result "false" marks failure.
     */
    private String validateSecurityAns() {
        String result = "";

        try {
            SOAP_ACTION = NAME_SPACE + "CDPL_FetchForgotPassWordQuestion";

            SoapObject request = new SoapObject(NAME_SPACE, "CDPL_FetchForgotPassWordQuestion");

            // getPreferences is read through a String cast, so a stored value of another type
            // throws ClassCastException into the catch.
            String routCode = (String) CommonMethods.getPreferences(context, "KeyCDPLUserRoutename", CommonEnviornment.PREFTYPE_STRING);
            request.addProperty("UserName", routCode);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://203.0.113.10/CDPLServicePrd/webservice.asmx");

            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject responseObj = (SoapObject) envelope.bodyIn;

            result = responseObj.toString();
            String resultVal = responseObj.getProperty(
                    "CDPL_FetchForgotPassWordQuestionResult").toString();


            if (resultVal.equals("false")) {
                result = "Exception::" + resultVal;
            } else {
                result = resultVal;
            }
            Log.d("VETLOG", result);

        } catch (Exception e) {
            result = "Exception::" + e.toString();
        }
        return result;
    }

    /**
     * Sends the UpdatePassDTO's user name, existing password and new password. A "false" result
     * becomes a failure, and anything else is returned as success.
     */
    private String updatePassword() {
        String result = "";
        UpdatePassDTO obj = null;
        try {
            SOAP_ACTION = NAME_SPACE + "CDPL_UpdatePassword";

            obj = (UpdatePassDTO) model;
            SoapObject request = new SoapObject(NAME_SPACE, "CDPL_UpdatePassword");

            request.addProperty("UserName", obj.getUserName());
            request.addProperty("ExistingPassword", obj.getExistingPassword());
            request.addProperty("NewPassword", obj.getNewPassword());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://203.0.113.10/CDPLServicePrd/webservice.asmx");

            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject responseObj = (SoapObject) envelope.bodyIn;

            result = responseObj.toString();
            String resultVal = responseObj.getProperty(
                    "CDPL_UpdatePasswordResult").toString();


            if (resultVal.equals("false")) {
                result = "Exception::" + resultVal;
            } else {
                result = resultVal;
            }
            Log.d("VETLOG", result);

        } catch (Exception e) {
            result = "Exception::" + e.toString();
        }
        return result;
    }

    /**
     * Fetches the security questions and needs no input. The catch discards the exception, so a
     * network or parse failure returns the empty or whole-body text, which onPostExecute passes to
     * onSuccess.
     */
    private String fetchSecuQues() {
        String result = "";
        //FetchSecurityQuestion
        try {
            SOAP_ACTION = NAME_SPACE + "FetchSecurityQuestion";

            SoapObject request = new SoapObject(NAME_SPACE, "FetchSecurityQuestion");

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://203.0.113.10/CDPLServicePrd/webservice.asmx");

            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject responseObj = (SoapObject) envelope.bodyIn;

            result = responseObj.toString();
            String resultVal = responseObj.getProperty(
                    "FetchSecurityQuestionResult").toString();

            if (resultVal.equals("false")) {
                result = "Exception::" + resultVal;
            } else {
                result = resultVal;
            }
            Log.d("VETLOG", result);

        } catch (Exception e) {
            e.toString();
        }
        return result;
    }

    /**
     * Saves the user's chosen security question and answer from a SecurityAnsDTO, keyed by its id
     * and user name. A "false" result becomes a failure.
     */
    private String submitSecurityAns() {
        String result = "";
        SecurityAnsDTO obj = null;

        try {
            obj = (SecurityAnsDTO) model;
            SOAP_ACTION = NAME_SPACE + "UpdateLoginDetails";

            SoapObject request = new SoapObject(NAME_SPACE, "UpdateLoginDetails");

            request.addProperty("id", obj.getId());
            request.addProperty("UserName", obj.getUserName());
            // send only the part after the first '.' of the selected question
            request.addProperty("SecurityQuestion", obj.getSecurityQas().split("\\.")[1]);
            request.addProperty("Answer", obj.getSecurityAns());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://203.0.113.10/CDPLServicePrd/webservice.asmx");

            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject responseObj = (SoapObject) envelope.bodyIn;
            result = responseObj.toString();

            String resultVal = responseObj.getProperty(
                    "UpdateLoginDetailsResult").toString();


            if (resultVal.equals("false")) {
                result = "Exception::" + resultVal;
            } else {
                result = resultVal;
            }
            Log.d("VETLOG", result);

        } catch (Exception e) {
            result = "Exception::" + e.toString();
        }
        return result;
    }


    /**
     * Sends the JSON text held in username as JSON_OutletSeq; a "false" result marks failure. The
     * catch discards the exception, so a failure before the reply returns empty text and a failure
     * after it returns the whole-body text.
     */
    private String insertOutletSequence() {
        String result = "";

        try {
            String obj = "";

            // The JSON text comes in through the (context, service, String, callback) constructor.
            obj = username;
            SOAP_ACTION = NAME_SPACE
                    + "CDPL_InsertOutletSequence";

            SoapObject request = new SoapObject(NAME_SPACE, "CDPL_InsertOutletSequence");

            request.addProperty("JSON_OutletSeq", obj);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://203.0.113.10/CDPLServicePrd/webservice.asmx");

            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject responseObj = (SoapObject) envelope.bodyIn;

            result = responseObj.toString();
            String resultVal = responseObj.getProperty(
                    "CDPL_InsertOutletSequenceResult").toString();


            if (resultVal.equals("false")) {
                result = "Exception::" + resultVal;
            } else {
                result = resultVal;
            }
            Log.d("Response", result);

        } catch (Exception e) {
            e.toString();
        }
        return result;
    }


    /**
     * Requests the outlets for the user and route stored in preferences. The stored user name is
     * sent as DistributoId and the route code as RouteID.
     */
    private String fetchOutletSequence() {
        String result = "";
        try {
            SOAP_ACTION = NAME_SPACE
                    + "FetchCDPLOutletMaster";

            SoapObject request = new SoapObject(NAME_SPACE, "FetchCDPLOutletMaster");

            request.addProperty("DistributoId", CommonMethods.getPreferences(context, "KeyCDPLUsername", CommonEnviornment.PREFTYPE_STRING));
            request.addProperty("RouteID", CommonMethods.getPreferences(context, "KeyCDPLRouteCode", CommonEnviornment.PREFTYPE_STRING));

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://203.0.113.10/CDPLServicePrd/webservice.asmx");

            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject responseObj = (SoapObject) envelope.bodyIn;

            result = responseObj.toString();
            String resultVal = responseObj.getProperty(
                    "FetchCDPLOutletMasterResult").toString();

            if (SOAP_ACTION.equals("http://tempuri.org/FetchCDPLOutletMaster")) {
                result = resultVal;
            } else {

                // Only the exact text "false" marks failure; any other value, empty included, is
                // returned as success.
                if (resultVal.equals("false")) {
                    //error occurance
                    result = "Exception::" + resultVal;
                } else {
                    //Success
                    result = resultVal;
                }

                Log.d("VETLOG", result);
            }

        } catch (Exception e) {
            e.toString();
        }
        return result;
    }

    /**
     * Lists divisions from the FarmerDetails service. It is the only method here that checks for a
     * SOAP fault before casting the body.
     */
    private String fetchDivisions() {
        String result = "";

        try {

            SOAP_ACTION = NAME_SPACE + "GetDivision";

            SoapObject request = new SoapObject(NAME_SPACE, "GetDivision");
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://203.0.113.10/VetServicePro/FarmerDetails.asmx?");

            androidHttpTransport.call(SOAP_ACTION, envelope);

            // ksoap2 leaves a fault reply in bodyIn as a SoapFault. Reading its faultstring
            // reports the server's message instead of failing the cast below.
            if (envelope.bodyIn instanceof SoapFault) {
                String faultString = ((SoapFault) envelope.bodyIn).faultstring;
                Log.e(TAG, "soap envelope exception = " + faultString);
                result = "Exception::" + faultString;
            } else {
                SoapObject responseObj = (SoapObject) envelope.bodyIn;
                result = responseObj.toString();
                String resultVal = responseObj.getProperty(
                        "GetDivisionResult").toString();

                // The exact text "false" marks failure; any other result, typically the division
                // list, goes to onSuccess.
                if (resultVal.equals("false")) {
                    result = "Exception::" + resultVal;
                } else {
                    result = resultVal;
                }
                Log.d(TAG, result);
            }

        } catch (Exception e) {
            Log.e(TAG, e.toString());
            result = "Exception::" + e.toString();
        }
        return result;
    }

    /**
     * Lists the farmers of the district held in stringId. A result containing "Message" becomes an
     * "Exception::" failure, and any exception returns the bare "Exception".
     */
    private String getFarmerByDist() {
        String result = "";

        try {
            SOAP_ACTION = NAME_SPACE + "GetFarmers";

            SoapObject request = new SoapObject(NAME_SPACE, "GetFarmers");

            // stringId is null unless the String-id constructor was used, and is sent as given.
            request.addProperty("district", stringId);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://203.0.113.10/VetServicePro/FarmerDetails.asmx?");

            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject responseObj = (SoapObject) envelope.bodyIn;
            result = responseObj.toString();
            String resultVal = responseObj.getProperty(
                    "GetFarmersResult").toString();

            if (resultVal.contains("Message")) {
                //error occurance
                result = "Exception::" + resultVal;
            } else {
                result = resultVal;
            }

        } catch (Exception e) {
            Log.e(TAG, "getStateMaster..response.." + e.toString());
            result = "Exception";
        }
        return result;
    }

    /**
     * Issues a plain GET to a GetDivision URL with OkHttp and returns response.toString(). That
     * string describes the status line and URL rather than the body.
     */
    private String fetchDivisionOk(String result) {

        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url("http://203.0.113.20/VetService/FarmerDetails.asmx/GetDivision")
                .get()
                .addHeader("cache-control", "no-cache")
                .addHeader("postman-token", "POSTMAN_TOKEN_PLACEHOLDER")
                .build();

        Response response = null;
        try {
            // execute blocks the calling thread until the response headers arrive or an
            // IOException is thrown.
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return response.toString();
    }

    /**
     * Asks the OTP service to deliver the OTP held in password to the mobile number in username,
     * tagged with a fixed application name. The OTPSendResult text is returned unchecked, so only
     * exceptions become failures.
     */
    private String PostOTPData() {
        String result = "";

        try {
            // This service sits under its own namespace, so both the action and the request
            // element use OTP_NAME_SPACE instead of NAME_SPACE.
            SOAP_ACTION = OTP_NAME_SPACE + "OTPSend";

            SoapObject request = new SoapObject(OTP_NAME_SPACE, "OTPSend");

            request.addProperty("MobileNo", username);
            request.addProperty("ApplicationName", "CDPL VET");
            request.addProperty("OTP", password);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://otp.example/OTPService/WebService1.asmx");

            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject responseObj = (SoapObject) envelope.bodyIn;

            String response = responseObj.toString();
            String resultVal = responseObj.getProperty(
                    "OTPSendResult").toString();

            // Whatever the service returns, including text that signals rejection, goes to
            // onSuccess unless it happens to start with "Exception".
            result = resultVal;
            Log.d("Response", response);

        } catch (Exception e) {
            result = "Exception::" + e.toString();
        }
        return result;
    }
}
