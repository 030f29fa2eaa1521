/*
 * Actions and state the ad controller UI needs from its host: playback, skip, title,
 * picture-in-picture, full-screen and link.
 */
package com.quarania.wvadplayer.controller.view

import kotlinx.coroutines.flow.StateFlow

interface AdMediaController {
    fun pause()
    fun resume()
    fun onSkip()
    fun title(): String
    fun isInPictureInPictureMode(): StateFlow<Boolean>
    val fullScreenModeSupported: StateFlow<Int>
    fun onBtnFullScreenClicked()
    fun goToLink()
}
