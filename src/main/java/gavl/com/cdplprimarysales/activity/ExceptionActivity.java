/*
 * Shows error details received through the intent extras "Cause", "Message" and "StackTrace", logs
 * the stack trace, and offers a button that ends the app's process.
 */
package gavl.com.cdplprimarysales.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import gavl.com.cdplprimarysales.R;

public class ExceptionActivity extends AppCompatActivity {

    private String cause;
    private String StackTrace;
    private String message;
    private String Message;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the current theme does not define windowActionBar, an AppCompat theme is applied.
        // This happens before setContentView, because a theme set afterward does not affect the
        // inflated layout.
        TypedArray ta = obtainStyledAttributes(R.styleable.AppCompatTheme);
        if (!ta.hasValue(R.styleable.AppCompatTheme_windowActionBar))
            setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        ta.recycle();
        setContentView(R.layout.activity_exception);

        Intent errorIntent = getIntent();

        cause = errorIntent.getStringExtra("Cause");
        StackTrace = errorIntent.getStringExtra("StackTrace");
        Message=errorIntent.getStringExtra("Message");

        ((TextView) findViewById(R.id.error_details)).setText(cause + " " + Message);

        Log.d("StackTrace",StackTrace);

        ((Button) findViewById(R.id.restart_button)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Kills this app's own process; System.exit follows as a second way to end
                        // it.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(10);
                    }
                }
        );


    }

    private void send_feedback(){
    }

}
