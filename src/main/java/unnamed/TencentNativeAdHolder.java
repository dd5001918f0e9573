package unnamed;

import java.util.List;

/**
 * Holds the GDT native ads of one load, by index.
 */
public class TencentNativeAdHolder extends AdHolder<List<NativeAdItem>> {
}
