/*
 * Checks that ConnectivityMonitor reports only changes in connectedness while it listens. Its
 * callback gets false or true only when the state differs from the last one, and nothing after
 * onStop. Each step goes through setConnectedAndBroadcast, so the monitor sees exactly one
 * broadcast per call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityMonitorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets Robolectric's active network to a Wi-Fi network that is connected or disconnected,
     * broadcasts CONNECTIVITY_ACTION, and idles the main looper so registered receivers run before
     * this returns.
     */
    private void setConnectedAndBroadcast(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsFlipsWhileListening() {
        // Connected before the monitor exists; starting to listen while connected adds nothing to
        // changes.
        setConnectedAndBroadcast(true);
        List<Boolean> changes = new ArrayList<>();
        ConnectivityMonitor monitor = new ConnectivityMonitor(context, changes::add);
        monitor.startListening();

        setConnectedAndBroadcast(false);
        // A second disconnected broadcast adds nothing, because the state did not change.
        setConnectedAndBroadcast(false);
        setConnectedAndBroadcast(true);
        assertEquals(List.of(false, true), changes);

        // After onStop, a further change is not reported.
        monitor.onStop();
        setConnectedAndBroadcast(false);
        assertEquals(List.of(false, true), changes);
    }
}
