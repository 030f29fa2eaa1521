/*
 * Opens the delete dialog for one message by storing it in the shared dialog state, which the
 * dialog handlers set back to null once a dialog action arrives.
 */
package com.quarania.chat.presentation.mobile

import androidx.compose.runtime.MutableState
import com.quarania.chat.presentation.common.ChatDialogState
import com.quarania.chat.presentation.model.UiMessage
import com.quarania.chat.presentation.viewmodel.ChatViewModel

internal class ChatScreenDeleteMessageAction(
    private val viewModel: ChatViewModel,
    private val dialogState: MutableState<ChatDialogState?>,
) : (UiMessage) -> Unit {
    override fun invoke(message: UiMessage) {
        // Polling stops before the dialog state is set, and nothing in this class restarts it.
        viewModel.stopPolling()
        dialogState.value = ChatDialogState.DeleteMessage(message)
    }
}
