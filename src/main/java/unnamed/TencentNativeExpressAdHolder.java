package unnamed;

import java.util.List;

/**
 * Holds the GDT express ads of one load, by index.
 */
public class TencentNativeExpressAdHolder extends AdHolder<List<NativeExpressAdItem>> {
}
