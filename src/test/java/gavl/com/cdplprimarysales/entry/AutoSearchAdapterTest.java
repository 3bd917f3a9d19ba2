/*
 * Checks the suggestion filter of AutoSearchAdapter. Typed text matches anywhere in a name
 * regardless of case, results keep the list's order, and empty text gives back the full list.
 */
package gavl.com.cdplprimarysales.entry;

import gavl.com.cdplprimarysales.StandIn;
import gavl.com.cdplprimarysales.adapter.AutoSearchAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;

/** The farmer name suggestions of the vet camp and farmer service forms. */
@RunWith(RobolectricTestRunner.class)
public class AutoSearchAdapterTest {

    private static List<Object> shown(AutoSearchAdapter adapter, String typed) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        // Filtering finishes asynchronously and reports through the listener, so await idles the
        // main looper until the listener has fired before the count and items are read.
        adapter.getFilter().filter(typed, count -> done.set(true));
        StandIn.await(done::get);
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) names.add(adapter.getItem(i));
        return names;
    }

    @Test
    public void namesMatchAnywhereIgnoringCaseAndEmptyTextShowsAll() throws Exception {
        List<String> farmers = new ArrayList<>(Arrays.asList("Sunil Jadhav", "Meena Pawar", "Ravi Jain"));
        AutoSearchAdapter adapter = new AutoSearchAdapter(RuntimeEnvironment.getApplication(), farmers);
        // "JA" matches Jadhav and Jain but not Pawar, and the matches keep their original order.
        assertEquals(Arrays.asList("Sunil Jadhav", "Ravi Jain"), shown(adapter, "JA"));
        assertEquals(Arrays.asList("Meena Pawar"), shown(adapter, "war"));
        assertEquals(Arrays.asList(), shown(adapter, "x"));
        assertEquals(farmers, shown(adapter, ""));
    }
}
