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
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.quarania.catalog.CatalogViewModel
import com.quarania.catalog.InstantVideoAction
import com.quarania.catalog.InstantVideoViewModel
import com.quarania.catalog.InstantVideoViewState
import com.quarania.catalog.ViewModelFactoryInCatalogFeature
import com.quarania.home.view.category.CategoryView
import com.quarania.home.viewmodel.category.CategoryState
import com.quarania.home.viewmodel.category.CategoryViewModel
import com.quarania.home.viewmodel.home.ViewModelFactoryInHomeFeature
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.model.common.CellModel

import composehost.ComposeHost

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.navigation.ElementHelper
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.presentation.navigation.list.NavListDetailFragment
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.InstantPlayListFragment
import kr.co.garmelix.pooqV2.presentation.playback.InstantVideoView
import kr.co.garmelix.pooqV2.presentation.setting.AdultPasswordDialog
import kr.co.garmelix.pooqV2.presentation.util.AdultAuthManager
import kr.co.garmelix.pooqV2.presentation.util.DeviceUtils
import kr.co.garmelix.pooqV2.presentation.util.StatusBarUtils
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.Utils

import mapper.CategoryMapper

import windowsize.WindowWidthClass
import windowsize.rememberWindowSize

class CategoryFragment : Fragment() {

    // --- View handling ---
    private var playerView: InstantVideoView? = null
    private var audioManager: AudioManager? = null

    // --- State ---
    private var categoryCode: String? = null
    private var homeModel: HomeModel? = null

    // --- ViewModels ---
    private val categoryViewModel: CategoryViewModel by lazy {
        // Each view model is scoped to this fragment and is created on first access.
        ViewModelProvider(this, ViewModelFactoryInHomeFeature(SavedStateHandle())).get(CategoryViewModel::class.java)
    }

    private val instantVideoViewModel: InstantVideoViewModel by lazy {
        ViewModelProvider(this, ViewModelFactoryInCatalogFeature(SavedStateHandle())).get(InstantVideoViewModel::class.java)
    }

    private val catalogViewModel: CatalogViewModel by lazy {
        ViewModelProvider(this, ViewModelFactoryInCatalogFeature(SavedStateHandle())).get(CatalogViewModel::class.java)
    }

    // --- Player callbacks ---
    private val playbackListener = createPlaybackListener()

