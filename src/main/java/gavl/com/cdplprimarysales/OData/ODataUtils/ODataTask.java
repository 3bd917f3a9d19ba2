/*
 * Performs one HTTP request against an OData service on a background thread and reports the text
 * outcome to an ODataCallBack on the UI thread. The ODataOperation given to the constructor
 * selects registration, GET, POST or PUT. Each perform method returns either a response body or a
 * string beginning with "Exception", and onPostExecute uses that prefix to choose onFailed or
 * onSuccess. POST and PUT first send a GET with "X-CSRF-Token: fetch", then send the write with
 * the returned token on the same HttpClient. Registration stores the returned
 * ApplicationConnectionId, which GET, POST and PUT later send as the X-SMP-APPCID header, so
 * registration must succeed before the other operations.
 */
package gavl.com.cdplprimarysales.OData.ODataUtils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import gavl.com.cdplprimarysales.OData.Payload.RegPayload;
import gavl.com.cdplprimarysales.OData.interfaces.ODataCallBack;
import gavl.com.cdplprimarysales.OData.interfaces.ODataOperation;
import gavl.com.cdplprimarysales.functions.CommonEnviornment;
import gavl.com.cdplprimarysales.functions.CommonMethods;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ODataTask extends AsyncTask<String, String, String> {
    /**
     * Usually the request body and the target URL; for REGISTRATION these two values are instead
     * saved under KeyUsername and KeyPassword.
     */
    private String payloadData, oDataService;
    private Context context;
    private String TAG = "DEVTAG";
    private ODataCallBack oDataCallBack;
    private ODataOperation operation;

    public ODataTask(Context context, ODataOperation operation, String payloadData,String oDataService, ODataCallBack oDataCallBack) {
        this.context = context;
        this.oDataService = oDataService;
        this.oDataCallBack = oDataCallBack;
        this.operation = operation;
        this.payloadData = payloadData;
    }

    @Override
    protected String doInBackground(String... params) {
        String backgroundServiceResponse = "";
        // An operation with no case here leaves the empty string, which onPostExecute passes to
        // onSuccess.
        switch (operation) {
            case REGISTRATION:
                backgroundServiceResponse = performRegistOperation();
                break;
            case POST:
                backgroundServiceResponse = performPOSTOperation();
                break;
            case GET:
                backgroundServiceResponse = performGETOperation();
                break;
            case PUT:
                backgroundServiceResponse = performPUTOperation();
                break;
        }
        return backgroundServiceResponse;

    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Both failure forms match this prefix: "Exception::" built from a non-success HTTP
        // status, and "Exception:" built from a caught exception.
        if (result.startsWith("Exception"))
            oDataCallBack.onFailed(result);
        else {
            oDataCallBack.onSuccess(result);
        }
    }

    //GET DATA OPERATION
    private String performGETOperation() {
        String responseGetString = "";
        String odService = "";

        // StateSet is tested first, so a URL containing both markers gets the JSON format suffix;
        // for example ".../StateSet" becomes ".../StateSet?$format=json", while
        // DistributorRoutesSet( URLs keep their spaces unencoded.
        if (oDataService.contains("StateSet"))
            odService = oDataService.replaceAll(" ", "%20") + "?$format=json";
        else if (oDataService.contains("DistributorRoutesSet("))
            odService = oDataService;
        else
            odService = oDataService.replaceAll(" ", "%20");
        try {
            HttpGet getRequest = new HttpGet(odService);

            // Builds a Basic Authorization header from the fixed credentials, encoded as UTF-8;
            // false marks it as a server header, not a proxy header.
            Header headerValue = BasicScheme.authenticate(
                    new UsernamePasswordCredentials(getUsername(context), getPassword(context)), "UTF-8",
                    false);
            getRequest.addHeader(headerValue);
            getRequest.addHeader("Content-Type", "application/json");
            getRequest.addHeader("X-CSRF-Token", "fetch");
            getRequest.addHeader("Accept", "application/json");
            // The connection id is read from preferences where performRegistOperation saved it.
            getRequest.addHeader("X-SMP-APPCID", getAppCID(context));
            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse responseGet = httpClient.execute(getRequest);
            // Only 200 counts as success here; for example a 404 with reason "Not Found" yields
            // "Exception::Not Found-404".
            if (responseGet.getStatusLine().getStatusCode() == 200) {
                HttpEntity resEntityGet = responseGet.getEntity();
                responseGetString = EntityUtils.toString(resEntityGet);
            } else
                responseGetString = "Exception::" + responseGet.getStatusLine().getReasonPhrase() + "-" + responseGet.getStatusLine().getStatusCode();

            Log.d(TAG,oDataService + " response: " + responseGetString);
        } catch (Exception e) {
            // Network and parsing failures return a single-colon form, for example
            // "Exception:java.net.UnknownHostException: ...".
            responseGetString = "Exception:" + e.toString();
            Log.d(TAG, oDataService + " error: " + e.toString());
        }
        return responseGetString;
    }

    //POST OPERATION FOR UPDATE OR INSERT
    private String performPOSTOperation() {
        String odataDBString = "";
        String odService = oDataService;
        try {

            String userName = CommonMethods.getPreferences(context, "KeyUsername", CommonEnviornment.PREFTYPE_STRING)+ "";
            String userPass = CommonMethods.getPreferences(context, "KeyPassword", CommonEnviornment.PREFTYPE_STRING)+ "";
            // The token is fetched from this fixed $batch endpoint, while the POST itself goes to
            // oDataService.
            String dburl = "http://relay.example/relay/client/SERVICE/APP_ID/$batch";

            // fetch a CSRF token first, then send the POST with the same client
            HttpGet getRequestTemp = new HttpGet(dburl);
            Header headerValue = BasicScheme.authenticate(
                    new UsernamePasswordCredentials(getUsername(context), getPassword(context)), "UTF-8",
                    false);
            getRequestTemp.addHeader(headerValue);
            getRequestTemp.addHeader("Content-Type", "application/json");
            getRequestTemp.addHeader("X-CSRF-Token", "fetch");
            getRequestTemp.addHeader("X-SMP-APPCID", getAppCID(context));
            // This client is reused for the POST below, so any cookies set during the token fetch
            // go along with the write request.
            HttpClient httpClientTemp = new DefaultHttpClient();
            HttpResponse responseTemp = httpClientTemp.execute(getRequestTemp);

            // If the server sends no token header, token is null and toString throws; the catch
            // below turns that into an "Exception:" result.
            Header token = responseTemp.getFirstHeader("x-csrf-token");
            // The header prints as "name: value", so for "x-csrf-token: abc123" index 1 trimmed
            // gives "abc123"; this assumes the token value contains no colon.
            String[] header_token = token.toString().split(":");
            String tokenafterupdate = header_token[1].trim();

            HttpPost postRequest = new HttpPost(odService);
            Header headerValuePost= BasicScheme.authenticate(
                    new UsernamePasswordCredentials(getUsername(context), getPassword(context)), "UTF-8",
                    false);
            postRequest.addHeader(headerValuePost);
            // Batch URLs are sent as multipart with the boundary named "batch"; every other POST
            // body is labelled XML.
            if (odService.contains("$batch"))
                postRequest.addHeader("Content-Type", "multipart/mixed; boundary=batch");
            else
                postRequest.addHeader("Content-Type","application/xml");
            postRequest.addHeader("X-CSRF-Token", tokenafterupdate);
            postRequest.addHeader("X-SMP-APPCID", getAppCID(context));
            // Removes the whole word null only, so "<d:Name>null</d:Name>" becomes
            // "<d:Name></d:Name>" while "nullable" is kept because no word boundary follows its
            // "null".
            String payLoadDataReplaced = payloadData.replaceAll("\\bnull\\b","");
            StringEntity input = new StringEntity(payLoadDataReplaced,"UTF8");
            postRequest.setEntity(input);
            HttpResponse responsePost = httpClientTemp.execute(postRequest);
            int statusCode = responsePost.getStatusLine().getStatusCode();

            // 200, 201 and 202 all count as success.
            if (statusCode == 201 || statusCode == 200 || statusCode == 202)
            {
                String outputString = "";
                // For the ImageSet URL the body is not read, so success is reported with an empty
                // string.
                if(!oDataService.equalsIgnoreCase("http://relay.example/relay/client/SERVICE/APP_ID/ImageSet"))
                    outputString=EntityUtils.toString(responsePost.getEntity());
                odataDBString = outputString;
                Log.d(TAG, oDataService + " response: " + odataDBString);
            } else
                odataDBString = "Exception::" + responsePost.getStatusLine().getReasonPhrase() + "-" + responsePost.getStatusLine().getStatusCode();

        } catch (Exception e) {
            odataDBString = "Exception:" + e.toString();
            Log.d(TAG, oDataService + " error: " + e.toString());
        }
        return odataDBString;
    }

    //PUT OPERATION FOR UPDATE
    private String performPUTOperation() {
        String odataDBString = "";
        String odService = oDataService;

        try {
            String userName = CommonMethods.getPreferences(context, "KeyUsername", CommonEnviornment.PREFTYPE_STRING) + "";
            String userPass = CommonMethods.getPreferences(context, "KeyPassword", CommonEnviornment.PREFTYPE_STRING) + "";
            String dbUrl = odService;
            // Unlike POST, the token is fetched from the same URL that the PUT then targets.
            HttpGet getRequestTemp = new HttpGet(dbUrl);
            Header headerValue = BasicScheme.authenticate(
                    new UsernamePasswordCredentials(getUsername(context), getPassword(context)), "UTF-8",
                    false);
            getRequestTemp.addHeader(headerValue);

            getRequestTemp.addHeader("Content-Type", "application/json");
            getRequestTemp.addHeader("X-CSRF-Token", "fetch");
            getRequestTemp.addHeader("X-SMP-APPCID", getAppCID(context));
            // Kept for the PUT below so that it runs in the same client session as the token
            // fetch.
            HttpClient httpClientTemp = new DefaultHttpClient();
            HttpResponse responseTemp = httpClientTemp.execute(getRequestTemp);
            Header token = responseTemp.getFirstHeader("x-csrf-token");
            String[] header_token = token.toString().split(":");
            String token_afterupdate = header_token[1].trim();
            HttpPut putRequest = new HttpPut(dbUrl);
            Header headerValuePut= BasicScheme.authenticate(
                       new UsernamePasswordCredentials(getUsername(context), getPassword(context)), "UTF-8",
                                false);
             putRequest.addHeader(headerValuePut);
            if (odService.contains("$batch"))
                putRequest.addHeader("Content-Type", "multipart/mixed; boundary=batch");
            else
                putRequest.addHeader("Content-Type","application/xml");
            putRequest.addHeader("X-CSRF-Token", token_afterupdate);
            putRequest.addHeader("X-SMP-APPCID", getAppCID(context));
            // The payload is sent as given, without the null-word stripping that POST applies.
            StringEntity input = new StringEntity(payloadData,"UTF8");
            putRequest.setEntity(input);
            HttpResponse responsePut = httpClientTemp.execute(putRequest);
            int putStatusCode = responsePut.getStatusLine().getStatusCode();

            // Same success codes as POST, but the response body is always read.
            if(putStatusCode == 201 || putStatusCode == 200 || putStatusCode == 202 ) {
                odataDBString = EntityUtils.toString(responsePut.getEntity());
                Log.d(TAG,oDataService + " response: " + odataDBString);
            } else
                odataDBString = "Exception::" + responsePut.getStatusLine().getReasonPhrase() + "-" + responsePut.getStatusLine().getStatusCode();

        } catch (Exception e) {
            odataDBString = "Exception:" + e.toString();
            Log.d(TAG, oDataService + " error: " + e.toString());
        }
        return odataDBString;
    }

    //OPERATION FOR REGISTRATION WORKFLOW
    private String performRegistOperation() {
        //REGISTRATION PROCESS AND UPDATION OF SHARE PREFERENCES
        String regResponse = "";
        try {
            // Registration posts to a fixed Connections URL and does not use oDataService as a
            // target.
            String regUrl = "http://relay.example/relay/client/SERVICE/odata/applications/latest/APP_ID/Connections";
            String regPayloadData = new RegPayload().toString();
            HttpPost postRequest = new HttpPost(regUrl);

            // Uses the same literal credentials that getUsername and getPassword return.
            Header headerValue = BasicScheme.authenticate(
                    new UsernamePasswordCredentials("YOUR_USERNAME", "YOUR_PASSWORD"), "UTF-8",
                    false);
            postRequest.addHeader(headerValue);
            postRequest.addHeader("Content-Type", "application/xml");
            postRequest.addHeader("Accept", "application/json");

            StringEntity input = new StringEntity(regPayloadData,"UTF8");
            postRequest.setEntity(input);
            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse responsePost = httpClient.execute(postRequest);
            // Only 201 is accepted here, unlike the 200/201/202 range of POST and PUT.
            if (responsePost.getStatusLine().getStatusCode() == 201) {
                HttpEntity resEntityPost = responsePost.getEntity();
                String postResponseString = EntityUtils.toString(resEntityPost);
                // Expects a body shaped like {"d":{"ApplicationConnectionId":"..."}}; a missing
                // key throws JSONException, which the catch returns as a failure before anything
                // is saved.
                JSONObject jsonObject = new JSONObject(postResponseString);
                JSONObject data = jsonObject.getJSONObject("d");
                String appCID = data.getString("ApplicationConnectionId");
                // Saves all three values only after the id has been parsed, so a failed
                // registration leaves the stored values unchanged.
                CommonMethods.saveStringPreferences(context, "KeyAppCID", appCID);
                CommonMethods.saveStringPreferences(context, "KeyUsername", payloadData);
                CommonMethods.saveStringPreferences(context, "KeyPassword", oDataService);
                regResponse = postResponseString;
                Log.d(TAG, "Connections response: " + postResponseString);
            } else {
                regResponse = "Exception::" + responsePost.getStatusLine().getReasonPhrase() + "-" + responsePost.getStatusLine().getStatusCode();
            }
        } catch (Exception e) {
            regResponse = "Exception:" + e.toString();
            Log.d(TAG, "Connections error: " + e.toString());
        }
        return regResponse;
    }

    private String getAppCID(Context context) {
        // Supplies the X-SMP-APPCID header value for GET, POST and PUT requests.
        return (String) CommonMethods.getPreferences(context, "KeyAppCID", CommonEnviornment.PREFTYPE_STRING);
    }

    private String getAppEndPoint(Context context) {
        return (String) CommonMethods.getPreferences(context, "KeyAppENDPoint", CommonEnviornment.PREFTYPE_STRING);
    }
    private String getPassword(Context context) {
        // Every Basic header built in this class uses this literal, not the KeyPassword value
        // saved during registration.
        return "YOUR_PASSWORD";
    }
    private String getUsername(Context context) {
        // Every Basic header built in this class uses this literal, not the KeyUsername value
        // saved during registration.
        return "YOUR_USERNAME";
    }
}
