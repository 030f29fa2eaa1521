/*
 * Runs one chat room ("talk") by loading its settings, then polling the first page of messages on
 * a fixed interval and exposing messages, paging and module state as StateFlows. init fetches the
 * talk settings, then the caller's anonymous id, then starts a polling coroutine that replaces the
 * message list on each pass. loadMoreMessages stops polling and appends older pages using the
 * shared cursor, and resume restarts polling only while in polling mode. Send, delete and report
 * calls go straight to the data source and turn HTTP failures or non-2xx codes into
 * MessageSendFailure values. close cancels the coroutine scope and resets every field, and a later
 * init builds a new scope.
 */
package com.quarania.chat.data

import com.google.gson.Gson
import com.quarania.chat.ChatErrorReason
import com.quarania.chat.data.model.UserTypeStyle
import com.quarania.chat.data.model.QuaraniaMessage
import com.quarania.chat.data.model.toQuaraniaMessages
import com.quarania.chat.data.response.ApiResponseDTO
import com.quarania.chat.data.response.ErrorResponseDTO
import com.quarania.chat.data.response.MessageListResponseDTO
import com.quarania.chat.data.response.RegisterRequestDTO
import com.quarania.chat.data.response.UserTypeStyleResponseDTO
import com.quarania.chat.data.response.QuaraniaServerErrorResponse
import com.quarania.chat.data.response.toUserTypeStyle
import java.util.concurrent.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import retrofit2.HttpException

