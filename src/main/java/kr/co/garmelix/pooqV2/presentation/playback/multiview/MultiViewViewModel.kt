/*
 * Runs a screen that shows several live channels at once, using one StateFlow and two modes:
 * SELECTION, where up to two extra channels are picked beside the main one, and PLAYBACK.
 * startSelection resets the session and fetches the channel list; applyMultiChannels merges that
 * list into state and starts a live-content load for each channel still waiting. Each successful
 * load of an active channel sets a timer for its program's end, and the timer reloads the channel
 * without restarting playback; failures on that path retry after a margin instead of showing an
 * error. Jobs are kept in two maps keyed by channel id, so a newer load or timer replaces the
 * older one, and reset and onCleared cancel them all.
 */
package kr.co.garmelix.pooqV2.presentation.playback.multiview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.content.LiveContentModel
import com.quarania.wvbusiness.domain.model.multiview.MultiChannelModel
import com.quarania.wvbusiness.domain.usecase.content.GetLiveContentsUseCase
import com.quarania.wvbusiness.domain.usecase.multiview.GetMultiChannelListUseCase
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.utils.DebugLogger

class MultiViewViewModel : ViewModel() {

    /**
     * Every change goes through update or a full replacement, so each change yields one new
     * immutable snapshot for the UI.
     */
    private val _uiState = MutableStateFlow(MultiViewUiState())
    val uiState: StateFlow<MultiViewUiState> = _uiState.asStateFlow()

    /**
     * Holds at most one live-content load per channel, because loadChannel cancels the previous
     * one. Entries are removed only when the whole map is cleared, so retryPendingChannels skips
     * any channel that already has an entry.
     */
    private val channelJobs = mutableMapOf<String, Job>()
    /**
     * One end-of-program or retry timer per channel; a timer removes its own entry before it
     * reloads.
     */
    private val metadataJobs = mutableMapOf<String, Job>()
    private var channelListJob: Job? = null
    /**
     * Set only by pausePlayback, so resumePlayback restarts only playback that the pause itself
     * stopped.
     */
    private var resumeAfterPause: Boolean = false

    /**
     * A blank id leaves the current session untouched. All jobs are cancelled before the state is
     * replaced, so loads from a previous session cannot write into the new one.
     */
    fun startSelection(mainChannelId: String, mainChannelName: String) {
        if (mainChannelId.isBlank()) return

        channelJobs.values.forEach { it.cancel() }
        channelJobs.clear()
        metadataJobs.values.forEach { it.cancel() }
        metadataJobs.clear()
        channelListJob?.cancel()

        // The main channel starts as requested, so confirmSelection refuses to proceed until its
        // live content has arrived.
        _uiState.value = MultiViewUiState(
            mode = MultiViewMode.SELECTION,
            mainChannelId = mainChannelId,
            mainChannelName = mainChannelName,
            channels = listOf(MultiViewChannel(channelId = mainChannelId, isRequested = true)),
            focusedChannelId = mainChannelId
        )

        fetchChannelList(mainChannelId)
    }

    /**
     * Restores the last confirmed set from pendingChannelIds, which drops any toggles that were
     * never confirmed.
     */
    fun resetToSelection() {
        _uiState.update { current ->
            current.copy(
                mode = MultiViewMode.SELECTION,
                selectedChannelIds = current.pendingChannelIds,
                isReady = false,
            )
        }
    }

    /**
     * The checks run in order: the main channel is rejected first, and the cap applies only when
     * adding. For example, with [A, B] selected, toggling C gives MaxSelectionReached, while
     * toggling A leaves [B]. A list keeps the order of selection.
     */
    fun toggleChannelSelection(channelId: String): SelectResult {
        val state = _uiState.value
        if (channelId == state.mainChannelId) return SelectResult.SelectError("\ud604\uc7ac \uc2dc\uccad \uc911\uc778 \ucc44\ub110\uc740 \uc120\ud0dd \ud574\uc81c \ud560 \uc218 \uc5c6\uc5b4\uc694")
        if (!state.selectedChannelIds.contains(channelId) && state.selectedChannelIds.size >= 2) {
            return SelectResult.MaxSelectionReached
        }
        _uiState.update { current ->
            val newSet = current.selectedChannelIds.toMutableList().apply {
                if (contains(channelId)) remove(channelId) else add(channelId)
            }
            current.copy(selectedChannelIds = newSet)
        }
        return SelectResult.SelectSuccess
    }

