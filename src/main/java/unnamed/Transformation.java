package unnamed;

/** Transforms a resource into one of the given size. */
public interface Transformation<T> {
    Resource<T> transform(Resource<T> resource, int outWidth, int outHeight);

    String getId();
}
