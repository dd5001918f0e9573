// Stands in for Facebook's SoLoader, which unpacks and loads React Native's native libraries. The
// stand-in host runs on the JVM and has no native libraries to load.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
  public static void init(Context context, boolean nativeExopackage) {
  }
}
