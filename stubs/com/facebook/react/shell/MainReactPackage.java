// Stands in for React Native's main package (its native side cannot run on a JVM).
package com.facebook.react.shell;

import standin.NoModulesPackage;

public class MainReactPackage extends NoModulesPackage {
}
