/*
 * Handles a button press on the dialog that is showing: it passes the action outward first, closes
 * the chat only when a close dialog is confirmed, resumes the view model after a message-action
 * dialog, and always sets the dialog state to null last. The dialog state is captured at
 * construction, so each handler matches one dialog.
 */
package com.quarania.chat.presentation.mobile

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.quarania.chat.ChatDialogAction
import com.quarania.chat.presentation.common.ChatDialogState
import com.quarania.chat.presentation.viewmodel.ChatViewModel

internal class ChatScreenDialogActionHandler(
    private val onDialogAction: (ChatDialogAction) -> Unit,
    private val currentDialogState: ChatDialogState,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: ChatViewModel,
    private val onCloseChat: () -> Unit,
    private val view: View,
    private val context: Context,
    private val dialogState: MutableState<ChatDialogState?>,
) : (ChatDialogAction) -> Unit {
    override fun invoke(action: ChatDialogAction) {
        onDialogAction(action)
        if (currentDialogState is ChatDialogState.Closed && action == ChatDialogAction.Confirm) {
            closeChat(viewModel, onCloseChat, view, context)
        }
        // The lifecycle check keeps resume from running while the screen is below the resumed
        // state.
        if (currentDialogState.isMessageActionDialog() &&
            lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        ) {
            viewModel.resume()
        }
        dialogState.value = null
    }
}
