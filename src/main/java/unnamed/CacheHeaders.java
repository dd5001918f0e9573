package unnamed;

/** Headers kept with a cache entry. */
public class CacheHeaders {
}
