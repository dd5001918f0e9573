// Stands in for Tencent's GDT ad SDK (an ad network this machine cannot reach): whether an app ad
// asks before it downloads.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
  NOConfirm
}
