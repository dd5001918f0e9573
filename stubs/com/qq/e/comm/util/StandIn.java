// Stands in for Tencent's GDT ad SDK (an ad network this machine cannot reach): what its requests
// and ads share. A request answers on the main thread, as the network's do; one without a position
// id is refused with ERROR_NO_POSITION. Every stand-in ad bids the same eCPM.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Consumer;

public final class StandIn {
  public static final int ERROR_NO_POSITION = 4040;
  public static final int ECPM = 100;

  private StandIn() {
  }

  public static Handler main() {
    return new Handler(Looper.getMainLooper());
  }

  /** On the main thread: refuses a request without a position id, else answers it. */
  public static void answer(String posId, Consumer<AdError> refuse, Runnable answer) {
    main().post(() -> {
      if (TextUtils.isEmpty(posId)) {
        refuse.accept(new AdError(ERROR_NO_POSITION, "no ad position of id \"" + posId + "\""));
      } else {
        answer.run();
      }
    });
  }

  public static String title(String posId, int index) {
    return "Ad " + (index + 1) + " of " + posId;
  }
}
