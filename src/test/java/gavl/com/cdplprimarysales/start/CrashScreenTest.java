/*
 * Drives the default uncaught-exception handler with a nested exception, then checks the alarm it
 * leaves behind and the screen that alarm would open. The handler has to run under a security
 * manager that turns its exit into an exception. The alarm is read only after that exception has
 * been caught and the manager removed.
 */
package gavl.com.cdplprimarysales.start;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.activity.ExceptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The crash handler that MyApp installs schedules the crash screen, which shows the error. */
@RunWith(RobolectricTestRunner.class)
public class CrashScreenTest {
    @Test
    public void uncaughtExceptionSchedulesCrashScreenShowingCauseAndMessage() {
        Application app = RuntimeEnvironment.getApplication();
        // The handler read here is whichever one is in place once the test application exists.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // the handler ends with System.exit(2): refuse that exit while it runs
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission keeps the installed manager from refusing
            // setSecurityManager(null) and the handler's other work.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        long start = System.currentTimeMillis();
        try {
            // The cause carries its own message so the screen check below sees both messages. The
            // exception is created here, so its trace names this test class.
            handler.uncaughtException(Thread.currentThread(), new RuntimeException("boom", new IllegalStateException("bad state")));
            // Reached only if the handler returns instead of exiting. The AssertionError from fail
            // is not a SecurityException, so it escapes the catch and fails the test.
            fail("the handler should end the process");
        } catch (SecurityException e) {
            assertEquals("exit 2", e.getMessage());
        } finally {
            // Removed in every case, so code after this block is no longer refused an exit.
            System.setSecurityManager(null);
        }

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        // The trigger must lie 100 ms after some moment between the call's start and its end. For
        // example, start 1000 and end 1040 accept triggers from 1100 to 1140.
        assertTrue(alarm.getTriggerAtMs() >= start + 100 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 100);
        Intent crash = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ExceptionActivity.class.getName(), crash.getComponent().getClassName());
        assertTrue(crash.getStringExtra("StackTrace").contains("boom"));
        assertTrue(crash.getStringExtra("StackTrace").contains("at " + CrashScreenTest.class.getName()));

        ExceptionActivity screen = Robolectric.buildActivity(ExceptionActivity.class, crash).setup().get();
        // The details text is the cause's toString, a space, then the top exception's message.
        assertEquals("java.lang.IllegalStateException: bad state boom",
                ((TextView) screen.findViewById(R.id.error_details)).getText().toString());
    }
}
