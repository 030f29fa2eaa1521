/*
 * Passes each new input text unchanged to the view model's input update, as a String-taking
 * callback.
 */
package com.quarania.chat.presentation.mobile

import com.quarania.chat.presentation.viewmodel.ChatViewModel

internal class ChatScreenMessageInputUpdater(private val viewModel: ChatViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.updateMessageInput(text)
    }
}
