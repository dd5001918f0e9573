// Stands in for React Native: an array a module fills for JS.
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
  void pushString(String value);

  void pushMap(ReadableMap value);
}