    /**
     * Every change other than AUDIOFOCUS_GAIN, including transient loss and ducking, is passed to
     * the player as a focus loss.
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        // Any focus change other than a gain is forwarded to the player
        if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
            playerView?.onAudioFocusLost()
        }
    }

    // --- Layout dimensions ---
    private val topPadding by lazy {
        // The height is read once; without a context at that moment, 30 is used.
        context?.let { StatusBarUtils.getStatusBarHeight(it) } ?: 30f
    }

    // ==========================================================================
    // LIFECYCLE
    // ==========================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryCode = arguments?.getString("selected_category_code")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new player view is built on every view creation, before the Compose host, so its root
        // exists when the bottom menu is composed; onDestroyView releases it.
        createPlayerView()

        val context = requireContext()
        return ComposeHost(context) {
            val currentCategoryCode = categoryCode
            if (currentCategoryCode != null) {
                // An empty category code is treated like a missing one and leaves the screen.
                if (currentCategoryCode.isEmpty()) {
                    activity?.onBackPressed()
                    return@ComposeHost
                }

                val cellHandler = rememberWindowSize(requireActivity())

                val reactorSigA = categoryViewModel.reactor.stateFlow.collectAsStateWithLifecycle()
                val instantVideoStateSig = instantVideoViewModel.reactor.stateFlow.collectAsStateWithLifecycle()

                // Only a FetchCategoryHome state updates homeModel; other states keep the last
                // value.
                LaunchedEffect(reactorSigA.value) {
                    val state = reactorSigA.value
                    if (state is CategoryState.FetchCategoryHome) {
                        homeModel = state.homeModel
                    }
                }

                // The player follows each new instant video state; states other than Play, Pause
                // and Stop are ignored.
                LaunchedEffect(instantVideoStateSig.value) {
                    when (val ivs = instantVideoStateSig.value) {
                        is InstantVideoViewState.Play -> playCell(ivs.cellModel)
                        is InstantVideoViewState.Pause -> pausePlayback()
                        is InstantVideoViewState.Stop -> stopPlayback()
                    }
                }

                CategoryView(
                    modifier = Modifier
                        .padding(top = topPadding.dp)
                        .fillMaxSize(),
                    cellActionHandler = cellHandler,
                    lifecycleOwner = this@CategoryFragment,
                    category_code = currentCategoryCode,
                    bottomMenuContent = {
                        // The player view is only embedded in compact width
                        if (cellHandler.widthClass == WindowWidthClass.Compact) {
                            val rootView = playerView?.binding?.root
                            if (rootView != null) {
                                // The factory detaches the shared player root from any previous
                                // parent first, because a View can have only one parent and
                                // re-adding it would throw IllegalStateException.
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
                    onHowFlixRankItemAction = { elementModel ->
                        pausePlayback()
                        val model = ElementHelper.toEventListDto(elementModel, "click", "landing")
                        showMessageAndRun(model.getToast_text(), model.getAdult().equals("y", ignoreCase = true)) {
                            // The action may run after a dialog closes, when the fragment may no
                            // longer be attached.
                            val activity = activity ?: return@showMessageAndRun
                            // If openLink does not handle the URL, a list fragment is added, but
                            // only inside NavigationHomeActivity. URLs containing "/instantplay/"
                            // in any letter case open the instant play list.
                            if (!DeepLinkHandler.handleCaptvpooqUrl(activity, model.getUrl(), false) && activity is NavigationHomeActivity) {
                                val nextFragment = if (model.getUrl().contains("/instantplay/", ignoreCase = true)) {
                                    InstantPlayListFragment.newInstance(model)
                                } else {
                                    NavListDetailFragment.newInstance(model)
                                }
                                activity.addFragment(nextFragment, R.id.fragment_navigation_detail_list)
                            }
                        }
                    },
                    onHistoryItemAction = { eventModel ->
                        pausePlayback()
                        val text = eventModel.toastText ?: ""
                        val adult = eventModel.adult?.equals("y", ignoreCase = true) ?: false
                        showMessageAndRun(text, adult) {
                            eventModel.url?.let { url -> if (activity != null) DeepLinkHandler.handleCaptvpooqUrl(activity, url, false) }
                        }
                    },
                    onHomeBannerAction = { eventModel ->
                        pausePlayback()
                        val text = eventModel.toastText ?: ""
                        val adult = eventModel.adult?.equals("y", ignoreCase = true) ?: false
                        showMessageAndRun(text, adult) {
                            eventModel.url?.let { url -> if (activity != null) DeepLinkHandler.handleCaptvpooqUrl(activity, url, false) }
                        }
                    },
                    onSeriesContentsAction = { subModel ->
                        pausePlayback()
                        val landing = "click"
                        val landingElement = CategoryMapper.toElementModel(subModel, "category")
                        val element = if (landingElement != null) {
                            // If the mapper returns null, no toast is shown and no link is opened.
                            ElementHelper.toEventListDto(landingElement, landing, "landing")
                        } else null
                        element?.let {
                            showMessageAndRun(it.getToast_text(), it.getAdult().equals("y", ignoreCase = true)) {
                                if (activity != null) {
                                    DeepLinkHandler.handleCaptvpooqUrl(activity, it.getUrl(), false)
                                }
                            }
                        }
                    },
                    onNoContentsAction = {
                        pausePlayback()
                        activity?.onBackPressed()
                    }
                )
            } else {
                activity?.onBackPressed()
            }
        }
    }

    override fun onDestroyView() {
        // The player is released before the view is torn down.
        playerView?.release()
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (context != null) {
            // The large-screen flag is shared and recomputed on every configuration change.
            DeviceUtils.isLargeScreen = Utils.isLargeScreen(context)
        }

        // On screens that are not large, inline playback stops whenever the configuration changes.
        if (!DeviceUtils.isLargeScreen) {
            instantVideoViewModel.setState(InstantVideoViewState.Stop)
        }

        // An undefined orientation does not notify the catalog.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ||
            newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            catalogViewModel.onOrientationChanged()
        }
    }

    override fun onPause() {
        // The player is paused before the fragment finishes pausing.
        pausePlayback()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Autoplay is on only on screens that are not large, and the preference defaults to true.
        instantVideoViewModel.setAutoPlay(!DeviceUtils.isLargeScreen && PrefMgr.getBoolean("PREF_INSTANT_PLAYER_AUTO_PLAY", true))
        // This runs on every resume, including the first one after creation.
        handleBackNavigation()
    }

    // ==========================================================================
    // PLAYER
    // ==========================================================================

    private fun createPlayerView() {
        playerView = InstantVideoView(playbackListener).also { it.initialize() }
    }

    private inner class PlaybackListener : InstantVideoView.Callback {
        override fun onPlaybackStarted() {
            instantVideoViewModel.dispatch(InstantVideoAction.Started)
        }

        /**
         * Only unmuting requests audio focus; the AudioManager is looked up once and reused.
         */
        override fun onMuteChanged(value: Boolean) {
            playerView?.setMuted(value)
            if (!value) {
                if (audioManager == null) {
                    val context = context
                    audioManager = context?.getSystemService("audio") as? AudioManager
                }
                audioManager?.let { am ->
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
                    am.requestAudioFocus(focusRequest)
                }
            }
        }

