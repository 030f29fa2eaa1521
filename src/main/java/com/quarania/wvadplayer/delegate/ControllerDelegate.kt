package com.quarania.wvadplayer.delegate

import android.view.ViewGroup

interface ControllerDelegate {
    fun onBtnFullScreenClicked()
    /**
     * May return null; callers cannot assume a player layout exists.
     */
    val playerLayout: ViewGroup?
    val companionLayout: ViewGroup?

    /**
     * Whether the notice before an ad break is shown; shown unless the host says otherwise.
     */
    fun shouldShowAdPreNotification(): Boolean = true

    val title: String?
    val mediaPosition: Double
    val mediaDuration: Double

    val playId: String?
    val mediaOffset: Double
}
