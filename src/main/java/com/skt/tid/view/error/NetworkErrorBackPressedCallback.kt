package com.skt.tid.view.error

import androidx.activity.OnBackPressedCallback

/**
 * Back on the network error screen does what its back button does.
 */
class NetworkErrorBackPressedCallback(private val activity: TidNetworkErrorActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.binding.backButton.performClick()
    }
}
