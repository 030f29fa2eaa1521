package com.priterix.utils

/**
 * Codes start at 1, so no constant maps to 0. value is a var and can be reassigned at runtime.
 */
enum class PlayerChangedReason(var value: Int){
    /** Initiated by the user.  */
    REASON_USER_REQUEST(1),

    /** Audio focus was lost.  */
    REASON_AUDIO_FOCUS_LOSS(2),

    /** The sink became becoming noisy (for example, because headphones were unplugged).  */
    REASON_AUDIO_BECOMING_NOISY(3),

    REASON_REMOTE(4),


    /** The player completed a MediaItem and automatically transitioned to another MediaItem in the
     * playlist.  */
    REASON_END_OF_MEDIA_ITEM(5),

    REASON_SUPPRESSED_TOO_LONG(6);
}
