package unnamed;

/**
 * Holds a GDT reward video ad.
 */
public class RewardAdHolder extends AdHolder<RewardVideoAd> {
}
