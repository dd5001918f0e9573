// Stands in for Tencent's GDT ad SDK (an ad network this machine cannot reach): the size an express
// ad is drawn at, in dp; MATCH_PARENT (-1) width fills the parent, WRAP_CONTENT (-2) height follows
// the ad's image.
package com.qq.e.ads.nativ;

public class ADSize {
  final int width;
  final int height;

  public ADSize(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