    /**
     * update is inline, so the bare return leaves the function without writing state when not in
     * PLAYBACK.
     */
    fun refreshPlaybackState() {
        _uiState.update { current ->
            if (current.mode != MultiViewMode.PLAYBACK) return
            // When the selection is incomplete or playback is paused, the version is bumped with
            // isReady set; otherwise isReady is only cleared.
            if (!current.isSelectionComplete || !current.isPlaying) {
                current.copy(
                    isReady = true,
                    version = current.version + 1
                )
            } else {
                current.copy(isReady = false)
            }
        }

    }

    /**
     * The playable set is the selection plus the main channel. Confirmation is blocked while any
     * of them is still loading, or if any has finished without live content. Example: main A with
     * B selected, and B still requested, gives the loading error.
     */
    fun confirmSelection(): AudioSwitchResult {
        val state = _uiState.value
        if (state.selectedChannelIds.isEmpty()) return AudioSwitchResult.AudioSwitchError("2\uac1c \uc774\uc0c1\uc758 \ucc44\ub110\uc744 \uc120\ud0dd\ud574\uc57c \ud574\uc694")
        // toSet removes the main channel if it also appears in the selection.
        val playableChannelIds = (state.selectedChannelIds + state.mainChannelId).toSet()
        val requestedChannels = state.channels.filter { it.channelId in playableChannelIds }
        if (requestedChannels.any { it.isRequested }) {
            return AudioSwitchResult.AudioSwitchError("\ucc44\ub110 \uc815\ubcf4\ub97c \ubd88\ub7ec\uc624\ub294 \uc911\uc785\ub2c8\ub2e4")
        }
        if (requestedChannels.any { it.liveContent == null }) {
            return AudioSwitchResult.AudioSwitchError("\ucc44\ub110 \uc815\ubcf4\ub97c \ubd88\ub7ec\uc624\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4")
        }

        // Focus is kept only if it stays playable and otherwise falls back to the main channel.
        // The confirmed set is saved in pendingChannelIds for resetToSelection and resetPlayback.
        _uiState.update { current ->
            current.copy(
                mode = MultiViewMode.PLAYBACK,
                pendingChannelIds = current.selectedChannelIds,
                focusedChannelId = current.focusedChannelId.takeIf { it in playableChannelIds }
                    ?: current.mainChannelId,
                isPlaying = true,
                isSwitching = true,
                isReady = true,
                version = current.version + 1
            )
        }
        // Drops timers for channels that no longer play and restarts a timer for each playable
        // channel that already has content.
        cancelUnselectedMetadata(playableChannelIds)
        return AudioSwitchResult.AudioSwitchSuccess
    }

    fun setFocusedChannel(channelId: String) {
        // Ignores ids that are not among playingChannels, so focus can only land on a visible
        // channel.
        if (_uiState.value.playingChannels.none { it.channelId == channelId }) return
        _uiState.update { current -> current.copy(focusedChannelId = channelId) }
    }

    /**
     * Works only on a channel that is playing in PLAYBACK mode. The channel's error and its
     * errorMessages entry are cleared before the load restarts, and restartPlayback = true makes a
     * failure show as an error and increments reloadCount.
     */
    fun reloadChannel(channelId: String) {
        val current = _uiState.value
        if (current.mode != MultiViewMode.PLAYBACK) return
        if (current.playingChannels.none { it.channelId == channelId }) return

        _uiState.update { state ->

            val updated = state.channels.map { channel ->
                if (channel.channelId == channelId) {
                    channel.copy(
                        isRequested = true,
                        errorMessage = null
                    )
                } else channel
            }

            state.copy(
                channels = updated,
                errorMessages = state.errorMessages - channelId
            )
        }

        loadChannel(channelId, restartPlayback = true)
    }

