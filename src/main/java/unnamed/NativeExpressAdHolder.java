package unnamed;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Holds the TT express ads of one load, by index.
 */
public class NativeExpressAdHolder extends AdHolder<List<TTNativeExpressAd>> {
}
