// Stands in for a React Native community package (its native side cannot run on a JVM).
package com.BV.LinearGradient;

import standin.NoModulesPackage;

public class LinearGradientPackage extends NoModulesPackage {
}
