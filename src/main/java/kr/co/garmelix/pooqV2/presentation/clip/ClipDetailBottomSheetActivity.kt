/*
 * Shows a clip's player and metadata as a translucent sheet over the previous screen, and handles
 * picture-in-picture, full screen, hardware keys and sharing. onCreate sets up the window and the
 * orientation observers, then composes renderDetailScreen, which collects ClipDetailViewModel
 * state and splits it between the player area and the meta area. UI actions go back to the view
 * model as ClipDetailEvent intents. Playback itself goes through the shared MediaController,
 * AdController and ClipPlayerViewModel. Lifecycle callbacks are forwarded to
 * DetailNavigationViewModel, and wasInPictureInPicture links PIP entry to the background color,
 * interactivity and what onDestroy does.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarania.domain.model.SnsShareType
import com.quarania.wavveplayer.player.AdController
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.calculateWindowSizeClass
import com.quarania.wvuicomponent.view.common.ComposeViewToSupportAndroidActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.facebook.FacebookMgr
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.kakao.KakaoManager
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.kakao.KakaoShareData
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.twitter.TwitterMgr
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel
import kr.co.garmelix.pooqV2.presentation.CutoutController
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.clip.component.ClipDetailSheet
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipDetailEvent
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipDetailState
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipDetailViewModel
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.DetailNavigationViewModel
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.channelImageUrl
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.channelName
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.clipDescription
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.externalContentId
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.hasMetaDescription
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.isAutoplayEnabled
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.isExternalInteractionBlocked
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.isInteractionEnabled
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.isLikeEnabled
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.isLiked
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.isShareEnabled
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.likeCount
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.metaTitle
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.playTimeText
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.programId
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.programTitle
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.relatedClips
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.releaseDate
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.selectedClipIndex
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.showChannelInfo
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.showProgramLink
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.tagText
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.toDomainContentId
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.toShareInfo
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.viewCountText
import kr.co.garmelix.pooqV2.presentation.detail.ContentDetailLogger
import kr.co.garmelix.pooqV2.presentation.detail.ShareDialogWithDim
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.presentation.playback.PictureInPictureUtils
import kr.co.garmelix.pooqV2.presentation.playback.utils.PipActivityTracker
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.AuthGateCoordinator
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.AuthGatePopup
import kr.co.garmelix.pooqV2.presentation.util.AppsFlyerTracker
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.utils.ACTION_MOVE_HOME
import kr.co.garmelix.pooqV2.utils.startPlayerActivity

/**
 * 클립 상세 화면을 BottomSheet 형태로 표시하는 Activity
 * Compose와 WDS UI 컴포넌트를 사용하여 UI 구현
 */
@AndroidEntryPoint
class ClipDetailBottomSheetActivity : Hilt_ClipDetailBottomSheetActivity() {

    /**
     * Owns the screen state (content, orientation, dialog and meta flags) and receives every
     * ClipDetailEvent sent from this activity.
     */
    private val clipDetailViewModel: ClipDetailViewModel by viewModels()

    /**
     * Supplies the window layout stream read in observeOrientationChanges and is passed on to
     * ClipPlayerScreen.
     */
    private val activityStateViewModel: ActivityStateViewModel by viewModels()

    /**
     * Receives lifecycle events and the PIP source rectangle, and performs the manual PIP entry in
     * onUserLeaveHint.
     */
    private val detailNavigationViewModel: DetailNavigationViewModel by viewModels()

    /**
     * Holds the latest sheet height reported by ClipDetailSheet through onSheetHeightChanged,
     * starting at 0.dp until the first report.
     */
    private var sheetMaxHeight = MutableStateFlow(0.dp)

    // 마지막 키를 저장할 변수
    private var lastKeyCode: Int = 0

    // 재생 상태 추적
    private var isPlaying: Boolean = false

    // 미디어 재생 컨트롤러
    private val mediaController = MediaController()


    // 광고 제어 컨트롤러
    private val adController = AdController()

    /**
     * Tracks playback start, PIP eligibility, controller visibility and reloads, and is shared
     * with the player composables.
     */
    private val clipPlayerViewModel: ClipPlayerViewModel by viewModels()

    // PIP 모드 진입 여부 추적
    private var wasInPictureInPicture = false

