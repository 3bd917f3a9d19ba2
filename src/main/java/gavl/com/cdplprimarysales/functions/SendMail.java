/*
 * An AsyncTask that posts the given field map to the SendMailwithAttachment web-service operation
 * through CommonMethods.postOperation on a background thread. It then shows a Toast on the UI
 * thread saying whether the mail went out. The stored context is only used for those toasts.
 */
package gavl.com.cdplprimarysales.functions;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.HashMap;

public class SendMail extends AsyncTask<Void, String, String> {
    Context context;
    HashMap<String, String> fields;

    public SendMail(HashMap<String, String> fields, Context context) {
        this.fields = fields;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... voids) {
        return CommonMethods.postOperation("http://203.0.113.10/SendMailwithAttachment/SendEmail.asmx?op=SendMailwithAttachment",
                fields, "SendMailwithAttachment");

    }


    @Override
    protected void onPostExecute(String s) {
        // Success means the response text contains "true" anywhere; any other text gives the retry
        // message.
        if (s.contains("true"))
            Toast.makeText(context, "Mail sent successfully. ", Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(context, "Please try again later.", Toast.LENGTH_SHORT).show();
    }
}
