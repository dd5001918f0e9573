package unnamed;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Holds a TT reward video ad.
 */
public class RewardVideoAdHolder extends AdHolder<TTRewardVideoAd> {
}
