package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Takes every touch of its view and reports a tap (a press that ends where it began) with where it
 * was.
 */
public abstract class TouchClickListener implements View.OnTouchListener {
    private final int slop;
    private float downX;
    private float downY;

    public TouchClickListener(Context context) {
        // The system's touch slop for this context, in pixels.
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public abstract void onTouchClick(ErrorInfo info);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
            onTouchClick(ErrorInfo.ofArea((int) event.getX(), (int) event.getY(), view.getWidth(), view.getHeight()));
        }
        // Consumes every event, so the view's own click and long-click handling never runs.
        return true;
    }
}
