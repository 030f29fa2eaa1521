/*
 * Playback speeds, each holding its rate multiplier from 0.5 to 2.
 */
package com.priterix.utils

enum class PlaybackSpeed(val speed: Float){
    SPEED05(0.5f),
    SPEED1(1f),
    SPEED125(1.25f),
    SPEED15(1.5f),
    SPEED175(1.75f),
    SPEED2(2f)
}
