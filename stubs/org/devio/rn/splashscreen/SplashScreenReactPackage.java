// Stands in for the React Native splash-screen library's package (its JavaScript side is not here).
package org.devio.rn.splashscreen;

import standin.NoModulesPackage;

public class SplashScreenReactPackage extends NoModulesPackage {
}
