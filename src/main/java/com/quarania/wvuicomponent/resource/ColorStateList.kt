package com.quarania.wvuicomponent.resource

import androidx.compose.ui.graphics.Color

import java.util.HashMap

/**
 * Key 0 holds the default; unregistered states fall back to it.
 */
class ColorStateList(defaultColor: Color) {

    private val stateMap: HashMap<Int, Color> = hashMapOf()

    init {
        stateMap[0] = defaultColor
    }

    /** State 1 is the focused colour; without one, focus keeps the normal colour. */
    constructor(normal: Color, focused: Color?) : this(normal) {
        focused?.let { addState(1, it) }
    }

    /**
     * Adding state 0 replaces the default.
     */
    fun addState(state: Int, color: Color) {
        stateMap[state] = color
    }

    fun getPainter(state: Int): Color {
        return stateMap[state] ?: stateMap[0]!!
    }
}
