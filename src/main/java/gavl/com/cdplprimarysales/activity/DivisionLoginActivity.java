/*
 * Lets the user choose a division from a list fetched from a web service and confirm it with that
 * division's password before moving on to the login screen. onCreate calls the no-argument
 * findViewById(), which binds the views and starts fetchDivisions. The asynchronous success
 * callback fills three parallel lists (names, ids, passwords), puts a placeholder at index 0 in
 * each, and binds the names to the spinner. On a login click, validate checks for a real selection
 * and a non-empty password, and validateDivision then compares the password. After that, the
 * division name and id are saved to preferences and LoginActivity replaces this screen.
 */
package gavl.com.cdplprimarysales.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import gavl.com.cdplprimarysales.OData.ODataUtils.WebServiceTask;
import gavl.com.cdplprimarysales.OData.interfaces.ODataCallBack;
import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.functions.CommonMethods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DivisionLoginActivity extends AppCompatActivity implements View.OnClickListener{
   TextView tvDivisionLogin,btnNewUser,tvLoginTitle;
    EditText edtUserName,edtPassword;
    Button btnLogin;
    AppCompatSpinner spinnerDivision;
    Activity activity;
    /**
     * True while the password is shown as plain text; it flips on each tap of the field's
     * right-hand drawable.
     */
    boolean passVisibility = false;
    /**
     * Parallel lists where the same index refers to one division. Index 0 holds a placeholder, so
     * a spinner position maps directly to an index in each list.
     */
    ArrayList<String> listDivisionName,listDivisionId,listDivisionPassword;

    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_division_login);
        activity=this;
        getSupportActionBar().hide();
        findViewById();
    }

    /**
     * Overloads the framework name with no arguments. Besides binding views, it hides the username
     * field and new-user button and starts the division fetch, so it must run after
     * setContentView.
     */
    private void findViewById()
    {
        tvDivisionLogin=(TextView)findViewById(R.id.tvDivisionLogin);
        tvDivisionLogin.setVisibility(View.VISIBLE);
        btnNewUser=(TextView)findViewById(R.id.btnNewUser);
        btnNewUser.setVisibility(View.GONE);
        btnLogin=(Button)findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(this);
        edtPassword=(EditText)findViewById(R.id.edtPassword);
        edtPassword.setTextColor(getResources().getColor(R.color.colorRed));
        edtUserName=(EditText)findViewById(R.id.edtUserName);
        edtUserName.setVisibility(View.GONE);
        tvLoginTitle=(TextView)findViewById(R.id.txtUser);
        tvLoginTitle.setText( "Division ");
        spinnerDivision=(AppCompatSpinner)findViewById(R.id.spinnerDivision);
        fetchDivisions();
        edtPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the
                // right-hand icon.
                final int DRAWABLE_RIGHT = 2;

                // Tapping the right-hand drawable toggles password visibility
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // A touch counts as a hit on the icon when its x lies within the icon's width
                    // of the field's right edge; with right 1000 and a 60-pixel icon, x of 940 or
                    // more qualifies.
                    if(event.getRawX() >= (edtPassword.getRight() - edtPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {


                        if (!passVisibility) {
                            edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                            passVisibility = true;
                        } else {
                            edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

                            passVisibility = false;
                        }

                        // Consumes the release so the field does not handle it further. Touches
                        // elsewhere return false and get normal EditText handling.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        if(v.getId()==btnLogin.getId()) {
            if (validate()) {
                // validate has already ensured a position above 0 and a non-empty password, so the
                // lookup here never uses the placeholder row.
                if(validateDivision()) {

                    CommonMethods.saveStringPreferences(DivisionLoginActivity.this, "KeyDivision",spinnerDivision.getSelectedItem().toString());
                    // The id is read by spinner position, which lines up with the name because the
                    // lists are filled in the same order as the adapter.
                    CommonMethods.saveStringPreferences(DivisionLoginActivity.this, "KeyDivisionId",listDivisionId.get(spinnerDivision.getSelectedItemPosition()));
                    Intent intent = new Intent(DivisionLoginActivity.this, LoginActivity.class);
                    startActivity(intent);
                    // finish removes this screen, so pressing back from LoginActivity does not
                    // return here.
                    finish();
                }
                else
                    CommonMethods.showAlertDialog(activity,"","you have entered Wrong Password");

            }

        }

    }


    /**
     * Finds the selected name in listDivisionName and compares the trimmed input exactly
     * (case-sensitive) with the password at that index. If two divisions share a name, indexOf
     * returns the first, so the first one's password is used.
     */
    private Boolean validateDivision()
    {
        String selectedDivision  = spinnerDivision.getSelectedItem().toString().trim();
        String password = edtPassword.getText().toString().trim();

        int index = listDivisionName.indexOf(selectedDivision);
        if (listDivisionPassword.get(index).equals(password))
            return true;
       else
            return false;
    }

    private boolean validate()
    {
        // Position 0 is the "Select Division" placeholder, and a position below 0 means nothing is
        // selected.
        if(spinnerDivision.getSelectedItemPosition()<=0)
        {
            CommonMethods.showAlertDialog(this,"Alert","Please Select Division");
            return false;
        }
        // Checks the untrimmed text, so input of only spaces passes here but becomes empty after
        // trimming in validateDivision and fails the comparison.
        if(TextUtils.isEmpty(edtPassword.getText().toString())){
            CommonMethods.showAlertDialog(this,"Alert","Please Input Password");
            return false;
        }

        return true;
    }

    private void fetchDivisions() {
        CommonMethods.showProgressDialog(activity, "", "Fetching Divisions. Please Wait...");
        WebServiceTask webServiceTask = new WebServiceTask(activity, "GetDivision","", new ODataCallBack() {
            @Override
            public void onSuccess(Object result) {
                Log.d("", "onSuccess: " + result.toString());
                CommonMethods.hideProgressDialog(activity);
                try {
                    String json = result.toString();
                    listDivisionName=new ArrayList<>();
                   listDivisionId=new ArrayList<>();
                    listDivisionPassword=new ArrayList<>();
                    // The same placeholder slot in all three lists keeps them aligned with spinner
                    // positions.
                    listDivisionName.add(0, "Select Division");
                    listDivisionId.add(0,"0");
                    listDivisionPassword.add(0,"0");

                    JSONArray jsonArray=new JSONArray(json);

                    // An empty array leaves only the placeholder, so validate rejects every login
                    // attempt.
                    if(jsonArray.length()!=0) {
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONObject singleObject=jsonArray.getJSONObject(index);
                            // Each element must carry "Division", "IDEN" and "Divpassword". If one
                            // is missing, getString throws, control jumps to the catch, and the
                            // spinner gets no adapter.
                            listDivisionName.add(singleObject.getString("Division"));
                            listDivisionId.add(singleObject.getString("IDEN"));
                            listDivisionPassword.add(singleObject.getString("Divpassword"));
                        }
                    }

                    ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_text, listDivisionName);
                    stringArrayAdapter.setDropDownViewResource(R.layout.spinner_text);
                    spinnerDivision.setAdapter(stringArrayAdapter);

                } catch (JSONException e) {
                    CommonMethods.hideProgressDialog(activity);
                    CommonMethods.showAlertDialog(activity,"Alert!",e.toString());

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object result) {
                CommonMethods.hideProgressDialog(activity);
                CommonMethods.showAlertDialog(activity, "Alert!", "Something went wrong. Please try again later.");
                Log.e("", "onFailed: " + result.toString());
            }
        });
        webServiceTask.execute();
    }

    public void showProgressDialog(final Activity activity, final String title, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                progressDialog = ProgressDialog.show(activity, title, message);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
            }
        });
    }

    public void hideProgressDialog(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }
        });
    }




}
