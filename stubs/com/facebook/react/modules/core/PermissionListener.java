// Stands in for React Native: receives the result of ReactActivity.requestPermissions; true when
// it took the result.
package com.facebook.react.modules.core;

public interface PermissionListener {
  boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
