/*
 * Lists playback speed multipliers from 0.1x to 2x as float values.
 */
package com.quarania.wavveplayer.toolkit

enum class PlaySpeed(val speed: Float) {
   SPEED01(0.10f),
   SPEED025(0.25f),
   SPEED05(0.50f),
   SPEED1(1.00f),
   SPEED125(1.25f),
   SPEED15(1.50f),
   SPEED175(1.75f),
   SPEED2(2.00f)
}