    fun pausePlayback() {
        // A second pause before a resume sees isPlaying already false and sets the flag back to
        // false.
        val isPlaying = _uiState.value.let { it.mode == MultiViewMode.PLAYBACK && it.isPlaying }
        resumeAfterPause = isPlaying
        if (isPlaying) {
            _uiState.update { current -> current.copy(isPlaying = false) }
        }
    }

    fun resumePlayback() {
        // The flag is used once: it is cleared even if the mode has left PLAYBACK, in which case
        // state stays as it is.
        if (!resumeAfterPause) return
        resumeAfterPause = false
        _uiState.update { current ->
            if (current.mode == MultiViewMode.PLAYBACK) current.copy(isPlaying = true) else current
        }
    }

    fun togglePlaying() {
        // Runs in either mode. The version bump makes an identical isPlaying value count as a new
        // snapshot.
        _uiState.update { current ->
            current.copy(
                isPlaying = !current.isPlaying,
                isReady = true,
                version = current.version + 1
            )
        }
    }

    fun clearChannelError(channelId: String) {
        _uiState.update { current ->
            current.copy(errorMessages = current.errorMessages - channelId)
        }
    }

    fun setChannelMessage(channelId: String, message: String) {
        // Adding to the map replaces any existing message for the same channel.
        _uiState.update { current ->
            current.copy(errorMessages = current.errorMessages + (channelId to message))
        }
    }

    fun clearReady() {
        _uiState.update { current -> current.copy(isReady = false) }
    }

    /**
     * Performs the same cancellation as startSelection, and also drops the list job reference and
     * the pause flag before restoring default state.
     */
    fun reset() {
        channelJobs.values.forEach { it.cancel() }
        channelJobs.clear()
        metadataJobs.values.forEach { it.cancel() }
        metadataJobs.clear()
        channelListJob?.cancel()
        channelListJob = null
        resumeAfterPause = false
        _uiState.value = MultiViewUiState()
    }

    fun resetPlayback() {
        // An inactive session falls back to default state; otherwise PLAYBACK is restored with the
        // confirmed channel set and a new version.
        _uiState.update { current ->
            if (!current.isActive) return@update MultiViewUiState()

            current.copy(
                mode = MultiViewMode.PLAYBACK,
                selectedChannelIds = current.pendingChannelIds,
                isReady = true,
                version = current.version + 1
            )
        }
    }

    /**
     * Runs only in SELECTION. It picks channels still waiting for content that have no error and
     * no job entry, and loads them with restartPlayback = true, so a failure sets an error rather
     * than scheduling a silent retry.
     */
    fun retryPendingChannels() {
        val state = _uiState.value
        if (state.mode != MultiViewMode.SELECTION) return
        state.channels
            .filter { it.isRequested && it.liveContent == null && it.errorMessage == null }
            .filter { it.channelId !in channelJobs }
            .forEach { loadChannel(it.channelId, restartPlayback = true) }
    }

    override fun onCleared() {
        channelJobs.values.forEach { it.cancel() }
        channelJobs.clear()
        metadataJobs.values.forEach { it.cancel() }
        metadataJobs.clear()
        channelListJob?.cancel()
        resumeAfterPause = false
        super.onCleared()
    }

    private fun fetchChannelList(mainChannelId: String) {
        // The job is stored so that a later startSelection or reset can cancel it. catch handles
        // only exceptions from upstream of it, including the IO-dispatched producer, and turns
        // them into the main-channel error.
        channelListJob = viewModelScope.launch {
            GetMultiChannelListUseCase().execute(mainChannelId)
                .flowOn(Dispatchers.IO)
                .catch {
                    markMainChannelError(mainChannelId)
                }
                .collect(ChannelListCollector(this@MultiViewViewModel, mainChannelId))
        }
    }

