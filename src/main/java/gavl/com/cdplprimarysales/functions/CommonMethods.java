package gavl.com.cdplprimarysales.functions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import gavl.com.cdplprimarysales.R;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Helpers shared by the screens: preferences, the progress dialog, alerts, spinners, the date
 * picker and a plain SOAP post.
 */
public class CommonMethods {

    private static final String NAME_SPACE = "http://tempuri.org/";

    /**
     * One progress dialog for the whole app, so a screen can change or hide the dialog that an
     * earlier step (or the previous screen) opened.
     */
    private static ProgressDialog progressDialog;

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Reads key as the type given by CommonEnviornment.PREFTYPE_*; a missing key gives false, 0 or
     * "".
     */
    public static Object getPreferences(Context context, String key, int type) {
        SharedPreferences prefs = preferences(context);
        switch (type) {
            case CommonEnviornment.PREFTYPE_BOOLEAN:
                return prefs.getBoolean(key, false);
            case CommonEnviornment.PREFTYPE_INT:
                return prefs.getInt(key, 0);
            default:
                return prefs.getString(key, "");
        }
    }

    public static void saveStringPreferences(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void saveBooleanPreferences(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void showProgressDialog(final Activity activity, final String title, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = ProgressDialog.show(activity, title, message);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
            }
        });
    }

    public static void hideProgressDialog(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        });
    }

    public static void changeProgressDialogMessage(Activity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.setMessage(message);
                }
            }
        });
    }

    /**
     * An alert with the given title and message and an OK button that only closes it.
     */
    public static void showAlertDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public static void showToastMsg(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Fills spinner with prompt at position 0 followed by the items as text (strings or numbers).
     * ArrayAdapter ids are positions, so the prompt has position 0 and id 0: the callers read
     * either as "nothing picked".
     */
    public static void setSpinnerAdapter(Context context, List<?> list, Spinner spinner, String prompt) {
        List<String> items = new ArrayList<>();
        items.add(prompt);
        for (Object item : list) {
            items.add(String.valueOf(item));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_text, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Opens the date picker that writes the picked day into field as dd/MM/yyyy.
     */
    public static void showDatePickerDialog(Activity activity, TextView field) {
        SelectDateFragment fragment = new SelectDateFragment(field, 0, 0);
        fragment.show(activity.getFragmentManager(), "datePicker");
    }

    /**
     * A random one-time password of four digits, 1000 to 9999.
     */
    public static String getRandom4Digit() {
        return String.valueOf(1000 + new SecureRandom().nextInt(9000));
    }

    /**
     * Turns an OData date "/Date(1500000000000)/" (milliseconds since the epoch, UTC) into the
     * app's dd/MM/yyyy text. Any other text is returned as it is.
     */
    public static String jsonDateConverter(String jsonDate) {
        Matcher matcher = Pattern.compile("/Date\\((-?\\d+)[^)]*\\)/").matcher(jsonDate);
        if (!matcher.find()) {
            return jsonDate;
        }
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(Long.parseLong(matcher.group(1))));
    }

    /**
     * Posts fields as the parameters of the SOAP operation method at url and returns the
     * operation's result text; on any failure it returns the error text instead, never null.
     */
    public static String postOperation(String url, HashMap<String, String> fields, String method) {
        try {
            SoapObject request = new SoapObject(NAME_SPACE, method);
            for (Map.Entry<String, String> field : fields.entrySet()) {
                request.addProperty(field.getKey(), field.getValue());
            }
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE(url);
            transport.call(NAME_SPACE + method, envelope);
            SoapObject response = (SoapObject) envelope.bodyIn;
            return String.valueOf(response.getProperty(method + "Result"));
        } catch (Exception e) {
            return e.toString();
        }
    }
}
