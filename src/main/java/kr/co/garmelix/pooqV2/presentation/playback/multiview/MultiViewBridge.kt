/*
 * Wraps the multi-view Compose screen so callers without Compose code can drive it through plain
 * methods. bind must come first: it stores the view and listeners, gets a MultiViewViewModel from
 * the given store, and sets Compose content that observes the shared activity state and routes
 * screen actions to the view model, Toast messages or the enter and exit listeners. The other
 * methods act through the stored viewModel and composeView, and they skip those steps while the
 * references are null, which is before bind and after release. One MultiViewPlaybackHost is
 * created per bridge and shared with every composition, and hide releases all of its players.
 */
package kr.co.garmelix.pooqV2.presentation.playback.multiview

import android.view.View
import android.widget.Toast
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel
import kr.co.garmelix.pooqV2.presentation.util.AppFlags

/**
 * 멀티뷰를 사용하기 위한 브릿지 클래스.
 *
 * Compose 코드 없이 호출할 수 있도록 단순한 메서드만 제공.
 */
class MultiViewBridge {

    /**
     * Assigned once in init and never replaced, so the same host survives release and is handed to
     * each composition that bind sets up.
     */
    private val playbackHost: MultiViewPlaybackHost

    /**
     * Kept so that hide, showMainChannel, handleBack and redraw can change the view after bind; it
     * is null before bind and after release, so those view changes are skipped then.
     */
    private var composeView: ComposeView? = null

    /**
     * Set in bind and cleared in release; handleBack and onBackPressed call them through ?., so
     * the calls are skipped before bind or after release.
     */
    private var enterModeListener: EnterModeListener? = null
    private var exitModeListener: ExitModeListener? = null

    /**
     * No-argument secondary constructor; the init block still runs, so playbackHost is assigned
     * for every instance.
     */
    constructor()

    /**
     * [ViewModel] 상태 관리용 [ViewModel] 인스턴스
     *
     * @see [bind]
     */
    private var viewModel: MultiViewViewModel? = null

    init {
        // 멀티뷰 재생 호스트 생성
        playbackHost = MultiViewPlaybackHost()
    }

