/*
 * Serves as a no-argument callback that launches a coroutine, moves the message list to its first
 * item only when a loaded, non-empty list is shown and no refresh is running, and then asks the
 * view model to refresh.
 */
package com.quarania.chat.presentation.mobile

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.quarania.chat.presentation.ChatUiState
import com.quarania.chat.presentation.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChatScreenInitialScroll(
    private val coroutineScope: CoroutineScope,
    private val messageListState: LazyListState,
    private val viewModel: ChatViewModel,
    private val uiState: State<ChatUiState>,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            // Jump back to the first message before refreshing when a loaded list is shown
            if (
                uiState.value.isInitialized &&
                !uiState.value.isRefreshing &&
                uiState.value.messages.isNotEmpty()
            ) {
                messageListState.scrollToItem(0)
                // Keeps the view model's stored scroll index matching the list position just set,
                // so both read 0.
                viewModel.updateMessageScrollIndex(0)
            }
            // Runs on every invocation, whether or not the scroll happened.
            viewModel.refresh()
        }
    }
}
