package com.skt.tid.view

import androidx.activity.OnBackPressedCallback

/**
 * Back on the login confirm screen does what its close button does.
 */
class BackPressedCallback(private val activity: TidLoginConfirmActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.binding.ivCloseButton.performClick()
    }
}
