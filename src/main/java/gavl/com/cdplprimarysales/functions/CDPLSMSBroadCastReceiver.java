/*
 * Handles incoming SMS broadcasts by turning each raw PDU in the "pdus" extra into an SmsMessage
 * and collecting the bodies into one text, each prefixed "Message: " and wrapped in CRLF. After
 * each part it resends the text collected so far as an in-process "otp" broadcast, carried in the
 * "message" extra, for receivers registered with LocalBroadcastManager.
 */
package gavl.com.cdplprimarysales.functions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsMessage;

public class CDPLSMSBroadCastReceiver extends BroadcastReceiver {

	public CDPLSMSBroadCastReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		final Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// The "pdus" extra holds one byte array per message part, so a long SMS arrives as
			// several entries.
			final Object[] pdusObj = (Object[]) bundle.get("pdus");
			SmsMessage[] msgs = new SmsMessage[pdusObj.length];
			String messageText = "";


			for (int i = 0; i < msgs.length; i++) {
				msgs[i] = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
				// The text grows across iterations, so with two parts the first broadcast carries
				// one body and the second carries both.
				messageText += "\r\n";
				messageText += "Message: ";
				messageText += msgs[i].getMessageBody().toString();
				messageText += "\r\n";
				msgs[i].getOriginatingAddress();
				Intent otpIntent = new Intent("otp");
				otpIntent.putExtra("message", messageText);
				LocalBroadcastManager.getInstance(context).sendBroadcast(otpIntent);

			}

		}
	}

}