    /**
     * 멀티뷰 초기화.
     *
     * @param store 멀티뷰 ViewModel을 보관할 [ViewModelStore]
     * @param lifecycleOwner 라이프사이클을 관찰할 LifecycleOwner
     * @param composeView 멀티뷰를 표시할 [ComposeView]
     * @param activityStateViewModel 액티비티 상태를 관리하는 공유 ViewModel
     */
    fun bind(
        store: ViewModelStore,
        lifecycleOwner: LifecycleOwner,
        composeView: ComposeView,
        activityStateViewModel: ActivityStateViewModel,
        enterModeListener: EnterModeListener,
        exitModeListener: ExitModeListener
    ) {
        // Calling bind again overwrites the view, the listeners and viewModel, and sets fresh
        // content on the newly passed view.
        this.composeView = composeView
        // 콜백 저장
        this.enterModeListener = enterModeListener
        this.exitModeListener = exitModeListener

        // ViewModel 초기화
        val factory = ViewModelProvider.NewInstanceFactory()
        // ViewModelProvider returns the instance already kept in store when there is one, so the
        // multi-view state survives a second bind with the same store; NewInstanceFactory builds a
        // new instance only when the store has none.
        val viewModel = ViewModelProvider(store, factory)[MultiViewViewModel::class.java]
        this.viewModel = viewModel

        composeView.run {
            // The composition is disposed when the owner's lifecycle is destroyed, which also runs
            // the DisposableEffect below and removes the state observer.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycleOwner.lifecycle)
            )
            setContent {
                // Read inside the composition and used as a key for the remembered callbacks, so a
                // different context yields a new callbacks object.
                val context = composeView.context

                // 공유 Activity 상태 관찰
                var activityState by remember(activityStateViewModel) {
                    // Seeded from getCurrentContentType so the first composition already has a value
                    // before the LiveData observer delivers one.
                    mutableStateOf(activityStateViewModel.getCurrentContentType())
                }
                // Keyed on the view model and the owner; if either changes, onDispose removes the
                // old observer before a new one is added, so only one observer feeds
                // activityState.
                DisposableEffect(activityStateViewModel, lifecycleOwner) {
                    val stateObserver = Observer<Int> { newState ->
                        activityState = newState
                    }
                    // Bound to lifecycleOwner, so updates arrive only while the owner is active,
                    // and LiveData drops the observer on destroy; onDispose removes it earlier if
                    // the composition leaves first.
                    activityStateViewModel.currentContentType.observe(lifecycleOwner, stateObserver)
                    onDispose {
                        activityStateViewModel.currentContentType.removeObserver(stateObserver)
                    }
                }

                // 콜백 구현 (ViewModel과 MultiViewBridge 참조)
                val callbacks = remember(viewModel, context) {
                    // Remembered on viewModel and context, so recomposition reuses the same
                    // object. Inside it, enterModeListener and exitModeListener resolve to the
                    // parameters of bind, not to the fields that release clears.
                    object : MultiViewActions {
                        /**
                         * 채널 클릭 처리. 선택 결과에 따라 안내 메시지를 표시한다.
                         */
                        override fun onChannelClick(channelId: String) {
                            // SelectResult has three outcomes: on success nothing happens here, on
                            // reaching the maximum a fixed string resource is shown, and on an
                            // error the result's own message is shown; all of these toasts are
                            // short.
                            when (val result = viewModel.toggleChannelSelection(channelId)) {
                                /**
                                 * 채널을 성공적으로 선택한 경우
                                 */
                                MultiViewViewModel.SelectResult.SelectSuccess -> {
                                    // 선택 성공 시 별도 처리 없음
                                }

                                /**
                                 * 최대 선택 개수에 도달한 경우
                                 */
                                MultiViewViewModel.SelectResult.MaxSelectionReached -> {
                                    Toast.makeText(
                                        context,
                                        R.string.multi_view_maximum_selection,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }

                                /**
                                 * 채널 선택에 실패한 경우
                                 */
                                is MultiViewViewModel.SelectResult.SelectError -> {
                                    Toast.makeText(
                                        context,
                                        result.message,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }

                        override fun onChannelLongClick(channelId: String) {
                            viewModel.onChannelLongClick(channelId)
                        }

                        /**
                         * 멀티뷰 종료 시 호출됨
                         *
                         * bind()에서 제공받은 콜백 호출
                         *
                         * @see exitModeListener
                         */
                        override fun onExit() {
                            exitModeListener?.onExit()
                        }

                        /**
                         * 채널 선택 해제 (삭제)
                         */
                        override fun onChannelRemoved(channelId: String) {
                            viewModel.removeChannel(channelId)
                        }

                        override fun onError(
                            channelId: String,
                            message: String
                        ) {
                            // Screen errors go only to the view model; unlike SelectError, no
                            // toast is shown here.
                            viewModel.setChannelMessage(channelId, message)
                        }

                        /**
                         * 새로운 채널이 선택된 경우
                         */
                        override fun onChannelSelected(channelId: String) {
                            viewModel.setFocusedChannel(channelId)
                        }

                        /**
                         * These playback actions pass straight to the view model with no check
                         * made here.
                         */
                        override fun startPlayback() {
                            viewModel.startPlayback()
                        }

                        override fun onToggleController() {
                            viewModel.toggleController()
                        }

                        override fun pausePlayback() {
                            viewModel.pausePlayback()
                        }

                        override fun resetPlayback() {
                            viewModel.resetPlayback()
                        }

                        /**
                         * 멀티뷰 오디오 전환
                         *
                         * 성공 시 [EnterModeListener]를 호출하고, 선택 목록이 비어 있지 않으면 안내 메시지를 표시한다.
                         */
                        override fun onAudioSwitch() {
                            // Read before switchAudio runs, so the guide toast depends on the
                            // selection as it was before the switch; for example, a non-empty
                            // selection gives false here and the long toast follows a successful
                            // switch.
                            val isSelectList = viewModel.uiState.value.isSelectionEmpty
                            val result = viewModel.confirmSelection()

                            when (result) {
                                /**
                                 * 오디오 전환을 성공한 경우
                                 */
                                MultiViewViewModel.AudioSwitchResult.AudioSwitchSuccess -> {
                                    // onEnter is called on every successful switch, before the
                                    // guide toast and whatever the selection holds.
                                    enterModeListener?.onEnter()

                                    if (!isSelectList) {
                                        Toast.makeText(
                                            context,
                                            R.string.multi_view_audio_switch_guide,
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }

                                /**
                                 * 오디오 전환 실패한 경우
                                 */
                                is MultiViewViewModel.AudioSwitchResult.AudioSwitchError -> {
                                    Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }

                        /**
                         * BACK 키 처리
                         *
                         * 선택 목록이 비어 있지 않으면 멀티뷰 종료 콜백을 호출한다.
                         */
                        override fun onBackKey() {
                            // Captured before onBackKey, so the exit decision uses the selection
                            // as it stood when the key was pressed, whatever onBackKey changes
                            // afterwards.
                            val isSelectList = viewModel.uiState.value.isSelectionEmpty
                            viewModel.onBackKey()
                            if (!isSelectList) {
                                exitModeListener?.onExit()
                            }
                        }
                    }
                }

                // isLandscape is true only on a tablet whose shared activity state equals 2; on a
                // phone it is always false.
                MultiViewScreen(
                    viewModel = viewModel,
                    actions = callbacks,
                    playbackHost = playbackHost,
                    isLandscape = AppFlags.isTablet && activityState == 2,
                )
            }
        }
    }

    /**
     * 멀티뷰 뷰 숨기기.
     */
    fun hide() {
        // INVISIBLE keeps the view's layout space. All players in the host are released before the
        // view model is told to hide, and releaseAll runs even before bind.
        composeView?.visibility = View.INVISIBLE
        playbackHost.releaseAll()
        viewModel?.reset()
    }

    /**
     * BACK 키 핸들러.
     */
    fun handleBack() {
        // Acts only in SELECTION mode, and HIDDEN or PLAYBACK are ignored. uiState is read once,
        // so isSelectionEmpty reflects the state before onBackKey. With a non-empty selection it
        // hides the view and calls onExit.
        viewModel?.let { viewModel ->
            val uiState = viewModel.uiState.value

            if (uiState.mode == MultiViewMode.SELECTION) {
                viewModel.onBackKey()

                if (!uiState.isSelectionEmpty) {
                    composeView?.visibility = View.INVISIBLE
                    exitModeListener?.onExit()
                }
            }
        }
    }

    /**
     * BACK 키 처리. 처리한 경우 true 반환.
     */
    fun onBackPressed(): Boolean {
        // Returns whether the press was consumed. HIDDEN gives false so the caller handles it, and
        // SELECTION or PLAYBACK give true. Unlike handleBack, the SELECTION branch leaves
        // visibility alone, and PLAYBACK calls onExit without telling the view model.
        viewModel?.let { viewModel ->
            val uiState = viewModel.uiState.value

            return when (uiState.mode) {
                MultiViewMode.HIDDEN -> {
                    false
                }

                MultiViewMode.SELECTION -> {
                    viewModel.onBackKey()

                    // The flag comes from uiState read before onBackKey, so it reflects the
                    // selection at the moment of the press.
                    if (!uiState.isSelectionEmpty) {
                        exitModeListener?.onExit()
                    }

                    true
                }

                MultiViewMode.PLAYBACK -> {
                    exitModeListener?.onExit()
                    true
                }
            }
        }

        // Reached only when viewModel is null, because every branch above returns.
        return false
    }

    /**
     * 채널 새로고침.
     */
    fun refresh() {
        // Does nothing before bind or after release.
        viewModel?.refreshChannels()
    }

    /**
     * 뷰 해제.
     *
     * 멀티뷰를 숨긴 뒤 Compose 콘텐츠와 참조를 정리한다.
     */
    fun release() {
        // hide runs while composeView and viewModel are still set, so the view goes invisible, the
        // players are released and the view model hides; the empty setContent then replaces the
        // multi-view screen. The view model itself remains in its ViewModelStore, and only this
        // reference is dropped.
        hide()
        composeView?.setContent { }
        composeView = null
        viewModel = null

        enterModeListener = null
        exitModeListener = null
    }

    /**
     * 뷰 재그리기
     */
    fun redraw() {
        // Only asks the view system for a new layout pass and a redraw; no view-model state is
        // changed.
        composeView?.run {
            // 레이아웃 재측정 및 재배치
            requestLayout()

            // 그리기 무효화
            invalidate()
        }
    }

    /**
     * 재생 재개
     */
    fun resume() {
        // Does nothing before bind or after release.
        viewModel?.resumePlayback()
    }

    /**
     * 멀티뷰 표시 및 메인 채널 설정.
     *
     * @param mainChannelId 메인 채널 ID
     * @param mainChannelName 메인 채널명
     */
    fun showMainChannel(mainChannelId: String, mainChannelName: String) {
        // The view is made visible before the view model receives the main channel; both steps are
        // skipped before bind.
        composeView?.visibility = View.VISIBLE
        viewModel?.startSelection(mainChannelId, mainChannelName)
    }
}
