/*
 * Turns an AI golf highlight request (a shared key, a typed or recommended prompt, or a content
 * id) into a playable stream, and keeps everything the screen draws in one immutable
 * AiStreamingUiState exposed as a StateFlow. Each request goes through prepareForRequest, which
 * takes a new session id, replaces the state and starts background loads; every async result
 * checks that id before writing, so the newest request always wins. The phase moves from
 * ENTRY_LOADING to PREPARING when a stream arrives, then to PLAYBACK once markPlaybackActive is
 * called, with ERROR and ENDED as side branches. Seeks go out to the player as SeekCommand values
 * with growing sequence numbers, and controlsVersion is bumped each time controls are shown so
 * every show is a distinct state.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarania.wavveplayer.toolkit.PlaySpeed
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.StreamType
import com.quarania.wvbusiness.domain.model.aivod.AiVodPromptType
import com.quarania.wvbusiness.domain.model.aivod.AiVodRecommendedPromptModel
import com.quarania.wvbusiness.domain.model.aivod.AiVodRequestModel
import com.quarania.wvbusiness.domain.model.content.LiveContentModel
import com.quarania.wvbusiness.domain.usecase.aivod.GetAiHighlightContentUseCase
import com.quarania.wvbusiness.domain.usecase.aivod.GetAiVodPromptsUseCase
import com.quarania.wvbusiness.domain.usecase.aivod.RequestAiVodUseCase
import com.quarania.wvbusiness.domain.usecase.content.GetLiveContentsUseCase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kr.co.garmelix.pooqV2.R

/**
 * All writes go through mutableState.update, which retries its lambda on contention, so updates
 * from IO coroutines and from the main thread do not overwrite each other.
 */
class AiStreamingViewModel : ViewModel() {
    private val mutableState = MutableStateFlow(AiStreamingUiState())
    val uiState: StateFlow<AiStreamingUiState> = mutableState.asStateFlow()

    /**
     * streamJob fetches live channel details, promptsJob the recommended prompts, and loadJob the
     * stream itself; each is cancelled before it is replaced.
     */
    private var streamJob: Job? = null
    private var promptsJob: Job? = null
    private var loadJob: Job? = null

    // Every new request gets the next session id; late results of older sessions are ignored.
    private var sessionCounter: Long = 0L

    // Grows with every seek command so that repeated seeks to the same position still apply.
    private var seekSequence: Long = 0L

    private fun nextSeekSequence(): Long = synchronized(this) { ++seekSequence }

    // Set when playback was paused for the background, so it resumes when coming back.
    private var pendingResume: Boolean = false

    /** Loads recommended prompts for the current session; results of an older session are dropped. */
    fun loadPrompts() {
        // Does nothing when the state has prompts turned off, so no panel or request appears.
        if (!mutableState.value.promptsEnabled) return
        promptsJob?.cancel()
        // The session is captured before launching so that prompts arriving after a newer request
        // are dropped.
        val sessionId = mutableState.value.sessionId
        // The panel opens at once with an empty list and a spinner, and the controls are hidden
        // behind it.
        mutableState.update {
            it.copy(
                controlsVisible = false,
                isPromptPanelVisible = true,
                prompts = emptyList(),
                isPromptsLoading = true,
            )
        }
        promptsJob =
            viewModelScope.launch(Dispatchers.IO) {
                GetAiVodPromptsUseCase().execute()
                    .catch {
                        // On an exception only the spinner is cleared, and the list stays empty.
                        mutableState.update { state ->
                            if (state.sessionId == sessionId) state.copy(isPromptsLoading = false) else state
                        }
                    }
                    .collectLatest { response ->
                        mutableState.update { state ->
                            if (state.sessionId != sessionId) return@update state
                            // Error and Fail both give an empty list, so the panel never shows
                            // prompts from an earlier load.
                            val prompts =
                                when (response) {
                                    is DataResponse.Success -> response.data.prompts
                                    is DataResponse.Error, is DataResponse.Fail -> emptyList()
                                }
                            state.copy(prompts = prompts, isPromptsLoading = false)
                        }
                    }
            }
    }

