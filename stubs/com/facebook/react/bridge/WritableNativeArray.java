// Stands in for React Native: a plain Java list behind ReadableArray and WritableArray.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class WritableNativeArray implements WritableArray {
  private final List<Object> mList = new ArrayList<>();

  @Override
  public int size() {
    return mList.size();
  }

  @Override
  public String getString(int index) {
    return (String) mList.get(index);
  }

  @Override
  public ArrayList<Object> toArrayList() {
    ArrayList<Object> copy = new ArrayList<>();
    for (Object value : mList) {
      copy.add(WritableNativeMap.plain(value));
    }
    return copy;
  }

  @Override
  public void pushString(String value) {
    mList.add(value);
  }

  @Override
  public void pushMap(ReadableMap value) {
    // Kept by reference and of any type, while React Native takes only its native map and consumes
    // it.
    mList.add(value);
  }

  @Override
  public String toString() {
    return mList.toString();
  }
}