    /**
     * Window background, dim and system-window fitting are set before super.onCreate, so the
     * translucent sheet look is in place before any content is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 윈도우 설정 - 배경을 반투명하게 설정
        window.setBackgroundDrawable(
            ColorDrawable(resources.getColor(R.color.semi_transparent, null))
        )
        
        // 배경 딤 처리 제거
        window.setDimAmount(0f)
        
        // 윈도우 플래그 설정
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        
        // 시스템 윈도우 영역에 맞춰 배치
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Only on API 30+; older versions keep the default decor fitting.
            window.setDecorFitsSystemWindows(true)
        } 
        
        // The view models are first touched after super.onCreate, so the initial landscape flag
        // reflects the configuration at creation time.
        super.onCreate(savedInstanceState)
        clipDetailViewModel.setFullScreen(resources.configuration.isLandscape)
        
        // 윈도우 배경을 반투명하게 유지
        window.decorView.setBackgroundColor(
            resources.getColor(R.color.semi_transparent, null)
        )
        // Cutout mode is applied once per creation, after the decor view background is set.
        CutoutController.setCutoutMode(this, true)
        // Must run before setContent so that orientation events reach the view model as early as
        // possible.
        observeOrientationChanges()

        // PIP 모드 상태 추적 초기화
        PipActivityTracker.initialize()

        // All UI is Compose from here on; there is no XML layout.
        setContent {
            renderActivityContent()
        }
    }
    
    /**
     * overridePendingTransition(0, 0) runs after super.finish, so the sheet closes with no
     * activity exit animation.
     */
    override fun finish() {
        super.finish()
        // BottomSheet 애니메이션을 위한 전환 없이 종료
        overridePendingTransition(0, 0)
    }