    /**
     * Goes back to the entry screen with isEntryError set, which makes retryOrReplay take its full
     * reload path. A blank server message becomes null, so only a real text is kept next to the
     * generic errorMessageRes.
     */
    private fun reportEntryError(
        sessionId: Long,
        errorMessage: String? = null,
    ) {
        mutableState.update { current ->
            if (current.sessionId != sessionId) {
                return@update current
            }
            current.copy(
                phase = AiStreamingPhase.ENTRY_LOADING,
                stream = null,
                playWhenReady = false,
                controlsVisible = true,
                isSpeedSheetVisible = false,
                errorMessageRes = AiStreamingStrings.entryErrorMessageRes(),
                isEntryError = true,
                entryErrorMessage = errorMessage?.takeIf { it.isNotBlank() },
            )
        }
    }

    /**
     * Works only in PLAYBACK with a known duration, and unlike updateSeekCommand it does not check
     * isSeekable or show controls. For example, with a duration of 60000 a request for 75000
     * becomes 60000. The sequence is incremented inside the update lambda, so a retried lambda can
     * skip numbers; only growth matters.
     */
    fun seekToPosition(positionMs: Long) {
        val state = mutableState.value
        if (state.phase == AiStreamingPhase.PLAYBACK && state.durationMs > 0) {
            mutableState.update { current ->
                val nextPosition = positionMs.coerceIn(0L, current.durationMs)
                current.copy(
                    positionMs = nextPosition,
                    seekCommand =
                        SeekCommand(
                            positionMs = nextPosition,
                            sequence = nextSeekSequence(),
                        ),
                )
            }
        }
    }

    fun updatePosition(
        positionMs: Long,
        durationMs: Long,
    ) {
        // Negative values become 0, so a player that has no duration yet leaves durationMs at 0,
        // and the seek paths that require durationMs > 0 stay disabled.
        mutableState.update { it.copy(positionMs = positionMs.coerceAtLeast(0L), durationMs = durationMs.coerceAtLeast(0L)) }
    }

    fun refreshStream() {
        // The state first passes through AiStreamingStrings.refreshDemand, and the checks below
        // read the value after that step.
        mutableState.update { current -> AiStreamingStrings.refreshDemand(current) }
        val current = mutableState.value
        val streamingRequest = current.request
        // Reloads only after a clean end (no error message, no entry error) and only when the
        // request's source is AiStreamingLive.
        if (streamingRequest != null &&
            current.phase == AiStreamingPhase.ENDED &&
            current.errorMessageRes == null &&
            !current.isEntryError &&
            streamingRequest.source is AiStreamingErrorType.AiStreamingLive
        ) {
            // This only refreshes image and channelInfo; the phase stays ENDED.
            loadStreamIfNeeded(streamingRequest, current.sessionId)
        }
    }

    fun setPromptText(prompt: String) {
        // Text longer than INPUT_MAX_LENGTH is cut to its first 100 characters rather than
        // rejected.
        mutableState.update { it.copy(promptText = prompt.take(INPUT_MAX_LENGTH)) }
    }

    /**
     * Keeps ENTRY_LOADING so the entry screen stays up, and moves every other phase to ERROR;
     * unavailableStream is cleared in both cases.
     */
    fun markError() {
        mutableState.update { state ->
            state.copy(
                phase =
                    if (state.phase == AiStreamingPhase.ENTRY_LOADING) {
                        state.phase
                    } else {
                        AiStreamingPhase.ERROR
                    },
                unavailableStream = null,
            )
        }
    }

