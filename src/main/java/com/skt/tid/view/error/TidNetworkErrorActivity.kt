/*
 * Shows the network error screen and returns the user's choice to the caller as an activity
 * result. bindViews inflates the layout, wires both buttons to handleResult and registers
 * backPressCallback. Subclasses call super.bindViews() and then restyle binding.
 */
package com.skt.tid.view.error

import android.content.Intent
import android.view.View

import com.skt.tid.databinding.NetworkErrorBinding
import com.skt.tid.view.BaseInsetsActivity

open class TidNetworkErrorActivity : BaseInsetsActivity() {

    /**
     * Assigned in bindViews, so reading it earlier throws.
     */
    lateinit var binding: NetworkErrorBinding

    val backPressCallback = NetworkErrorBackPressedCallback(this)

    override fun bindViews() {
        binding = NetworkErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener(this::onBackButtonClicked)
        binding.confirmButton.setOnClickListener(this::onCloseButtonClicked)

        // Passing this as lifecycle owner ties the callback to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    private fun onBackButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        handleResult("back")
    }

    private fun onCloseButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        handleResult("close")
    }

    /**
     * Both buttons end here with RESULT_OK, so callers tell them apart only by the "action" extra,
     * "back" or "close".
     */
    private fun handleResult(result: String) {
        setResult(
            RESULT_OK, Intent().apply {
                putExtra("action", result)
            }
        )
        finish()
    }
}
