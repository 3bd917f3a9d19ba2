/*
 * Opens the sign-up OTP dialog through LoginTest.signUpToOtp, then sends a hand-built SMS_RECEIVED
 * broadcast carrying the OTP. A local receiver on the "otp" action records what the app relays.
 * The test checks that text, and checks that the dialog's OTP field was filled while the dialog
 * stays open. pdu builds the message bytes the platform parses out of the broadcast.
 */
package gavl.com.cdplprimarysales.start;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import gavl.com.cdplprimarysales.R;
import gavl.com.cdplprimarysales.StandIn;
import gavl.com.cdplprimarysales.activity.NewUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An incoming SMS reaches the manifest's receiver, which relays its text as the local "otp" broadcast to the sign-up OTP dialog. */
@RunWith(RobolectricTestRunner.class)
public class SmsRelayTest {
    /** A 3GPP SMS-DELIVER PDU from a national number, text in the GSM 7-bit alphabet (ASCII letters and digits). */
    private static byte[] pdu(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                // no service centre address
        pdu.write(0x04);                // SMS-DELIVER, no more messages
        // The address length counts digits, not bytes.
        pdu.write(from.length());
        pdu.write(0x81);                // national numbering
        for (int i = 0; i < from.length(); i += 2) {
            // Digits are packed two per byte with the second digit in the high half, and an odd
            // count pads the last high half with 0xF. So 9876543210 starts with 0x89 and 0x67.
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            pdu.write(high << 4 | from.charAt(i) - '0');
        }
        pdu.write(0x00);                // protocol id
        pdu.write(0x00);                // data coding: GSM 7-bit
        pdu.write(new byte[] {0x52, 0x10, 0x12, 0x21, 0x43, 0x65, 0x00}, 0, 7);   // time stamp
        pdu.write(text.length());       // length in septets
        // Seven bits per character rounded up to whole bytes, e.g. 12 characters need (84 + 7) / 8
        // = 11 bytes.
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int bit = i * 7;
            // Each character starts at bit i*7, and the compound OR keeps only the low byte. When
            // the offset is 2 or more, the high bits spill into the next byte. For example,
            // character 1 starts at bit 7, so its low bit lands in byte 0 and its other six bits
            // in byte 1, shifted right by 1.
            packed[bit / 8] |= text.charAt(i) << bit % 8;
            if (bit % 8 > 1) packed[bit / 8 + 1] |= text.charAt(i) >> 8 - bit % 8;
        }
        pdu.write(packed, 0, packed.length);
        return pdu.toByteArray();
    }

    @Test
    public void incomingSmsIsRelayedAsLocalOtpBroadcastIntoTheOpenOtpDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.ensureRunning();
        NewUserActivity screen = Robolectric.buildActivity(NewUserActivity.class).setup().get();
        // The 96 prefix keeps these numbers apart from LoginTest's 97 numbers in the shared log.
        String mobile = String.format("96%08d", System.currentTimeMillis() % 100000000);
        Dialog otpDialog = LoginTest.signUpToOtp(screen, 1, mobile);
        String otp = LoginTest.logged("otps", mobile).getString("OTP");
        List<String> messages = new ArrayList<>();
        // Registered after the dialog opens, so it records only what the app relays from this SMS.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                messages.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("otp"));

        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The extras follow the platform's SMS_RECEIVED shape: raw PDUs under pdus and their
        // encoding under format.
        sms.putExtra("pdus", new Object[] {pdu("9876543210", "Your OTP is " + otp)});
        sms.putExtra("format", "3gpp");
        app.sendBroadcast(sms);
        // Runs the queued broadcast receivers on the main looper.
        shadowOf(getMainLooper()).idle();
        // The relayed text wraps the body in CRLF with a "Message: " prefix and leaves out the
        // sender number.
        assertEquals(List.of("\r\nMessage: Your OTP is " + otp + "\r\n"), messages);
        assertEquals(otp, ((EditText) otpDialog.findViewById(R.id.etOtp)).getText().toString());
        // Filling the field doesn't confirm the code, so the dialog stays open.
        assertTrue(otpDialog.isShowing());
    }
}
