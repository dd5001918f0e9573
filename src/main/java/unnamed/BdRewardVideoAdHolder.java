package unnamed;

/**
 * Holds a Baidu reward video ad.
 */
public class BdRewardVideoAdHolder extends AdHolder<BdRewardVideoAd> {
}
