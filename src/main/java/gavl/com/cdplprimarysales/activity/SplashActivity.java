/*
 * Shows a splash screen, prepares local storage, then after a fixed delay sends the user either to
 * the dashboard or to the division login screen. onCreate first copies the bundled database
 * through DataBaseHandler and creates the shared export directory if it is missing. The delayed
 * task then reads the installed version name. It goes to the dashboard only when an institute is
 * stored, the version equals "2.1" (case-insensitive) and the "KeyIsComplete" preference is true.
 * In every other case it goes to login.
 */
package gavl.com.cdplprimarysales.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.support.v7.app.AppCompatActivity;

import gavl.com.cdplprimarysales.DB.DataBaseHandler;
import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.functions.CommonEnviornment;
import gavl.com.cdplprimarysales.functions.CommonMethods;

import java.io.IOException;

public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before routing, 3000 ms or three seconds, passed to postDelayed.
     */
    private static final int SPLASH_DURATION=3000;
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        DataBaseHandler dbh = new DataBaseHandler(this);
        // A failed copy is only printed, so startup continues and routing later runs against
        // whatever database is present.
        try {
            dbh.copyDataBase(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if(!CommonEnviornment.directory.isDirectory()){
            CommonEnviornment.directory.mkdirs();
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    String versionName = getPackageManager()
                            .getPackageInfo(getPackageName(), 0).versionName;
                    if(!TextUtils.isEmpty(new DataBaseHandler(SplashActivity.this).getInstitute()) && versionName.equalsIgnoreCase("2.1")){
                        if((Boolean) CommonMethods.getPreferences(SplashActivity.this, "KeyIsComplete", CommonEnviornment.PREFTYPE_BOOLEAN)){
                            moveToDashboard();
                        }else {
                            moveToLogin();
                        }
                    }else {
                        // Clearing the flag means the next launch also goes to login until
                        // something sets "KeyIsComplete" to true again.
                        CommonMethods.saveBooleanPreferences(SplashActivity.this, "KeyIsComplete", false);
                        moveToLogin();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // If the package lookup fails, neither move method runs and the splash screen
                    // stays open.
                    e.printStackTrace();
                }
            }
        }, SPLASH_DURATION);
    }
    @Override
    protected void onDestroy() {
        // Leaving the splash (Back) drops the pending routing, so no screen opens afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    private void moveToLogin() {
        Intent intent=new Intent(SplashActivity.this,DivisionLoginActivity.class);
        startActivity(intent);
        // finish() removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
    private void moveToDashboard() {
        Intent intent=new Intent(SplashActivity.this, DashboardActivity.class);
        startActivity(intent);
        finish();
    }
}
