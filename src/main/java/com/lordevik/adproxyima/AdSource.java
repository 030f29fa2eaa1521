package com.lordevik.adproxyima;

/**
 * Enumerates five ad source kinds by name.
 */
public enum AdSource {
    cjad,
    smr,
    adxchange,
    dai,
    empty
}
