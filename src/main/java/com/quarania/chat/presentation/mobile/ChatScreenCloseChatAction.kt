/*
 * Bundles the view model, close callback, view and context so the shared closeChat helper can be
 * invoked as a no-argument callback.
 */
package com.quarania.chat.presentation.mobile

import android.content.Context
import android.view.View
import com.quarania.chat.presentation.viewmodel.ChatViewModel

internal class ChatScreenCloseChatAction(
    private val viewModel: ChatViewModel,
    private val onCloseChat: () -> Unit,
    private val view: View,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        closeChat(viewModel, onCloseChat, view, context)
    }
}
