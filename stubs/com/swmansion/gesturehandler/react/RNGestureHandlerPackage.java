// Stands in for a React Native community package (its native side cannot run on a JVM).
package com.swmansion.gesturehandler.react;

import standin.NoModulesPackage;

public class RNGestureHandlerPackage extends NoModulesPackage {
}
