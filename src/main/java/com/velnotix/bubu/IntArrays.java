/*
 * Holds one shared zero-length int array, returned instead of allocating new empty arrays.
 */
package com.velnotix.bubu;

public final class IntArrays {
    public static final int[] EMPTY_INTS;

    static {
        EMPTY_INTS = new int[0];
    }
}
