package com.priterix.utils

/**
 * value equals the ordinal; the notes tie BUFFERING, READY and COMPLETE to Player states.
 */
enum class PlaybackState(val value: Int) {
    STATE_IDLE(0),    // nothing to play
    STATE_PLAY(1),    // play
    STATE_PAUSE(2),   // pause
    STATE_STOP(3),
    STATE_RELEASE(4),
    STATE_BUFFERING(5), //Player.STATE_BUFFERING
    STATE_READY(6),    //Player.STATE_READY
    STATE_COMPLETE(7),       //Player.STATE_ENDED
    STATE_LOAD_ERROR(8)    // load error
}
