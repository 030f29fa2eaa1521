/*
 * Applies the result of the dialog that is showing, after passing the action outward, and then
 * sets the dialog state to null. The work is chosen from the captured dialog state alone: a close
 * dialog closes the chat, and a delete or report dialog acts on its stored preview message.
 */
package com.quarania.chat.presentation.mobile

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import com.quarania.chat.ChatDialogAction
import com.quarania.chat.presentation.common.ChatDialogState
import com.quarania.chat.presentation.viewmodel.ChatViewModel

internal class ChatScreenDialogResultHandler(
    private val onDialogAction: (ChatDialogAction) -> Unit,
    private val currentDialogState: ChatDialogState,
    private val viewModel: ChatViewModel,
    private val onCloseChat: () -> Unit,
    private val view: View,
    private val context: Context,
    private val dialogState: MutableState<ChatDialogState?>,
) : (ChatDialogAction) -> Unit {
    override fun invoke(action: ChatDialogAction) {
        onDialogAction(action)
        // The action value never changes the branch, so a dismiss still deletes or reports; any
        // other state does nothing.
        when (val state = currentDialogState) {
            is ChatDialogState.Closed -> closeChat(viewModel, onCloseChat, view, context)
            is ChatDialogState.DeleteMessage -> viewModel.deleteMessage(state.previewUiMessage)
            is ChatDialogState.ReportMessage -> viewModel.reportMessage(state.previewUiMessage)
            else -> Unit
        }
        dialogState.value = null
    }
}
