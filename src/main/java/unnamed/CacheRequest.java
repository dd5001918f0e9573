package unnamed;

/** A request handled by a {@link TaskQueue}. */
public class CacheRequest {
}
