// Stands in for React Native: the answer of a module method to JS. A run passes its own.
package com.facebook.react.bridge;

public interface Promise {
  void resolve(Object value);

  void reject(Throwable throwable);

  void reject(String code, String message);
}
