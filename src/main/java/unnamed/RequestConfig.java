package unnamed;

/** The size and caching options of a request. */
public interface RequestConfig {
    int getWidth();

    int getHeight();

    /**
     * Cacheable and retained are separate flags, each read on its own.
     */
    boolean isCacheable();

    boolean isRetained();
}
