// Stands in for what the ad networks' SDKs (TT, GDT) show and how they notice it is shown: an ad is
// a plain view with its text, and it reports its exposure once it is on screen.
package standin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdViews {
    private AdViews() {
    }

    /** A plain view showing the text. */
    public static TextView adView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    /** Runs report once the view is on screen (attached to a window). */
    public static void whenShown(View view, Runnable report) {
        if (view.isAttachedToWindow()) {
            report.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                report.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
