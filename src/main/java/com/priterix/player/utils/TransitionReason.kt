/*
 * Lists transition reasons numbered 0 to 5, each paired with a string equal to its name without
 * the REASON_ prefix.
 */
package com.priterix.player.utils

enum class TransitionReason(var value: Int, var str: String) {
    REASON_AUTO_TRANSITION(0, "AUTO_TRANSITION"),
    REASON_SEEK(1, "SEEK"),
    REASON_SEEK_ADJUSTMENT(2, "SEEK_ADJUSTMENT"),
    REASON_SKIP(3, "SKIP"),
    REASON_REMOVE(4, "REMOVE"),
    REASON_INTERNAL(5, "INTERNAL");
}
