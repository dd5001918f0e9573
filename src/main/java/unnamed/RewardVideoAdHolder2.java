package unnamed;

/**
 * Holds a Baidu reward video ad.
 */
public class RewardVideoAdHolder2 extends AdHolder<RewardVideoAd2> {
}