    private fun loadStreamIfNeeded(
        request: AiStreamingStatus,
        sessionId: Long,
    ) {
        // Channel details exist only for AiStreamingLive sources, so prompt and shared requests
        // skip this call entirely.
        if (request.source !is AiStreamingErrorType.AiStreamingLive) return
        streamJob?.cancel()
        streamJob =
            viewModelScope.launch(Dispatchers.IO) {
                // Exceptions are swallowed and non-Success responses are ignored, so a failure
                // here never affects playback or the error state.
                GetLiveContentsUseCase().execute(request.contentId)
                    .catch { }
                    .collectLatest { response ->
                        if (response is DataResponse.Success) {
                            mutableState.update { state ->
                                if (state.sessionId != sessionId) {
                                    return@update state
                                }
                                val live: LiveContentModel = response.data
                                // channelInfo joins the channel name and title that are non-null
                                // and non-blank with one space; for example "Ch A" and a blank
                                // title give "Ch A". A null image becomes an empty string.
                                state.copy(
                                    image = live.image.orEmpty(),
                                    channelInfo =
                                        listOfNotNull(live.channelName, live.title)
                                            .filter { segment -> segment.isNotBlank() }
                                            .joinToString(separator = " "),
                                )
                            }
                        }
                    }
            }
    }

    private fun cancelLoadJob() {
        with(loadJob) {
            this?.cancel()
            Unit
        }
        // The reference is cleared so that a later cancel has nothing to act on.
        loadJob = null
    }

    fun openPromptInput() {
        // Input opens only when prompts are turned on, and the controls are hidden under it.
        if (mutableState.value.promptsEnabled) {
            mutableState.update { it.copy(controlsVisible = false, isPromptInputVisible = true) }
        }
    }

    fun reportUnknownError() {
        // Applies only while PREPARING or PLAYBACK, so an entry error or an ended state keeps its
        // own screen. It closes the speed sheet and prompt UI and sets isPlaybackError until
        // clearPlaybackError is called.
        mutableState.update { current ->
            if (current.phase == AiStreamingPhase.PREPARING || current.phase == AiStreamingPhase.PLAYBACK) {
                current.copy(
                    phase = AiStreamingPhase.ERROR,
                    playWhenReady = false,
                    controlsVisible = false,
                    isSpeedSheetVisible = false,
                    errorMessageRes = R.string.videoview_error_unknown,
                    isPlaybackError = true,
                    isPromptPanelVisible = false,
                    isPromptInputVisible = false,
                )
            } else {
                current
            }
        }
    }

    /**
     * Passes the mutable flow itself to AiStreamingStrings.consumeSeekCommand rather than a
     * snapshot, so the call can change the state.
     */
    fun getPendingSeek(): SeekCommand? = AiStreamingStrings.consumeSeekCommand(mutableState)

    /**
     * Does nothing when the speed sheet is closed. Otherwise it closes the sheet and resumes only
     * if playback was running when the sheet opened and the phase is still PLAYBACK.
     */
    fun updatePlayingFlag() {
        mutableState.update { current ->
            if (!current.isSpeedSheetVisible) {
                current
            } else {
                current.copy(
                    playWhenReady = current.phase == AiStreamingPhase.PLAYBACK && current.resumeAfterSpeedSheet,
                    isSpeedSheetVisible = false,
                    resumeAfterSpeedSheet = false,
                )
            }
        }
    }

    /**
     * Called when the player is ready. Only PREPARING moves to PLAYBACK, so a repeated callback
     * does not restart play or show the controls again; leftover entry errors are cleared.
     */
    fun markPlaybackActive() {
        mutableState.update { current ->
            if (current.phase != AiStreamingPhase.PREPARING) {
                current
            } else {
                current.copy(
                    phase = AiStreamingPhase.PLAYBACK,
                    playWhenReady = true,
                    controlsVisible = true,
                    controlsVersion = current.controlsVersion + 1,
                    errorMessageRes = null,
                    isEntryError = false,
                    entryErrorMessage = null,
                )
            }
        }
    }

    /**
     * Ignored outside PLAYBACK; flipping alternateMode also shows the controls.
     */
    fun toggleMode() {
        mutableState.update { current ->
            if (current.phase != AiStreamingPhase.PLAYBACK) {
                current
            } else {
                current.copy(
                    controlsVisible = true,
                    alternateMode = !current.alternateMode,
                    controlsVersion = current.controlsVersion + 1,
                )
            }
        }
    }

    /**
     * Ignored outside PLAYBACK, so the player cannot be started during loading or after an error.
     */
    fun togglePlayPause() {
        mutableState.update { current ->
            if (current.phase != AiStreamingPhase.PLAYBACK) {
                current
            } else {
                current.copy(
                    playWhenReady = !current.playWhenReady,
                    controlsVisible = true,
                    controlsVersion = current.controlsVersion + 1,
                )
            }
        }
    }

