/*
 * Exposes the view model's input-state check as a no-argument callback that does nothing beyond
 * that call.
 */
package com.quarania.chat.presentation.mobile

import com.quarania.chat.presentation.viewmodel.ChatViewModel

internal class ChatScreenMessageInputChecker(private val viewModel: ChatViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.checkMessageInputState()
    }
}
