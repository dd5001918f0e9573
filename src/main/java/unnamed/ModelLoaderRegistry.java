package unnamed;

/** Builds the {@link ModelLoader} registered for a model class and a data class. */
public interface ModelLoaderRegistry {
    <T, Y> ModelLoader<T, Y> buildModelLoader(Class<T> modelClass, Class<Y> resourceClass);
}
