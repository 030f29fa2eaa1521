/*
 * Keeps one InstantVideoView per fragment view and drives it through InstantVideoViewModel
 * intents: player options on resume, pause on pause or when leaving, and release when the view is
 * destroyed. HomeView's navigation callbacks either open URLs through DeepLinkHandler or open
 * fixed pages through MoveActivityUtils, and detail and player moves pause the video first. The
 * public methods let callers scroll the catalog, follow the home's visibility and toggle the
 * bottom banner.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton

import com.quarania.catalog.CatalogViewModel
import com.quarania.catalog.ViewModelFactoryInCatalogFeature
import com.quarania.catalog.getActionModel
import com.quarania.catalog.view.mobile.InstantVideoViewIntent
import com.quarania.catalog.view.mobile.InstantVideoViewModel
import com.quarania.home.view.home.HomeView
import com.quarania.home.viewmodel.home.HomeMutation
import com.quarania.home.viewmodel.home.HomeViewModel
import com.quarania.home.viewmodel.home.ViewModelFactoryInHomeFeature
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import com.quarania.wvuicomponent.util.calculateWindowSizeClass
import com.quarania.wvuicomponent.view.common.getComposeViewToSupportAndroidFragment

import dagger.hilt.android.AndroidEntryPoint

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.category.CategoryMainFragment
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.presentation.playback.InstantVideoView
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastManager
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.Utils

/**
 * The Compose home that WrappingHomeMultiSectionFragment shows for uiCode "GN51" when not abroad:
 * it hosts HomeView with the cast button and the shared instant video view, and sends HomeView's
 * moves to the app's screens.
 */
@AndroidEntryPoint
class HomeMultiSectionFragmentByCompose : Hilt_HomeMultiSectionFragmentByCompose() {

    // Same store owner and factories as HomeView, so these are the instances HomeView uses.
    private val homeViewModel by lazy {
        // A fresh SavedStateHandle is made here, but ViewModelProvider builds the view model only
        // the first time for this owner and class, and later lookups return the stored instance.
        ViewModelProvider(this, ViewModelFactoryInHomeFeature(SavedStateHandle()))[HomeViewModel::class.java]
    }
    private val catalogViewModel by lazy {
        ViewModelProvider(this, ViewModelFactoryInCatalogFeature(SavedStateHandle()))[CatalogViewModel::class.java]
    }
    /**
     * Scoped to the fragment, so it outlives each view, unlike instantVideoView.
     */
    private val videoViewModel: InstantVideoViewModel by viewModels()
    /**
     * Created in onCreateView and nulled in onDestroyView, so it is null between views, and users
     * of getInstantVideoView must allow for that.
     */
    private var instantVideoView: InstantVideoView? = null

