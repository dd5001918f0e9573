package unnamed;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;

import kotlin.jvm.functions.Function0;

/**
 * A GDT reward video that hears its own ad: subclasses implement the listener's methods, and the
 * reward runs the callback set last (the player's, which reports the ad's eCPM).
 */
public abstract class RewardVideoAd implements RewardVideoADListener {
    private final RewardVideoAD ad;
    private Function0<?> ecpmCallback;

    public RewardVideoAd(Activity activity, String codeId) {
        // The ad is built with this object as its listener, so subclass overrides hear its events.
        ad = new RewardVideoAD(activity, "YOUR_GDT_APP_ID", codeId, this);
    }

    public RewardVideoAD getAd() {
        return ad;
    }

    public void setEcpmCallback(Function0<?> callback) {
        ecpmCallback = callback;
    }

    @Override
    public void onReward() {
        // With no callback set, the reward does nothing; setEcpmCallback replaces any earlier
        // callback.
        if (ecpmCallback != null) {
            ecpmCallback.invoke();
        }
    }
}
