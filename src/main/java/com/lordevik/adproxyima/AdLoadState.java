/*
 * Enumerates two load states, prepare and loaded.
 */
package com.lordevik.adproxyima;

public enum AdLoadState {
    prepare,
    loaded
}
