package unnamed;

/** Fetches data of type T for a model. */
public interface DataFetcher<T> {
}
