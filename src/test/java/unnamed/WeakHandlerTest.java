/*
 * Checks that WeakHandler passes each message on the main looper to its listener. Delivery happens
 * only when the looper runs, not inside sendMessage.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeakHandlerTest {

    @Test
    public void passesMessagesToLiveListener() {
        List<Integer> received = new ArrayList<>();
        WeakHandler.MessageListener listener = msg -> received.add(msg.what);
        WeakHandler handler = new WeakHandler(Looper.getMainLooper(), listener);
        handler.sendMessage(Message.obtain(handler, 7));
        // Robolectric's main looper has not run yet, so nothing has been delivered.
        assertEquals(0, received.size());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the looper delivers the message with what 7.
        assertEquals(List.of(7), received);
    }
}
