/*
 * Lists the playback and interaction events a viewer reports through its tracking flow.
 */
package com.quarania.wvadplayer.model

enum class Tracking {
    START,
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
    COMPLETE,
    IMPRESSION,
    FIFTEENSECONDS,
    THIRTYSECONDS,
    CLICK
}
