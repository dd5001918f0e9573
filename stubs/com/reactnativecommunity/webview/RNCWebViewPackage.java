// Stands in for a React Native community package (its native side cannot run on a JVM).
package com.reactnativecommunity.webview;

import standin.NoModulesPackage;

public class RNCWebViewPackage extends NoModulesPackage {
}
