package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * One TT native ad and the views bound to it. The ad takes its views in one registration, so each
 * bind or listener change registers them all again, once a first view (the container) is bound.
 */
public class NativeAdHolder {
    private final TTNativeAd ad;
    private final List<View> clickViews = new ArrayList<>();
    private final List<View> creativeViews = new ArrayList<>();
    /**
     * Only one dislike view; binding another replaces it.
     */
    private View dislikeView;
    private View container;
    /**
     * Null until setInteractionListener, and registrations before that pass null.
     */
    private TTNativeAd.AdInteractionListener listener;

    public NativeAdHolder(TTNativeAd ad) {
        this.ad = ad;
    }

    public void bindClickView(View view) {
        clickViews.add(view);
        bound(view);
    }

    public void bindCreativeView(View view) {
        creativeViews.add(view);
        bound(view);
    }

    public void bindDislikeView(View view) {
        dislikeView = view;
        bound(view);
    }

    public void setInteractionListener(TTNativeAd.AdInteractionListener listener) {
        this.listener = listener;
        register();
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        // Goes straight to the ad, without registering views again.
        ad.setDownloadListener(listener);
    }

    private void bound(View view) {
        // The first bound view of any kind becomes the container.
        if (container == null) {
            container = view;
        }
        register();
    }

    private void register() {
        if (container != null) {
            // The container must be a ViewGroup or the cast throws; each call registers the full
            // lists again.
            ad.registerViewForInteraction((ViewGroup) container, clickViews, creativeViews, dislikeView, listener);
        }
    }
}
