/*
 * Player option kinds, each carrying an integer code from 0 to 2.
 */
package com.priterix.utils

enum class PlayOption(val value: Int) {
    OPTION_MORE(0),
    OPTION_SUBTITLE(1),
    OPTION_EPISODE(2)
}
