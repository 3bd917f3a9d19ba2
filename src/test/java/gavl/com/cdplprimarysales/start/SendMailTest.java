/*
 * Sends one mail twice through SendMail, first complete and then without its To field, waiting on
 * the toast count after each because the send finishes in the background. The first must toast
 * success and the second the retry message. Both posts must then appear in the mails list of
 * StandIn.log(), matched by a subject unique to this run.
 */
package gavl.com.cdplprimarysales.start;

import gavl.com.cdplprimarysales.StandIn;
import gavl.com.cdplprimarysales.functions.SendMail;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static gavl.com.cdplprimarysales.StandIn.await;
import static org.junit.Assert.assertEquals;

/** SendMail posts its fields to the mail service and toasts whether the mail went out. */
@RunWith(RobolectricTestRunner.class)
public class SendMailTest {
    @Test
    public void mailIsPostedAndOutcomeToasted() throws Exception {
        StandIn.ensureRunning();
        // nanoTime makes the subject unique, so log entries from other runs are skipped.
        String subject = "Camp report " + System.nanoTime();
        HashMap<String, String> mail = new HashMap<>();
        mail.put("To", "vet@example.com");
        mail.put("Subject", subject);
        mail.put("Body", "12 farmers served");
        new SendMail(mail, RuntimeEnvironment.getApplication()).execute();
        // Counting toasts separates this outcome from the next, since Robolectric starts each test
        // with no toasts.
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Mail sent successfully. ", ShadowToast.getTextOfLatestToast());

        mail.remove("To");
        new SendMail(mail, RuntimeEnvironment.getApplication()).execute();
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Please try again later.", ShadowToast.getTextOfLatestToast());

        StringBuilder posted = new StringBuilder();
        JSONArray mails = new JSONObject(StandIn.log()).getJSONArray("mails");
        for (int i = 0; i < mails.length(); i++) {
            JSONObject m = mails.getJSONObject(i);
            // optString gives "" for the second mail's missing To, hence the empty first field in
            // the expected text.
            if (m.getString("Subject").equals(subject)) posted.append(m.optString("To")).append('|').append(m.getString("Body")).append('|').append(m.getBoolean("sent")).append(';');
        }
        assertEquals("vet@example.com|12 farmers served|true;|12 farmers served|false;", posted.toString());
    }
}