internal class QuaraniaChatDelegate(
    private val dataSource: QuaraniaChatDataSource,
    private val talkId: String,
    private val badgeImagePrefetcher: BadgeImagePrefetcher = BadgeImagePrefetcher.None,
) {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope and its other
     * children.
     */
    private fun createScope() = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Replaced by init when close has cancelled it, because a cancelled scope cannot launch the
     * polling job again.
     */
    private var scope: CoroutineScope = createScope()
    /**
     * At most one polling job is kept here, and restartPolling cancels the old one before
     * launching a new one.
     */
    private var pollingJob: Job? = null
    private val gson = Gson()

    private val _messages = MutableStateFlow<List<QuaraniaMessage>>(emptyList())
    val messages: StateFlow<List<QuaraniaMessage>> = _messages
    /**
     * Shared by polling and loadMoreMessages: each polling pass sets it from the first page, so a
     * later load-more continues from just after that page.
     */
    private var cursor: String? = null

    private val _hasMoreMessage = MutableStateFlow(false)
    val hasMoreMessage: StateFlow<Boolean> = _hasMoreMessage

    private val _chatModuleState = MutableStateFlow<ChatModuleState>(ChatModuleState.Idle)
    val chatModuleState: StateFlow<ChatModuleState> = _chatModuleState

    private val _myAnonymousId = MutableStateFlow<String?>(null)
    val myAnonymousId: StateFlow<String?> = _myAnonymousId

    private val _userTypeStyleMap = MutableStateFlow<Map<String, UserTypeStyle>>(emptyMap())
    /**
     * Filled only on a successful report and cleared in close, so a repeat report is rejected
     * without a network call.
     */
    private val reportedMessageIds = mutableSetOf<String>()

    /**
     * Both values start at the defaults and are overwritten by the talk settings in initTalk.
     */
    private var pollingIntervalSeconds: Int = DEFAULT_POLLING_INTERVAL_SECONDS
    private var limit: Int = DEFAULT_MESSAGE_LIMIT

    /**
     * Only resume reads this, to decide whether leaving and returning restarts polling.
     */
    private var mode: QuaraniaChatMode = QuaraniaChatMode.POLLING

    /**
     * A null cursor asks for the newest page, and a response with null data becomes an exception
     * so that callers handle it in their onFailure branch.
     */
    private suspend fun fetchMessages(cursor: String? = null): MessageListResponseDTO {
        return dataSource.getMessages(
            talkId,
            cursor,
            limit,
        ).run {
            data ?: throw IllegalStateException(message ?: "메시지를 가져오지 못했습니다.")
        }
    }

    /**
     * Any failure leaves the id null rather than failing init, and messages are then mapped with a
     * null id.
     */
    private suspend fun initMyAnonymousId() {
        _myAnonymousId.value = runCatching {
            dataSource.getMyAnonymousId(talkId).data?.anonymousId
        }.getOrNull()
    }

    /**
     * Sets the module state to Initialized on success or to Error on failure, and init reads that
     * state to decide whether to go on.
     */
    private suspend fun initTalk() {
        runCatching {
            dataSource.getTalk(talkId).run {
                val response = data
                    ?: throw IllegalStateException(message ?: DEFAULT_INITIALIZATION_FAILURE_MESSAGE)
                pollingIntervalSeconds = response.pollingInterval
                limit = response.limit
                _userTypeStyleMap.value = response.userTypeStyles
                    .orEmpty()
                    .mapNotNull(UserTypeStyleResponseDTO::toUserTypeStyle)
                    .associateBy { it.userType }
                // Runs after the style map is assigned, so only styles that parsed and carry a
                // badge image are prefetched.
                badgeImagePrefetcher.prefetch(_userTypeStyleMap.value.values.mapNotNull(UserTypeStyle::badgeImage))
            }
        }.onSuccess {
            _chatModuleState.value = ChatModuleState.Initialized
        }.onFailure { error ->
            if (error is CancellationException) {
                // Cancellation is rethrown so a cancelled caller stops instead of showing an error
                // state.
                throw error
            }
            // Only an HttpException with a readable JSON error body gives the server's reason and
            // text, and every other failure becomes INTERNAL_ERROR with the default message.
            val failure = (error as? HttpException)
                ?.let(::parseErrorResponse)
                ?.let(::toMessageSendFailure)
                ?: MessageSendFailure(
                    reason = ChatErrorReason.INTERNAL_ERROR,
                    message = DEFAULT_INITIALIZATION_FAILURE_MESSAGE,
                )

            _chatModuleState.value = ChatModuleState.Error(
                QuaraniaServerErrorResponse(
                    reason = failure.reason,
                    title = failure.title,
                    message = failure.message,
                    buttons = failure.buttons,
                )
            )
        }
    }

    /**
     * Returns null when there is no error body or the JSON does not parse. The body is consumed
     * here, so it can be read only once per exception.
     */
    private fun parseErrorResponse(exception: HttpException): ErrorResponseDTO? {
        val errorBody = exception.response()?.errorBody()?.string() ?: return null
        return runCatching {
            gson.fromJson(errorBody, ErrorResponseDTO::class.java)
        }.getOrNull()
    }

    private fun restartPolling() {
        pollingJob?.cancel()
        cursor = null

        // Each pass fetches, updates state, and then waits. With the default 3 seconds, a fetch
        // that takes 0.5 s gives a cycle of about 3.5 s.
        pollingJob = scope.launch {
            while (true) {
                runCatching {
                    fetchMessages()
                }.onSuccess { response ->
                    cursor = response.nextCursor
                    // Each pass replaces the whole list with the newest page, reversed. For
                    // example, a page [m1, m2, m3] becomes [m3, m2, m1].
                    _messages.value = response
                        .messages
                        .toQuaraniaMessages(_myAnonymousId.value, _userTypeStyleMap.value)
                        .asReversed()
                    // Null and empty cursors both mean no further page.
                    _hasMoreMessage.value = !response.nextCursor.isNullOrEmpty()
                    _chatModuleState.value = ChatModuleState.Initialized
                }.onFailure { error ->
                    if (error is CancellationException) {
                        throw error
                    }
                    // The loop keeps running after a failure, so a later successful pass sets
                    // Initialized again.
                    _chatModuleState.value = ChatModuleState.Error()
                }
                delay(pollingIntervalSeconds.toDuration(DurationUnit.SECONDS))
            }
        }
    }

    /**
     * Sets Idle first and stops polling before cancelling the scope, so no running pass can write
     * state after the reset below.
     */
    fun close() {
        _chatModuleState.value = ChatModuleState.Idle
        stopPolling()
        scope.cancel()
        _messages.value = emptyList()
        _hasMoreMessage.value = false
        _myAnonymousId.value = null
        _userTypeStyleMap.value = emptyMap()
        reportedMessageIds.clear()
        pollingIntervalSeconds = DEFAULT_POLLING_INTERVAL_SECONDS
        limit = DEFAULT_MESSAGE_LIMIT
        cursor = null
        mode = QuaraniaChatMode.POLLING
    }

    /**
     * A response outside 200..299 fails with the server's reason and text, and a thrown exception
     * is parsed from its HTTP error body when possible.
     */
    suspend fun deleteMessage(messageId: String): ServerActionStatus {
        return runCatching {
            dataSource.deleteMessage(
                talkId,
                messageId,
            )
        }.fold(
            onSuccess = { response ->
                if (response.code in SUCCESS_CODE_RANGE) {
                    ServerActionStatus.Success
                } else {
                    ServerActionStatus.Failed(
                        createMessageSendFailure(
                            dto = response,
                            defaultMessage = DEFAULT_DELETE_FAILURE_MESSAGE,
                        )
                    )
                }
            },
            onFailure = { error ->
                ServerActionStatus.Failed(
                    createMessageSendFailure(
                        exception = error as? HttpException,
                        defaultMessage = DEFAULT_DELETE_FAILURE_MESSAGE,
                    )
                )
            },
        )
    }

    /**
     * Changes only the mode. Polling itself is stopped by stopPolling or loadMoreMessages.
     */
    fun enterLoadMoreMode() {
        mode = QuaraniaChatMode.LOAD_MORE
    }

    fun enterPollingMode() {
        mode = QuaraniaChatMode.POLLING
    }

    /**
     * Reruns the whole init sequence, so the talk settings, the anonymous id and the first page
     * are fetched again.
     */
    suspend fun forceRefresh() {
        stopPolling()
        init()
    }

    /**
     * The order matters: settings must load first, and the anonymous id is fetched before polling
     * because message mapping uses it. If settings fail, the Error state stays and nothing else
     * runs.
     */
    suspend fun init() {
        if (!scope.isActive) {
            scope = createScope()
        }
        initTalk()
        if (_chatModuleState.value !is ChatModuleState.Initialized) {
            return
        }
        initMyAnonymousId()
        startPolling()
    }

    /**
     * Polling is stopped because its next pass would replace the list with only the newest page
     * and drop the appended older ones.
     */
    suspend fun loadMoreMessages() {
        enterLoadMoreMode()
        stopPolling()
        runCatching {
            fetchMessages(cursor)
        }.onSuccess { response ->
            _messages.value = _messages.value +
                response.messages
                    .toQuaraniaMessages(_myAnonymousId.value, _userTypeStyleMap.value)
                    .asReversed()
            // An empty cursor keeps the current one; a missing cursor clears it.
            cursor = response.nextCursor?.let { if (it.isEmpty()) cursor else it }
            // Reads the response cursor and not the stored one, so an empty nextCursor reports no
            // more messages even though the old cursor is kept.
            _hasMoreMessage.value = !response.nextCursor.isNullOrEmpty()
            _chatModuleState.value = ChatModuleState.Initialized
        }.onFailure {
            _chatModuleState.value = ChatModuleState.Error()
        }
    }

    /**
     * The Loading state lasts until the first polling pass sets Initialized or Error.
     */
    suspend fun refreshMessages(showsLoadingIndicator: Boolean) {
        stopPolling()
        if (showsLoadingIndicator) {
            _chatModuleState.value = ChatModuleState.Loading
        }
        startPolling()
    }

    /**
     * Only a code in 200..299 records the id, so a failed report can be retried.
     */
    suspend fun reportMessage(messageId: String): ReportStatus {
        if (messageId in reportedMessageIds) {
            return ReportStatus.Failed(
                MessageSendFailure(
                    reason = ChatErrorReason.ALREADY_REPORTED,
                    message = "이미 신고한 채팅입니다",
                )
            )
        }

        return runCatching {
            dataSource.reportMessage(
                talkId,
                messageId,
            )
        }.fold(
            onSuccess = { response ->
                if (response.code in SUCCESS_CODE_RANGE) {
                    reportedMessageIds.add(messageId)
                    ReportStatus.Success
                } else {
                    ReportStatus.Failed(
                        createMessageSendFailure(
                            dto = response,
                            defaultMessage = DEFAULT_REPORT_FAILURE_MESSAGE,
                        )
                    )
                }
            },
            onFailure = {
                ReportStatus.Failed(
                    createMessageSendFailure(
                        exception = it as? HttpException,
                        defaultMessage = DEFAULT_REPORT_FAILURE_MESSAGE,
                    )
                )
            },
        )
    }

    /**
     * Does nothing in load-more mode, which keeps the appended pages in place.
     */
    fun resume() {
        if (mode == QuaraniaChatMode.POLLING) {
            restartPolling()
        }
    }

    /**
     * Both returns inside the inline fold lambda exit sendMessage directly. After a 2xx code,
     * Success is held back by MESSAGE_UPDATE_BUFFER_TS, which is one second.
     */
    suspend fun sendMessage(message: String): SendingStatus {
        return runCatching {
            dataSource.registerMessage(
                talkId,
                RegisterRequestDTO(message),
            )
        }.fold(
            onSuccess = { response ->

                if (response.code !in SUCCESS_CODE_RANGE) {
                    return SendingStatus.Failed(
                        createMessageSendFailure(
                            dto = response,
                            defaultMessage = DEFAULT_MESSAGE_SEND_FAILURE_MESSAGE,
                        )
                    )
                }

                delay(MESSAGE_UPDATE_BUFFER_TS)
                return SendingStatus.Success
            },
            onFailure = {
                SendingStatus.Failed(
                    createMessageSendFailure(
                        exception = it as? HttpException,
                        defaultMessage = DEFAULT_MESSAGE_SEND_FAILURE_MESSAGE,
                    )
                )
            },
        )
    }

    /**
     * Switches to polling mode and restarts the loop, which clears the cursor and reloads the
     * first page.
     */
    fun startPolling() {
        enterPollingMode()
        restartPolling()
    }

    /**
     * Clearing the field lets a later restart begin without an old job reference.
     */
    fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * Builds the failure from a response that arrived with a non-2xx code. A null server message
     * falls back to the given default.
     */
    private fun createMessageSendFailure(
        dto: ApiResponseDTO<*>,
        defaultMessage: String,
    ): MessageSendFailure {
        return MessageSendFailure(
            reason = ChatErrorReason.fromServerReason(dto.reason),
            message = dto.message ?: defaultMessage,
            title = dto.title,
            buttons = createMessageSendFailureButtons(dto.buttons),
        )
    }

    /**
     * A null exception means the failure was not an HTTP error. That case, and an HTTP error body
     * that cannot be parsed, both give INTERNAL_ERROR with the default message.
     */
    private fun createMessageSendFailure(
        exception: HttpException?,
        defaultMessage: String,
    ): MessageSendFailure {
        exception?.let(::parseErrorResponse)?.let(::toMessageSendFailure)?.let { return it }
        return MessageSendFailure(
            reason = ChatErrorReason.INTERNAL_ERROR,
            message = defaultMessage,
        )
    }

    /**
     * Unlike the DTO overload, this keeps a null message as null.
     */
    private fun toMessageSendFailure(dto: ErrorResponseDTO): MessageSendFailure {
        return MessageSendFailure(
            reason = ChatErrorReason.fromServerReason(dto.reason),
            title = dto.title,
            message = dto.message,
            buttons = createMessageSendFailureButtons(dto.buttons),
        )
    }

    /**
     * Each string becomes one button holding only a title, and a null list gives no buttons.
     */
    private fun createMessageSendFailureButtons(buttons: List<String>?): List<MessageSendFailureButton> {
        return buttons.orEmpty().map { button ->
            MessageSendFailureButton(
                label = button,
            )
        }
    }

    private companion object {
        const val DEFAULT_MESSAGE_SEND_FAILURE_MESSAGE = "일시적인 오류로 채팅 등록에 실패했습니다. 잠시 후 다시 시도해주세요."
        const val DEFAULT_INITIALIZATION_FAILURE_MESSAGE = "채팅방 정보를 가져오지 못했습니다."
        const val DEFAULT_DELETE_FAILURE_MESSAGE = "삭제 처리에 실패했습니다. 잠시 후 다시 시도해주세요."
        const val DEFAULT_REPORT_FAILURE_MESSAGE = "신고 처리에 실패했습니다. 잠시 후 다시 시도해주세요."
        /**
         * These are used until initTalk succeeds and again after close.
         */
        const val DEFAULT_POLLING_INTERVAL_SECONDS = 3
        const val DEFAULT_MESSAGE_LIMIT = 30

        val MESSAGE_UPDATE_BUFFER_TS = 1000.toDuration(DurationUnit.MILLISECONDS)
        /**
         * A code of 204 counts as success, while 199 or 400 counts as failure.
         */
        val SUCCESS_CODE_RANGE = 200..299
    }
}
