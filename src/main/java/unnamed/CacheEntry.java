/*
 * Cache record that adds a timestamp, a staleness flag, and request and response headers.
 */
package unnamed;

class CacheEntry extends BaseCacheEntry {

    public long timestamp;
    public boolean isStale;
    public CacheHeaders responseHeaders;
    public CacheHeaders requestHeaders;
}
