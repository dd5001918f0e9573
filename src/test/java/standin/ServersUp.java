package standin;

import javax.net.ssl.SSLContext;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Starts the stand-in servers before any test, as a device finds its servers up when the app starts. */
public class ServersUp extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        // The JDK's TLS tables are set up now, while the JDK's own providers are first: Robolectric
        // later puts Conscrypt first, whose EC parameters the JDK's table of curves cannot take.
        SSLContext.getDefault().createSSLEngine();
        // Servers start once per run, before the first test, so every test class finds them
        // already listening.
        StandInServers.start();
    }
}
