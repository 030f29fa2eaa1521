/*
 * Loads a chat talk's settings from QuaraniaChatDataSource, then keeps refreshing them and exposes
 * module state, the user's anonymous id and the current notice as StateFlows. initialize refreshes
 * once, publishes Initialized, fetches the anonymous id and then starts a loop in its own IO scope
 * that waits intervalMillis before each further refresh. A private lifecycle state gates every
 * write. A 404 moves it to FAILED through closeAfterFailure, and FAILED makes initialize return
 * false from then on. close moves it to CLOSED, cancels the scope and resets all state, and a
 * later initialize builds a fresh scope.
 */
package com.quarania.chat.data

import com.quarania.chat.ChatErrorReason
import com.quarania.chat.data.model.TalkNotice
import com.quarania.chat.data.response.QuaraniaServerErrorResponse
import com.quarania.chat.data.response.toTalkNotice
import com.quarania.chat.data.response.toUserTypeStyle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.logging.Logger
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import retrofit2.HttpException

internal class TalkDelegate(
    private val dataSource: QuaraniaChatDataSource,
    private val talkId: String,
    private val badgeImagePrefetcher: BadgeImagePrefetcher,
    private val intervalMillis: Long = 60_000L,
    private val onFailure: () -> Unit,
) {

    /**
     * The single polling loop; it is cancelled before every restart, so startPolling never leaves
     * two loops running.
     */
    private var talkRefreshJob: Job? = null
    private val logger = Logger.getLogger("QuaraniaChat")
    /**
     * This is a var because a cancelled scope cannot launch again; close cancels it and initialize
     * replaces it.
     */
    private var scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Marked volatile because coroutines on the IO dispatcher read it while callers on other
     * threads write it.
     */
    @Volatile
    private var lifecycleState = LifecycleState.ACTIVE

    private val _chatModuleState = MutableStateFlow<ChatModuleState>(ChatModuleState.Idle)
    val chatModuleState: StateFlow<ChatModuleState> = _chatModuleState

    private val _myAnonymousId = MutableStateFlow<String?>(null)
    val myAnonymousId: StateFlow<String?> = _myAnonymousId

    private val _notice = MutableStateFlow<TalkNotice?>(null)
    val notice: StateFlow<TalkNotice?> = _notice

    /**
     * Each successful refresh replaces the whole object, and close resets it to defaults.
     */
    @Volatile
    var settings: TalkSettings = TalkSettings()
        private set

    /**
     * Only the first failure while ACTIVE has any effect. The state becomes FAILED first, so
     * updateAnonymousId and updateChatState drop later writes, and Closed is published last, after
     * polling is cancelled and onFailure has run.
     */
    private fun closeAfterFailure(errorResponse: QuaraniaServerErrorResponse? = null) {
        if (lifecycleState != LifecycleState.ACTIVE) {
            return
        }
        lifecycleState = LifecycleState.FAILED
        _notice.value = null
        talkRefreshJob?.cancel()
        onFailure()
        _chatModuleState.value = ChatModuleState.Closed(response = errorResponse)
    }

    /**
     * Access is allowed only when the code is 2xx and data carries an anonymousId. Any other
     * outcome stores null, so a cached id is cleared and a dialog is built from the response
     * fields.
     */
    private suspend fun fetchMyAnonymousId(): MessageInputAccessResult {
        return try {
            val response = dataSource.getMyAnonymousId(
                talkId = talkId,
            )
            // If the caller was cancelled while the request was in flight, this stops before any
            // state is touched.
            currentCoroutineContext().ensureActive()
            val data = response.data
            val anonymousId = data?.anonymousId.takeIf { response.code in SUCCESS_CODE_RANGE }
            updateAnonymousId(anonymousId)
            if (anonymousId != null) {
                MessageInputAccessResult.Allowed(anonymousId)
            } else {
                MessageInputAccessDialog(
                    reason = ChatErrorReason.fromServerReason(response.reason),
                    message = response.message ?: DEFAULT_INPUT_CHECK_FAILURE_MESSAGE,
                    title = response.title,
                    buttons = response.buttons.orEmpty(),
                ).toResult()
            }
        } catch (throwable: Throwable) {
            // Rethrowing cancellation keeps it from being turned into a denial dialog.
            if (throwable is CancellationException) {
                throw throwable
            }
            currentCoroutineContext().ensureActive()
            updateAnonymousId(null)
            // Non-HTTP errors leave errorResponse null, so the dialog gets the default message
            // with no title or buttons.
            val errorResponse = (throwable as? HttpException)?.parseErrorResponse()
            MessageInputAccessDialog(
                reason = ChatErrorReason.fromServerReason(errorResponse?.reason),
                message = errorResponse?.message ?: DEFAULT_INPUT_CHECK_FAILURE_MESSAGE,
                title = errorResponse?.title,
                buttons = errorResponse?.buttons.orEmpty(),
            ).toResult()
        }
    }

    /**
     * Returns true to keep polling and false to stop. Non-404 failures such as a 500 or an
     * IOException return true, so they are retried on the next tick, while a 404 closes the talk.
     */
    private suspend fun refreshTalk(): Boolean {
        return try {
            if (lifecycleState != LifecycleState.ACTIVE) {
                return false
            }
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ROOT)
            val dateAfter = formatter.format(Date())

            val response = dataSource.getTalk(talkId)
            currentCoroutineContext().ensureActive()
            // Checked again after the network call, because close or a failure may have happened
            // while it was suspended.
            if (lifecycleState != LifecycleState.ACTIVE) {
                return false
            }
            val data = response.data
            val success = response.code in SUCCESS_CODE_RANGE && data != null
            if (success) {
                // Styles whose conversion yields null are dropped, and associateBy keeps the last
                // entry when two share a userType.
                val userTypeStyles = data.userTypeStyles
                    .orEmpty()
                    .mapNotNull { dto -> dto.toUserTypeStyle() }
                    .associateBy { config -> config.userType }
                settings = TalkSettings(
                    pollingIntervalSeconds = data.pollingInterval,
                    limit = data.limit,
                    userTypeStyles = userTypeStyles,
                )
                _notice.value = data.notice?.toTalkNotice()
                // Only styles that have a badge image are passed to prefetch.
                badgeImagePrefetcher.prefetch(
                    userTypeStyles.values.mapNotNull { it.badgeImage },
                )
                currentCoroutineContext().ensureActive()
                // Reports false if the talk was closed or failed while prefetch ran.
                lifecycleState == LifecycleState.ACTIVE
            } else {
                // When the 404 body has no message, closedResponse is null and Closed carries no
                // error details.
                if (response.code == 404) {
                    val closedResponse = response.message?.let { message ->
                        QuaraniaServerErrorResponse(
                            reason = ChatErrorReason.fromServerReason(response.reason),
                            title = response.title,
                            message = message,
                            buttons = response.buttons.orEmpty().map { title ->
                                MessageSendFailureButton(label = title)
                            },
                        )
                    }
                    closeAfterFailure(closedResponse)
                    false
                } else {
                    true
                }
            }
        } catch (throwable: Exception) {
            if (throwable is CancellationException) {
                throw throwable
            }
            // Cancellation of the caller takes priority over handling the error.
            currentCoroutineContext().ensureActive()
            if (lifecycleState != LifecycleState.ACTIVE) {
                return false
            }
            val httpException = throwable as? HttpException
            // This mirrors the 404 branch above, using the HttpException's parsed body; takeIf
            // guarantees that message is non-null before the !!.
            if (httpException?.code() == 404) {
                val closedResponse = httpException.parseErrorResponse()
                    ?.takeIf { response -> response.message != null }
                    ?.let { response ->
                        QuaraniaServerErrorResponse(
                            reason = ChatErrorReason.fromServerReason(response.reason),
                            title = response.title,
                            message = response.message!!,
                            buttons = response.buttons.orEmpty().map { title ->
                                MessageSendFailureButton(label = title)
                            },
                        )
                    }
                closeAfterFailure(closedResponse)
                false
            } else {
                true
            }
        }
    }

    /**
     * The delay comes first because initialize has just refreshed; with the default 60000 ms the
     * first poll runs one minute after initialization.
     */
    private fun startPolling() {
        if (lifecycleState != LifecycleState.ACTIVE) {
            return
        }
        talkRefreshJob?.cancel()
        talkRefreshJob = scope.launch {
            // The loop ends on scope cancellation, on any state other than ACTIVE, or when
            // refreshTalk returns false.
            while (isActive && lifecycleState == LifecycleState.ACTIVE) {
                delay(intervalMillis.milliseconds)
                if (!refreshTalk()) {
                    return@launch
                }
            }
        }
    }


    /**
     * Ignored outside ACTIVE, so close's reset to null is not overwritten by a late fetch.
     */
    private fun updateAnonymousId(value: String?) {
        if (lifecycleState != LifecycleState.ACTIVE) {
            return
        }
        _myAnonymousId.value = value
    }

    /**
     * A cached id is returned without a network call; the server is asked only while the cached id
     * is null, for example after an earlier denial.
     */
    suspend fun checkMessageInputState(): MessageInputAccessResult {
        currentCoroutineContext().ensureActive()
        myAnonymousId.value?.let { anonymousId ->
            return MessageInputAccessResult.Allowed(anonymousId)
        }
        return fetchMyAnonymousId()
    }

    /**
     * CLOSED is set first so that checks in running coroutines fail, then the scope is cancelled
     * and every flow is reset to its initial value.
     */
    fun close() {
        lifecycleState = LifecycleState.CLOSED
        talkRefreshJob?.cancel()
        talkRefreshJob = null
        scope.cancel()
        settings = TalkSettings()
        _notice.value = null
        _myAnonymousId.value = null
        _chatModuleState.value = ChatModuleState.Idle
    }

    /**
     * Returns true only if the first refresh succeeded and the talk is still ACTIVE afterwards.
     * The anonymous-id result is ignored, so a denied user still initializes and polling still
     * starts.
     */
    suspend fun initialize(): Boolean {
        when (lifecycleState) {
            LifecycleState.ACTIVE -> Unit
            LifecycleState.FAILED -> return false
            // The old scope was cancelled by close, so a new one is needed before polling can
            // launch.
            LifecycleState.CLOSED -> {
                scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
                lifecycleState = LifecycleState.ACTIVE
            }
        }
        // Calling initialize again while ACTIVE stops the previous loop before startPolling begins
        // a new one.
        talkRefreshJob?.cancel()
        val initialized = refreshTalk()
        if (!initialized || lifecycleState != LifecycleState.ACTIVE) {
            return false
        }
        _chatModuleState.value = ChatModuleState.Initialized
        fetchMyAnonymousId()
        if (lifecycleState != LifecycleState.ACTIVE) {
            return false
        }
        startPolling()
        return true
    }

    /**
     * Dropped after failure or close, so Closed or Idle cannot be overwritten by a late caller.
     */
    fun updateChatState(state: ChatModuleState) {
        if (lifecycleState != LifecycleState.ACTIVE) {
            return
        }
        _chatModuleState.value = state
    }

    private enum class LifecycleState {
        ACTIVE,
        FAILED,
        CLOSED,
    }

    private companion object {
        /**
         * Any 2xx code counts as success, for example 200 or 204.
         */
        val SUCCESS_CODE_RANGE = 200..299
        /**
         * Used whenever the server supplies no message of its own.
         */
        const val DEFAULT_INPUT_CHECK_FAILURE_MESSAGE =
            "채팅 이용 상태를 확인하지 못했습니다. 잠시 후 다시 시도해주세요."
    }
}
