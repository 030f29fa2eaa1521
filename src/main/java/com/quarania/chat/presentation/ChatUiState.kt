/*
 * Holds one immutable snapshot of the chat screen: messages, input text, scroll position, loading
 * and paging flags, error text, subscription status and an optional notice.
 */
package com.quarania.chat.presentation

import com.quarania.chat.data.model.TalkNotice
import com.quarania.chat.presentation.model.UiMessage

/**
 * Every field has a default, so ChatUiState() is an empty, uninitialized state, and the data
 * class's copy() changes single fields.
 */
data class ChatUiState(
    val messages: List<UiMessage> = emptyList(), // 메시지 데이터 목록
    val messageInput: String = "",
    val messageScrollIndex: Int = 0,
    val isInitialized: Boolean = false,
    //데이터 상태 및 플래그
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMoreMessages: Boolean = false,
    val errorMessage: String? = null,
    //구독/공지 정보
    val isSubscriptionUser: Boolean = false,
    val notice: TalkNotice? = null
)
