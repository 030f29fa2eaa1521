/*
 * Manages one talk's message list through QuaraniaChatDataSource. A polling loop repeatedly fetches
 * the first page and replaces the list. Load-more stops polling and appends older pages using the
 * saved cursor. Both paths share the mode, cursor and closed fields, and resume() restarts polling
 * only in polling mode, so after a load-more only startPolling() or refreshMessages() polls again.
 * Send, delete and report call the data source directly and turn server or transport failures into
 * MessageSendFailure values through the private converters.
 */
package com.quarania.chat.data

import com.quarania.chat.ChatErrorReason
import com.quarania.chat.data.model.QuaraniaMessage
import com.quarania.chat.data.model.toQuaraniaMessages
import com.quarania.chat.data.response.ApiResponseDTO
import com.quarania.chat.data.response.ErrorResponseDTO
import com.quarania.chat.data.response.MessageListResponseDTO
import com.quarania.chat.data.response.RegisterRequestDTO
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Delegate class responsible for handling message operations:
 * polling, fetching, loading more, sending, deleting, and reporting messages.
 */
internal class MessageDelegate(
    private val dataSource: QuaraniaChatDataSource,
    private val talkId: String,
    private val settings: () -> TalkSettings,
    private val myAnonymousId: () -> String?,
    private val onStateChanged: (ChatModuleState) -> Unit,
) {
    private companion object {
        const val DEFAULT_DELETE_FAILURE_MESSAGE = "삭제 처리에 실패했습니다. 잠시 후 다시 시도해주세요."
        const val DEFAULT_REPORT_FAILURE_MESSAGE = "신고 처리에 실패했습니다. 잠시 후 다시 시도해주세요."
        const val DEFAULT_MESSAGE_SEND_FAILURE_MESSAGE =
            "일시적인 오류로 채팅 등록에 실패했습니다. 잠시 후 다시 시도해주세요."
        val MESSAGE_UPDATE_BUFFER_TS = 1000.milliseconds
        /**
         * Compared with the code field of the response body, so for example 201 passes and 300
         * fails.
         */
        val SUCCESS_CODE_RANGE = 200..299
    }

    /**
     * Every polling job is launched here, and SupervisorJob keeps one failed child from cancelling
     * the scope; once cancelled, only reopen() replaces it.
     */
    private var scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Decides whether resume() restarts polling; load-more sets LOAD_MORE so coming back does not
     * restart the loop that would replace the appended pages.
     */
    private var mode: QuaraniaChatMode = QuaraniaChatMode.POLLING

    /**
     * Next page token for loadMoreMessages, taken from each poll's first-page response and
     * advanced by each load-more.
     */
    private var cursor: String? = null

    /**
     * Written by callers and read inside IO coroutines; once true, polling, refresh and load-more
     * return without doing anything.
     */
    @Volatile
    private var closed = false

    /**
     * Each server page is reversed with asReversed() before it is stored, and load-more appends
     * after the existing items.
     */
    private val _messages = MutableStateFlow<List<QuaraniaMessage>>(emptyList())
    val messages: StateFlow<List<QuaraniaMessage>> = _messages

    private val _hasMoreMessage = MutableStateFlow(false)
    val hasMoreMessage: StateFlow<Boolean> = _hasMoreMessage

    /**
     * At most one polling loop exists, because restartPolling and stopPolling cancel the previous
     * job before replacing it.
     */
    private var pollingJob: Job? = null

    // Ids of messages already reported successfully in this session
    private val reportedMessageIds = mutableSetOf<String>()

    @Suppress("TooGenericExceptionCaught")
    private fun restartPolling() {
        if (closed) return
        // Cancel any earlier loop first so two loops never write the list at once.
        pollingJob?.cancel()
        // Polling always fetches the first page, so the cursor restarts from that page's
        // nextCursor.
        cursor = null
        pollingJob = scope.launch {
            while (true) {
                // runCatching also catches the CancellationException from a cancelled request, so
                // the closed and isActive checks below end the loop without emitting Error.
                runCatching { fetchMessages() }
                    .onSuccess { listResponse ->
                        if (closed || !isActive) return@launch

                        cursor = listResponse.nextCursor

                        _messages.value = listResponse.messages.toQuaraniaMessages(
                            myAnonymousId = myAnonymousId(),
                            userTypeStyleMap = settings().userTypeStyles,
                        ).asReversed()

                        // A null or empty nextCursor means no older page, so "" gives false.
                        _hasMoreMessage.value = !listResponse.nextCursor.isNullOrEmpty()
                        onStateChanged(ChatModuleState.Initialized)
                    }
                    .onFailure {
                        if (closed || !isActive) return@launch
                        onStateChanged(ChatModuleState.Error())
                    }
                // The wait follows every attempt, success or failure, and cancellation during it
                // ends the loop; with an interval of 5, the next request starts about 5 s after
                // the previous one finishes.
                delay(settings().pollingIntervalSeconds.seconds)
            }
        }
    }

    /**
     * Base invalidation - marks closed and stops polling.
     */
    fun invalidate() {
        closed = true
        // Only the job is cancelled; the scope stays active and the list, cursor and mode keep
        // their values.
        stopPolling()
    }

    /**
     * Full close - invalidates, cancels scope, and clears all state.
     */
    fun close() {
        invalidate()
        scope.cancel()
        _messages.value = emptyList()
        _hasMoreMessage.value = false
        cursor = null
        mode = QuaraniaChatMode.POLLING
        // Clearing the set lets previously reported ids be reported again after the next reopen.
        reportedMessageIds.clear()
    }

    /**
     * Reopen after close() or invalidate() - recreates scope if it was cancelled.
     */
    fun reopen() {
        // Only a cancelled scope is replaced; closed is cleared after close() and invalidate()
        // alike.
        if (!scope.isActive) {
            scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        }
        closed = false
    }

    /**
     * Stop polling without fully closing
     */
    fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * Start or resume polling
     */
    fun startPolling() {
        // Forcing polling mode means the next poll replaces any pages appended by load-more.
        enterPollingMode()
        restartPolling()
    }

    /**
     * Resume polling only if in polling mode.
     */
    fun resume() {
        if (mode == QuaraniaChatMode.POLLING) {
            restartPolling()
        }
    }

    /**
     * Enter polling mode - does NOT start polling
     */
    fun enterPollingMode() {
        mode = QuaraniaChatMode.POLLING
    }

    /**
     * Enter load-more mode - does NOT fetch
     */
    fun enterLoadMoreMode() {
        mode = QuaraniaChatMode.LOAD_MORE
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun refreshMessages(showsLoadingIndicator: Boolean) {
        if (closed) return
        stopPolling()
        if (showsLoadingIndicator) {
            // Loading is emitted before polling restarts; the first poll result then sends
            // Initialized or Error.
            onStateChanged(ChatModuleState.Loading)
        }
        startPolling()
    }

    /**
     * Load more messages from the current cursor, switching to load-more mode
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun loadMoreMessages() {
        if (closed) return

        // The mode switch comes first so a resume() during this fetch does not restart the loop.
        enterLoadMoreMode()
        stopPolling()

        // Uses the cursor from the last poll or load-more; a null cursor fetches the first page
        // again.
        runCatching { fetchMessages(cursor) }
            .onSuccess { listResponse ->
                coroutineContext.ensureActive()
                if (closed) return

                // Older messages go after the current ones, reversed like a polling page.
                _messages.value += listResponse.messages.toQuaraniaMessages(
                    myAnonymousId = myAnonymousId(),
                    userTypeStyleMap = settings().userTypeStyles,
                ).asReversed()

                // An empty cursor keeps the current one, a missing cursor clears it
                cursor = listResponse.nextCursor?.let { if (it.isEmpty()) cursor else it }
                // Computed from the raw token, so an empty token sets false even though the cursor
                // keeps its old value.
                _hasMoreMessage.value = !listResponse.nextCursor.isNullOrEmpty()
                onStateChanged(ChatModuleState.Initialized)
            }
            .onFailure {
                coroutineContext.ensureActive()
                if (closed) return
                onStateChanged(ChatModuleState.Error())
            }
    }

    /**
     * Send a message to the chat
     * @param message Message text to send
     * @return SendingStatus describing the result of the send
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun sendMessage(message: String): SendingStatus {
        return runCatching {
            dataSource.registerMessage(talkId, RegisterRequestDTO(text = message))
        }.fold(
            onSuccess = { responseDTO ->
                if (responseDTO.code in SUCCESS_CODE_RANGE) {
                    // Success is returned only after this wait, and cancelling the caller during
                    // it throws instead of returning a status.
                    delay(MESSAGE_UPDATE_BUFFER_TS)
                    SendingStatus.Success
                } else {
                    SendingStatus.Failed(
                        failure = responseDTO.toMessageSendFailure(DEFAULT_MESSAGE_SEND_FAILURE_MESSAGE),
                    )
                }
            },
            onFailure = {
                SendingStatus.Failed(failure = it.toMessageSendFailure(DEFAULT_MESSAGE_SEND_FAILURE_MESSAGE))
            },
        )
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun deleteMessage(messageId: String): ServerActionStatus {
        return runCatching { dataSource.deleteMessage(talkId, messageId) }
            .fold(
                onSuccess = { responseDTO ->
                    if (responseDTO.code in SUCCESS_CODE_RANGE) {
                        ServerActionStatus.Success
                    } else {
                        ServerActionStatus.Failed(failure = responseDTO.toMessageSendFailure(DEFAULT_DELETE_FAILURE_MESSAGE))
                    }
                },
                onFailure = {
                    ServerActionStatus.Failed(failure = it.toMessageSendFailure(DEFAULT_DELETE_FAILURE_MESSAGE))
                },
            )
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun reportMessage(messageId: String): ReportStatus {
        // The duplicate check is in memory only; ids are added only after a successful report, so
        // failed reports can be retried.
        if (messageId in reportedMessageIds) {
            return ReportStatus.Failed(
                failure = MessageSendFailure(
                    reason = ChatErrorReason.ALREADY_REPORTED,
                    message = "이미 신고한 채팅입니다",
                ),
            )
        }

        return runCatching { dataSource.reportMessage(talkId, messageId) }
            .fold(
                onSuccess = { responseDTO ->
                    if (responseDTO.code in SUCCESS_CODE_RANGE) {
                        reportedMessageIds.add(messageId)
                        ReportStatus.Success
                    } else {
                        ReportStatus.Failed(failure = responseDTO.toMessageSendFailure(DEFAULT_REPORT_FAILURE_MESSAGE))
                    }
                },
                onFailure = { ReportStatus.Failed(failure = it.toMessageSendFailure(DEFAULT_REPORT_FAILURE_MESSAGE)) },
            )
    }

    private suspend fun fetchMessages(
        cursor: String? = null,
    ): MessageListResponseDTO {
        val responseDTO = dataSource.getMessages(
            talkId = talkId,
            cursor = cursor,
            limit = settings().limit,
        )
        // A missing data field becomes an IllegalStateException carrying the server message or the
        // default text, which the callers' runCatching turns into an Error state.
        return responseDTO.data ?: error(responseDTO.message ?: "메시지를 가져오지 못했습니다.")
    }

    private fun ApiResponseDTO<*>.toMessageSendFailure(defaultMessage: String): MessageSendFailure {
        return MessageSendFailure(
            reason = ChatErrorReason.fromServerReason(reason),
            message = message ?: defaultMessage,
            title = title,
            buttons = buttons.toMessageSendFailureButtons(),
        )
    }

    private fun Throwable.toMessageSendFailure(defaultMessage: String): MessageSendFailure {
        // Non-HTTP errors such as network failures map to INTERNAL_ERROR with the given default
        // text.
        val httpException = this as? HttpException ?: return MessageSendFailure(
            reason = ChatErrorReason.INTERNAL_ERROR,
            message = defaultMessage,
        )
        // An HTTP error whose body cannot be parsed falls back the same way.
        val errorResponse = httpException.parseErrorResponse() ?: return MessageSendFailure(
            reason = ChatErrorReason.INTERNAL_ERROR,
            message = defaultMessage,
        )
        // Here the body's message is used as it is, and the default text is not applied.
        return errorResponse.toMessageSendFailure()
    }

    private fun ErrorResponseDTO.toMessageSendFailure(): MessageSendFailure {
        return MessageSendFailure(
            reason = ChatErrorReason.fromServerReason(reason),
            message = message,
            title = title,
            buttons = buttons.toMessageSendFailureButtons(),
        )
    }

    private fun List<String>?.toMessageSendFailureButtons(): List<MessageSendFailureButton> {
        // Null button labels give an empty list, and each label becomes one
        // MessageSendFailureButton.
        return this.orEmpty().map(::MessageSendFailureButton)
    }
}
