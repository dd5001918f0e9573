// Stands in for React Native's main package (its native side cannot run on a JVM).
package unnamed;

import standin.NoModulesPackage;

public class MainPackage extends NoModulesPackage {
}
