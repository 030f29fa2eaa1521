/*
 * Shows one category screen whose code comes from the fragment arguments, inside a Compose view
 * that renders CategoryView and, on compact widths, embeds a classic InstantVideoView. Two state
 * flows drive it: category state stores the loaded home model, and instant-video state turns into
 * play, pause or stop calls on the player. Every navigation callback first pauses playback, may
 * show a toast and ask for adult verification, and then opens a deep link or pushes a fragment.
 * onResume sends player options and fetches data, onPause pauses, and onDestroyView releases the
 * player and any audio focus taken when the user unmuted.
 */
package kr.co.garmelix.pooqV2.presentation.category

import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.quarania.catalog.CatalogViewModel
import com.quarania.catalog.ViewModelFactoryInCatalogFeature
import com.quarania.catalog.view.mobile.InstantPlayState
import com.quarania.catalog.view.mobile.InstantVideoViewIntent
import com.quarania.catalog.view.mobile.InstantVideoViewModel
import com.quarania.home.utils.getElementModel
import com.quarania.home.view.category.CategoryView
import com.quarania.home.viewmodel.category.CategoryState
import com.quarania.home.viewmodel.category.CategoryViewModel
import com.quarania.home.viewmodel.home.ViewModelFactoryInHomeFeature
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import com.quarania.wvuicomponent.util.calculateWindowSizeClass
import com.quarania.wvuicomponent.view.common.getComposeViewToSupportAndroidFragment

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.navigation.ElementHelper
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.presentation.navigation.list.NavListDetailFragment
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.InstantPlayListFragment
import kr.co.garmelix.pooqV2.presentation.playback.InstantVideoView
import kr.co.garmelix.pooqV2.presentation.setting.AdultPasswordDialog
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager
import kr.co.garmelix.pooqV2.presentation.util.DeviceUtils
import kr.co.garmelix.pooqV2.presentation.util.StatusBarUtils
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.Utils

class CategoryFragment : Fragment() {

    // --- View handling ---
    private var playerView: InstantVideoView? = null
    /**
     * Fetched on the first unmute in onMuteChanged, and stays null until then.
     */
    private var audioManager: AudioManager? = null
    /**
     * Holds the one request currently granted or pending, so abandonAudioFocus can release exactly
     * that request. It is null when no focus is held.
     */
    private var audioFocusRequest: AudioFocusRequest? = null

    // --- State ---
    private var categoryCode: String? = null
    /**
     * Set only when a FetchCategoryHome state arrives. Once it is non-null, handleBackNavigation
     * refreshes the catalog instead of fetching the category again.
     */
    private var homeModel: HomeModel? = null

    // --- ViewModels ---
    private val categoryViewModel: CategoryViewModel by lazy {
        // The factory gets a new, empty SavedStateHandle, so no fragment arguments reach it. The
        // category code is passed to fetchCategoryHome instead.
        ViewModelProvider(this, ViewModelFactoryInHomeFeature(SavedStateHandle())).get(CategoryViewModel::class.java)
    }

    /**
     * Scoped to this fragment, so its play state outlives the view that onCreateView rebuilds.
     */
    private val instantVideoViewModel: InstantVideoViewModel by viewModels()

    private val catalogViewModel: CatalogViewModel by lazy {
        // Used only for the forced catalog refresh in handleBackNavigation.
        ViewModelProvider(this, ViewModelFactoryInCatalogFeature(SavedStateHandle())).get(CatalogViewModel::class.java)
    }

    // --- Player callbacks ---
    private val playbackListener = createPlaybackListener()

