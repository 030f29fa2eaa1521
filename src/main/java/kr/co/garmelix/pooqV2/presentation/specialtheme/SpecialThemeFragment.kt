/*
 * Shows a themed catalog screen for the ui code in the fragment arguments, drawn in Compose around
 * a catalog column that can hold one inline autoplay video. SpecialThemeViewModel loads the theme
 * and emits state and side effects. Its home model fills CatalogViewModel, and a non-empty catalog
 * list fades the body in. InstantVideoViewModel's play state drives one InstantVideoView, which is
 * created in onCreateView and released in onDestroyView. Scroll position sets both the header
 * image alpha and the top bar alpha. Item taps pause the video, show any toast, pass an adult
 * check when flagged, and then open a deep link.
 */
package kr.co.garmelix.pooqV2.presentation.specialtheme

import android.content.Context
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarania.catalog.CatalogViewModel
import com.quarania.catalog.ViewModelFactoryInCatalogFeature
import com.quarania.catalog.getCatalogHorizontalPaddingDp
import com.quarania.catalog.view.mobile.CatalogColumnView
import com.quarania.catalog.view.mobile.InstantPlayState
import com.quarania.catalog.view.mobile.InstantVideoViewIntent
import com.quarania.catalog.view.mobile.InstantVideoViewModel
import com.quarania.home.view.common.EmptyContentsView
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.extension.getHomeCatalogModelList
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.calculateWindowSizeClass
import com.quarania.wvuicomponent.view.common.getComposeViewToSupportAndroidFragment
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel
import kr.co.garmelix.pooqV2.presentation.CutoutController
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.live.handleClickEvent
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.presentation.playback.InstantVideoView
import kr.co.garmelix.pooqV2.presentation.setting.AdultPasswordDialog
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.presentation.util.StatusBarUtils
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.Utils
import kr.co.garmelix.pooqV2.utils.eventbus.BusProvider

/**
 * Registers itself on the event bus for the whole fragment lifetime, from onCreate to onDestroy.
 * It pauses the inline video in onPause, and on every onResume it resends the player options and
 * refreshes the catalog.
 */
class SpecialThemeFragment : Fragment() {

    /**
     * Read once in onCreate from the "ui_code" argument and left empty when that argument is
     * missing. refreshCatalog then dispatches RetryIntent instead of LoadIntent(uiCode).
     */
    private var uiCode: String = ""

