/*
 * Lists why the playback position jumped, pairing codes 0 to 5 with labels that drop the REASON_
 * prefix.
 */
package com.priterix.player.utils

enum class PlayerDiscontinuityReason  (var value : Int , var str : String) {
    REASON_AUTO_TRANSITION (0 , "AUTO_TRANSITION"),
    REASON_SEEK (1 , "SEEK"),
    REASON_SEEK_ADJUSTMENT(2 , "SEEK_ADJUSTMENT"),
    REASON_SKIP(3 , "SKIP"),
    REASON_REMOVE(4 , "REMOVE"),
    REASON_INTERNAL(5, "INTERNAL")
}