    /**
     * Registered through the focus request built in onMuteChanged.
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        // Any focus change other than a gain is forwarded to the player
        if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
            playerView?.silencePlayer()
        }
    }

    // --- Layout dimensions ---
    private val topPadding by lazy {
        // Computed once, on first access, and applied as dp top padding. If there is no context at
        // that moment, 30 is used and kept for the fragment's life.
        context?.let { StatusBarUtils.getStatusBarHeight(it) } ?: 30f
    }

    // ==========================================================================
    // LIFECYCLE
    // ==========================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when the argument is missing; an empty string is handled separately in
        // onCreateView.
        categoryCode = arguments?.getString("selected_category_code")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, so each view gets a new player; onDestroyView releases the
        // previous one.
        createPlayerView()

        val context = requireContext()
        return getComposeViewToSupportAndroidFragment(context) {
            val currentCategoryCode = categoryCode
            if (currentCategoryCode != null) {
                // An empty code leaves the screen at once and renders nothing.
                if (currentCategoryCode.isEmpty()) {
                    activity?.onBackPressed()
                    return@getComposeViewToSupportAndroidFragment
                }

                // The width class computed here also decides below whether the player view is
                // embedded.
                val cellHandler = calculateWindowSizeClass(requireActivity())

                // These collectors are active only while the lifecycle is at least STARTED.
                val reactorSigA = categoryViewModel.container.stateFlow.collectAsStateWithLifecycle()
                val instantVideoStateSig = instantVideoViewModel.stateFlow.collectAsStateWithLifecycle()

                // Runs again whenever the state value changes. Any state other than
                // FetchCategoryHome keeps the previously stored model.
                LaunchedEffect(reactorSigA.value) {
                    val state = reactorSigA.value
                    if (state is CategoryState.FetchCategoryHome) {
                        homeModel = state.homeModel
                    }
                }

                // The player follows each new instant video play state; states other than
                // PlayVideo, PauseVideo and StopVideo are ignored.
                LaunchedEffect(instantVideoStateSig.value.playState) {
                    val ivs = instantVideoStateSig.value
                    when (ivs.playState) {
                        InstantPlayState.PlayVideo -> playCell(ivs.cellModelToPlay)
                        InstantPlayState.PauseVideo -> pausePlayback()
                        InstantPlayState.StopVideo -> stopPlayback()
                        else -> {}
                    }
                }

                CategoryView(
                    modifier = Modifier
                        .padding(top = topPadding.dp)
                        .fillMaxSize(),
                    windowSizeClass = cellHandler,
                    viewModelStoreOwner = this@CategoryFragment,
                    selectedCategoryCode = currentCategoryCode,
                    instantVideoView = {
                        // The player view is only embedded in compact width
                        if (cellHandler.widthSizeClass == WDSWindowWidthSizeClass.Compact) {
                            val rootView = playerView?.getBinding()?.root
                            if (rootView != null) {
                                // A view can have only one parent. Without the detach in the
                                // factory, reattaching the same player root after recomposition or
                                // view recreation would throw when it is added again.
                                AndroidView(
                                    factory = { ctx ->
                                        (rootView.parent as? android.view.ViewGroup)?.removeView(rootView)
                                        rootView
                                    },
                                    modifier = Modifier.fillMaxSize()
                                )
                            }
                        }
                    },
                    onMoveToViewMore = { elementModel ->
                        pausePlayback()
                        val model = ElementHelper.toEventListDto(elementModel, "click", "landing")
                        showMessageAndRun(model.toast_text, model.adult.equals("y", ignoreCase = true)) {
                            // The activity is read when the callback runs, which can be after the
                            // adult dialog closes, so it may be gone by then.
                            val activity = activity ?: return@showMessageAndRun
                            // The fragment fallback runs only when the link helper returns false
                            // and the host is a NavigationHomeActivity.
                            if (!DeepLinkHandler.handleCaptvpooqUrl(activity, model.url, false) && activity is NavigationHomeActivity) {
                                // The match ignores case: a URL such as ".../InstantPlay/list"
                                // opens InstantPlayListFragment, and any other URL opens
                                // NavListDetailFragment.
                                val nextFragment = if (model.url.contains("/instantplay/", ignoreCase = true)) {
                                    InstantPlayListFragment.newInstance(model)
                                } else {
                                    NavListDetailFragment.newInstanceFromEvent(model)
                                }
                                activity.navigateToFragment(nextFragment, R.id.fragment_navigation_detail_list)
                            }
                        }
                    },
                    onMoveToDetail = { eventModel ->
                        pausePlayback()
                        val text = eventModel.toastText ?: ""
                        val adult = eventModel.adult?.equals("y", ignoreCase = true) ?: false
                        showMessageAndRun(text, adult) {
                            // A null URL does nothing, and the helper's return value is ignored,
                            // so there is no fragment fallback here.
                            eventModel.url?.let { url -> if (activity != null) DeepLinkHandler.handleCaptvpooqUrl(activity, url, false) }
                        }
                    },
                    onMoveToPlayer = { eventModel ->
                        pausePlayback()
                        val text = eventModel.toastText ?: ""
                        val adult = eventModel.adult?.equals("y", ignoreCase = true) ?: false
                        showMessageAndRun(text, adult) {
                            eventModel.url?.let { url -> if (activity != null) DeepLinkHandler.handleCaptvpooqUrl(activity, url, false) }
                        }
                    },
                    onMoveToSubCategory = { subModel ->
                        pausePlayback()
                        val landing = "click"
                        val landingElement = subModel.getElementModel("category")
                        val element = if (landingElement != null) {
                            // Without a category element, no toast is shown and no link is opened.
                            ElementHelper.toEventListDto(landingElement, landing, "landing")
                        } else null
                        element?.let {
                            // The toast appears before the adult check, so it is shown even if the
                            // check is then declined.
                            showMessageAndRun(it.toast_text, it.adult.equals("y", ignoreCase = true)) {
                                if (activity != null) {
                                    DeepLinkHandler.handleCaptvpooqUrl(activity, it.url, false)
                                }
                            }
                        }
                    },
                    onBackPressed = {
                        pausePlayback()
                        activity?.onBackPressed()
                    }
                )
            } else {
                // onResume sends the user back when no category code was given.
            }
        }
    }

    override fun onDestroyView() {
        // The player is released and focus abandoned before super, while the fields are still set.
        playerView?.release()
        abandonAudioFocus()
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (context != null) {
            // Updates the shared large-screen flag that onResume also reads.
            DeviceUtils.isLargeScreen = Utils.isLargeScreen(context)
        }

        if (!DeviceUtils.isLargeScreen) {
            // On any non-large screen, every configuration change stops the instant video.
            instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ||
            newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // ORIENTATION_UNDEFINED or square configurations skip the size-class update.
            instantVideoViewModel.sendIntent(InstantVideoViewIntent.WindowSizeClassChanged)
        }
    }

    override fun onPause() {
        pausePlayback()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Auto play is true only on a non-large screen with the preference on, and the preference
        // defaults to true. On a large screen, for example, it is false whatever the preference
        // says.
        instantVideoViewModel.sendIntent(InstantVideoViewIntent.InstantPlayerOptionChanged(
            !DeviceUtils.isLargeScreen && PrefMgr.getBoolean("PREF_INSTANT_PLAYER_AUTO_PLAY", true),
            Utils.isEthernetOrWifi(PooqApplication.getInstance())
        ))
        // Runs on every resume, so returning to this fragment refetches the category, or refreshes
        // the catalog once a home model exists.
        handleBackNavigation()
    }

    // ==========================================================================
    // PLAYER
    // ==========================================================================

    private fun createPlayerView() {
        // Click listeners are set before the view is embedded or asked to play.
        playerView = InstantVideoView(playbackListener).also { it.setupClickListeners() }
    }

    /**
     * An inner class, so it can reach playerView, audioManager and the view models of this
     * fragment.
     */
    private inner class PlaybackListener : InstantVideoView.StateListener {
        override fun onStart() {
            instantVideoViewModel.sendIntent(InstantVideoViewIntent.Visible)
        }

        override fun onMuteChanged(value: Boolean) {
            // The mute state is applied to the player in both directions; audio focus is requested
            // only when unmuting.
            playerView?.setMuted(value)
            if (!value) {
                if (audioManager == null) {
                    val context = context
                    audioManager = context?.getSystemService("audio") as? AudioManager
                }
                audioManager?.let { am ->
                    abandonAudioFocus()
                    val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(
                            AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .build()
                        )
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(audioFocusListener)
                        .build()
                    audioFocusRequest = focusRequest
                    // The returned grant result is not checked; playback continues unmuted either
                    // way.
                    am.requestAudioFocus(focusRequest)
                }
            }
        }

        override fun onStop() {
            instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
        }
    }

