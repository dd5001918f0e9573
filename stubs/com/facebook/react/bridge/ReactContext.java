// Stands in for React Native: the context of the host. It holds the native modules, the current
// activity and the lifecycle listeners. There is no JavaScript: what the emitters from getJSModule
// send to JS is kept, in order, as JSEvents a run reads with getJSEvents().
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ReactContext extends ContextWrapper {
  /** One call that would have gone to JS: an event name, its target (a view id, or null) and payload. */
  public static final class JSEvent {
    public final String name;
    public final Object target;
    public final Object payload;

    JSEvent(String name, Object target, Object payload) {
      this.name = name;
      this.target = target;
      this.payload = payload;
    }

    @Override
    public String toString() {
      return name + (target == null ? "" : " -> " + target) + ": " + payload;
    }
  }

  /** The context that holds the shared state: this one, or the application context a themed one wraps. */
  private final ReactContext mHost;
  private final List<JSEvent> mJSEvents = Collections.synchronizedList(new ArrayList<JSEvent>());
  private final Set<LifecycleEventListener> mLifecycleEventListeners = new CopyOnWriteArraySet<>();
  private List<NativeModule> mNativeModules = Collections.emptyList();
  private LifecycleState mLifecycleState = LifecycleState.BEFORE_CREATE;
  private Activity mCurrentActivity;

  private final DeviceEventManagerModule.RCTDeviceEventEmitter mDeviceEventEmitter =
      (eventName, data) -> recordJSCall(eventName, null, data);
  private final RCTEventEmitter mEventEmitter =
      (targetTag, eventName, event) -> recordJSCall(eventName, targetTag, event);

  public ReactContext(Context base) {
    super(base);
    mHost = this;
  }

  /** A context over another base that shares the host state of reactContext. */
  protected ReactContext(ReactContext reactContext, Context base) {
    super(base);
    mHost = reactContext.mHost;
  }

  public void initializeWithModules(List<NativeModule> modules) {
    mHost.mNativeModules = Collections.unmodifiableList(new ArrayList<>(modules));
  }

  public List<NativeModule> getNativeModules() {
    return mHost.mNativeModules;
  }

  public <T> T getNativeModule(Class<T> moduleClass) {
    for (NativeModule module : mHost.mNativeModules) {
      if (moduleClass.isInstance(module)) {
        return moduleClass.cast(module);
      }
    }
    return null;
  }

  public <T> T getJSModule(Class<T> jsInterface) {
    if (jsInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
      return jsInterface.cast(mHost.mDeviceEventEmitter);
    }
    if (jsInterface == RCTEventEmitter.class) {
      return jsInterface.cast(mHost.mEventEmitter);
    }
    // Any other interface throws here, unlike React Native, which gives a proxy for every
    // JavaScriptModule interface.
    throw new IllegalArgumentException("No JS module " + jsInterface.getName());
  }

  /** Keeps a call to JS; a map payload is copied as it is now, as the bridge would send it. */
  public void recordJSCall(String name, Object target, Object payload) {
    if (payload instanceof ReadableMap) {
      WritableNativeMap copy = new WritableNativeMap();
      copy.merge((ReadableMap) payload);
      payload = copy;
    }
    mHost.mJSEvents.add(new JSEvent(name, target, payload));
  }

  /** Every call that went to JS so far, oldest first. */
  public List<JSEvent> getJSEvents() {
    synchronized (mHost.mJSEvents) {
      return new ArrayList<>(mHost.mJSEvents);
    }
  }

  public Activity getCurrentActivity() {
    return mHost.mCurrentActivity;
  }

  public LifecycleState getLifecycleState() {
    return mHost.mLifecycleState;
  }

  /** As in React Native, a listener added while the host is resumed hears onHostResume at once. */
  public void addLifecycleEventListener(LifecycleEventListener listener) {
    mHost.mLifecycleEventListeners.add(listener);
    if (mHost.mLifecycleState == LifecycleState.RESUMED) {
      // This runs at once on the caller's thread, unlike React Native, which posts it to its UI
      // thread and skips it if the listener has been removed by then.
      listener.onHostResume();
    }
  }

  public void removeLifecycleEventListener(LifecycleEventListener listener) {
    mHost.mLifecycleEventListeners.remove(listener);
  }

  /** Starts the activity from the current activity, so the result comes back to it. */
  public boolean startActivityForResult(Intent intent, int code, Bundle bundle) {
    mHost.mCurrentActivity.startActivityForResult(intent, code, bundle);
    return true;
  }

  public void onHostCreate(Activity activity) {
    mHost.mCurrentActivity = activity;
    mHost.mLifecycleState = LifecycleState.BEFORE_RESUME;
  }

  public void onHostResume(Activity activity) {
    mHost.mCurrentActivity = activity;
    mHost.mLifecycleState = LifecycleState.RESUMED;
    for (LifecycleEventListener listener : mHost.mLifecycleEventListeners) {
      listener.onHostResume();
    }
  }

  public void onHostPause() {
    mHost.mLifecycleState = LifecycleState.BEFORE_RESUME;
    for (LifecycleEventListener listener : mHost.mLifecycleEventListeners) {
      listener.onHostPause();
    }
  }

  public void onHostDestroy(Activity activity) {
    if (mHost.mCurrentActivity != activity) {
      return;
    }
    mHost.mCurrentActivity = null;
    mHost.mLifecycleState = LifecycleState.BEFORE_CREATE;
    for (LifecycleEventListener listener : mHost.mLifecycleEventListeners) {
      listener.onHostDestroy();
    }
  }
}