    /**
     * Showing bumps controlsVersion, but hiding does not.
     */
    fun toggleControls() {
        mutableState.update { current ->
            if (current.phase != AiStreamingPhase.PLAYBACK) {
                current
            } else if (current.controlsVisible) {
                current.copy(controlsVisible = false)
            } else {
                current.copy(controlsVisible = true, controlsVersion = current.controlsVersion + 1)
            }
        }
    }

    /**
     * The job is cancelled but its reference is kept; the panel closes and the controls come back.
     */
    fun cancelPromptLoad() {
        with(promptsJob) {
            this?.cancel()
            Unit
        }
        mutableState.update {
            it.copy(
                controlsVisible = true,
                controlsVersion = it.controlsVersion + 1,
                isPromptPanelVisible = false,
                isPromptsLoading = false,
            )
        }
    }

    /**
     * Clears the typed text so the next open starts empty.
     */
    fun closePromptInput() {
        mutableState.update {
            it.copy(
                controlsVisible = true,
                controlsVersion = it.controlsVersion + 1,
                isPromptInputVisible = false,
                promptText = "",
            )
        }
    }

    fun seekPosition(positionMs: Long) {
        // Goes through updateSeekCommand, so nothing happens unless the stream is seekable and has
        // a duration.
        updateSeekCommand(positionMs)
    }

    fun seekBy(
        offsetMs: Long,
        showGuide: Boolean = false,
    ) {
        // A zero offset is dropped before a sequence number is used.
        if (offsetMs == 0L) return
        val state = mutableState.value
        // The target comes from the last reported position. For example, position 5000 with offset
        // -10000 gives 0, and position 55000 with offset 10000 and duration 60000 gives 60000. A
        // duration of 0 makes the target 0, which updateSeekCommand then rejects.
        updateSeekCommand(
            (state.positionMs + offsetMs).coerceIn(0L, state.durationMs.coerceAtLeast(0L)),
            offsetMs,
            showGuide,
        )
    }

    fun searchPrompt(prompt: String) {
        requestPrompt(prompt)
    }

    fun selectRecommendedPrompt(item: AiVodRecommendedPromptModel) {
        // The query is what gets sent, and the item title is what the screen shows.
        requestPrompt(item.query, item.title)
    }

    fun submitPromptText() {
        // Surrounding whitespace is trimmed, and a text that is then blank is dropped in
        // requestPrompt.
        requestPrompt(mutableState.value.promptText.trim())
    }

    fun hideControls() {
        mutableState.update { it.copy(controlsVisible = false) }
    }

    fun setPipMode(inPip: Boolean) {
        // Entering picture-in-picture hides the controls, and leaving it shows them.
        mutableState.update { it.copy(isInPip = inPip, controlsVisible = !inPip) }
    }

    fun openSpeedSheet() {
        // Pauses while the sheet is open and stores the previous playWhenReady in
        // resumeAfterSpeedSheet, so updatePlayingFlag can restore it later.
        mutableState.update { current ->
            if (!current.isSeekable) {
                current
            } else {
                current.copy(
                    playWhenReady = false,
                    controlsVisible = false,
                    isSpeedSheetVisible = true,
                    resumeAfterSpeedSheet = current.playWhenReady,
                )
            }
        }
    }

    fun selectSpeed(speed: Float) {
        // Only speeds that exactly equal a PlaySpeed entry (Float equality) are accepted; any
        // other value leaves the sheet open and changes nothing.
        if (PlaySpeed.entries.any { it.speed == speed }) {
            mutableState.update { current ->
                if (current.isSpeedSheetVisible && current.phase == AiStreamingPhase.PLAYBACK) {
                    current.copy(playbackSpeed = speed)
                } else {
                    current
                }
            }
            // After a valid choice the sheet closes and playback may resume, even if the speed
            // itself was not applied because the phase was not PLAYBACK.
            updatePlayingFlag()
        }
    }

