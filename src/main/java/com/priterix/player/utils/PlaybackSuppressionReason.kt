/*
 * Numbers the reasons playback is suppressed from 1 to 6, each with an integer code.
 */
package com.priterix.player.utils

enum class PlaybackSuppressionReason  (var value : Int) {
    REASON_USER_REQUEST (1),
    REASON_AUDIO_FOCUS_LOSS(2),
    REASON_AUDIO_BECOMING_NOISY(3),
    REASON_REMOTE(4),
    REASON_END_OF_MEDIA_ITEM(5),
    REASON_SUPPRESSED_TOO_LONG(6)
}
