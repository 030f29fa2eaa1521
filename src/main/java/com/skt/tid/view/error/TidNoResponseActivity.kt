/*
 * Reuses the network error screen and its result handling, swapping only the title, message and
 * icon for no-response resources.
 */
package com.skt.tid.view.error

import com.skt.tid.tid.R

class TidNoResponseActivity : TidNetworkErrorActivity() {

    override fun bindViews() {
        // Must run first, because binding is assigned there.
        super.bindViews()

        binding.errorTitle.setText(R.string.error_no_response_title)
        binding.errorMessage.setText(R.string.error_no_response_message)
        binding.errorIcon.setImageResource(R.drawable.icon_no_response)
    }
}
