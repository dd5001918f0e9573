// Stands in for a React Native community package (its native side cannot run on a JVM).
package com.github.wumke.RNExitApp;

import standin.NoModulesPackage;

public class RNExitAppPackage extends NoModulesPackage {
}