    /**
     * Fetched lazily on the first unmute and kept after onDestroyView; only the focus request is
     * cleared there.
     */
    private var audioManager: AudioManager? = null
    /**
     * Built once and reused, so the same object that requested focus is the one passed to
     * abandonAudioFocusRequest on mute or onDestroyView.
     */
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * Every focus change other than AUDIOFOCUS_GAIN silences the player, including transient
     * losses and ducking. A later gain does not unmute it.
     */
    private val audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
                instantVideoView?.silencePlayer()
            }
        }

    private var instantVideoView: InstantVideoView? = null
    /**
     * Bridges the video view's lifecycle callbacks into InstantVideoViewModel intents and handles
     * audio focus as the mute state changes.
     */
    private val instantVideoViewListener = object : InstantVideoView.StateListener {
        override fun onStart() {
            // onStart and onStop both do nothing unless the view model reports that a normal
            // instant play band is active.
            if (!instantVideoViewModel.isNormalInstantPlayBandOnNow) return
            // If the view starts while the view model state is not play-now, it is sent Pause at
            // once rather than left running.
            if (instantVideoViewModel.isStatePlayVideoOnNow()) {
                instantVideoViewModel.sendIntent(InstantVideoViewIntent.Visible)
                Utils.checkInstantPlayData()
            } else {
                instantVideoViewModel.sendIntent(InstantVideoViewIntent.Pause)
            }
        }

        override fun onStop() {
            if (!instantVideoViewModel.isNormalInstantPlayBandOnNow) return
            instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
        }

        // Applies the mute to the view before the focus work, so the sound state changes even when
        // no AudioManager can be obtained, for example when the fragment is detached.
        override fun onMuteChanged(mute: Boolean) {
            instantVideoView?.setMuted(mute)
            // Audio focus is requested when sound is turned on; muting and onDestroyView abandon it.
            if (!mute) {
                if (audioManager == null) {
                    audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
                }
                audioManager?.let {
                    // Uses AUDIOFOCUS_GAIN with movie and media attributes. The builder runs only
                    // when no request is stored yet, which happens on the first unmute and again
                    // after onDestroyView clears the field.
                    val focusRequest = audioFocusRequest ?: AudioFocusRequest.Builder(
                        AudioManager.AUDIOFOCUS_GAIN
                    ).run {
                        setAudioAttributes(AudioAttributes.Builder().run {
                            setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                            setUsage(AudioAttributes.USAGE_MEDIA)
                            build()
                        })
                        // Delayed gain is accepted. The return value of requestAudioFocus is not
                        // checked, so later focus changes arrive only through
                        // audioFocusChangeListener.
                        setAcceptsDelayedFocusGain(true)
                        setOnAudioFocusChangeListener(audioFocusChangeListener)
                        build()
                    }
                    audioFocusRequest = focusRequest
                    it.requestAudioFocus(focusRequest)
                }
            } else {
                // The request stays stored after abandoning, so the next unmute requests focus
                // again with the same object.
                audioFocusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
            }
        }
    }

    /**
     * Scoped to this fragment. Its stateFlow and effectFlow drive the composition, and it receives
     * load, retry, window-mode, flip and message intents.
     */
    private val specialThemeViewModel: SpecialThemeViewModel by viewModels()
    /**
     * Scoped to the activity, so currentContentType is shared with the host activity and other
     * fragments.
     */
    private val activityStateViewModel by lazy {
        ViewModelProvider(requireActivity())[ActivityStateViewModel::class.java]
    }
    private val instantVideoViewModel: InstantVideoViewModel by viewModels()
    /**
     * Built lazily with a fresh, empty SavedStateHandle and scoped to this fragment.
     * CatalogColumnView gets the same fragment as its viewModelStoreOwner.
     */
    private val catalogViewModel: CatalogViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactoryInCatalogFeature(SavedStateHandle())
        )[CatalogViewModel::class.java]
    }

    /**
     * Holds the status bar height, or 30f when there is no context at first access. showTopBar
     * uses it as the logo top margin unless the view model reports busy.
     */
    private val density by lazy {
        context?.let { StatusBarUtils.getStatusBarHeight(it) } ?: 30f
    }

    companion object {
        @JvmStatic
        fun create(uiCode: String) = SpecialThemeFragment().apply {
            arguments = bundleOf(
                "ui_code" to uiCode
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration lives with the fragment, not its view, so it survives view recreation until
        // onDestroy.
        setEventBusRegistered(true)

        uiCode = arguments?.getString("ui_code", "") ?: ""
    }

    override fun onDestroy() {
        setEventBusRegistered(false)
        super.onDestroy()
    }

    /**
     * The view model is told first, then the view is released and dropped so the next onCreateView
     * builds a new one. Focus is abandoned and the request cleared, so the next unmute builds a
     * fresh request.
     */
    override fun onDestroyView() {
        instantVideoViewModel.sendIntent(InstantVideoViewIntent.ReleaseInstantVideoView)
        instantVideoView?.release()
        instantVideoView = null
        audioFocusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
        audioFocusRequest = null
        super.onDestroyView()
    }

    /**
     * Recomputes the global tablet flag on every configuration change. On a non-tablet screen it
     * stops the inline video.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        context?.let {
            AppFlags.isTablet = Utils.isTabletScreen(it)
        }
        if (!AppFlags.isTablet) instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before the composition is built, because the catalog content lambda reads
        // instantVideoView to embed its root view.
        createInstantVideoView()
        return getComposeViewToSupportAndroidFragment(requireContext()) {
            val windowSizeClass = calculateWindowSizeClass(requireActivity())
            val state by specialThemeViewModel.stateFlow.collectAsStateWithLifecycle()
            val instantVideoViewState by instantVideoViewModel.stateFlow.collectAsStateWithLifecycle()
            val catalogTitleHeight by catalogViewModel.specialThemeTitleBandItemHeightFlow.collectAsStateWithLifecycle()

            // Starts true so the spinner shows before the first state arrives. The isLoading
            // effect then mirrors state.isLoading into it.
            var isProgressVisible by remember { mutableStateOf(true) }
            var isEmptyViewVisible by remember { mutableStateOf(false) }
            // Nothing ever changes this key, so the effect below runs once, when the composition
            // enters.
            val optionCheckCount by remember { mutableIntStateOf(0) }

            LaunchedEffect(optionCheckCount) {
                // Options are sent only when this kind of fragment is on top of the
                // NavigationHomeActivity back stack.
                if (isTopFragment()) sendInstantPlayerOptions()
            }

            // Re-runs only when playState changes. PlayVideo plays cellModelToPlay, PauseVideo
            // stops a playing view, and every other state does nothing here.
            LaunchedEffect(instantVideoViewState.playState) {
                // The play state carries no resume of its own: a paused video plays again on PlayVideo.
                when (instantVideoViewState.playState) {
                    InstantPlayState.PlayVideo -> playInstantVideo(instantVideoViewState.cellModelToPlay)
                    InstantPlayState.PauseVideo -> pauseInstantVideo()
                    else -> {}
                }
            }

            // Stop playback whenever the window width class changes
            LaunchedEffect(windowSizeClass.widthSizeClass) {
                // A LaunchedEffect also runs on first composition, so one Stop is sent when the
                // screen appears as well.
                instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
            }

            LaunchedEffect(state.isLoading) {
                isProgressVisible = state.isLoading
                // 테마를 읽지 못하면(없는 코드 등) 홈 데이터 없이 로딩이 끝난다: 빈화면 뷰를 보인다.
                if (!state.isLoading) isEmptyViewVisible = specialThemeViewModel.isHomeDataMissing()
            }

            // A null home model leaves the catalog as it was. A model without catalog entries sets
            // an empty list, which hides the body.
            LaunchedEffect(state.homeModel) {
                state.homeModel?.let {
                    catalogViewModel.setHomeCatalogModelList(it.getHomeCatalogModelList().orEmpty())
                }
            }

            val listState = rememberLazyListState()

            LaunchedEffect(Unit) {
                // Collects side effects for as long as the composition lives, and ignores any
                // effect that is not handled below.
                specialThemeViewModel.effectFlow.collect { effect ->
                    when (effect) {
                        // Jumps to the first item without animation.
                        SideEffect.ScrollToTop ->
                            listState.scrollToItem(0)

                        is SideEffect.ScrollToBlock -> {
                            // Runs only when the block index is at or below the first visible
                            // item. The target is always the item after the first visible one, not
                            // effect.index. For example, with first visible 3, offset 40, expanded
                            // band 300 and viewport start 0, it animates to item 4 at offset 340.
                            if (effect.index >= listState.firstVisibleItemIndex) {
                                val firstVisibleItemNextIndex =
                                    listState.firstVisibleItemIndex.inc()
                                val firstVisibleItemOffset =
                                    listState.firstVisibleItemScrollOffset
                                val topPadding = listState.layoutInfo.viewportStartOffset

                                val expandedBandSizePx = effect.expandedBandSizePx
                                val scrollOffest =
                                    firstVisibleItemOffset + expandedBandSizePx - topPadding

                                listState.animateScrollToItem(
                                    firstVisibleItemNextIndex,
                                    scrollOffest
                                )
                            }
                        }

                        is SideEffect.EmptyView -> {
                            // The view model can show or hide the empty view at any time,
                            // independent of the check made when loading ends.
                            isEmptyViewVisible = effect.isVisible
                        }

                        else -> {}
                    }
                }
            }

            // 0 until half of the title band is scrolled away, then rising to 1 at its full height
            val titleTopOffsetRatio by remember {
                // The title height is read inside derivedStateOf, so it recomputes when the height
                // flow or the list scroll changes. Once any later item is first, scrolled counts
                // as the full height. For example, with height 200, the range is 100..200, and a
                // 150px offset gives 0.5.
                derivedStateOf {
                    if (catalogTitleHeight == 0) {
                        0f
                    } else {
                        val scrolled = if (listState.firstVisibleItemIndex > 0) {
                            catalogTitleHeight.toFloat()
                        } else {
                            listState.firstVisibleItemScrollOffset.toFloat()
                        }
                        val start = catalogTitleHeight * 0.5f
                        val end = catalogTitleHeight.toFloat()
                        when {
                            scrolled <= start -> 0f
                            scrolled >= end -> 1f
                            else -> ((scrolled - start) / (end - start)).coerceIn(0f, 1f)
                        }
                    }
                }
            }

            val itemModifier = Modifier
                .background(WDSColors.gray_800)
                .fillMaxSize()

            Box(
                modifier = itemModifier,
                contentAlignment = Alignment.TopStart
            ) {
                val headerImageUrl =
                    state.homeModel.getBackgroundImage(windowSizeClass)

                // Estimates total scroll as first visible index times that item's size plus its
                // offset, so differently sized earlier items are not measured. For example, index
                // 2, size 300 and offset 50 give 650. An empty viewport gives 0.
                val scrollOffset by remember {
                    derivedStateOf {
                        val firstItem = listState.layoutInfo.visibleItemsInfo.firstOrNull()
                        if (firstItem != null) {
                            (listState.firstVisibleItemIndex * firstItem.size +
                                listState.firstVisibleItemScrollOffset).toFloat()
                        } else {
                            0f
                        }
                    }
                }

                // header fades out from 20% of the first item until half of the second item
                val firstItemHeight =
                    listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == 0 }?.size ?: 0
                val secondItemHeight =
                    listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == 1 }?.size ?: 0
                val firstItemHeightPx = firstItemHeight.toFloat()
                val fadeStart = 0.2f * firstItemHeightPx
                val fadeEnd = firstItemHeightPx + secondItemHeight * 0.5f
                val headerAlpha =
                    1f - ((scrollOffset - fadeStart) / (fadeEnd - fadeStart)).coerceIn(0f, 1f)

                // catalog loading
                if (isProgressVisible) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(40.dp),
                            color = WDSExColors.color_ff3887ff
                        )
                    }
                }

                // catalog body
                AnimatedVisibility(
                    modifier = Modifier.fillMaxWidth(),
                    visible = !catalogViewModel.isHomeCatalogModelListEmpty(),
                    enter = fadeIn(
                        animationSpec = tween(
                            durationMillis = 500,
                            easing = FastOutSlowInEasing
                        )
                    ),
                    exit = fadeOut(animationSpec = tween(0))
                ) {
                    SpecialThemeBody(
                        windowSizeClass = windowSizeClass,
                        headerImageUrl = headerImageUrl,
                        headerAlpha = headerAlpha,
                        scrollOffset = scrollOffset,
                        state = state,
                    ) {
                        CatalogColumnView(
                            modifier = Modifier.fillMaxWidth(),
                            windowSizeClass = windowSizeClass,
                            viewModelStoreOwner = this@SpecialThemeFragment,
                            lazyColumnListState = listState,
                            content = {
                                val videoView = instantVideoView?.getBinding()?.root
                                if (videoView != null) {
                                    // A plain local that resets on each recomposition. It is set
                                    // in factory after detaching the view from its old parent, so
                                    // update sees true only in the composition where factory moved
                                    // the view. It then seeks after a 60 ms delay.
                                    var isReattached = false
                                    AndroidView(
                                        factory = {
                                            val parent = videoView.parent
                                            if (parent is ViewGroup) {
                                                parent.removeView(videoView)
                                                isReattached = true
                                            }
                                            videoView
                                        },
                                        modifier = Modifier.fillMaxSize(),
                                        update = {
                                            if (isReattached) {
                                                instantVideoView?.seekAfterDelay(60L)
                                            }
                                        }
                                    )
                                }
                            },
                            isNeededToAddFooter = false,
                            isTrailerEnabled = specialThemeViewModel.isQuaraniaOn,
                            onMoveToViewMore = { elementModel ->
                                instantVideoViewModel.sendIntent(InstantVideoViewIntent.Pause)
                                elementModel.handleClickEvent { toastText, isNeededToCheckAdultVerification, deepLinkUrl ->
                                    showToastAndOperate(toastText, isNeededToCheckAdultVerification) {
                                        activity?.let { activity ->
                                            DeepLinkHandler.handleCaptvpooqUrl(activity, deepLinkUrl, false)
                                        }
                                    }
                                }
                            },
                            onMoveToDetail = { eventModel ->
                                instantVideoViewModel.sendIntent(InstantVideoViewIntent.Pause)
                                showToastAndOperate(
                                    eventModel.toastText.orEmpty(),
                                    eventModel.adult?.equals("y", ignoreCase = true) ?: false
                                ) {
                                    eventModel.url?.let { url ->
                                        activity?.let { activity ->
                                            DeepLinkHandler.handleCaptvpooqUrl(activity, url, false)
                                        }
                                    }
                                }
                            },
                            onMoveToPlayer = { eventModel ->
                                instantVideoViewModel.sendIntent(InstantVideoViewIntent.Pause)
                                showToastAndOperate(
                                    eventModel.toastText.orEmpty(),
                                    eventModel.adult?.equals("y", ignoreCase = true) ?: false
                                ) {
                                    eventModel.url?.let { url ->
                                        activity?.let { activity ->
                                            DeepLinkHandler.handleCaptvpooqUrl(activity, url, false)
                                        }
                                    }
                                }
                            },
                            onShowToastByResource = { resId ->
                                specialThemeViewModel.dispatch(Intent2.MessageIntent(getString(resId)))
                            }
                        )
                    }
                }

                // 빈화면 뷰 표시
                if (isEmptyViewVisible) {
                    // Drawn after the body, so it covers the catalog whenever isEmptyViewVisible
                    // is true.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        EmptyContentsView(
                            modifier = Modifier.fillMaxWidth(),
                            message = stringResource(R.string.empty_contents_view_message),
                        )
                    }
                }

                val headerTitle =
                    state.homeModel.getHeaderTitleImage()
                val headerTitleAlt =
                    state.homeModel.getHeaderAlt()

                // Drawn last so it stays above everything. Its alpha follows titleTopOffsetRatio,
                // null header title or alt values become empty strings, and back forwards to the
                // activity.
                showTopBar(
                    windowSizeClass = windowSizeClass,
                    domainType = state.currentDomainType,
                    logoMarginTop = if (specialThemeViewModel.isBusy()) 0f else density,
                    paddingValue = windowSizeClass.getCatalogHorizontalPaddingDp(),
                    topAlpha = titleTopOffsetRatio,
                    title = headerTitleAlt.orEmpty(),
                    imageUrl = headerTitle.orEmpty(),
                    onBackClick = { activity?.run { onBackPressed() } }
                )
            }
        }
    }

    /**
     * Each call makes a new view bound to the shared listener and replaces the field.
     * onDestroyView releases the previous one.
     */
    private fun createInstantVideoView() {
        val videoView = InstantVideoView(instantVideoViewListener)
        instantVideoView = videoView
        videoView.setupClickListeners()
    }

    /**
     * Sends Pause before super, so the video is paused whenever the fragment stops being resumed.
     */
    override fun onPause() {
        instantVideoViewModel.sendIntent(InstantVideoViewIntent.Pause)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Resent on every resume, because the Wi-Fi connection or the autoplay preference may have
        // changed while the screen was away.
        sendInstantPlayerOptions()

        refreshCatalog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner, so the observer goes away with the view and is added
        // again when the view is recreated.
        activityStateViewModel.currentContentType.observe(viewLifecycleOwner) { integer ->
            specialThemeViewModel.dispatch(Intent2.WindowModeIntent(integer))
        }

        activity?.let {
            // Sends the current multi-window flag once. Later changes arrive through
            // onMultiWindowModeChanged.
            specialThemeViewModel.dispatch(Intent2.FlipIntent(it.isInMultiWindowMode))
            CutoutController.setCutoutMode(it, true)
        }
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        specialThemeViewModel.dispatch(Intent2.FlipIntent(isInMultiWindowMode))
    }

    /**
     * True only when the host is a NavigationHomeActivity whose last back stack entry is any
     * SpecialThemeFragment, not necessarily this instance. Any other host, or no activity, gives
     * false.
     */
    private fun isTopFragment(): Boolean {
        if (null != activity) {
            (activity as? NavigationHomeActivity)?.let { naviActivity ->
                return naviActivity.backStackFragments.lastOrNull() is SpecialThemeFragment
            } ?: return false
        } else {
            return false
        }
    }

    /**
     * Sends current instant player settings to the ViewModel
     */
    private fun sendInstantPlayerOptions() {
        // Autoplay defaults to true when the preference is unset. Connectivity is checked against
        // the application, so it works while the fragment is detached.
        val wifiAutoPlay = PrefMgr.getBoolean("PREF_INSTANT_PLAYER_AUTO_PLAY", true)
        val isWifiConnected = Utils.isEthernetOrWifi(PooqApplication.getInstance())
        instantVideoViewModel.sendIntent(
            InstantVideoViewIntent.InstantPlayerOptionChanged(wifiAutoPlay, isWifiConnected)
        )
    }

    /**
     * 토스트 메시지 표시 후 옵션에 따라 성인인증 관련 동작 수행
     * @param toastText 토스트 메시지
     * @param isNeededToCheckAdultVerification 성인인증 동작 필요 여부
     * @param onOperate 실행할 함수
     */
    private fun showToastAndOperate(
        toastText: String,
        isNeededToCheckAdultVerification: Boolean,
        onOperate: () -> Unit
    ) {
        // An empty text shows no toast. Without an activity, neither the toast nor any deep link
        // inside onOperate runs.
        if (toastText.isNotEmpty()) {
            activity?.let { Toast.makeText(it.applicationContext, toastText, Toast.LENGTH_LONG).show() }
        }

        if (isNeededToCheckAdultVerification) {
            // onOperate runs only on a true result. A false result drops the action silently, with
            // the toast already shown.
            verifyAdultThenRun { verified ->
                if (verified) onOperate()
            }
        } else {
            onOperate()
        }
    }

    /**
     * The checks run in order. With Quarania on, or when the user is not adult-verified, the
     * decision goes to requestPlayback. A "L" restrict setting with the popup due shows a password
     * dialog. Every other case reports true at once.
     */
    private fun verifyAdultThenRun(onCompleteToVerify: (Boolean) -> Unit) {
        val userSessionManager = UserSessionManager.getInstance()

        // 와비 회원: 성인 인증 팝업 표시 안함
        if (userSessionManager.isQuaraniaOn()) {
            requestPlayback(onCompleteToVerify)
            return
        }

        // 성인 인증 Flag
        val adultRestrictManager = AdultRestrictManager.getInstance()
        if (!adultRestrictManager.isAdultVerified()) {
            requestPlayback(onCompleteToVerify)
            return
        }

        // 성인 노출 설정
        if (adultRestrictManager.getRestrictSetting() == "L") {
            if (adultRestrictManager.shouldShowPopUp()) {
                // Close reports false. OK saves the popup time and then reports true. The return
                // after show keeps the final true from also firing.
                AdultPasswordDialog(
                    requireActivity(), false, "",
                    object : AdultPasswordDialog.OnPasswordListener {
                        override fun onClose() {
                            onCompleteToVerify(false)
                        }

                        override fun onClickOk() {
                            // 성인 폰인증 노출 시간 다시 갱신
                            AdultRestrictManager.getInstance().savePopUpTime()
                            onCompleteToVerify(true)
                        }
                    }).show(childFragmentManager, "AdultPasswordDialog")
                return
            }
        }
        onCompleteToVerify(true)
    }

    private fun requestPlayback(onCompleteToVerify: (Boolean) -> Unit) {
        // onPlay reports true and onFinish reports false. onAuthConfirmed reports nothing, so the
        // caller waits for one of the other two.
        Utils.checkAdultAndPlay(activity, false, object : Utils.PlaybackAuthListener {
            override fun onAuthConfirmed() {
            }

            override fun onPlay() {
                onCompleteToVerify(true)
            }

            override fun onFinish() {
                onCompleteToVerify(false)
            }
        })
    }

    /**
     * 인스턴트 비디오 재생
     * @param cellModel
     */
    private fun playInstantVideo(cellModel: CellModel) {
        // 모바일 비-와이파이 데이터 재생 안됨
        if (!Utils.isEthernetOrWifi(PooqApplication.getInstance()) &&
            !PrefMgr.getBoolean("PREF_INSTANT_PLAYER_AUTO_PLAY", true)
        ) {
            // Playback is blocked only when the device is on neither Wi-Fi nor Ethernet and
            // autoplay is off. Any other mix continues.
            if (instantVideoViewModel.isNormalInstantPlayBandOnNow) {
                instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
            }
            return
        }

        val instantPlayDataEvent = cellModel.getOnInstantPlay()
        if (instantPlayDataEvent != null) {
            val contentType = instantPlayDataEvent.contentType ?: ""
            val contentId = instantPlayDataEvent.contentId ?: ""
            val instantVideoThumbnailUrl = cellModel.thumbnail ?: ""

            // A missing content type, content id or thumbnail counts as empty and stops any normal
            // band playback instead of playing.
            if (contentType.isEmpty() || contentId.isEmpty() || instantVideoThumbnailUrl.isEmpty()) {
                if (instantVideoViewModel.isNormalInstantPlayBandOnNow) {
                    instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
                }
                return
            }
            instantVideoView?.let {
                it.playContent(
                    contentType,
                    contentId,
                    instantVideoThumbnailUrl,
                    null
                )
                // Returning here skips the stop at the end. If the view is null, control falls
                // through and playback is stopped.
                return
            }
        }
        // 재생할 수 없는 경우 기존 재생 중인 영상 정지
        if (instantVideoViewModel.isNormalInstantPlayBandOnNow) {
            instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
        }
    }

    private fun refreshCatalog() {
        when {
            // With no ui code it retries. With a code but no home data it loads that code.
            // Otherwise it only force-refreshes the existing catalog list.
            uiCode.isEmpty() -> specialThemeViewModel.dispatch(Intent2.RetryIntent)
            specialThemeViewModel.isHomeDataMissing() -> specialThemeViewModel.dispatch(
                Intent2.LoadIntent(uiCode)
            )

            else -> catalogViewModel.fetchForceRefreshCatalogList()
        }
    }

    /**
     * Enables or disables EventBus registration based on the parameter
     * @param isNeededToRegister True to register, false to unregister
     */
    private fun setEventBusRegistered(isNeededToRegister: Boolean) {
        // Any exception from register or unregister is printed and swallowed, so onCreate and
        // onDestroy always complete.
        try {
            if (isNeededToRegister) {
                BusProvider.getBus().register(this)
            } else {
                BusProvider.getBus().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pauses active instant video playback
     */
    private fun pauseInstantVideo() {
        // Calls stop on the view, and only while it reports playing. With no view, or a view that
        // is not playing, nothing happens.
        instantVideoView?.let {
            if (it.isPlaying()) {
                it.stop()
            }
        }
    }

    /**
     * Resumes instant video playback
     */
    private fun resumeInstantVideo() {
        instantVideoView?.let {
            if (it.isPlaying()) {
                it.stopPlayback()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding turns the cutout mode off unless the host is a NavigationHomeActivity currently
        // showing home. Showing the fragment always turns it back on.
        activity?.let { activity ->
            if (isHidden) {
                if (activity !is NavigationHomeActivity || !activity.isHomeDisplayed) {
                    CutoutController.setCutoutMode(activity, false)
                }
            } else {
                CutoutController.setCutoutMode(activity, true)
            }
        }
    }
}
