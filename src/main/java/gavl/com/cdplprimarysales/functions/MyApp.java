/*
 * A MultiDex-enabled Application that keeps a static reference to itself and installs a
 * process-wide handler for uncaught exceptions. When a thread crashes, the handler packs the
 * exception details into an intent for ExceptionActivity. It schedules that activity through
 * AlarmManager about 100 ms ahead, then ends the process, so the app comes back on the error
 * screen.
 */
package gavl.com.cdplprimarysales.functions;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import gavl.com.cdplprimarysales.activity.ExceptionActivity;

public class MyApp extends MultiDexApplication {

    /**
     * Holds whatever default handler was installed before onCreate replaced it.
     */
    private static Thread.UncaughtExceptionHandler mDefaultUncaughtExceptionHandler;
    private static MyApp instance;

    public MyApp() {
        // The system builds the Application before calling onCreate, so instance is set before the
        // handler below can run.
        instance = this;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        mDefaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // This becomes the handler for every thread that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(mCaughtExceptionHandler);
    }

    public static Context getInstance() {
        if (instance == null) {
            instance = new MyApp();
        }
        return instance;
    }

    private static Thread.UncaughtExceptionHandler mCaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {

        @Override
        public void uncaughtException(Thread thread, Throwable e) {

            e.printStackTrace();
            Intent mIntent = new Intent(instance, ExceptionActivity.class);
            mIntent.putExtra("crash", true);
            // String.valueOf turns a null cause or message into the text "null", so these extras
            // are always present.
            mIntent.putExtra("Cause", String.valueOf(e.getCause()));
            mIntent.putExtra("StackTrace", Log.getStackTraceString(e));
            mIntent.putExtra("Message", String.valueOf(e.getMessage()));
            // NEW_TASK is required when starting from a non-activity context, and CLEAR_TASK drops
            // the existing back stack.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

            PendingIntent mPendingIntent = PendingIntent.getActivity(instance.getBaseContext(), 0,
                    mIntent, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager mMgr = (AlarmManager) instance.getBaseContext().getSystemService(Context.ALARM_SERVICE);
            // The alarm is held by the system service, so it still fires after the exit below. RTC
            // uses wall-clock time and does not wake a sleeping device.
            mMgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100,
                    mPendingIntent);
            // The process is ended with a non-zero status right after scheduling the restart.
            System.exit(2);
        }
    };

}
