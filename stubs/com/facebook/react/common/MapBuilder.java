// Stands in for React Native: builds the plain maps of constants that view managers give JS.
package com.facebook.react.common;

import java.util.HashMap;

public class MapBuilder {
  public static <K, V> HashMap<K, V> of(K k1, V v1) {
    HashMap<K, V> map = new HashMap<>();
    map.put(k1, v1);
    return map;
  }

  public static <K, V> HashMap<K, V> of(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4, K k5, V v5,
      K k6, V v6) {
    HashMap<K, V> map = of(k1, v1);
    map.put(k2, v2);
    map.put(k3, v3);
    map.put(k4, v4);
    map.put(k5, v5);
    map.put(k6, v6);
    return map;
  }

  public static <K, V> Builder<K, V> builder() {
    return new Builder<>();
  }

  public static final class Builder<K, V> {
    private final HashMap<K, V> mMap = new HashMap<>();

    public Builder<K, V> put(K key, V value) {
      mMap.put(key, value);
      return this;
    }

    /**
     * Puts after build still change the returned map, while React Native's builder throws on them.
     */
    public HashMap<K, V> build() {
      return mMap;
    }
  }
}
