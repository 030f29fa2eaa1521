/*
 * Adapts the view model's request for older messages into a no-argument callback.
 */
package com.quarania.chat.presentation.mobile

import com.quarania.chat.presentation.viewmodel.ChatViewModel

internal class ChatScreenLoadMoreMessages(private val viewModel: ChatViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadMoreMessages()
    }
}