    /**
     * Any non-success response, a payload that is not a list, or a list with no usable channel ids
     * marks the main channel as failed.
     */
    private class ChannelListCollector(
        private val viewModel: MultiViewViewModel,
        private val mainChannelId: String
    ) : FlowCollector<DataResponse<*>> {
        override suspend fun emit(value: DataResponse<*>) {
            if (value is DataResponse.Success<*>) {
                val channels = value.data
                    .let { it as? List<*> }
                    ?.filterIsInstance<MultiChannelModel>()
                    ?.filter { !it.channelId.isNullOrBlank() }
                    .orEmpty()
                if (channels.isEmpty()) viewModel.markMainChannelError(mainChannelId) else {
                    viewModel.applyMultiChannels(mainChannelId, channels)
                }
            } else {
                viewModel.markMainChannelError(mainChannelId)
            }
        }

    }

    private fun markMainChannelError(mainChannelId: String) {
        // The mode and id guard stops a late response for an earlier main channel from changing
        // the current session.
        _uiState.update { current ->
            if (current.mode != MultiViewMode.SELECTION || current.mainChannelId != mainChannelId) return@update current
            current.copy(loadStatus = LoadStatus.ERROR)
        }
    }

    private fun applyMultiChannels(mainChannelId: String, channels: List<MultiChannelModel>) {
        // Sorted by index and then deduplicated, so the first entry after sorting wins for each
        // id.
        val sortedChannels =
            channels.sortedWith(ChannelIndexComparator())
                .filter { !it.channelId.isNullOrBlank() }
                .distinctBy { it.channelId }
        // A main channel missing from the list is created from its id alone, so it always leads
        // the list. Example: [C(2), A(1), B(0)] with main A sorts to B, A, C and is ordered A, B,
        // C.
        val main = sortedChannels.find { it.channelId == mainChannelId }
            ?: MultiChannelModel(channelId = mainChannelId)
        val orderedChannels = listOf(main) + sortedChannels.filterNot { it.channelId == mainChannelId }
        _uiState.update { current ->
            if (current.mode != MultiViewMode.SELECTION || current.mainChannelId != mainChannelId) {
                current
            } else {
                // Channels already in state keep their load status and errors, and only their
                // model is merged. New ones start as requested, and channels missing from the list
                // are dropped.
                val existing = current.channels.associateBy { it.channelId }
                val channels = orderedChannels.map { model ->
                    val modelChannelId = model.channelId.orEmpty()
                    existing[modelChannelId]?.let { existingChannel ->
                        existingChannel.copy(model = MultiViewUtils.mergeModel(model, existingChannel.model))
                    } ?: MultiViewChannel(channelId = modelChannelId, model = model, isRequested = true)
                }
                current.copy(channels = channels, loadStatus = LoadStatus.SUCCESS)
            }
        }
        // Starts loads for every requested channel without a job, which includes the main channel
        // added by startSelection.
        retryPendingChannels()
    }

    /**
     * Runs after confirmSelection has switched to PLAYBACK. Timers started here check
     * isChannelActive when they fire, not when they are set.
     */
    private fun cancelUnselectedMetadata(selectedChannelIds: Set<String>) {
        metadataJobs.keys.filterNot { it in selectedChannelIds }.forEach { channelId ->
            metadataJobs.remove(channelId)?.cancel()
        }

        val selectedChannels = _uiState.value.channels.filter { it.channelId in selectedChannelIds }
        selectedChannels.forEach { channel ->
            channel.liveContent?.let { liveContent ->
                scheduleMetadataRefresh(channel.channelId, liveContent)
            }
        }
    }

    private fun loadChannel(channelId: String, restartPlayback: Boolean) {
        DebugLogger.logDebug("MultiViewModel", "loadChannel : $channelId, restartPlayback : $restartPlayback")
        // Cancelling first means only the newest collector for a channel can write its result.
        channelJobs[channelId]?.cancel()
        channelJobs[channelId] = viewModelScope.launch {
            GetLiveContentsUseCase().execute(channelId)
                .flowOn(Dispatchers.IO)
                .catch {
                    if (restartPlayback) setChannelError(channelId, null) else scheduleMetadataRetry(channelId)
                }
                .collect(
                    LiveContentCollector(
                        viewModel = this@MultiViewViewModel,
                        channelId = channelId,
                        restartPlayback = restartPlayback
                    )
                )
        }
    }

