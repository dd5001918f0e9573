/*
 * Starts the app through AppRun.start, then prints the application and activity classes, each
 * React package, native module and view manager, the SDK call records and every request the test
 * servers received. The splash dialog's decor view is drawn into an ARGB_8888 bitmap and saved as
 * PNG before any time passes, so the picture shows the splash. The JS events and the splash's
 * state are printed only after 5 s of looper time.
 */
package com.velnotix.bubu;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import standin.StandInServers;
import unnamed.UserIdStore;

/**
 * The start command (README): the real MainApplication and MainActivity on Robolectric with the
 * stand-in servers up. It prints what started and saves the first screen to target/start-screen.png.
 * Not a test; surefire runs it only when asked with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test
  public void start() throws Exception {
    MainActivity activity = AppRun.start().get();
    ReactInstanceManager manager = ((MainApplication) RuntimeEnvironment.getApplication())
        .getReactNativeHost().getReactInstanceManager();
    System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
    System.out.println("Activity: " + activity.getClass().getName());
    System.out.println("Packages (" + manager.getPackages().size() + "):");
    for (ReactPackage reactPackage : manager.getPackages()) {
      System.out.println("  " + reactPackage.getClass().getName());
    }
    System.out.println("Native modules (" + AppRun.context().getNativeModules().size() + "):");
    for (NativeModule module : AppRun.context().getNativeModules()) {
      System.out.println("  " + module.getName());
    }
    System.out.println("View managers (" + manager.getViewManagers().size() + "):");
    for (ViewManager viewManager : manager.getViewManagers()) {
      System.out.println("  " + viewManager.getName());
    }
    System.out.println("SDKs: " + TTAdSdk.RECORDS + " " + PushAgent.RECORDS + " " + UserIdStore.RECORDS + " "
        + CrashReport.RECORDS);
    System.out.println("Requests to the stand-in servers:");
    // Each received request is a map keyed by HTTP/2-style pseudo-header names; method, host and
    // path are joined into one line.
    for (Map<String, String> request : StandInServers.received()) {
      System.out.println("  " + request.get(":method") + " " + request.get(":host") + request.get(":path"));
    }

    // The latest dialog is the splash, and its laid-out decor view sets the bitmap size; a zero
    // width or height would make createBitmap throw.
    View screen = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    // The class's NATIVE graphics mode is what gives the canvas real pixels to draw into.
    screen.draw(new Canvas(picture));
    // The path is relative to the working directory, and try-with-resources closes the stream even
    // if compress throws.
    try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("First screen (the splash) saved to target/start-screen.png");

    // Idling 5 s lets the splash's delayed hide run before the events and the final splash state
    // are printed.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    System.out.println("Events sent to JS:");
    for (ReactContext.JSEvent event : AppRun.context().getJSEvents()) {
      System.out.println("  " + event);
    }
    System.out.println("Splash hidden after 5 s: " + !ShadowDialog.getLatestDialog().isShowing());
  }
}
