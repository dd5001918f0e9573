// Stands in for Tencent's GDT ad SDK (an ad network this machine cannot reach): what an ad says of
// itself. Ad number index of a position is titled after the position id; every stand-in ad has the
// pattern of two images and two texts.
package com.qq.e.comm.pi;

import com.qq.e.comm.util.StandIn;

public class AdData {
  static final int PATTERN_2IMAGE_2TEXT = 1;

  protected final String posId;
  protected final int index;

  public AdData(String posId, int index) {
    this.posId = posId;
    this.index = index;
  }

  public String getTitle() {
    return StandIn.title(posId, index);
  }

  public String getDesc() {
    return "Offered at position " + posId;
  }

  public int getAdPatternType() {
    return PATTERN_2IMAGE_2TEXT;
  }
}
