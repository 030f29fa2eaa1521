package com.quarania.wvuicomponent.resource

import androidx.compose.ui.graphics.painter.Painter

import java.util.HashMap

/**
 * Key 0 holds the default painter; unregistered states fall back to it.
 */
class PainterStateList(defaultPainter: Painter) {

    private val stateMap: HashMap<Int, Painter> = hashMapOf()

    init {
        stateMap[0] = defaultPainter
    }

    /**
     * Adding state 0 replaces the default.
     */
    fun addState(state: Int, painter: Painter) {
        stateMap[state] = painter
    }

    fun getPainter(state: Int): Painter {
        return stateMap[state] ?: stateMap[0]!!
    }
}
