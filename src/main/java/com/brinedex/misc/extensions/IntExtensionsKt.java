/*
 * Treats -1 as the marker for an unset int; every other value, including 0, counts as valid.
 */
package com.brinedex.misc.extensions;

public abstract class IntExtensionsKt {
    public static final boolean isValid(int i) {
        return i != -1;
    }
}
