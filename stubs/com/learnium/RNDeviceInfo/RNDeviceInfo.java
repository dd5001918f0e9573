// Stands in for a React Native community package (its native side cannot run on a JVM).
package com.learnium.RNDeviceInfo;

import standin.NoModulesPackage;

public class RNDeviceInfo extends NoModulesPackage {
}
