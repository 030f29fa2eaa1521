/*
 * Implements ChatModule by handing nearly every call to a QuaraniaChatDelegate. The message list,
 * has-more, module-state and anonymous-id flows come straight from the delegate, and init, paging,
 * refresh, polling, report, delete, resume and close pass through unchanged. Only sendMessage adds
 * a step of its own: it rejects blank text before the delegate sees it. The filtering checks all
 * answer false, and subscriber status comes from whether an anonymous id is present. This class
 * imposes no call order itself.
 */
package com.quarania.chat.data

import com.quarania.chat.ChatErrorReason
import com.quarania.chat.data.model.QuaraniaMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal abstract class BaseChatModule(
    private val quaraniaChatDelegate: QuaraniaChatDelegate,
) : ChatModule {
    /**
     * Both flows are read from the delegate once, at construction, so collectors get the same flow
     * objects the delegate held at that time.
     */
    override val quaraniaMessages: Flow<List<QuaraniaMessage>> = quaraniaChatDelegate.messages
    override val hasMoreMessage: Flow<Boolean> = quaraniaChatDelegate.hasMoreMessage

    override suspend fun init() {
        quaraniaChatDelegate.init()
    }
    override suspend fun sendMessage(message: String): SendingStatus {
        // isBlank treats empty and whitespace-only text such as "  " alike, so both return Failed
        // with TEXT_REQUIRED and never reach the delegate.
        if(message.isBlank()) {
            return SendingStatus.Failed(
                MessageSendFailure(ChatErrorReason.TEXT_REQUIRED,"메시지를 입력해주세요."))
        }
        return quaraniaChatDelegate.sendMessage(message)
    }

    /**
     * Returns false for every message. An override in an abstract class stays open, so a subclass
     * can replace it, and the same holds for the checks below.
     */
    override fun isForbiddenMessage(message: QuaraniaMessage): Boolean {
        return false
    }

    override fun isBlackListUser(userId: String): Boolean {
        return false
    }

    override fun isDuplicatedMessage(message: QuaraniaMessage): Boolean {
        return false
    }

    override fun isNetworkError(): Boolean {
        return false
    }

    override suspend fun loadMoreMessages() {
        quaraniaChatDelegate.loadMoreMessages()
    }

    override suspend fun refreshMessages(showsLoadingIndicator: Boolean) {
        quaraniaChatDelegate.refreshMessages(showsLoadingIndicator)
    }
    override val chatModuleState: Flow<ChatModuleState> = quaraniaChatDelegate.chatModuleState

    override suspend fun forceRefresh() {
        quaraniaChatDelegate.forceRefresh()
    }

    override suspend fun reportMessage(messageId: String): ReportStatus {
        return quaraniaChatDelegate.reportMessage(messageId)
    }

    override suspend fun deleteMessage(messageId: String): ServerActionStatus {
        return quaraniaChatDelegate.deleteMessage(messageId)
    }

    override fun startPolling() {
        quaraniaChatDelegate.startPolling()
    }

    override fun stopPolling() {
        quaraniaChatDelegate.stopPolling()
    }

    override fun resume() {
        quaraniaChatDelegate.resume()
    }

    override fun close() {
        quaraniaChatDelegate.close()
    }

    // Treated as a subscriber whenever an anonymous id is present.
    override val isQuaraniaSubscriptionUser: Flow<Boolean> = quaraniaChatDelegate.myAnonymousId.map {  it != null }.distinctUntilChanged()

}