    /**
     * Called from a property initializer, so the listener exists before createPlayerView passes it
     * to the player.
     */
    private fun createPlaybackListener(): PlaybackListener = PlaybackListener()

    private fun abandonAudioFocus() {
        // The field is cleared so that a second call, for example from onDestroyView after a
        // re-request, does nothing.
        audioFocusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
        audioFocusRequest = null
    }

    // ==========================================================================
    // HELPER PATTERNS
    // ==========================================================================

    private fun playCell(cellModel: CellModel) {
        // Playback is cancelled when offline or when the cell has no instant-play event.
        val isNetworkAvailable = Utils.isNetworkAvailable(PooqApplication.getInstance())
        if (isNetworkAvailable) {
            // Cells without an instant-play event stop playback through the view model instead of
            // leaving the old state in place.
            val event = cellModel.getOnInstantPlay()
            if (event != null) {
                // The player gets contentType, contentId and the cell thumbnail in that order; if
                // any of them is null, nothing is played.
                val tmpUrl = event.contentType
                tmpUrl?.let {
                    val titleId = event.contentId
                    titleId?.let { tid ->
                        val thumbnailUrl = cellModel.thumbnail
                        thumbnailUrl?.let { url ->
                            playerView?.playContent(it, tid, url, null)
                        }
                    }
                }
            } else {
                // Sending Stop resets the shared play state so the UI does not stay in PlayVideo.
                instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
            }
        } else {
            instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
        }
    }