    fun setPlaybackActive(playWhenReady: Boolean) {
        // Clearing pendingResume means an explicit choice here overrides any resume planned when
        // the app went to the background; setPlayback below leaves that plan alone.
        pendingResume = false
        mutableState.update { current ->
            if (current.phase != AiStreamingPhase.PLAYBACK) current else current.copy(playWhenReady = playWhenReady)
        }
    }

    fun setPlayback(playWhenReady: Boolean) {
        mutableState.update { current ->
            if (current.phase != AiStreamingPhase.PLAYBACK) {
                current
            } else {
                current.copy(playWhenReady = playWhenReady)
            }
        }
    }

    fun pause() {
        pendingResume = false
        // Works in any phase and also clears resumeAfterSpeedSheet, so closing the sheet
        // afterwards does not restart play.
        mutableState.update { it.copy(playWhenReady = false, resumeAfterSpeedSheet = false) }
    }

    fun pauseForBackground() {
        val state = mutableState.value
        // A resume is remembered only when playback was actually running; otherwise any earlier
        // plan is dropped.
        pendingResume = state.phase == AiStreamingPhase.PLAYBACK && state.playWhenReady
        if (pendingResume) {
            mutableState.update { it.copy(playWhenReady = false) }
        }
    }

    fun resumeFromBackground() {
        // Resumes at most once per background pause, and only if the phase is still PLAYBACK.
        if (pendingResume) {
            pendingResume = false
            mutableState.update { current ->
                if (current.phase == AiStreamingPhase.PLAYBACK) current.copy(playWhenReady = true) else current
            }
        }
    }

    fun prepareForRequest(request: AiStreamingStatus) {
        // The first non-null of sharedKey, prompt and contentId is taken; a non-null blank value
        // is used as it is, so the request stops here with nothing cancelled.
        val identity = request.sharedKey ?: request.prompt ?: request.contentId
        if (identity.isBlank()) return
        cancelAllJobs()
        // The new session id is taken before the state is replaced, so results still in flight for
        // older sessions fail their id check.
        val sessionId = ++sessionCounter
        pendingResume = false
        // The whole state is replaced, so no controls, prompts, errors or positions carry over
        // from the previous session.
        mutableState.value =
            AiStreamingUiState(
                phase = AiStreamingPhase.ENTRY_LOADING,
                sessionId = sessionCounter,
                request = request,
                title = request.title,
            )
        // Channel details and the stream load run in parallel; only the stream load changes the
        // phase.
        loadStreamIfNeeded(request, sessionId)
        launchStreamLoad(request, sessionId)
    }

    /**
     * Snapshots the state and pauses. The returned function restarts at the saved position, but
     * only if no newer session has started in between.
     */
    fun prepareRestore(): () -> Unit {
        val previous = mutableState.value
        pause()
        return { restoreState(previous) }
    }

    fun dismissError() {
        mutableState.update { it.copy(isErrorDialogVisible = false) }
    }

    fun clearPlaybackError() {
        mutableState.update { it.copy(isPlaybackError = false) }
    }

