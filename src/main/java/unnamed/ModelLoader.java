package unnamed;

/**
 * Translates a model of type T into a {@link DataFetcher} for data of type Y at a given size.
 *
 * @param <T> The type of the model whose data is being fetched.
 * @param <Y> The type of data that will be returned.
 */
public interface ModelLoader<T, Y> {
  DataFetcher<Y> decode(T model, int width, int height);
}
