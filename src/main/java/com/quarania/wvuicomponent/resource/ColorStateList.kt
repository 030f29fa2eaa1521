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