    private fun launchStreamLoad(
        request: AiStreamingStatus,
        sessionId: Long,
        resumePosition: Long = 0L,
    ) {
        // The start time is taken before launching, so queueing time counts toward the minimum
        // wait.
        val loadStartedAt = SystemClock.elapsedRealtime()
        loadJob =
            viewModelScope.launch(Dispatchers.IO) {
                // The source is chosen in the same order as the identity in prepareForRequest: a
                // shared key, then a prompt, then a highlight by content id.
                val flow =
                    request.sharedKey?.let { key ->
                        RequestAiVodUseCase().execute(AiVodRequestModel.Shared(promptType = AiVodPromptType.GOLF, sharedKey = key))
                    } ?: request.prompt?.let { prompt ->
                        RequestAiVodUseCase().execute(AiVodRequestModel.Prompt(promptType = AiVodPromptType.GOLF, prompt = prompt))
                    } ?: GetAiHighlightContentUseCase().execute(request.contentId)

                // An exception becomes an entry error with no message.
                flow.catch { reportEntryError(sessionId) }.collectLatest { response ->
                    when (response) {
                        is DataResponse.Success -> {
                            if (response.data.play == StreamType.Playable ||
                                response.data.play == StreamType.Preview
                            ) {
                                // Keeps the entry loading screen up for a minimum time.
                                val elapsed = SystemClock.elapsedRealtime() - loadStartedAt
                                // For example, a response after 1200 ms waits another 1800 ms, and
                                // one after 4000 ms waits 0. Unavailable or error results skip the
                                // wait, and the session is checked only after the delay.
                                delay((1_000L * ENTRY_LOAD_MIN_SECONDS - elapsed).coerceAtLeast(0L))
                            }
                            mutableState.update { current ->
                                if (current.sessionId != sessionId) {
                                    current
                                } else if (
                                    response.data.play == StreamType.NotAvailable ||
                                    (
                                        response.data.play == StreamType.Preview &&
                                            response.data.playUrl.isBlank()
                                    )
                                ) {
                                    // NotAvailable stays on the entry screen and keeps the
                                    // response in unavailableStream; a Preview with a blank URL
                                    // becomes ERROR instead.
                                    current.copy(
                                        phase =
                                            if (response.data.play == StreamType.NotAvailable) {
                                                AiStreamingPhase.ENTRY_LOADING
                                            } else {
                                                AiStreamingPhase.ERROR
                                            },
                                        stream = null,
                                        playWhenReady = false,
                                        unavailableStream = response.data,
                                        isEndCardVisible = false,
                                        isErrorDialogVisible = false,
                                        isEntryError = false,
                                    )
                                } else {
                                    // Resume seeks apply only to non-preview streams with a
                                    // positive position, since previews always start at 0.
                                    val seekCommand =
                                        if (
                                            response.data.play != StreamType.Preview &&
                                            resumePosition > 0L
                                        ) {
                                            SeekCommand(
                                                positionMs = resumePosition,
                                                sequence = nextSeekSequence(),
                                            )
                                        } else {
                                            null
                                        }
                                    // The stream waits in PREPARING with playWhenReady false until
                                    // markPlaybackActive. loadAttempt rises on every accepted
                                    // load. A preview gets duration 0, which blocks seeking;
                                    // otherwise seconds become milliseconds, for example 90
                                    // becomes 90000.
                                    current.copy(
                                        phase = AiStreamingPhase.PREPARING,
                                        stream = response.data,
                                        title = response.data.title.takeIf { it.isNotBlank() } ?: request.title,
                                        description = "",
                                        loadAttempt = current.loadAttempt + 1,
                                        playWhenReady = false,
                                        durationMs =
                                            if (response.data.play == StreamType.Preview) {
                                                0L
                                            } else {
                                                TimeUnit.SECONDS.toMillis(response.data.duration)
                                            },
                                        positionMs = if (response.data.play == StreamType.Preview) 0L else resumePosition,
                                        seekCommand = seekCommand,
                                        errorMessageRes = null,
                                        unavailableStream = null,
                                        isEntryError = false,
                                        entryErrorMessage = null,
                                    )
                                }
                            }
                        }

                        is DataResponse.Error -> {
                            // Only Error passes on the server message; Fail and exceptions show
                            // the generic text.
                            reportEntryError(sessionId, response.errorMessage)
                        }

                        is DataResponse.Fail -> {
                            reportEntryError(sessionId)
                        }
                    }
                }
            }
    }

    /**
     * Stops every background load so that none can write into the next session.
     */
    private fun cancelAllJobs() {
        streamJob?.cancel()
        streamJob = null
        promptsJob?.cancel()
        promptsJob = null
        cancelLoadJob()
    }