        override fun onPlaybackStopped() {
            instantVideoViewModel.dispatch(InstantVideoAction.Stopped)
        }
    }

    private fun createPlaybackListener(): PlaybackListener = PlaybackListener()

    // ==========================================================================
    // HELPER PATTERNS
    // ==========================================================================

    private fun playCell(cellModel: CellModel) {
        // Playback is cancelled when offline or when the cell has no event.
        val isNetworkAvailable = Utils.isNetworkAvailable(PooqApplication.getInstance())
        if (isNetworkAvailable) {
            val event = cellModel.event
            if (event != null) {
                // The player gets contentType, contentId and the cell title in that order; if any
                // of them is null, nothing is played.
                val tmpUrl = event.contentType
                tmpUrl?.let {
                    val titleId = event.contentId
                    titleId?.let { tid ->
                        val playUrl = cellModel.title
                        playUrl?.let { url ->
                            playerView?.play(it, tid, url, null)
                        }
                    }
                }
            } else {
                instantVideoViewModel.cancelPlay()
            }
        } else {
            instantVideoViewModel.cancelPlay()
        }
    }

    private fun stopPlayback() {
        // Stopped is dispatched even when the player is idle, so the view model state is reset
        // either way.
        instantVideoViewModel.dispatch(InstantVideoAction.Stopped)
        if (playerView?.isPlaying() == true) {
            playerView?.stop()
        }
    }

    private fun pausePlayback() {
        // Pausing reports Stopped as well, the same as a full stop.
        instantVideoViewModel.dispatch(InstantVideoAction.Stopped)
        if (playerView?.isPlaying() == true) {
            playerView?.pause()
        }
    }

    private fun handleBackNavigation() {
        // A non-null homeModel means a category home has already been fetched, so resuming
        // refreshes the catalog instead of loading the category again.
        val isDeleteMode = homeModel != null
        if (isDeleteMode) {
            catalogViewModel.refresh()
        } else {
            val code = categoryCode
            // A null category code or a null result from loadCategory both send the user back.
            if (code == null || categoryViewModel.loadCategory(code) == null) {
                activity?.onBackPressed()
            }
        }
    }

    private fun requestAdultCheck(callback: (Boolean) -> Unit) {
        // With the adult lock off, only the certification flow runs. With it on, the password
        // dialog replaces certification, and OK also releases the lock.
        if (!AdultAuthManager.getInstance().isAdultLockEnabled()) {
            showAdultConfirm(callback)
            return
        }

        val dialogActivity = requireActivity()
        val dialog = AdultPasswordDialog(dialogActivity, false, "", object : AdultPasswordDialog.OnPasswordListener {
            override fun onClickOk() {
                AdultAuthManager.getInstance().releaseAdultLock()
                callback(true)
            }

            override fun onCancel() {
                callback(false)
            }
        })
        dialog.show(childFragmentManager, "AdultPasswordDialog")
    }

    private fun showAdultConfirm(callback: (Boolean) -> Unit) {
        Utils.checkAdultCertification(activity, false, object : Utils.AdultCertificationListener {
            override fun onCertified() {
                callback(true)
            }

            // A cancel does not call back; the false result comes only from onFinish.
            override fun onCanceled() {}

            override fun onFinish() {
                callback(false)
            }
        })
    }

    private fun showMessageAndRun(message: String, isAdult: Boolean, callback: () -> Unit) {
        // The toast uses the application context and is skipped for an empty message or a detached
        // fragment.
        if (message.isNotEmpty() && activity != null) {
            Toast.makeText(activity!!.applicationContext, message, Toast.LENGTH_LONG).show()
        }

        // Adult content runs the action only after a positive check. Otherwise it runs at once,
        // after any toast.
        if (isAdult) {
            requestAdultCheck { confirmed ->
                if (confirmed) callback()
            }
        } else {
            callback()
        }
    }

    companion object
}
