/*
 * Declares the application's lifecycle callbacks and, nested, a callback for changes in network
 * connectivity.
 */
package unnamed;

/** Follows the application's lifecycle. */
public interface AppLifecycleListener {
    void startListening();

    void onStop();

    void onDestroy();

    interface ConnectivityListener {
        void onConnectivityChanged(boolean isConnected);
    }
}