    private val instantVideoCallbacks = object : InstantVideoView.StateListener {
        override fun onStart() {
            // Start and stop reach the view model only while isNormalInstantPlayBandOnNow holds;
            // otherwise the view model is left alone.
            if (videoViewModel.isNormalInstantPlayBandOnNow) {
                // In the play state the restarted view is reported Visible; otherwise Pause is
                // sent, so a paused video stays paused when the view starts again.
                if (videoViewModel.isStatePlayVideoOnNow()) {
                    videoViewModel.sendIntent(InstantVideoViewIntent.Visible)
                } else {
                    videoViewModel.sendIntent(InstantVideoViewIntent.Pause)
                }
            }
        }

        override fun onStop() {
            if (videoViewModel.isNormalInstantPlayBandOnNow) {
                videoViewModel.sendIntent(InstantVideoViewIntent.Stop)
            }
        }

        // Mute changes are applied back to the view itself.
        override fun onMuteChanged(isMuted: Boolean) {
            instantVideoView?.setMuted(isMuted)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Built before the ComposeView, so the instantVideoView slot below finds it on the first
        // composition.
        instantVideoView = InstantVideoView(instantVideoCallbacks).apply { setupClickListeners() }
        return getComposeViewToSupportAndroidFragment(requireContext()) {
            // Read during composition, so the Compact check below follows the current window
            // width.
            val windowSizeClass = calculateWindowSizeClass(requireActivity())
            HomeView(
                modifier = Modifier.fillMaxSize(),
                windowSizeClass = windowSizeClass,
                viewModelStoreOwner = this@HomeMultiSectionFragmentByCompose,
                mediaRouteButton = {
                    AndroidView(factory = { context -> createMediaRouteButton(context) }, modifier = Modifier.fillMaxSize())
                },
                instantVideoView = {
                    // Only compact widths host the shared video view; it is taken from its last parent first.
                    val videoRoot = instantVideoView?.getBinding()?.root
                    if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact && videoRoot != null) {
                        // An Android view can have only one parent, and addView throws if the
                        // child still has one, so the view is detached from its old parent each
                        // time the slot is composed again.
                        AndroidView(
                            factory = { _ -> (videoRoot.parent as? ViewGroup)?.removeView(videoRoot); videoRoot },
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                },
                onMoveToViewMore = { element ->
                    element.getActionModel("click")?.execute?.data?.url?.let { openUrl(it) }
                },
                onMoveToDetail = ::openEvent,
                onMoveToPlayer = ::openEvent,
                onMoveToCategory = { category ->
                    (activity as? NavigationHomeActivity)?.run {
                        // Full screen is turned off before the category page is put in the detail
                        // container.
                        setFullscreen(false)
                        navigateToFragment(CategoryMainFragment.newInstance(category.code.orEmpty(), null), R.id.fragment_navigation_detail_list)
                    }
                },
                onMoveToNotice = { MoveActivityUtils.moveToNotice(context) },
                onMoveToNoticeDetail = { noticeId -> MoveActivityUtils.openNotice(context, noticeId) },
                onMoveToInstagramWeb = { MoveActivityUtils.openExternalUrlNoFlag(context, APIConstants.URL_INSTAGRAM_WEB) },
                onMoveToYoutubeWeb = { MoveActivityUtils.openExternalUrlNoFlag(context, APIConstants.URL_YOUTUBE_WEB) },
                onMoveToShowBizInfo = { MoveActivityUtils.openExternalUrlNoFlag(context, APIConstants.URL_BIZ_INFO) },
                onMoveToServiceAgreement = { MoveActivityUtils.openServiceAgreement(context, 0) },
                onMoveToPrivacyStatement = { MoveActivityUtils.openServiceAgreement(context, if (UserSessionManager.getInstance().isQuaraniaOn()) 5 else 2) },
                onMoveToCustomerCenter = { MoveActivityUtils.openCustomerCenter(context, 0, "", "") },
                onMoveToEvent = { MoveActivityUtils.moveToEventList(context, 0) },
                onMoveToInquiry = { MoveActivityUtils.moveToInquiryHistory(context) },
                onShowExternalNetworkFailDialog = {
                    context?.let { Toast.makeText(it, R.string.common_error_message_client, Toast.LENGTH_SHORT).show() }
                },
                onShowToastByResource = { Utils.showToastRes(PooqApplication.getInstance(), it) },
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a change to the auto-play preference or to the network made
        // while away takes effect.
        applyInstantPlayerOptions()
    }

    override fun onPause() {
        // Pause is sent before super.onPause, while the fragment is still resumed.
        videoViewModel.sendIntent(InstantVideoViewIntent.Pause)
        super.onPause()
    }

    override fun onDestroyView() {
        // The view model lets go first, then the view releases its player, and dropping the
        // reference keeps the old view from surviving into the next one.
        videoViewModel.sendIntent(InstantVideoViewIntent.ReleaseInstantVideoView)
        instantVideoView?.release()
        instantVideoView = null
        super.onDestroyView()
    }

    fun getInstantVideoView(): InstantVideoView? = instantVideoView

    fun getInstantVideoViewModel(): InstantVideoViewModel = videoViewModel

    /** The cast button is bound only while the home is not in the restricted (Quarania-on) mode. */
    fun createMediaRouteButton(context: Context): MediaRouteButton = MediaRouteButton(context).also {
        if (!UserSessionManager.getInstance().isQuaraniaOn()) {
            CastManager.getInstance().setButton(context, it)
        }
    }

    /** Leaving for another screen pauses the video and tells the catalog an outside operation started. */
    fun pauseExternalOperation() {
        videoViewModel.sendIntent(InstantVideoViewIntent.Pause)
        catalogViewModel.sendHandleExternalOperationStateToCatalog()
    }

    fun scrollCatalogToTop() {
        // Posted as a mutation to the shared HomeViewModel rather than scrolling a list here.
        homeViewModel.postHomeMutation(HomeMutation.CatalogScrollToTop)
    }

    /** The home's bottom banner follows the full-screen state, with the banner's data. */
    fun setNavigationBarVisible(isShow: Boolean, data: CelllistDto?) {
        (activity as? NavigationHomeActivity)?.setBottomBannerVisible(isShow, data)
    }

    /** Shown again: the player options are re-read and the catalog refreshed; hidden: the video pauses. */
    fun onHomeVisibilityChanged(isShow: Boolean, hasChildFragment: Boolean) {
        // A child fragment on top counts as hidden: for example, isShow true with hasChildFragment
        // true pauses instead of refreshing.
        if (isShow && !hasChildFragment) {
            applyInstantPlayerOptions()
            catalogViewModel.fetchForceRefreshCatalogList()
        } else {
            pauseExternalOperation()
        }
    }

    private fun applyInstantPlayerOptions() {
        // Auto-play defaults to true when the preference is unset, and both values go to the view
        // model in one intent.
        val autoPlay = PrefMgr.getBoolean("PREF_INSTANT_PLAYER_AUTO_PLAY", true)
        val isEthernetOrWifi = Utils.isEthernetOrWifi(PooqApplication.getInstance())
        videoViewModel.sendIntent(InstantVideoViewIntent.InstantPlayerOptionChanged(autoPlay, isEthernetOrWifi))
    }

    private fun openEvent(eventModel: EventModel) {
        // Pauses even when the event has no url and nothing opens.
        videoViewModel.sendIntent(InstantVideoViewIntent.Pause)
        eventModel.url?.let { openUrl(it) }
    }

    private fun openUrl(url: String) {
        // Without an attached activity the URL is dropped.
        activity?.let { DeepLinkHandler.handleCaptvpooqUrl(it, url, false) }
    }
}
