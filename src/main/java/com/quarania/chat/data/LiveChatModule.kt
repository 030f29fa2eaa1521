/*
 * Exposes one talk's chat state, messages, notice and send and moderation actions by combining a
 * TalkDelegate and a MessageDelegate. The two delegates are linked through lambdas: the talk side
 * invalidates messages through invalidateMessages, while the message side reads settings and the
 * anonymous id from the talk side when it needs them and reports chat state back to it. Message
 * loading and polling begin only after init, when the talk has initialized successfully. close
 * shuts down both delegates.
 */
package com.quarania.chat.data

import com.quarania.chat.ChatErrorReason
import com.quarania.chat.data.model.TalkNotice
import com.quarania.chat.data.model.QuaraniaMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Composes the current-talk and message delegates behind the public [ChatModule] facade.
 */
internal class LiveChatModule(
    dataSource: QuaraniaChatDataSource,
    talkId: String,
    badgeImagePrefetcher: BadgeImagePrefetcher = BadgeImagePrefetcher.None,
    talkRefreshIntervalMillis: Long = 60_000L,
) : ChatModule {
    /**
     * The invalidate callback goes through messageDelegate, which is assigned on the next
     * declaration, so it resolves only when it is called.
     */
    private val talkDelegate = TalkDelegate(
        dataSource = dataSource,
        talkId = talkId,
        badgeImagePrefetcher = badgeImagePrefetcher,
        intervalMillis = talkRefreshIntervalMillis,
        onFailure = ::invalidateMessages,
    )
    /**
     * The lambdas read talkDelegate state on each call, so the message side always sees the latest
     * settings and anonymous id, not copies taken at construction.
     */
    private val messageDelegate = MessageDelegate(
        dataSource = dataSource,
        talkId = talkId,
        settings = { talkDelegate.settings },
        myAnonymousId = { talkDelegate.myAnonymousId.value },
        onStateChanged = talkDelegate::updateChatState,
    )

    override val chatModuleState: StateFlow<ChatModuleState> = talkDelegate.chatModuleState
    override val quaraniaMessages: StateFlow<List<QuaraniaMessage>> = messageDelegate.messages
    override val hasMoreMessage: StateFlow<Boolean> = messageDelegate.hasMoreMessage
    override val notice: StateFlow<TalkNotice?> = talkDelegate.notice
    /**
     * Emits true while an anonymous id is present; distinctUntilChanged suppresses repeats, so a
     * change from one non-null id to another emits nothing new.
     */
    override val isQuaraniaSubscriptionUser: Flow<Boolean> = talkDelegate.myAnonymousId
        .map { anonymousId -> anonymousId != null }
        .distinctUntilChanged()

    private fun invalidateMessages() {
        messageDelegate.invalidate()
    }

    override suspend fun checkMessageInputState(): MessageInputAccessResult =
        talkDelegate.checkMessageInputState()

    override suspend fun init() {
        // Messages are reopened and polled only when talk initialization returns true; otherwise
        // the message delegate is left untouched.
        if (talkDelegate.initialize()) {
            messageDelegate.reopen()
            messageDelegate.startPolling()
        }
    }

    override suspend fun forceRefresh() {
        // Polling stops before re-initializing; if initialize then returns false, polling stays
        // stopped.
        stopPolling()
        init()
    }

    override suspend fun refreshMessages(showsLoadingIndicator: Boolean) {
        messageDelegate.refreshMessages(showsLoadingIndicator)
    }

    override suspend fun loadMoreMessages() {
        messageDelegate.loadMoreMessages()
    }

    override fun startPolling() {
        messageDelegate.startPolling()
    }

    override fun resume() {
        messageDelegate.resume()
    }

    override fun stopPolling() {
        messageDelegate.stopPolling()
    }

    /**
     * These checks always return false in this module.
     */
    override fun isBlackListUser(userId: String): Boolean = false

    override fun isDuplicatedMessage(message: QuaraniaMessage): Boolean = false

    override fun isForbiddenMessage(message: QuaraniaMessage): Boolean = false

    override fun isNetworkError(): Boolean = false

    override suspend fun sendMessage(message: String): SendingStatus {
        // Text that is empty or whitespace-only, such as "  ", fails locally with TEXT_REQUIRED
        // and never reaches the message delegate.
        if (message.isBlank()) {
            return SendingStatus.Failed(
                MessageSendFailure(
                    ChatErrorReason.TEXT_REQUIRED,
                    "메시지를 입력해주세요.",
                ),
            )
        }
        return messageDelegate.sendMessage(message)
    }

    override suspend fun deleteMessage(messageId: String): ServerActionStatus =
        messageDelegate.deleteMessage(messageId)

    override suspend fun reportMessage(messageId: String): ReportStatus =
        messageDelegate.reportMessage(messageId)

    override fun close() {
        // The talk side closes before the message side.
        talkDelegate.close()
        messageDelegate.close()
    }
}
