/*
 * Forwards each list index it receives to the view model's scroll index update, as an Int-taking
 * callback.
 */
package com.quarania.chat.presentation.mobile

import com.quarania.chat.presentation.viewmodel.ChatViewModel

internal class ChatScreenScrollIndexUpdater(private val viewModel: ChatViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.updateMessageScrollIndex(index)
    }
}