    private fun updateSeekCommand(
        positionMs: Long,
        offsetMs: Long? = null,
        showGuide: Boolean = false,
    ) {
        // The sequence is taken outside update, so a seek that is rejected still uses up a number.
        val sequence = nextSeekSequence()
        mutableState.update { current ->
            if (!current.isSeekable || current.durationMs <= 0) {
                current
            } else {
                // The target is clamped against the duration in the same snapshot that is written,
                // so it can never go past the end.
                val clamped = positionMs.coerceIn(0L, current.durationMs)
                current.copy(
                    controlsVisible = true,
                    controlsVersion = current.controlsVersion + 1,
                    positionMs = clamped,
                    seekCommand =
                        SeekCommand(
                            positionMs = clamped,
                            sequence = sequence,
                            offsetMs = offsetMs,
                            showGuide = showGuide,
                        ),
                )
            }
        }
    }

    private fun restoreState(stateTarget: AiStreamingUiState) {
        // A restore made before a newer request (a different session id) is ignored.
        if (mutableState.value.sessionId == stateTarget.sessionId) {
            restartPlayback(stateTarget.positionMs)
        }
    }

    /** The player reached the end of the stream: PLAYBACK becomes ENDED, from which retryOrReplay replays. */
    fun onPlaybackCompleted() {
        mutableState.update { current ->
            if (current.phase != AiStreamingPhase.PLAYBACK) current
            else current.copy(phase = AiStreamingPhase.ENDED, playWhenReady = false, controlsVisible = true)
        }
    }

    /**
     * After an entry error this reloads from the network at position 0. After a clean end with a
     * stream still held, it replays locally from 0 with a fresh seek command and no network call.
     */
    fun retryOrReplay() {
        val current = mutableState.value
        if (current.isEntryError) {
            restartPlayback()
        } else if (
            current.phase == AiStreamingPhase.ENDED &&
            current.stream != null &&
            current.errorMessageRes == null
        ) {
            mutableState.update {
                it.copy(
                    phase = AiStreamingPhase.PLAYBACK,
                    playWhenReady = true,
                    controlsVisible = true,
                    controlsVersion = it.controlsVersion + 1,
                    positionMs = 0L,
                    seekCommand = SeekCommand(positionMs = 0L, sequence = nextSeekSequence()),
                )
            }
        }
    }

    private fun requestPrompt(
        prompt: String,
        title: String = prompt,
    ) {
        // Blank prompts are ignored, so an empty submit does not reset the session.
        if (prompt.isBlank()) return
        // The content id is left empty and a prompt is set, so launchStreamLoad takes the prompt
        // path and loadStreamIfNeeded skips the AiStreamingEnded source.
        val request =
            AiStreamingStatus(
                contentId = "",
                title = title.ifBlank { prompt },
                source = AiStreamingErrorType.AiStreamingEnded(prompt),
                prompt = prompt,
            )
        prepareForRequest(request)
    }

    /**
     * Keeps the current session id, so prompt and channel jobs that are still running can still
     * write; only the stream load is cancelled and started again.
     */
    fun restartPlayback(resumePositionOverride: Long? = null) {
        val current = mutableState.value
        val request = current.request ?: return
        cancelLoadJob()
        mutableState.update {
            it.copy(
                phase = AiStreamingPhase.PREPARING,
                stream = null,
                playWhenReady = true,
                errorMessageRes = null,
                unavailableStream = null,
                isEndCardVisible = false,
                isErrorDialogVisible = false,
                isEntryError = false,
                isPlaybackError = false,
                entryErrorMessage = null,
            )
        }
        launchStreamLoad(
            request = request,
            sessionId = current.sessionId,
            resumePosition = resumePositionOverride ?: if (current.isEntryError) 0L else current.positionMs,
        )
    }

    /**
     * Jobs are cancelled before the blank state is set, so no old load can fill it. The session
     * counter keeps its value here and is not incremented.
     */
    fun reset() {
        cancelAllJobs()
        pendingResume = false
        mutableState.value = AiStreamingUiState(sessionId = sessionCounter)
    }

    override fun onCleared() {
        // Cancels the jobs explicitly before the scope itself is torn down.
        cancelAllJobs()
        super.onCleared()
    }

    companion object {
        /**
         * Minimum time the entry screen stays up for a playable result, in seconds;
         * INPUT_MAX_LENGTH is the character limit for typed prompts.
         */
        private const val ENTRY_LOAD_MIN_SECONDS = 3
        private const val INPUT_MAX_LENGTH = 100
    }
}
