/*
 * Maps integer state codes to painters, returning the constructor's painter, kept as state 0, for
 * any code without its own entry.
 */
package com.quarania.wvuicomponent.resource

import androidx.compose.ui.graphics.painter.Painter

import java.util.HashMap

class PainterStateList(painter: Painter) {

    private val stateMap: HashMap<Int, Painter> = hashMapOf()

    init {
        stateMap[0] = painter
    }

    fun addState(state: Int, painter: Painter) {
        stateMap[state] = painter
    }

    fun getPainter(states: Int): Painter {
        // With only states 0 and 1 set, getPainter(2) returns the state-0 painter.
        return stateMap[states] ?: stateMap[0]!!
    }
}
