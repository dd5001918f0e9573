/*
 * Checks that GradientTextView runs a single value animator sweep while it is attached, with each
 * layout replacing the sweep, and that the sweep stops when the view is removed. It also checks
 * that a band placed at the view's middle draws near-white there. Native graphics mode lets the
 * view be drawn into a bitmap.
 */
package com.velnotix.bubu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GradientTextViewTest {

  @Test
  public void oneSweepRunsWhileShownAndTheBandsMiddleIsWhite() {
    // Frames come only as the clock moves, so a sweep runs on instead of to its end at once.
    ShadowChoreographer.setPaused(true);
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout parent = new FrameLayout(activity);
    activity.setContentView(parent);
    // Idling first lets the activity's own frames settle, so others counts only the animators
    // already running.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    int others = ValueAnimator.getCurrentAnimationsCount();
    GradientTextView view = new GradientTextView(activity);
    // Block characters fill the text with black ink, so a light pixel in the middle can only come
    // from the band.
    view.setText("\u2588\u2588\u2588\u2588");
    view.setTextColor(Color.BLACK);
    view.setTextSize(60);
    view.setGravity(Gravity.CENTER);
    parent.addView(view);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    // A second layout must replace the running sweep, not add another one.
    view.requestLayout();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    // Each layout replaces the sweep, so one runs.
    assertEquals(others + 1, ValueAnimator.getCurrentAnimationsCount());

    // The band centred on the text shows white there.
    ReflectionHelpers.setField(view, "offset", view.getWidth());
    Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(picture));
    int middle = picture.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    // The middle pixel must be opaque with red above 0xF0, and its hex value is the failure
    // message.
    assertTrue(Integer.toHexString(middle), Color.alpha(middle) == 255 && Color.red(middle) > 0xF0);

    // Off the screen, it stops.
    parent.removeView(view);
    // After removal the count falls back to others.
    assertEquals(others, ValueAnimator.getCurrentAnimationsCount());
  }
}
