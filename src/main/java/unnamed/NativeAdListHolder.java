package unnamed;

import java.util.List;

/**
 * Holds the native ads of one load, by index.
 */
public class NativeAdListHolder<E> extends AdHolder<List<E>> {
}
