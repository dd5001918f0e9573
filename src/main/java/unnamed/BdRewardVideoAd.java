package unnamed;

import android.app.Activity;

import com.baidu.mobads.rewardvideo.RewardVideoAd;

import kotlin.jvm.functions.Function0;

/**
 * A Baidu reward video that hears its own ad: subclasses implement the listener's methods, and a
 * completed play runs the reward callback set last.
 */
public abstract class BdRewardVideoAd implements RewardVideoAd.RewardVideoAdListener {
    private final RewardVideoAd ad;
    private Function0<?> rewardCallback;

    public BdRewardVideoAd(Activity activity, String codeId) {
        // The ad reports to this object, so subclasses receive every listener call.
        ad = new RewardVideoAd(activity, codeId, this);
    }

    public RewardVideoAd getAd() {
        return ad;
    }

    public void setRewardCallback(Function0<?> callback) {
        rewardCallback = callback;
    }

    @Override
    public void playCompletion() {
        // Without a callback, a completed play does nothing; the callback's result is ignored.
        if (rewardCallback != null) {
            rewardCallback.invoke();
        }
    }
}
