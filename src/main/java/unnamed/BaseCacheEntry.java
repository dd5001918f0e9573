package unnamed;

/** Base of the entries a cache keeps. */
public class BaseCacheEntry {
}
