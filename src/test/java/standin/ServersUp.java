package standin;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Starts the stand-in servers before any test, as a device finds its servers up when the app starts. */
public class ServersUp extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        StandInServers.start();
    }
}
