// Stands in for React Native: the plain container view of JS's <View>. Without JS layout, its
// children fill it.
package com.facebook.react.views.view;

import android.content.Context;
import android.view.ViewGroup;

public class ReactViewGroup extends ViewGroup {
  public ReactViewGroup(Context context) {
    super(context);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).layout(0, 0, r - l, b - t);
    }
  }
}
