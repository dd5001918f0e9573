/*
 * Checks the floating game view made by ExcitationViewManager. advanceProgress adds a step to the
 * percent at most once every three seconds and animates the ring to it. Reaching 100 calls the
 * round-finish callback, and setCoin shows the coin gain while the image and text run their
 * animations. Native graphics mode lets the view be drawn into a bitmap. The percent,
 * lastUpdateTime and animating fields are read and set by reflection so the last step can be
 * reached without waiting.
 */
package com.velnotix.bubu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.cmcm.cmgame.TestSdk;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.velnotix.bubu.AppRun;
import com.velnotix.bubu.MainApplication;
import com.velnotix.bubu.components.ExcitationViewManager;
import com.velnotix.poem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FloatingGameViewTest {

  @Test
  public void theRingAdvancesAtMostEvery3SecondsFinishesAt100AndTheCoinAnimates() throws Exception {
    Activity activity = AppRun.start().get();
    ViewManager manager = null;
    // Picks ExcitationViewManager from the host's view managers; if several match the last one
    // wins, and manager stays null if none does.
    for (ViewManager each : ((MainApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
        .getReactInstanceManager().getViewManagers()) {
      manager = each instanceof ExcitationViewManager ? each : manager;
    }
    FloatingGameView view = (FloatingGameView) manager.createView(new ThemedReactContext(AppRun.context(), activity));
    activity.setContentView(view);
    GradientRoundProgress ring = view.findViewById(R.id.roundProgress);
    int[] finished = new int[1];
    view.setOnRoundFinish(() -> finished[0]++);

    view.advanceProgress();
    // A call straight after creation leaves the ring at 0.
    assertEquals(0, ring.getProgress());
    // Once the three second gap has passed, the next call adds a step of 5 to 20.
    Thread.sleep(3100);
    view.advanceProgress();
    int step = ReflectionHelpers.getField(view, "percent");
    assertTrue(step >= 5 && step <= 20);
    // The ring animates toward the new percent, so the test waits until it shows the step.
    TestSdk.await(() -> ring.getProgress() == step);
    view.advanceProgress();
    // A call right after a step adds nothing.
    assertEquals(step, (int) ReflectionHelpers.getField(view, "percent"));

    // Last step: from 95 the ring is capped at 100 and the round ends.
    ReflectionHelpers.setField(view, "percent", 95);
    ReflectionHelpers.setField(view, "lastUpdateTime", 0L);
    // With percent at 95 and lastUpdateTime at 0, this call steps at once. Any step of at least 5
    // passes 100, so the ring is held at 100 and onRoundFinish runs once.
    view.advanceProgress();
    TestSdk.await(() -> finished[0] == 1);
    assertEquals(100, ring.getProgress());
    // The ring rejects negative progress.
    assertThrows(IllegalArgumentException.class, () -> ring.setProgress(-1));

    view.setCoin(5);
    TextView coin = view.findViewById(R.id.roundProgressText);
    assertEquals("+5", coin.getText().toString());
    // setCoin shows "+5" and resets the ring to 0.
    assertEquals(0, ring.getProgress());
    // Each frame steps the running animations as the renderer would: move_out, scale_out, a
    // second, scale_in (which blanks the text), move_in.
    View image = view.findViewById(R.id.roundProgressImage);
    // Thirty frames of 100 ms make three seconds, long enough for the chain to end with the text
    // set to a single space and animating false.
    for (int frame = 0; frame < 30; frame++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      for (View animated : new View[] {image, coin}) {
        if (animated.getAnimation() != null) {
          // Moving the looper clock alone does not step view animations, so getTransformation is
          // called at the current animation time, which also fires their end listeners.
          animated.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
        }
      }
      if (frame == 5) {
        // At frame 5 a snapshot of the view is written as a PNG under target for inspection.
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/floating-game-view.png")) {
          picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
      }
    }
    assertEquals(" ", coin.getText().toString());
    assertFalse((Boolean) ReflectionHelpers.getField(view, "animating"));
  }
}
