/*
 * Sends the given text through the view model and returns the view model's Boolean result
 * unchanged to the caller.
 */
package com.quarania.chat.presentation.mobile

import com.quarania.chat.presentation.viewmodel.ChatViewModel

internal class ChatScreenMessageSender(private val viewModel: ChatViewModel) : (String) -> Boolean {
    override fun invoke(text: String): Boolean {
        return viewModel.sendMessage(text)
    }
}
