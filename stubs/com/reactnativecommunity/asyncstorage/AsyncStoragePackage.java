// Stands in for a React Native community package (its native side cannot run on a JVM).
package com.reactnativecommunity.asyncstorage;

import standin.NoModulesPackage;

public class AsyncStoragePackage extends NoModulesPackage {
}
