package com.quarania.wvadplayer.delegate

import android.view.ViewGroup

interface ControllerDelegate {
    fun onBtnFullScreenClicked()
    /**
     * May return null; callers cannot assume a player layout exists.
     */
    fun getPlayerLayout(): ViewGroup?
    fun getCompanionLayout(): ViewGroup?

    val title: String?
    val mediaPosition: Double
    val mediaDuration: Double

    val playId: String?
    val mediaOffset: Double
}
