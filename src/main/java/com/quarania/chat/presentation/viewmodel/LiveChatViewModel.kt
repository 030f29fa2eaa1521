/*
 * Private converters that turn either an input-access dialog or a server error response into a
 * MessageSendFailure, so both sources yield the same failure type.
 */
package com.quarania.chat.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.quarania.chat.ChatErrorReason
import com.quarania.chat.data.ChatModule
import com.quarania.chat.data.ChatModuleState
import com.quarania.chat.data.MessageInputAccessDialog
import com.quarania.chat.data.MessageInputAccessResult
import com.quarania.chat.data.MessageSendFailure
import com.quarania.chat.data.MessageSendFailureButton
import com.quarania.chat.data.ReportStatus
import com.quarania.chat.data.SendingStatus
import com.quarania.chat.data.ServerActionStatus
import com.quarania.chat.data.response.QuaraniaServerErrorResponse
import com.quarania.chat.presentation.ChatEvent
import com.quarania.chat.presentation.ChatUiState
import com.quarania.chat.presentation.model.UiMessage
import com.quarania.chat.presentation.model.toPresentation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private fun MessageInputAccessDialog.toMessageSendFailure(): MessageSendFailure = MessageSendFailure(
    reason = reason,
    message = message,
    title = title,
    buttons = buttons.map { MessageSendFailureButton(it) },
)

private fun QuaraniaServerErrorResponse.toMessageSendFailure(): MessageSendFailure = MessageSendFailure(
    reason = reason,
    message = message,
    title = title,
    buttons = buttons,
)

/*
 * Bridges a ChatModule to the chat screen by merging several module flows into one ChatUiState and
 * turning module outcomes into one-off ChatEvents. Collectors started at construction write into
 * the shared _uiState through update, so each flow changes only its own fields. User actions
 * launch coroutines that call the module and then report results as events or as message
 * refreshes. initializationJob records that initialize has run: resume and startPolling wait for
 * it, forceRefresh replaces it, and clearChatData resets it.
 */


