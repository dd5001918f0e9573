/*
 * Checks the singleton HomeRefreshNotifier: a listener added twice is notified once, a null
 * listener is skipped, and cleared listeners hear nothing more. A second test reads the app name
 * from the app's resources.
 */
package com.cmcm.cmgame.home;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeRefreshNotifierTest {

    @After
    public void clear() {
        // The notifier is a shared singleton, so listeners are cleared after each test to keep
        // tests apart.
        HomeRefreshNotifier.getInstance().clearListeners();
    }

    @Test
    public void notifiesEachListenerOnceUntilCleared() {
        HomeRefreshNotifier notifier = HomeRefreshNotifier.getInstance();
        int[] calls = new int[2];
        HomeRefreshNotifier.Listener first = () -> calls[0]++;
        HomeRefreshNotifier.Listener second = () -> calls[1]++;
        notifier.addListener(first);
        // Adding the same listener again must not double its calls.
        notifier.addListener(first);
        // A null listener must not break notification of the others.
        notifier.addListener(null);
        notifier.addListener(second);

        notifier.notifyListeners();
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);

        notifier.clearListeners();
        notifier.notifyListeners();
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
    }

    @Test
    public void appResourcesComeFromAapt() {
        assertEquals("poem", RuntimeEnvironment.getApplication().getString(com.velnotix.poem.R.string.app_name));
    }
}
