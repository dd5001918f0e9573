/*
 * A Transformation that returns the given resource untouched, whatever width and height are asked
 * for. getInstance hands out one shared instance, cast to the caller's type parameter.
 */
package unnamed;

public class IdentityTransformation<T> implements Transformation<T> {
    private static final Transformation<?> EMPTY_TRANSFORMATION = new IdentityTransformation<>();

    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> getInstance() {
        return (IdentityTransformation<T>) EMPTY_TRANSFORMATION;
    }

    @Override
    public Resource<T> transform(Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public String getId() {
        return "";
    }
}
