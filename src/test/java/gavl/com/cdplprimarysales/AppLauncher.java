/*
 * Runs the app from its launcher entry to the first real screen under Robolectric and prints that
 * screen's visible text as an indented tree. start resolves the launch intent, opens it, advances
 * the main looper's virtual clock by three seconds so a delayed start can fire, and follows at
 * most one started activity. It then idles the looper repeatedly so background work can post its
 * results before print walks the views.
 */
package gavl.com.cdplprimarysales;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on its host here: opens the manifest's launcher activity in Robolectric (the
 * proxy setting of the test command points the app at the stand-in service), runs the main looper
 * past the splash delay and prints the screen it lands on. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        // The launch intent names the manifest's launcher activity, and open reads that intent's
        // component. If no launcher is declared the intent is null and the call fails.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = open(launch);
        // Only virtual time moves here. A splash delay longer than three seconds leaves next null,
        // so the splash screen itself would be printed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) screen = open(next);
        // 100 rounds of a 50 ms real sleep plus an idle allow about five seconds for tasks on
        // other threads to post back to the main looper.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view, String indent) {
        // A hidden or gone view returns before any branch, so none of its children are ever
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text wins over the hint, and a hint is shown in brackets. For example, an empty
            // field with hint Name prints [Name]. Empty text with no hint prints nothing.
            CharSequence shown = text.length() > 0 ? text.getText() : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (shown.length() > 0) System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
        } else if (view instanceof Spinner) {
            // Spinner is a ViewGroup, so this branch must come before the ViewGroup one, or its
            // child views would be walked instead of its adapter items.
            Spinner spinner = (Spinner) view;
            StringBuilder items = new StringBuilder();
            // Items are joined with " | ", for example "A | B | C". With no adapter the line reads
            // just "Spinner: ".
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
                items.append(i == 0 ? "" : " | ").append(spinner.getAdapter().getItem(i));
            }
            System.out.println(indent + "Spinner: " + items);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
