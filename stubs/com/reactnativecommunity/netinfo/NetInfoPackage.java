// Stands in for a React Native community package (its native side cannot run on a JVM).
package com.reactnativecommunity.netinfo;

import standin.NoModulesPackage;

public class NetInfoPackage extends NoModulesPackage {
}