class LiveChatViewModel(
    internal val module: ChatModule,
) : ChatViewModel() {
    /**
     * Single mutable state behind uiState; every writer uses update or a full reset, so the
     * concurrent collectors only change the fields they own.
     */
    internal val _uiState = MutableStateFlow(ChatUiState())
    /**
     * Created with no replay or buffer, so an event emitted while nothing collects events is
     * dropped, and emit waits until current collectors take it.
     */
    internal val _events = MutableSharedFlow<ChatEvent>()
    /**
     * Non-null once initialize has run, even after the job completes; cleared only by
     * clearChatData.
     */
    private var initializationJob: Job? = null
    /**
     * Kept so checkMessageInputState never runs two checks at once.
     */
    private var inputCheckJob: Job? = null

    override val uiState: StateFlow<ChatUiState> = _uiState
    override val events: SharedFlow<ChatEvent> = _events

    init {
        // Starts collecting before initialize, so module state is shown as soon as the module
        // emits it.
        observeChatModule()
    }

    /**
     * [ChatModule]의 각 상태 Flow를 [uiState]와 [events]에 연결합니다.
     *
     * 메시지, 공지, 추가 메시지 여부, 구독 여부를 지속적으로 UI 상태에 반영하고,
     * 모듈 상태에 따라 닫힘(Closed)·오류 대화상자 이벤트를 [events]로 전달합니다.
     */
    private fun observeChatModule() {
        viewModelScope.launch {
            module.notice.collect { notice -> _uiState.update { it.copy(notice = notice) } }
        }
        viewModelScope.launch {
            // Every message emission ends both loading spinners, whichever call started them.
            module.quaraniaMessages.collect { messages ->
                updateMessages(messages.toPresentation())
                _uiState.update {
                    it.copy(
                        isRefreshing = false,
                        isLoadingMore = false,
                    )
                }
            }
        }
        viewModelScope.launch {
            module.chatModuleState.collect { state ->
                val closed = state is ChatModuleState.Closed
                _uiState.update {
                    when (state) {
                        // Idle leaves the current UI state untouched.
                        ChatModuleState.Idle -> it
                        ChatModuleState.Loading -> it.copy(errorMessage = null, isRefreshing = true)
                        ChatModuleState.Initialized ->
                            it.copy(
                                errorMessage = null,
                                isInitialized = true,
                                isRefreshing = false,
                                isLoadingMore = false,
                            )

                        is ChatModuleState.Error ->
                            it.copy(
                                errorMessage = state.response.message,
                                isInitialized = true,
                                isRefreshing = false,
                                isLoadingMore = false,
                            )

                        is ChatModuleState.Closed ->
                            it.copy(
                                errorMessage = state.response?.message,
                                isInitialized = false,
                                isRefreshing = false,
                                isLoadingMore = false,
                            )
                    }
                }
                when {
                    closed -> {
                        // The cast holds because closed is true only for Closed; a Closed with no
                        // response emits Closed(null).
                        _events.emit(ChatEvent.Closed((state as ChatModuleState.Closed).response?.toMessageSendFailure()))
                    }

                    state is ChatModuleState.Error -> {
                        _events.emit(ChatEvent.ServerDialogRequested(state.response.toMessageSendFailure()))
                    }
                }
            }
        }
        viewModelScope.launch {
            module.hasMoreMessage.collect { hasMoreMessages ->
                _uiState.update { it.copy(hasMoreMessages = hasMoreMessages) }
            }
        }
        viewModelScope.launch {
            module.isQuaraniaSubscriptionUser.collect { isSubscriptionUser ->
                _uiState.update { it.copy(isSubscriptionUser = isSubscriptionUser) }
            }
        }
    }

    private fun refreshMessages(showsLoadingIndicator: Boolean) {
        // Runs in its own coroutine, so callers continue before the refresh finishes.
        viewModelScope.launch {
            if (showsLoadingIndicator) {
                _uiState.update { it.copy(isRefreshing = true) }
            }
            module.refreshMessages(showsLoadingIndicator)
        }
    }

    internal fun updateMessages(messages: List<UiMessage>) {
        _uiState.update { it.copy(messages = messages) }
    }

    override fun onCleared() {
        clearChatData()
        super.onCleared()
    }

    /** 입력창 선행 확인 중이거나 기준값 요청 중에는 새 확인 요청을 시작하지 않습니다. */
    override fun checkMessageInputState() {
        // Checks are skipped before initialization, for subscribers, while a check runs, and while
        // initialize or forceRefresh is still running.
        if (!_uiState.value.isInitialized ||
            _uiState.value.isSubscriptionUser ||
            inputCheckJob?.isActive == true ||
            initializationJob?.isActive == true
        ) {
            return
        }
        inputCheckJob =
            viewModelScope.launch {
                // Restricted and Failed both open the same server dialog, and Allowed emits
                // nothing.
                when (val result = module.checkMessageInputState()) {
                    is MessageInputAccessResult.Restricted ->
                        _events.emit(ChatEvent.ServerDialogRequested(result.dialog.toMessageSendFailure()))

                    is MessageInputAccessResult.Failed ->
                        _events.emit(ChatEvent.ServerDialogRequested(result.dialog.toMessageSendFailure()))

                    is MessageInputAccessResult.Allowed -> Unit
                }
            }
    }

    /**
     * [ChatModule]의 로컬 상태를 정리합니다.
     *
     * 진행 중인 작업을 취소하고 UI 상태를 초기화한 뒤 모듈을 닫습니다.
     */
    override fun clearChatData() {
        // Jobs are cancelled before the state reset, so they cannot write into the fresh state
        // afterwards.
        inputCheckJob?.cancel()
        inputCheckJob = null
        initializationJob?.cancel()
        initializationJob = null
        _uiState.value = ChatUiState()
        module.close()
    }

    /** 채팅을 삭제합니다. 구독 사용자에게만 제공되는 기능입니다. */
    override fun deleteMessage(uiMessage: UiMessage) {
        // For non-subscribers the call does nothing and emits no event.
        if (!_uiState.value.isSubscriptionUser) return
        viewModelScope.launch {
            when (val result = module.deleteMessage(uiMessage.id)) {
                ServerActionStatus.Success -> {
                    _events.emit(ChatEvent.MessageDeleted)
                    // Reloads the list without the full loading indicator after a deletion.
                    refreshMessages(false)
                }

                is ServerActionStatus.Failed -> {
                    _events.emit(ChatEvent.MessageDeleteFailed(result.failure))
                }
            }
        }
    }

    /** 입력 상태를 초기화하고 채팅 모듈을 강제로 새로고침합니다. */
    override fun forceRefresh() {
        inputCheckJob?.cancel()
        inputCheckJob = null
        // The job is replaced below rather than set to null, so initialize stays blocked after a
        // forced refresh.
        initializationJob?.cancel()
        // Clears any typed text as part of the refresh.
        updateMessageInput("")
        initializationJob =
            viewModelScope.launch {
                _events.emit(ChatEvent.Refresh)
                module.forceRefresh()
            }
    }

    override fun initialize() {
        // A second call is ignored until clearChatData resets the job to null.
        if (initializationJob != null) return
        initializationJob = viewModelScope.launch { module.init() }
    }

    override fun loadMoreMessages() {
        // Stops duplicate page loads and requests past the last page.
        if (_uiState.value.isLoadingMore || !_uiState.value.hasMoreMessages) return
        viewModelScope.launch {
            _uiState.update { it.copy(isLoadingMore = true) }
            module.loadMoreMessages()
            // Also cleared by the quaraniaMessages collector, so whichever runs first ends the
            // spinner.
            _uiState.update { it.copy(isLoadingMore = false) }
        }
    }

    /** 채팅을 새로고침합니다. */
    override fun refresh() {
        viewModelScope.launch {
            // Refresh is emitted first, then refreshMessages shows the loading indicator and
            // reloads.
            _events.emit(ChatEvent.Refresh)
            refreshMessages(true)
        }
    }

    /** 채팅을 신고 합니다. 구독 사용자에게만 제공되는 기능입니다. */
    override fun reportMessage(uiMessage: UiMessage) {
        if (!_uiState.value.isSubscriptionUser) return
        viewModelScope.launch {
            when (val result = module.reportMessage(uiMessage.id)) {
                ReportStatus.Success -> _events.emit(ChatEvent.MessageReported)

                is ReportStatus.Failed -> {
                    val event =
                        when (result.failure.reason) {
                            // An already-reported message gets its own event instead of the
                            // generic failure.
                            ChatErrorReason.ALREADY_REPORTED -> ChatEvent.MessageAlreadyReported
                            else -> ChatEvent.MessageReportFailed(result.failure)
                        }
                    _events.emit(event)
                }
            }
        }
    }

    override fun resume() {
        // Needs initialize to have run and a state that set isInitialized (Initialized or Error);
        // Closed clears it, so resume stays off after closing.
        if (initializationJob == null || !uiState.value.isInitialized) return
        module.resume()
    }

    /**
     * 입력창에 작성된 메시지를 서버로 전송합니다.
     *
     * - 전송 성공 시 메시지 목록을 새로고침하고, 실패 시 [ChatEvent.MessageSendingFailed]를 발행합니다.
     *
     * @return 구독 사용자여서 전송을 시작하면 `true`, 비구독자여서 입력 상태 확인만 수행하면 `false`입니다.
     */
    override fun sendMessage(message: String): Boolean {
        if (!_uiState.value.isSubscriptionUser) {
            // A non-subscriber's message is never sent; only the input-access check runs, which
            // may open a dialog.
            checkMessageInputState()
            return false
        }
        viewModelScope.launch {
            when (val result = module.sendMessage(message)) {
                is SendingStatus.Success ->
                    refreshMessages(showsLoadingIndicator = false)

                is SendingStatus.Failed -> _events.emit(ChatEvent.MessageSendingFailed(result.failure))
            }
        }
        // Returns as soon as the send is launched, before its result is known.
        return true
    }

    override fun startPolling() {
        // Uses the same guard as resume, so polling cannot start before initialization or after
        // Closed.
        if (initializationJob == null || !uiState.value.isInitialized) return
        module.startPolling()
    }

    override fun stopPolling() {
        // Stopping has no guard and passes straight to the module in any state.
        module.stopPolling()
    }

    override fun updateMessageInput(message: String) {
        _uiState.update { it.copy(messageInput = message) }
    }

    override fun updateMessageScrollIndex(index: Int) {
        // Negative indices are clamped, so -3 is stored as 0.
        _uiState.update { it.copy(messageScrollIndex = index.coerceAtLeast(0)) }
    }
}
