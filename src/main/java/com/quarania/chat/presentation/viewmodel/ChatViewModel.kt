/*
 * Declares the contract that chat screens use: state comes out through uiState and one-off events
 * through events. The abstract methods cover loading and paging messages, polling, input handling,
 * sending, deleting and reporting. All behaviour lives in subclasses.
 */
package com.quarania.chat.presentation.viewmodel

import androidx.lifecycle.ViewModel

import com.quarania.chat.presentation.ChatEvent
import com.quarania.chat.presentation.ChatUiState
import com.quarania.chat.presentation.model.UiMessage

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

abstract class ChatViewModel : ViewModel() {

    abstract val uiState: StateFlow<ChatUiState>

    abstract val events: SharedFlow<ChatEvent>


    abstract fun initialize()

    abstract fun refresh()

    abstract fun forceRefresh()

    abstract fun loadMoreMessages()

    abstract fun updateMessageScrollIndex(index: Int)


    abstract fun stopPolling()

    abstract fun startPolling()

    abstract fun resume()


    abstract fun clearChatData()


    abstract fun updateMessageInput(message: String)

    abstract fun checkMessageInputState()

    /**
     * What the Boolean result means is set by each implementation.
     */
    abstract fun sendMessage(message: String): Boolean

    abstract fun deleteMessage(uiMessage: UiMessage)

    abstract fun reportMessage(uiMessage: UiMessage)
}
