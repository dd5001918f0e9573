package com.velnotix.bubu;

/**
 * Holds the build's flavor extras as static FLAVOR_&lt;name&gt; fields that BuildConfigModule reads by
 * reflection (kept by name through obfuscation). This build defines none.
 */
public class PreventObfuscation {
}
