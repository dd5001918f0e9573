// Stands in for Tencent's GDT ad SDK (an ad network this machine cannot reach): an express ad, a view
// the network draws (here its title on grey) at the load's size in dp, a WRAP_CONTENT height giving
// the 2:1 aspect of its image. render() reports success; rendered and on screen it reports exposure;
// a click reports it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.qq.e.comm.pi.AdData;

import standin.AdViews;

public class NativeExpressADView extends View {
  private final ADSize size;
  private final AdData data;
  private final NativeExpressAD.NativeExpressADListener listener;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  NativeExpressADView(Context context, ADSize size, AdData data, NativeExpressAD.NativeExpressADListener listener) {
    super(context);
    this.size = size;
    this.data = data;
    this.listener = listener;
    setBackgroundColor(Color.LTGRAY);
    paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    setOnClickListener(v -> listener.onADClicked(this));
  }

  public AdData getBoundData() {
    return data;
  }

  public void render() {
    listener.onRenderSuccess(this);
    AdViews.whenShown(this, () -> listener.onADExposure(this));
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float density = getResources().getDisplayMetrics().density;
    int width = size.width > 0 ? Math.round(size.width * density) : getDefaultSize(0, widthMeasureSpec);
    int height = size.height > 0 ? Math.round(size.height * density) : width / 2;
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawText(data.getTitle(), paint.getTextSize(), 2 * paint.getTextSize(), paint);
  }
}
