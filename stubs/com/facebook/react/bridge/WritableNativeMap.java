// Stands in for React Native: a plain Java map behind ReadableMap and WritableMap (numbers stay as
// put; a missing key throws on get, as in React Native).
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class WritableNativeMap implements WritableMap {
  private final Map<String, Object> mMap = new LinkedHashMap<>();

  private Object value(String name) {
    if (!mMap.containsKey(name)) {
      // React Native throws its NoSuchKeyException here instead.
      throw new IllegalArgumentException("Could not find key '" + name + "'");
    }
    return mMap.get(name);
  }

  @Override
  public boolean hasKey(String name) {
    return mMap.containsKey(name);
  }

  @Override
  public boolean isNull(String name) {
    // A missing key gives true here, while React Native throws.
    return mMap.get(name) == null;
  }

  @Override
  public boolean getBoolean(String name) {
    return (Boolean) value(name);
  }

  @Override
  public double getDouble(String name) {
    return ((Number) value(name)).doubleValue();
  }

  @Override
  public int getInt(String name) {
    return ((Number) value(name)).intValue();
  }

  @Override
  public String getString(String name) {
    return (String) value(name);
  }

  @Override
  public ReadableArray getArray(String name) {
    return (ReadableArray) value(name);
  }

  @Override
  public ReadableMap getMap(String name) {
    return (ReadableMap) value(name);
  }

  @Override
  public HashMap<String, Object> toHashMap() {
    HashMap<String, Object> copy = new HashMap<>();
    for (Map.Entry<String, Object> e : mMap.entrySet()) {
      copy.put(e.getKey(), plain(e.getValue()));
    }
    return copy;
  }

  static Object plain(Object value) {
    if (value instanceof ReadableMap) {
      return ((ReadableMap) value).toHashMap();
    }
    if (value instanceof ReadableArray) {
      return ((ReadableArray) value).toArrayList();
    }
    return value;
  }

  @Override
  public void putNull(String key) {
    mMap.put(key, null);
  }

  @Override
  public void putBoolean(String key, boolean value) {
    mMap.put(key, value);
  }

  @Override
  public void putDouble(String key, double value) {
    mMap.put(key, value);
  }

  @Override
  public void putInt(String key, int value) {
    mMap.put(key, value);
  }

  @Override
  public void putString(String key, String value) {
    mMap.put(key, value);
  }

  @Override
  public void putArray(String key, ReadableArray value) {
    mMap.put(key, value);
  }

  @Override
  public void putMap(String key, ReadableMap value) {
    // Kept by reference, so later puts into value show here, while React Native consumes the
    // native map it is given.
    mMap.put(key, value);
  }

  @Override
  public void merge(ReadableMap source) {
    mMap.putAll(((WritableNativeMap) source).mMap);
  }

  @Override
  public String toString() {
    return mMap.toString();
  }
}
