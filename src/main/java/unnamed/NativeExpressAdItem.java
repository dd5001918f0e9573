/*
 * Pairs one express ad view with an optional listener. Each on method passes the event to the
 * matching listener callback only when it names this item's own view and a listener is set. Any
 * other event is dropped, so events arriving before a listener is set are lost.
 */
package unnamed;

import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * One GDT express ad of a load. The load's listener hears every ad of the load and passes each
 * event to every item; an item forwards only its own view's events, to the listener set last.
 */
public class NativeExpressAdItem {
    /**
     * Mirrors the eight per-view callbacks, each of which is given the view the event came from.
     */
    public interface ExpressAdEventListener {
        void onADClicked(NativeExpressADView adView);

        void onADCloseOverlay(NativeExpressADView adView);

        void onADClosed(NativeExpressADView adView);

        void onADExposure(NativeExpressADView adView);

        void onADLeftApplication(NativeExpressADView adView);

        void onADOpenOverlay(NativeExpressADView adView);

        void onRenderFail(NativeExpressADView adView);

        void onRenderSuccess(NativeExpressADView adView);
    }

    /**
     * Fixed at construction, this view is the key that decides which events this item forwards.
     */
    private final NativeExpressADView view;
    private ExpressAdEventListener listener;

    public NativeExpressAdItem(NativeExpressADView view) {
        this.view = view;
    }

    public NativeExpressADView getView() {
        return view;
    }

    /**
     * This replaces any earlier listener, and null stops all forwarding.
     */
    public void setEventListener(ExpressAdEventListener listener) {
        this.listener = listener;
    }

    private boolean forwards(NativeExpressADView adView) {
        // This uses reference identity. For example, when an event for view B reaches the three
        // items of a load, only the item built with B passes it on.
        return adView == view && listener != null;
    }

    public void onClicked(NativeExpressADView adView) {
        if (forwards(adView)) {
            listener.onADClicked(adView);
        }
    }

    public void onCloseOverlay(NativeExpressADView adView) {
        if (forwards(adView)) {
            listener.onADCloseOverlay(adView);
        }
    }

    public void onClosed(NativeExpressADView adView) {
        if (forwards(adView)) {
            listener.onADClosed(adView);
        }
    }

    public void onExposure(NativeExpressADView adView) {
        if (forwards(adView)) {
            listener.onADExposure(adView);
        }
    }

    public void onLeftApplication(NativeExpressADView adView) {
        if (forwards(adView)) {
            listener.onADLeftApplication(adView);
        }
    }

    public void onOpenOverlay(NativeExpressADView adView) {
        if (forwards(adView)) {
            listener.onADOpenOverlay(adView);
        }
    }

    public void onRenderFail(NativeExpressADView adView) {
        if (forwards(adView)) {
            listener.onRenderFail(adView);
        }
    }

    public void onRenderSuccess(NativeExpressADView adView) {
        if (forwards(adView)) {
            listener.onRenderSuccess(adView);
        }
    }
}
