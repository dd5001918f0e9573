/*
 * Delivers messages on the given Looper to a listener held only through a WeakReference, so the
 * handler does not keep the listener reachable.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that forwards messages to a weakly referenced listener.
 */
public class WeakHandler extends Handler {
  WeakReference<MessageListener> callbackRef;

  public interface MessageListener {
    void onMessage(Message msg);
  }

  public WeakHandler(Looper looper, MessageListener listener) {
    super(looper);
    this.callbackRef = new WeakReference<>(listener);
  }

  @Override
  public void handleMessage(Message msg) {
    MessageListener listener = callbackRef.get();
    // Once the listener has been collected, or for a null message, nothing is delivered and the
    // message is dropped silently.
    if(listener != null && msg != null)
      listener.onMessage(msg);
  }
}