    /**
     * restartPlayback separates user or initial loads, whose failures become visible errors, from
     * background refreshes, which retry silently.
     */
    private class LiveContentCollector(
        private val viewModel: MultiViewViewModel,
        private val channelId: String,
        private val restartPlayback: Boolean
    ) : FlowCollector<DataResponse<*>> {
        override suspend fun emit(value: DataResponse<*>) {
            when(value){
                is DataResponse.Success<*> -> {
                    viewModel.applyLiveContent(
                        channelId = channelId,
                        content = value.data as? LiveContentModel,
                        restartPlayback = restartPlayback
                    )
                }
                is DataResponse.Error -> {
                    if (restartPlayback) viewModel.setChannelError(
                        channelId,
                        value.errorMessage
                    ) else viewModel.scheduleMetadataRetry(
                        channelId
                    )
                }
                is DataResponse.Fail -> {
                    if (restartPlayback) viewModel.setChannelError(
                        channelId,
                        "\ucc44\ub110 \uc815\ubcf4\ub97c \ubd88\ub7ec\uc624\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4"
                    ) else viewModel.scheduleMetadataRetry(channelId)
                }
            }
        }

    }

    /**
     * Null content counts as a failure and follows the same error-or-retry split as Error and Fail
     * responses.
     */
    private fun applyLiveContent(
        channelId: String,
        content: LiveContentModel?,
        restartPlayback: Boolean
    ) {
        if (content == null) {
            if (restartPlayback) {
                setChannelError(channelId, "\ucc44\ub110 \uc815\ubcf4\ub97c \ubd88\ub7ec\uc624\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4")
            } else {
                scheduleMetadataRetry(channelId)
            }
            return
        }

        _uiState.update { current ->
            current.copy(
                channels = current.channels.map { channel ->
                    if (channel.channelId != channelId) return@map channel

                    // Existing model fields win, and the content only fills fields that are null;
                    // blank strings count as absent. The thumbnail prefers image and then
                    // channelImage.
                    val model = channel.model
                    channel.copy(
                        model = model.copy(
                            name = model.name ?: content.title?.takeIf { it.isNotBlank() },
                            thumbnailUrl = model.thumbnailUrl
                                ?: content.image?.takeIf { it.isNotBlank() }
                                ?: content.channelImage?.takeIf { it.isNotBlank() },
                            programTitle = model.programTitle
                                ?: content.title?.takeIf { it.isNotBlank() },
                            programStartTime = model.programStartTime
                                ?: content.startTime?.takeIf { it.isNotBlank() },
                            programEndTime = model.programEndTime
                                ?: content.endTime?.takeIf { it.isNotBlank() },
                        ),
                        liveContent = content,
                        isRequested = false,
                        errorMessage = null,
                        retryCount = channel.retryCount + 1,
                        reloadCount = channel.reloadCount + if (restartPlayback) 1L else 0L
                    )
                }
            )
        }
        // No timer is set during SELECTION; confirmSelection starts timers for the playable
        // channels.
        if (isChannelActive(channelId)) {
            scheduleMetadataRefresh(channelId, content)
        }
    }

    private fun setChannelError(channelId: String, message: String?) {
        _uiState.update { current ->
            current.copy(
                channels = current.channels.map { channel ->
                    if (channel.channelId != channelId) {
                        channel
                    } else {
                        // Clearing isRequested ends the wait in confirmSelection, which then fails
                        // on the missing content. This error lives on the channel, not in
                        // errorMessages.
                        channel.copy(
                            isRequested = false,
                            errorMessage = message ?: "\ucc44\ub110 \uc815\ubcf4\ub97c \ubd88\ub7ec\uc624\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4"
                        )
                    }
                }
            )
        }
    }

