package unnamed;

import com.bytedance.sdk.openadsdk.TTBannerAd;

/**
 * Holds a TT banner ad.
 */
public class BannerAdHolder extends AdHolder<TTBannerAd> {
}
