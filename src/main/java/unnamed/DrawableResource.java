/*
 * Holds a Drawable, and the constructor throws NullPointerException when given null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DrawableResource<T extends Drawable> implements Resource<T> {

    protected final T drawable;

    public DrawableResource(T drawable) {
        if (drawable == null) {
            throw new NullPointerException("Drawable must not be null!");
        }
        this.drawable = drawable;
    }

    /**
     * Returns a new Drawable created from the held one's constant state rather than the held
     * instance itself.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        return (T) constantState.newDrawable();
    }
}
