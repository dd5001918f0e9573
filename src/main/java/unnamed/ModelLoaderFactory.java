package unnamed;

import android.content.Context;

/** Builds {@link ModelLoader}s for models of type T and data of type Y. */
public interface ModelLoaderFactory<T, Y> {
    /**
     * Factories lets the built loader obtain loaders for other model and data classes.
     */
    ModelLoader<T, Y> build(Context context, ModelLoaderRegistry factories);

    void teardown();
}
