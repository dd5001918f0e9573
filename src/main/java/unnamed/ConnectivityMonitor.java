/*
 * Tracks whether the device has a connected active network and tells a listener when that changes.
 * startListening registers a broadcast receiver for connectivity changes and onStop unregisters
 * it; the isRegistered flag makes each of them a no-op when repeated. The receiver compares each
 * fresh reading with the stored connected value and calls the listener only on a transition.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class ConnectivityMonitor implements AppLifecycleListener {
    private final Context context;
    private final AppLifecycleListener.ConnectivityListener listener;

    /**
     * Refreshed on registration, so the first broadcast is compared with current state rather than
     * a stale reading.
     */
    private boolean connected;
    private boolean isRegistered;

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean wasConnected = connected;
            connected = isConnected(context);
            if (wasConnected != connected) {
                listener.onConnectivityChanged(connected);
            }
        }
    };

    public ConnectivityMonitor(Context context, AppLifecycleListener.ConnectivityListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    private void unregisterReceiver() {
        if (!isRegistered) {
            return;
        }
        context.unregisterReceiver(connectivityReceiver);
        isRegistered = false;
    }

    @Override
    public void onStop() {
        unregisterReceiver();
    }

    private void registerReceiver() {
        if (isRegistered) {
            return;
        }
        connected = isConnected(context);
        context.registerReceiver(
                connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        isRegistered = true;
    }

    private boolean isConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as disconnected.
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void startListening() {
        registerReceiver();
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }
}
