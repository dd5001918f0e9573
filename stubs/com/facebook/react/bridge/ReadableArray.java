// Stands in for React Native: an array that came from, or goes to, JS.
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
  int size();

  String getString(int index);

  /** A plain copy, nested maps and arrays as HashMaps and ArrayLists. */
  ArrayList<Object> toArrayList();
}
