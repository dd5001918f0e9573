// Stands in for a React Native community package (its native side cannot run on a JVM).
package com.horcrux.svg;

import standin.NoModulesPackage;

public class SvgPackage extends NoModulesPackage {
}