    private fun scheduleMetadataRefresh(channelId: String, content: LiveContentModel) {
        // The old timer is cancelled even when no new one can be set, for example when the end
        // time does not parse.
        metadataJobs.remove(channelId)?.cancel()
        val delayMs = calculateDelayMs(content.startTime, content.endTime) ?: return
        DebugLogger.logDebug("MultiViewModel", "metadata refresh scheduled : $channelId, delayMs : $delayMs")
        // A successful reload calls this function again through applyLiveContent, so each
        // program's end sets the timer for the next program.
        metadataJobs[channelId] = viewModelScope.launch {
            delay(delayMs)
            metadataJobs.remove(channelId)
            if (isChannelActive(channelId)) {
                loadChannel(channelId, restartPlayback = false)
            }
        }
    }

    private fun scheduleMetadataRetry(channelId: String) {
        // Retries at a fixed margin and repeats until a load succeeds or the channel stops being
        // active.
        if (!isChannelActive(channelId)) return
        metadataJobs.remove(channelId)?.cancel()
        val delayMs = MultiViewUtils.marginMs()
        DebugLogger.logDebug("MultiViewModel", "metadata refresh retry scheduled : $channelId, delayMs : $delayMs")
        metadataJobs[channelId] = viewModelScope.launch {
            delay(delayMs)
            metadataJobs.remove(channelId)
            if (isChannelActive(channelId)) {
                loadChannel(channelId, restartPlayback = false)
            }
        }
    }

    // Milliseconds until the program ends, allowing for programs that run past midnight.
    private fun calculateDelayMs(startTime: String?, endTime: String?, now: Calendar = Calendar.getInstance()): Long? {
        // An end time is required; a missing start only disables the midnight case.
        val end = MultiViewUtils.parseTime(endTime) ?: return null
        val start = MultiViewUtils.parseTime(startTime)
        // Local time of day in seconds, with the date ignored. The parsed start and end are
        // compared against it on the same scale.
        val current = now.get(Calendar.HOUR_OF_DAY) * 3600L +
            now.get(Calendar.MINUTE) * 60L +
            now.get(Calendar.SECOND)
        val remainSec = when {
            // Example: start 23:00 (82800), end 01:00 (3600), now 23:30 (84600) gives 86400 -
            // 84600 + 3600 = 5400 s. At 00:30, current is below start, so the else branch gives
            // 3600 - 1800 = 1800 s.
            start != null && start > end && current >= start -> 24 * 3600L - current + end
            else -> end - current
        }.coerceAtLeast(0L)
        // The margin added here is the same one scheduleMetadataRetry uses as its whole delay.
        return remainSec * 1000L + MultiViewUtils.marginMs()
    }

    /**
     * True only while the session is active and the channel is among playingChannels; timers check
     * this both before scheduling and when they fire.
     */
    private fun isChannelActive(channelId: String): Boolean {
        val state = _uiState.value
        return state.isActive && state.playingChannels.any { it.channelId == channelId }
    }

    /**
     * The toString overrides give fixed labels for log output.
     */
    sealed interface SelectResult{
        data object SelectSuccess : SelectResult {
            override fun toString(): String {
                return "Changed"
            }
        }
        data class SelectError(val message:String) : SelectResult {
            override fun toString(): String {
                return "Error(message=$message)"
            }
        }
        data object MaxSelectionReached : SelectResult {
            override fun toString(): String {
                return "MaximumSelectionReached"
            }
        }
    }

    sealed interface AudioSwitchResult{
        data object AudioSwitchSuccess : AudioSwitchResult{
            override fun toString(): String {
                return "Success"
            }
        }
        data class AudioSwitchError(val message:String) : AudioSwitchResult {
            override fun toString(): String {
                return "Error(message=$message)"
            }
        }

    }

    /**
     * compareValues orders null before any value, so channels without an index come first.
     */
    private class ChannelIndexComparator : Comparator<MultiChannelModel> {
        override fun compare(o1: MultiChannelModel, o2: MultiChannelModel): Int {
            return compareValues(o1.index, o2.index)
        }
    }

}
