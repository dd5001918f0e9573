// Stands in for Tencent's GDT ad SDK (an ad network this machine cannot reach): the layout a native
// ad is bound to.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
  public NativeAdContainer(Context context) {
    super(context);
  }
}
