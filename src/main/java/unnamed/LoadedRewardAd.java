package unnamed;

/**
 * Holds a reward ad loaded through the SDK of com.pw: the listener that loaded it.
 */
public class LoadedRewardAd extends AdHolder<RewardAdListener> {
}
