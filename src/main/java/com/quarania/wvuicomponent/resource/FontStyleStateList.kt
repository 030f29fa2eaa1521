/*
 * Maps integer state codes to font styles, with state 0 holding the constructor's default as the
 * fallback for unknown codes.
 */
package com.quarania.wvuicomponent.resource

import android.graphics.fonts.FontStyle

import java.util.HashMap

class FontStyleStateList(defaultFontStyle: FontStyle) {

    private val stateMap: HashMap<Int, FontStyle> = hashMapOf()

    init {
        stateMap[0] = defaultFontStyle
    }

    fun addState(state: Int, fontStyle: FontStyle) {
        // Adding state 0 replaces the default.
        stateMap[state] = fontStyle
    }

    fun getFontStyle(state: Int): FontStyle {
        return stateMap[state] ?: stateMap[0]!!
    }
}
