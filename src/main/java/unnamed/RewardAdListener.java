package unnamed;

import com.pw.us.IRewardAdListener;
import com.pw.us.Setting;

import kotlin.jvm.functions.Function0;

/**
 * A reward ad's listener that keeps the loaded ad's Setting and, once its ad shows, runs the
 * callback the player set.
 */
public abstract class RewardAdListener implements IRewardAdListener {
    private Setting ad;
    private Function0<?> onShowCallback;

    public RewardAdListener() {
    }

    /**
     * Keeps the loaded ad's Setting; getAd returns null until this is called.
     */
    public void init(Setting setting) {
        ad = setting;
    }

    public Setting getAd() {
        return ad;
    }

    public void setOnShowCallback(Function0<?> callback) {
        onShowCallback = callback;
    }

    @Override
    public void onShowed() {
        // With no callback set, or after onClosed cleared it, showing does nothing.
        if (onShowCallback != null) {
            onShowCallback.invoke();
        }
    }

    /** The ad is done: its show callback is dropped. */
    @Override
    public void onClosed() {
        onShowCallback = null;
    }
}