    private fun stopPlayback() {
        instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
        // The view model is told to stop even when the player is idle; the player itself is
        // touched only while it is playing.
        if (playerView?.isPlaying() == true) {
            playerView?.stop()
        }
    }

    private fun pausePlayback() {
        instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
        // Same order as stopPlayback, but a playing player receives stopPlayback() rather than
        // stop().
        if (playerView?.isPlaying() == true) {
            playerView?.stopPlayback()
        }
    }

    private fun handleBackNavigation() {
        // True as soon as any FetchCategoryHome state has been stored, whatever its content.
        val isDeleteMode = homeModel != null
        if (isDeleteMode) {
            catalogViewModel.fetchForceRefreshCatalogList()
        } else {
            val code = categoryCode
            // A null category code sends the user back.
            if (code == null) {
                // This is the path for a missing category code; onCreateView renders nothing in
                // that case.
                activity?.onBackPressed()
            } else {
                categoryViewModel.fetchCategoryHome(code)
            }
        }
    }

    private fun requestAdultCheck(callback: (Boolean) -> Unit) {
        // Without a password set, a plain confirmation flow decides instead of the password
        // dialog.
        if (!AdultRestrictManager.getInstance().isPasswordEnabled()) {
            showAdultConfirm(callback)
            return
        }

        val dialogActivity = requireActivity()
        // OK records the popup time and reports true; closing reports false, so the pending action
        // is dropped.
        val dialog = AdultPasswordDialog(dialogActivity, false, "", object : AdultPasswordDialog.OnPasswordListener {
            override fun onClickOk() {
                AdultRestrictManager.getInstance().savePopUpTime()
                callback(true)
            }

            override fun onClose() {
                callback(false)
            }
        })
        // Shown on the child fragment manager, so the dialog is tied to this fragment's lifecycle.
        dialog.show(childFragmentManager, "AdultPasswordDialog")
    }

    private fun showAdultConfirm(callback: (Boolean) -> Unit) {
        // The activity may be null here; what the helper does then is up to it.
        Utils.checkAdultAndPlay(activity, false, object : Utils.PlaybackAuthListener {
            override fun onPlay() {
                callback(true)
            }

            // A confirmation alone does not call back; the false result comes only from onFinish.
            override fun onAuthConfirmed() {}

            override fun onFinish() {
                callback(false)
            }
        })
    }

    private fun showMessageAndRun(message: String, isAdult: Boolean, callback: () -> Unit) {
        // An empty message skips the toast, but the callback or adult check still runs.
        if (message.isNotEmpty() && activity != null) {
            Toast.makeText(activity!!.applicationContext, message, Toast.LENGTH_LONG).show()
        }

        if (isAdult) {
            // The callback runs only on a positive result; a declined or closed check drops the
            // action silently.
            requestAdultCheck { confirmed ->
                if (confirmed) callback()
            }
        } else {
            callback()
        }
    }

    companion object
}
