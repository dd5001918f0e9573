/*
 * Starts a freshly created animation on the target's view, clearing any running one first, and
 * does nothing when the target has no view.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

/** Runs animations on {@link TransitionTarget}s. */
public class ViewAnimationTransition<R> implements Transition<R> {
  private final AnimationFactory animationFactory;

  ViewAnimationTransition(AnimationFactory animationFactory) {
    this.animationFactory = animationFactory;
  }

  @Override
  public boolean apply(R data, TransitionTarget target) {
    View view = target.getView();
    if (view != null) {
      view.clearAnimation();
      view.startAnimation(animationFactory.createAnimation());
    }
    // Always reports false, whether or not an animation started.
    return false;
  }

  interface AnimationFactory {
    Animation createAnimation();
  }
}
