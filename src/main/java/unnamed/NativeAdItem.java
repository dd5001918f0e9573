package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.views.view.ReactViewGroup;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.velnotix.bubu.components.NativeAdViewEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * One GDT native ad of a load and the views bound to it. It hears its ad itself and passes each
 * event on to the container's listener and to the tag of the last attached view. The ad takes its
 * container and click views in one binding, so each attached view binds them all again once a
 * container is known.
 */
public class NativeAdItem implements NativeADEventListener {
    private final NativeUnifiedADData data;
    private final List<View> clickViews = new ArrayList<>();
    private NativeADEventListener eventListener;
    /**
     * Replaced by each bindTag, so only the last tagged view hears events.
     */
    private NativeAdViewEventListener tag;
    private NativeAdContainer container;
    private FrameLayout.LayoutParams logoParams;

    public NativeAdItem(NativeUnifiedADData data) {
        this.data = data;
        // The item listens itself, so listeners set later get events without registering again on
        // the ad.
        data.setNativeAdEventListener(this);
    }

    public void setEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindTag(NativeAdViewEventListener tag) {
        this.tag = tag;
    }

    /** Binds the ad to the container, its logo placed by logoLayout's gravity (none: the ad's own place). */
    public void bindView(NativeAdContainer container, ReadableMap logoLayout) {
        this.container = container;
        // Cleared first so a rebind without logoLayout drops the previous logo placement.
        logoParams = null;
        if (logoLayout != null) {
            logoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (logoLayout.hasKey("gravity")) {
                // A FrameLayout gravity; without the key the default gravity stays.
                logoParams.gravity = logoLayout.getInt("gravity");
            }
        }
        bind();
    }

    public void attachView(ReactViewGroup view) {
        clickViews.add(view);
        // Views attached before a container wait in the list and are bound by bindView.
        if (container != null) {
            bind();
        }
    }

    private void bind() {
        // Binds the whole click list each time; the container must already be set.
        data.bindAdToView(container.getContext(), container, logoParams, clickViews);
    }

    private void forward(Consumer<NativeADEventListener> event) {
        // The container's listener hears each event before the tag.
        if (eventListener != null) {
            event.accept(eventListener);
        }
        if (tag != null) {
            event.accept(tag);
        }
    }

    @Override
    public void onADClicked() {
        forward(NativeADEventListener::onADClicked);
    }

    @Override
    public void onADError(AdError error) {
        forward(l -> l.onADError(error));
    }

    @Override
    public void onADExposed() {
        forward(NativeADEventListener::onADExposed);
    }

    @Override
    public void onADStatusChanged() {
        forward(NativeADEventListener::onADStatusChanged);
    }
}
