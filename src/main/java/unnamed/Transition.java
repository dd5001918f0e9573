/*
 * Applies a model to a target that exposes its current drawable, a drawable setter and its View.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface Transition<R>  {

    interface TransitionTarget {
        Drawable getDrawable();

        void setDrawable(Drawable drawable);

        View getView();
    }

    boolean apply(R model, TransitionTarget target);
}