    /**
     * AuthGateCoordinator gets the result first, and if it consumes it, neither super nor the
     * reload below runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (AuthGateCoordinator.handleActivityResult(this, requestCode, resultCode)) return
        super.onActivityResult(requestCode, resultCode, data)
        // Because && binds tighter than ||, requestCode 1002 reloads playback for any result code,
        // while 101, 100 and 102 reload only on RESULT_OK; for example, 100 with RESULT_CANCELED
        // does not reload.
        if (requestCode == 1002 || requestCode in setOf(101, 100, 102) && resultCode == RESULT_OK) {
            clipPlayerViewModel.reloadPlayback()
        }
    }

    /**
     * Called when the user leaves the app, for example with Home. Either path closes an open share
     * dialog and hides the player controller so the small window shows only video.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // When the player view model reports PIP is possible for this controller, the method
        // returns without calling enterPipMode here.
        if (clipPlayerViewModel.canEnterPip(mediaController)) {
            if (clipDetailViewModel.isShareDialogOpened()) {
                clipDetailViewModel.sendIntent(ClipDetailEvent.CloseEvent)
            }
            clipPlayerViewModel.updateControllerShowing(false)
            return
        }
        // This fallback path enters PIP explicitly, and only when pipRequest is exactly true; a
        // null value counts as disabled.
        if (detailNavigationViewModel.pipRequest.value == true) {
            if (clipDetailViewModel.isShareDialogOpened()) {
                clipDetailViewModel.sendIntent(ClipDetailEvent.CloseEvent)
            }
            clipPlayerViewModel.updateControllerShowing(false)
            detailNavigationViewModel.enterPipMode(this)
        }
    }

    /**
     * A stop while still in PIP ends the activity and removes its task unless it is already
     * finishing; outside PIP, the stop is only forwarded as a lifecycle event.
     */
    override fun onStop() {
        super.onStop()
        if (isInPictureInPictureMode) {
            if (!isFinishing) {
                finishAndRemoveTask()
            }
        } else {
            detailNavigationViewModel.updateLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
    }

    /**
     * onStart, onResume and onPause each forward their lifecycle event to
     * DetailNavigationViewModel after the super call.
     */
    override fun onStart() {
        super.onStart()
        detailNavigationViewModel.updateLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        // PIP parameters are refreshed on every resume, before the lifecycle event is forwarded.
        PictureInPictureUtils.updatePictureInPictureParams(this)
        detailNavigationViewModel.updateLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        super.onPause()
        detailNavigationViewModel.updateLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    /**
     * The player is released first, on every destroy path. Home is restarted only when this
     * activity went through PIP with started playback and no home or playback activity remains in
     * the app.
     */
    override fun onDestroy() {
        // 플레이어 해제
        mediaController.release()

        // PIP 모드를 거쳐 종료되고 다른 화면이 남아 있지 않으면 HomeActivity를 다시 시작
        val isEnteringFullScreenPip =
            wasInPictureInPicture && !PipActivityTracker.hasHomeActivity(this) && !PipActivityTracker.hasPlaybackActivity(
                this
            )

        // super.onDestroy is called in both the try and the catch, so a failure while restarting
        // home still completes the destroy exactly once.
        if (isEnteringFullScreenPip) {
            try {
                // HomeActivity를 다시 시작
                restartHomeActivity(
                    PooqApplication.getInstance(),
                    PooqApplication.getInstance().packageName
                )
                super.onDestroy()
            } catch (e: Exception) {
                super.onDestroy()
            }

        } else {
            super.onDestroy()
        }
    }

    /**
     * 현재 태스크를 종료하고 HomeActivity를 시작
     */
    private fun restartHomeActivity(appContext: Context, packageName: String) {
        // The current task is removed before the home intent is started, so the new
        // NavigationHomeActivity does not stack on top of this sheet.
        finishAndRemoveTask()
        val intent = Intent(appContext, NavigationHomeActivity::class.java)
        // SINGLE_TOP together with ACTION_MOVE_HOME lets an existing home instance receive the
        // intent instead of a duplicate being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.action = ACTION_MOVE_HOME
        appContext.startActivity(intent)
    }


    /**
     * PIP 상태 변경시 호출
     * @param isInPictureInPictureMode PIP 모드 여부
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        // wasInPictureInPicture becomes true only if playback had started when PIP was entered,
        // and it is never reset in this file. After it is set, leaving PIP turns the decor black
        // and the sheet becomes non-interactive.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        if (isInPictureInPictureMode && clipPlayerViewModel.getPlaying().value) {
            wasInPictureInPicture = true
        } else if (!isInPictureInPictureMode && wasInPictureInPicture) {
            window.decorView.setBackgroundColor(android.graphics.Color.BLACK)
        }

        // Leaving PIP while the lifecycle is below STARTED means the PIP window was closed rather
        // than expanded, so the activity finishes and removes its task.
        if (!isInPictureInPictureMode && !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && !isFinishing) {
            finishAndRemoveTask()
        }

        // The new mode is pushed to both the player view model and the ad controller on every
        // change, in both directions.
        clipPlayerViewModel.setInPictureInPicture(isInPictureInPictureMode)
        // AdController에 PIP 상태 전달
        adController.postIsInPictureInPictureMode(isInPictureInPictureMode)
    }

    /**
     * renderDetailScreen is wrapped in the activity-aware compose host. loadContentIdFromIntent
     * runs each time this composable body executes, after the screen is composed.
     */
    @Composable
    private fun renderActivityContent() {
        // The host receives this activity so the WDS components inside can reach it.
        ComposeViewToSupportAndroidActivity(this) {
            renderDetailScreen()
        }
        loadContentIdFromIntent()
    }


    /**
     * Compose로 화면 UI 구성
     */
    @Composable
    private fun renderDetailScreen() {
        // The window size class and configuration are read here so that rotation recomposes this
        // screen and triggers the orientation effect below.
        val windowSizeClass = calculateWindowSizeClass(this)
        val configuration = LocalConfiguration.current
        val stateFlow = clipDetailViewModel.stateFlow
        val viewState = stateFlow.collectAsStateWithLifecycle()
        // isPlayerReady and pendingFinish are kept across recompositions, and together they form
        // the close sequence driven by the effect below.
        val isPlayerReady = remember { mutableStateOf(false) }
        val pendingFinish = remember { mutableStateOf(false) }
        // Both flags start false and are set true on first composition, so nothing closes at
        // startup.
        LaunchedEffect(Unit) { pendingFinish.value = true; isPlayerReady.value = true }
        // For example, a background tap sets isPlayerReady to false while pendingFinish is still
        // true. The effect then sends DismissEvent, waits 240 ms and calls finish.
        // Setting the flag back to true within those 240 ms cancels the pending finish, because
        // the effect restarts with the new key.
        LaunchedEffect(isPlayerReady.value, pendingFinish.value) {
            if (pendingFinish.value && !isPlayerReady.value) {
                clipDetailViewModel.sendIntent(ClipDetailEvent.DismissEvent)
                delay(240)
                finish()
            }
        }

        LaunchedEffect(Unit) {
            clipDetailViewModel.effectFlow.collect { effect -> }
        }

        // The autoplay progress bar is remembered per vodContent and passed to the overlay.
        val autoplayProgressBar = rememberAutoplayProgressBar(
            viewState.value.vodContent,
            clipPlayerViewModel,
            mediaController
        )

        // The check reruns each time vodContent changes, and until the recommend list is loaded the
        // view model is asked for it with RefreshEvent.
        LaunchedEffect(viewState.value.vodContent) {
            if (!viewState.value.isRecommendListLoaded) {
                val event = ClipDetailEvent.RefreshEvent
                clipDetailViewModel.sendIntent(event)
            }
        }

        // The event is sent only when the configuration's landscape flag differs from the state,
        // so a rotation that the state already matches sends nothing.
        LaunchedEffect(configuration.orientation) {
            val orientation = configuration.isLandscape
            if (orientation != viewState.value.isFullScreen) {
                val event = ClipDetailEvent.PictureInPictureEvent(orientation)
                clipDetailViewModel.sendIntent(event)
            }
        }

        // Children stack in order: the sheet first, then the optional player overlay, then the
        // share dialog on top.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // BottomSheet 스타일 컨테이너
            ClipDetailSheet(
                modifier = Modifier.fillMaxSize(),
                isLandscape = viewState.value.isFullScreen,
                isPlayerReady = isPlayerReady.value,
                isInteractive = !wasInPictureInPicture,
                onBackgroundClicked =
                    {
                        if (!canEnterPip(
                                this@ClipDetailBottomSheetActivity,
                                clipPlayerViewModel,
                                detailNavigationViewModel,
                                mediaController
                            )
                        ) {
                            // Reached only when canEnterPip returns false. Clearing
                            // the flag starts the delayed close in the effect above.
                            isPlayerReady.value = false
                        }
                    },
                onSheetHeightChanged = { height ->
                    sheetMaxHeight.value = height
                },
                playerContent = { modifier ->
                    renderPlayerArea(windowSizeClass, viewState, isPlayerReady, modifier)
                },
                metaContent = { modifier ->
                    renderMetaArea(windowSizeClass, viewState, modifier)
                }
            )

            // 플레이어 오버레이
            if (viewState.value.isPlayerSettingsOpened) {
                // Shown only while the state asks for the overlay. Its start action goes through
                // the view model as ToggleAutoPlayEvent rather than calling the controller
                // directly.
                ClipPlayerOverlay(
                    modifier = Modifier
                        .fillMaxSize(),
                    windowSizeClass = windowSizeClass,
                    clipPlayerViewModel = clipPlayerViewModel,
                    isDeveloper = false,
                    mediaController = mediaController,
                    autoplayProgressBar = autoplayProgressBar,
                    onStartPlayback = {
                        clipDetailViewModel.sendIntent(ClipDetailEvent.ToggleAutoPlayEvent)
                    }
                )
            }

            // 공유 다이얼로그 표시
            ShareDialogWithDim(
                show = viewState.value.isShareDialogOpened,
                onDismiss = {
                    clipDetailViewModel.sendIntent(ClipDetailEvent.CloseEvent)
                },
                onShare = { shareType ->
                    shareContent(shareType, viewState.value)
                }
            )

        }
    }

    /**
     * 플레이어 영역 렌더링
     *
     * 플레이어 영역의 윈도우 내 위치를 PIP 소스 영역으로 전달한다.
     */
    @Composable
    private fun renderPlayerArea(
        windowSizeClass: WDSWindowSizeClass,
        viewState: State<ClipDetailState>,
        isPlayerReady: MutableState<Boolean>,
        playerModifier: Modifier
    ) {
        // Every layout pass that moves the player reports its window bounds. The float bounds are
        // truncated by toInt, so a top of 63.7 becomes 63 in the PIP source rectangle.
        val coordinates = playerModifier.background(Color.Black)
            .onGloballyPositioned { coordinates ->

                val bounds = coordinates.boundsInWindow()

                // Keeps the PIP source rectangle in step with the on-screen player.
                detailNavigationViewModel.setPipSourceRect(
                    android.graphics.Rect(
                        bounds.left.toInt(),
                        bounds.top.toInt(),
                        bounds.right.toInt(),
                        bounds.bottom.toInt()
                    )
                )
            }

        // The black background and position reporting wrap the whole player, so the reported
        // rectangle matches the player's full size.
        Box(modifier = coordinates) {
            // Until a clip is loaded the area stays black with no player.
            val contentModel = viewState.value.vodContent ?: return@Box
            // Dismissing PIP from inside the player clears isPlayerReady, which starts the same
            // delayed finish as a background tap. The playing flag it reports drives the
            // play/pause toggle for hardware keys.
            ClipPlayerScreen(
                modifier = Modifier.fillMaxSize(),
                windowSizeClass = windowSizeClass,
                domainType = viewState.value.domainType,
                detailNavigationViewModel = detailNavigationViewModel,
                activityStateViewModel = activityStateViewModel,
                playerViewModel = clipPlayerViewModel,
                contentModel = contentModel,
                isFullScreen = viewState.value.isFullScreen,
                mediaController = mediaController,
                adController = adController,
                onBackPressed = {
                    isPlayerReady.value = false
                },
                onScreenSizeButtonPressed =
                    { isFullScreen, orientation ->

                        setFullScreenMode(isFullScreen, orientation)
                    },
                onSeekChanged = { isPlaying = it },
                onPlayPressed = {
                    clipDetailViewModel.sendIntent(ClipDetailEvent.PlayEvent)
                },
                showScreenSizeButton = viewState.value.isInteractionEnabled(),
                onPreviewPressed = {
                    clipDetailViewModel.sendIntent(ClipDetailEvent.ShareRequestEvent)
                },
                showOrientationButton = viewState.value.isAutoplayEnabled(),
                onAuthPressed = { clipDetailViewModel.sendIntent(ClipDetailEvent.PauseEvent) },
                onReplayPressed = {
                    if (viewState.value.isExternalInteractionBlocked()) {
                        // While external interaction is blocked, playback is paused and false is
                        // returned so the player does not start the interaction.
                        clipDetailViewModel.sendIntent(ClipDetailEvent.PauseEvent)
                        // false tells the caller not to continue.
                        false
                    } else {
                        // true lets the player continue with the external interaction.
                        true
                    }
                }
            )
        }

    }

    /**
     * 메타 정보 영역 렌더링
     */
    @Composable
    private fun renderMetaArea(
        windowSizeClass: WDSWindowSizeClass,
        viewState: State<ClipDetailState>,
        metaModifier: Modifier,
    ) {
        // The arguments are positional, so their order must match MetaInfo's parameters. The
        // description shows as expanded only when isMetaExpanded is set and a description exists.
        MetaInfo(
            metaModifier,
            windowSizeClass,
            viewState.value.domainType,
            viewState.value.metaTitle(),
            viewState.value.isMetaExpanded && viewState.value.hasMetaDescription(),
            viewState.value.isLiked,
            viewState.value.isLikeEnabled(),
            viewState.value.isRecommendListLoaded,
            viewState.value.isShareEnabled(),
            clipDetailViewModel.isQuaraniaOn,
            viewState.value.showChannelInfo,
            viewState.value.showProgramLink,
            viewState.value.channelName(),
            viewState.value.channelImageUrl(),
            viewState.value.programTitle(),
            viewState.value.releaseDate(),
            viewState.value.playTimeText(),
            viewState.value.viewCountText(),
            viewState.value.clipDescription(),
            viewState.value.likeCount(),
            viewState.value.tagText(),
            viewState.value.programId(),
            viewState.value.relatedClips(),
            viewState.value.selectedClipIndex(),
            viewState.value.commerceUiState,
            onShowMoreDescription = {
                clipDetailViewModel.sendIntent(ClipDetailEvent.MoreOptionsEvent)
            },
            onLoadExternalContent = {
                mediaController.pause()

                val externalContentId = viewState.value.externalContentId()
                if (externalContentId.isNotEmpty()) {
                    // Playback is paused before the id check, so it stays paused even when the id
                    // is empty and no player activity is started.
                    startPlayerActivity(
                        this@ClipDetailBottomSheetActivity,
                        externalContentId.toDomainContentId(),
                        false
                    )
                }
            },
            onContentTapEvent = {
                clipDetailViewModel.sendIntent(ClipDetailEvent.ContentTapEvent)
            },
            onUpdateContentModel = {
                clipDetailViewModel.sendIntent(ClipDetailEvent.ContentSelectedEvent(it))
            },
            onCommerceCellSelected = { cell ->
                clipDetailViewModel.handleCommerceCell(cell)
                MoveActivityUtils.moveToLandingUrl(
                    this@ClipDetailBottomSheetActivity, cell.commerceItem.landingUrl
                )
            }
        )
    }


    /**
     * 전체화면 모드 설정
     */
    private fun setFullScreenMode(isFullScreen: Boolean, orientation: Int?) {
        // System bars are updated first; setSystemBarsHidden also shows or hides the auth gate
        // popup.
        setSystemBarsHidden(isFullScreen)
        // A null orientation in full screen falls back to SENSOR_LANDSCAPE. Leaving full screen
        // always forces SENSOR_PORTRAIT, whatever the orientation was before.
        requestedOrientation = if (isFullScreen) {
            orientation ?: ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        // Full screen uses a solid black decor, and leaving it restores the translucent sheet
        // background set in onCreate.
        if (isFullScreen) {
            window.decorView.setBackgroundColor(android.graphics.Color.BLACK)
        } else {
            window.decorView.setBackgroundColor(
                resources.getColor(R.color.semi_transparent, null)
            )
        }
    }

    /**
     * Intent에서 콘텐츠 ID 처리 및 로드
     */
    private fun loadContentIdFromIntent() {
        // Nothing is sent when extras are missing, the key is absent or the id is empty. Otherwise
        // each call sends a new LoadContentEvent.
        intent.extras?.getString("contentId")?.takeIf { it.isNotEmpty() }
            ?.let { contentId ->
                val event = ClipDetailEvent.LoadContentEvent(contentId)
                clipDetailViewModel.sendIntent(event)
            }
    }

    /**
     * Broadcast 전송 헬퍼 메서드
     */
    private fun sendActionBroadcast(action: String): Boolean {
        // setPackage limits delivery to receivers in this app. The method always returns true, so
        // every key that goes through it reports as consumed.
        sendBroadcast(Intent(action).setPackage(packageName))
        return true
    }

    /**
     * 키 다운 이벤트 처리
     *
     * @param keyCode 키 코드
     * @param event 키 이벤트
     * @return 이벤트 처리 여부
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 볼륨 키와 상하 방향키는 음량 조절
        when (keyCode) {
            // DPAD up and down act as volume keys, and this check comes before the play/pause
            // de-duplication, so they never change lastKeyCode.
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_DPAD_UP -> {
                // If the audio service is missing, nothing is adjusted, but the key is still
                // consumed.
                val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
                audioManager?.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI
                )
                return true
            }

            // Same as the raise branch, but with ADJUST_LOWER.
            KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_DPAD_DOWN -> {
                val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
                audioManager?.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI
                )
                // Consumed even when no AudioManager was found.
                return true
            }
        }

        // The toggle, play and pause keys share one lastKeyCode. For example, holding SPACE sends
        // one broadcast; repeats return false until onKeyUp clears the value, and then the next
        // press toggles again.
        when (keyCode) {
            KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                // 이전 키와 동일하면 무시
                if (keyCode == lastKeyCode) return false
                // Recorded before the broadcast, so any later repeat of the same key is ignored
                // until it is released.
                lastKeyCode = keyCode

                // The action depends on the isPlaying flag reported by the player: pause when
                // playing, resume otherwise.
                return sendPauseOrResumeBroadcast()
            }

            // DPAD left and right are not de-duplicated, so each repeat while held sends another
            // rewind or fast-forward broadcast.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                return sendRewindBroadcast()
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                return sendFastForwardBroadcast()
            }

            // Media rewind and previous share the rewind broadcast, with no de-duplication.
            KeyEvent.KEYCODE_MEDIA_REWIND, KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                return sendRewindBroadcast()
            }

            // Media fast-forward and next share the fast-forward broadcast, with no
            // de-duplication.
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, KeyEvent.KEYCODE_MEDIA_NEXT -> {
                return sendFastForwardBroadcast()
            }

            KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY -> {
                // 중복 이벤트 방지
                if (keyCode == lastKeyCode) return false
                // Headset hook and media play always send resume, whatever the playing state.
                lastKeyCode = keyCode
                // Returns true because sendActionBroadcast always does.
                return sendResumeBroadcast()
            }

            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                // 중복 이벤트 방지
                if (keyCode == lastKeyCode) return false
                // Shares lastKeyCode with the other playback keys, so after a play key is
                // released, pause can fire at once.
                lastKeyCode = keyCode
                return sendPauseBroadcast()
            }

            // Media stop closes the sheet through finish, which also suppresses the exit
            // animation.
            KeyEvent.KEYCODE_MEDIA_STOP -> {
                finish()
                return true // 이벤트 처리 완료
            }
        }

        // 기본 처리기로 위임 (super.onKeyDown()을 통해 처리)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 키 업 이벤트 처리
     *
     * 마지막으로 눌린 키가 떼어지면 중복 입력 방지 상태를 초기화한다.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Only releasing the recorded key clears it. Releasing any other key leaves the
        // de-duplication state unchanged.
        if (keyCode == lastKeyCode) {
            lastKeyCode = 0
        }
        // Key-up is always passed on to the default handling.
        return super.onKeyUp(keyCode, event)
    }

    /**
     * 일시정지/재개 브로드캐스트 전송
     */
    private fun sendPauseOrResumeBroadcast(): Boolean {
        // 현재 재생 상태를 변수로 관리하여 반전된 작업 수행
        return if (isPlaying) {
            // Pause and resume are picked from the last isPlaying value reported, not by asking
            // the controller.
            sendActionBroadcast(ACTION_PAUSE)
        } else {
            sendActionBroadcast(ACTION_RESUME)
        }
    }

    /**
     * 일시정지 브로드캐스트 전송
     */
    private fun sendPauseBroadcast(): Boolean {
        // Sends pause even if playback is already paused.
        return sendActionBroadcast(ACTION_PAUSE)
    }

    /**
     * 재개 브로드캐스트 전송
     */
    private fun sendResumeBroadcast(): Boolean {
        // Sends resume even if playback is already running.
        return sendActionBroadcast(ACTION_RESUME)
    }

    /**
     * 빨리감기 브로드캐스트 전송
     */
    private fun sendFastForwardBroadcast(): Boolean {
        // Each call sends a single fast-forward broadcast; the jump size is set by whoever
        // receives it.
        return sendActionBroadcast(ACTION_FAST_FORWARD)
    }

    /**
     * 되감기 브로드캐스트 전송
     */
    private fun sendRewindBroadcast(): Boolean {
        // Each call sends a single rewind broadcast; the jump size is set by whoever receives it.
        return sendActionBroadcast(ACTION_REWIND)
    }

    /**
     * 화면 방향 변화를 관찰하여 ViewModel에 전달
     */
    private fun observeOrientationChanges() {
        // Window layout observation starts before the LiveData is observed. The observer is tied
        // to this activity's lifecycle, so it stops after destroy.
        activityStateViewModel.observeWindowLayout(this)
        activityStateViewModel.currentContentType.observe(this) { orientation ->
            val isLayoutState = orientation == 4
            // 현재 화면 방향 확인
            val isConfigLandscape = resources.configuration.isLandscape

            // Landscape is true if either the configuration is landscape or currentContentType equals 4.
            // In portrait with a value of 4, the event still reports landscape.
            val event = ClipDetailEvent.PictureInPictureEvent(isConfigLandscape || isLayoutState)
            clipDetailViewModel.sendIntent(event)
        }
    }

    /**
     * 공유 기능 처리
     * @param snsType 공유할 SNS 타입
     */
    private fun shareContent(snsType: SnsShareType, state: ClipDetailState) {
        // Link, title, summary and thumbnail all come from a single toShareInfo snapshot of the
        // state passed in.
        val clipShareInfo = state.toShareInfo()
        val linkUrl = clipShareInfo.linkUrl
        val contentDetail = clipShareInfo.contentDetail
        val thumbnailImage = clipShareInfo.thumbnailUrl
        when (snsType) {
            // A new KakaoManager is created per share. On unsupported OS versions only an alert is
            // shown, but the analytics below still run.
            SnsShareType.KAKAO -> {
                val kakaoManager = KakaoManager()
                if (kakaoManager.isNotSupport()) {
                    kakaoManager.openLowOSNotSupportAlertDialog(
                        this, getString(R.string.kakao_share_os_version_not_support)
                    )
                } else {
                    kakaoManager.shareLink(
                        context = this,
                        data = KakaoShareData.Builder().setShareTitle(contentDetail.shareTitle)
                            .setShareContent(contentDetail.shareMessage)
                            .setShareUrl(linkUrl)
                            .setImgUrl(thumbnailImage).build()
                    )
                }
            }

            // Facebook sharing goes through the FacebookMgr object directly.
            SnsShareType.FACEBOOK -> {
                FacebookMgr.shareLink(
                    context = this,
                    title = contentDetail.shareTitle,
                    content = contentDetail.shareMessage,
                    img = thumbnailImage,
                    shareUri = linkUrl
                )
            }

            // A new TwitterMgr is created for each share.
            SnsShareType.TWITTER -> {
                val twitterManager = TwitterMgr()
                twitterManager.shareLink(
                    context = this,
                    title = contentDetail.shareTitle,
                    content = contentDetail.shareMessage,
                    img = thumbnailImage,
                    shareUri = linkUrl
                )
            }

            // The clip label is the fixed string "label". The toast is skipped on Android 13 and
            // above, where the system shows its own clipboard confirmation.
            SnsShareType.LINK_COPY -> {
                // 클립보드에 URL 복사
                val clipboardManager =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // The link URL is the only text placed on the clipboard.
                val clipData = ClipData.newPlainText("label", linkUrl)
                clipboardManager.setPrimaryClip(clipData) // 클립보드로 보내기
                // OS 13 미만에서만 복사 완료 토스트 표시
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    val toast = Toast.makeText(
                        this, getString(R.string.toast_copy_link_url), Toast.LENGTH_SHORT
                    )
                    toast.show()
                }
            }


        }
        // Logging runs after the when for every share type, whether or not sharing actually went
        // through.
        val contentId = contentDetail.contentId
        val contentDomainType = contentDetail.contentType.type
        // Share analytics are sent to two trackers: ContentDetailLogger gets the type, id and SNS,
        // and AppsFlyerTracker gets the full content detail.
        ContentDetailLogger.sendSnsShareClick(contentDomainType, contentId, snsType)
        AppsFlyerTracker.trackShareEvent(contentDetail)

    }

    /**
     * 상태바와 네비게이션바 표시/숨김 설정
     * @param hide 숨김 여부 (true: 숨김, false: 표시)
     */
    private fun setSystemBarsHidden(hide: Boolean) {
        // On API 30+ the insets controller is used; if it is null, no bar change happens, but the
        // popup update below still runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let { controller ->
                if (hide) {
                    // Status and navigation bars are hidden together.
                    controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    // Swiping from an edge shows the bars only temporarily, and full screen stays
                    // in effect.
                    controller.systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                } else {
                    // Status and navigation bars are shown again together.
                    controller.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                }
            }
        } else {
            // Below API 30 the deprecated visibility flags are used, with IMMERSIVE_STICKY for the
            // same swipe-to-peek behavior. 0 clears every flag when leaving full screen.
            window.decorView.systemUiVisibility = if (hide) {
                (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            } else {
                // 0 clears every flag set above.
                0
            }
        }

        // 팝업 노출 상태 전달: 전체화면 종료 시 팝업 재노출, 진입 시 숨김
        AuthGatePopup.updateVisibility(this, !hide)
    }

    /**
     * The action strings must match what the playback receivers register for. Broadcasts go only
     * to this package because sendActionBroadcast sets it.
     */
    companion object {
        // Broadcast 액션 상수
        private const val ACTION_PAUSE = "kr.co.garmelix.pooqV2.ACTION_PAUSE"
        /**
         * Resume is sent by sendResumeBroadcast and by the play/pause toggle.
         */
        private const val ACTION_RESUME = "kr.co.garmelix.pooqV2.ACTION_RESUME"
        /**
         * Fast-forward is sent for DPAD right, media fast-forward and media next.
         */
        private const val ACTION_FAST_FORWARD = "kr.co.garmelix.pooqV2.ACTION_FAST_FORWARD"
        /**
         * Rewind is sent for DPAD left, media rewind and media previous.
         */
        private const val ACTION_REWIND = "kr.co.garmelix.pooqV2.ACTION_REWIND"

    }

}

/** True when the configuration's orientation is ORIENTATION_LANDSCAPE. */
val Configuration.isLandscape: Boolean
    get() = orientation == Configuration.ORIENTATION_LANDSCAPE
