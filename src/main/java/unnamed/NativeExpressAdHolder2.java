package unnamed;

import java.util.List;

/**
 * Holds the GDT express ads of one load, by index.
 */
public class NativeExpressAdHolder2 extends AdHolder<List<NativeExpressAdItem>> {
}
