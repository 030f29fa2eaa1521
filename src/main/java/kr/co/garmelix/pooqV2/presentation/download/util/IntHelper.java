/*
 * Static int helpers: NO_VALUE (-1) marks an absent int, isNoValue tests for it, and identity
 * returns its argument unchanged.
 */
package kr.co.garmelix.pooqV2.presentation.download.util;

abstract class IntHelper {
    public static final int NO_VALUE = -1;

    public static final boolean isNoValue(int value) {
        return value == NO_VALUE;
    }

    public static int identity(int ip) {
        return ip;
    }
}
