// Stands in for a React Native package bundled under this name (its native side cannot run on a JVM).
package com.zenrelor;

import standin.NoModulesPackage;

public class c extends NoModulesPackage {
}
