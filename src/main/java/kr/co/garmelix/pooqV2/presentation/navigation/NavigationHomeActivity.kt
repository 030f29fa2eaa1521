/*
 * Hosts the app's bottom-tab home screen: it wires a BottomNavController to the navigation
 * container, saves and restores the tab back stack, and routes incoming intents and activity
 * results to tabs, detail sheets or deep links. On create it starts a chain of server requests
 * (guid, then permit) and may show an abroad guide or an event popup. Three overlays share the
 * bottom container: the cast info panel, the bottom banner and the download snack bar, where a
 * present cast panel removes the download bar and a visible banner hides it. Resume and window
 * focus re-attach cast listeners and restore overlays, pause detaches them, and destroy releases
 * download, cast, bus and handler state.
 */
package kr.co.garmelix.pooqV2.presentation.navigation

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.Navigation

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.otto.Subscribe
import com.quarania.wvbusiness.domain.model.auth.ProfileModel
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.domain.usecase.log.SendUIEventLogUseCase
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import com.quarania.wvuicomponent.util.WDSImagePathBuilder

import dagger.hilt.android.AndroidEntryPoint

import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.data.datasource.remote.EventMgr
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService
import kr.co.garmelix.pooqV2.data.model.CommonResponse
import kr.co.garmelix.pooqV2.data.model.ResponseGuid
import kr.co.garmelix.pooqV2.data.model.ResponsePermit
import kr.co.garmelix.pooqV2.data.model.ResponseTemplate
import kr.co.garmelix.pooqV2.data.model.ResponseTemplateBottomList
import kr.co.garmelix.pooqV2.data.model.ResponseTopList
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.data.model.gnb.GnbMgr
import kr.co.garmelix.pooqV2.data.repository.download.DownloadMgr
import kr.co.garmelix.pooqV2.data.repository.navigation.NavigationRepository
import kr.co.garmelix.pooqV2.databinding.ActivityNavigationHomeBinding
import kr.co.garmelix.pooqV2.log.braze.BrazeMgr
import kr.co.garmelix.pooqV2.logger.PlayerLogger
import kr.co.garmelix.pooqV2.logger.data.LogEventType
import kr.co.garmelix.pooqV2.logger.receiver.SktLoggerReceiver
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel
import kr.co.garmelix.pooqV2.presentation.CutoutController
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.customview.BottomBannerView
import kr.co.garmelix.pooqV2.presentation.customview.DownloadSnackView
import kr.co.garmelix.pooqV2.presentation.detail.DetailMovieBottomSheetFragment
import kr.co.garmelix.pooqV2.presentation.detail.DetailVodBottomSheetFragment
import kr.co.garmelix.pooqV2.presentation.dialog.AbroadGuideDialog
import kr.co.garmelix.pooqV2.presentation.dialog.AdultAuthCheckDialog
import kr.co.garmelix.pooqV2.presentation.dialog.EventDialog
import kr.co.garmelix.pooqV2.presentation.dialog.MinSdkDialog
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadingState
import kr.co.garmelix.pooqV2.presentation.download.util.DownloadQueueManager
import kr.co.garmelix.pooqV2.presentation.navigation.list.ViewMoreListFragment
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.NavMultiSectionFragment
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.WrappingHomeMultiSectionFragment
import kr.co.garmelix.pooqV2.presentation.offline.OfflineDownloadQueueController
import kr.co.garmelix.pooqV2.presentation.payment.onestore.OneStoreIapManager
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastInfoView
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastInfoViewDissmissListener
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastInfoViewStateListener
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastManager
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastMessenger
import kr.co.garmelix.pooqV2.presentation.search.NavSearchFragmentByCompose
import kr.co.garmelix.pooqV2.presentation.setting.PushSettingViewModel
import kr.co.garmelix.pooqV2.presentation.specialtheme.SpecialThemeSubGenreFragment
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.util.PooqConstants
import kr.co.garmelix.pooqV2.presentation.util.SelectionManager
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.presentation.web.WebViewFragment
import kr.co.garmelix.pooqV2.remote.model.EventListDto
import kr.co.garmelix.pooqV2.utils.CrashHandler
import kr.co.garmelix.pooqV2.utils.DebugLogger
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.DownloadNotificationManager
import kr.co.garmelix.pooqV2.utils.ImageLoader
import kr.co.garmelix.pooqV2.utils.Utils
import kr.co.garmelix.pooqV2.utils.eventbus.BusProvider
import kr.co.garmelix.pooqV2.utils.eventbus.NoOpEvent

/**
 * Hilt entry point that also serves as the navigation controller's TabIndexProvider through
 * getTabIndex, so the router asks this activity which navigation graph belongs to each bottom menu
 * item.
 */
@AndroidEntryPoint
class NavigationHomeActivity : Hilt_NavigationHomeActivity(), BottomNavController.TabIndexProvider {

    /**
     * Inflated in onCreate before setupBottomNavigation runs, because that method reads
     * binding.navView; touching it before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityNavigationHomeBinding

    // Dialogs
    private var abroadGuideDialog: AbroadGuideDialog? = null
    private var minSdkDialog: MinSdkDialog? = null

    /**
     * Set to binding.bottomContainer in onCreate, after initGoogleCast has already run. Every
     * overlay (banner, download bar, cast panel) is added here, and each overlay helper returns
     * early while this is null.
     */
    private var contentContainer: ViewGroup? = null

    /**
     * Non-null only between makeCastInfoView and removeCastInfoView; updateDownloadView treats a
     * non-null value as "cast panel present" and removes the download bar.
     */
    private var castInfoView: CastInfoView? = null
    /**
     * Holds the single download snack bar; removeDownloadSnackView clears it only when the view is
     * actually a child of contentContainer.
     */
    private var downloadSnackView: DownloadSnackView? = null
    private var bottomBannerView: BottomBannerView? = null

    /**
     * Last banner cell passed to setBottomBannerVisible; it stays set after the banner view is
     * removed, so the banner can be rebuilt when the cast panel closes or the home tab returns.
     */
    private var bottomBannerData: CelllistDto? = null
    private var castManager: CastManager? = null
    /**
     * Resolved on first use; dispatchKeyEvent and initGoogleCast are the first readers, so the
     * shared cast context is not fetched until one of them runs.
     */
    private val castContext: CastContext by lazy { CastContext.getSharedInstance(this) }
    /**
     * Created in initGoogleCast and handed to the cast manager in attachCastListeners; it stays
     * null when Play Services are unavailable, so the cast branches in attach and detach do
     * nothing.
     */
    private var castStateListener: CastStateListener? = null

    /**
     * Keeps register and unregister paired, so a second registerDownloadReceiver call or an
     * unregister without a prior register does nothing.
     */
    private var isDownloadReceiverRegistered: Boolean = false
    /**
     * Compared by identity in onStart, so the same Intent object is handled once even though
     * onStart runs after every stop; onNewIntent sets it before handling so the onStart that
     * follows skips it.
     */
    private var handledIntent: Intent? = null

    /**
     * Main-looper handler for delayed UI work (download bar restore, delayed deep links);
     * onDestroy clears every pending callback on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Lazy without locking because it is only read from main-thread callbacks.
     */
    private val navController by lazy(LazyThreadSafetyMode.NONE) {
        Navigation.findNavController(this, R.id.nav_container)
    }

    /**
     * Router over the nav_container host with the home item as its start tab; it owns the tab back
     * stack that onSaveInstanceState writes out.
     */
    private val navigationRouter by lazy(LazyThreadSafetyMode.NONE) {
        BottomNavController(this, R.id.nav_container, R.id.navigation_home)
    }

    internal val pushSettingViewModel: PushSettingViewModel by viewModels()

    /**
     * Obtained from the activity's own ViewModelProvider, so it survives configuration changes
     * together with this activity.
     */
    private val activityStateViewModel: ActivityStateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(ActivityStateViewModel::class.java)
    }

    /**
     * Registered with the cast manager in attachCastListeners and removed in detachCastListeners,
     * so cast show and dismiss callbacks only reach a resumed activity.
     */
    private val castBaseActivityListener: CastManager.CastBaseActivityListener =
        object : CastManager.CastBaseActivityListener {
            override fun onShowCastInfo() {
                makeCastInfoView()
            }

            override fun onDismissCastInfo() {
                removeCastInfoView()

                // The banner comes back only if one was shown before and the home tab is on
                // screen; other tabs keep the bottom area empty after the cast panel closes.
                if (bottomBannerData == null || !isHomeDisplayed) return

                // isForced can stay false because removeCastInfoView just cleared castInfoView, so
                // the cast-visibility check in setBottomBannerVisible cannot block the banner.
                setBottomBannerVisible(isShow = true, null, isForced = false)
            }
        }

    /**
     * Maps local download broadcasts to snack bar states. The three failure actions share one
     * state and keep the sent percent, completion always reports 100, and clear or user-cancel
     * removes the bar. A registered action with no branch here, such as the added action, arrives
     * and is ignored.
     */
    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null || intent.action == null) return

            val downloadState = intent.action
            // Defaults to 0 when the sender omits the extra, so a state update without progress
            // shows an empty bar rather than failing.
            val percent: Int = intent.getIntExtra("KEY_DOWNLOAD_PERCENT", 0) // 진행율

            when (downloadState) {
                "kr.co.pooq.garmelix.pooqV2.download.downloading" -> updateDownloadView(
                    DownloadSnackView.DownloadState2.DOWNLOADING,
                    percent.toLong()
                )

                "kr.co.pooq.garmelix.pooqV2.download.complete" -> updateDownloadView(
                    DownloadSnackView.DownloadState2.COMPLETE,
                    100L
                )

                "kr.co.pooq.garmelix.pooqV2.download.fail.capacity", "kr.co.pooq.garmelix.pooqV2.download.fail.network", "kr.co.pooq.garmelix.pooqV2.download.fail" -> updateDownloadView(
                    DownloadSnackView.DownloadState2.WIFI,
                    percent.toLong()
                )

                "kr.co.pooq.garmelix.pooqV2.download.ui.update" -> updateDownloadView(
                    DownloadSnackView.DownloadState2.UI_UPDATE,
                    0L
                )

                "kr.co.pooq.garmelix.pooqV2.download.fail.ssl" -> updateDownloadView(
                    DownloadSnackView.DownloadState2.SSL_ERR,
                    0L
                )

                "kr.co.pooq.garmelix.pooqV2.download.fail.http" -> updateDownloadView(
                    DownloadSnackView.DownloadState2.UNKNOWN_ERR,
                    0L
                )

                "kr.co.pooq.garmelix.pooqV2.download.clear", "kr.co.pooq.garmelix.pooqV2.download.suspended.usercancel" -> removeDownloadSnackView()
            }
        }
    }

    /**
     * Startup order matters: binding before tab setup, tab setup before intent handling in
     * onStart, and contentContainer only after initGoogleCast, so any cast panel requested during
     * init is built later by attachCastListeners on resume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if ("market".equals("networkdebug", ignoreCase = true)) {
            val elapsed = System.currentTimeMillis() - (application as PooqApplication).elapsedMillis
            DebugLogger.logDebug("KPI", "NavigationHomeActivity \ud648 \ud654\uba74\uc73c\ub85c \uc774\ub3d9 : $elapsed")
        }
        binding = ActivityNavigationHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupBottomNavigation(savedInstanceState)
        // Stores the SIM operator code in preferences before the server requests below are issued.
        readSimOperator()
        // Starts the guid then permit request chain; checkAbroadStatus runs right after without
        // waiting for it.
        requestGuidIfNeeded()
        checkAbroadStatus()
        fetchAdvertisingId()
        if (!UserSessionManager.instance.isQuaraniaOn()) {
            initGoogleCast()
        }
        contentContainer = binding.bottomContainer
        // Resets the instant video mute preference to true on every creation of this screen.
        PrefMgr.put("instant_videoview_mute", true)
        registerDownloadReceiver()
        hideSystemUi()
        // Phones are locked to portrait at once; tablets are left to applyOrientation when the
        // content type LiveData emits.
        if (!AppFlags.isTablet) {
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
        if ("off".equals("on", ignoreCase = true)) {
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
        }
        // The logger receiver is only created when network tracking is enabled; otherwise remote
        // play and quit commands never reach this activity.
        if (PlayerLogger.isNetworkTrackingEnabled()) {
            initSktLoggerReceiver()
        }
        if ("google".equals("onestore", ignoreCase = true)) {
            OneStoreIapManager.getInstance().fetchQuickRegistration(UserSessionManager.instance.credential, lifecycleScope)
        }
        // Registers onBusEvent for String posts; it must be matched by the unregister in onDestroy
        // or the bus keeps a reference to a dead activity.
        BusProvider.getBus().register(this)
        // The emitted state value is not read; each emission simply re-applies the tablet or phone
        // orientation rule.
        activityStateViewModel.currentContentType.observe(this) { state ->
            applyOrientation(state)
        }
        // Asks the view model to check push agreement at most once per three months, per
        // isPushAgreementCheckDue.
        if (isPushAgreementCheckDue()) {
            pushSettingViewModel.checkPushAgreement()
        }
        // repeatOnLifecycle restarts the watcher each time the activity reaches RESUMED and
        // cancels it when it drops below, so it never runs while paused.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                PushStatusWatcher(this@NavigationHomeActivity).watch()
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                PushSettingWatcher(this@NavigationHomeActivity).watch()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (handledIntent !== intent) {
            handledIntent = intent
            handleIntent(intent)
        }
        // Recomputed on each start from the current screen, so tablet checks made in onCreate on
        // the very first launch read whatever value AppFlags held before.
        AppFlags.isTablet = Utils.isTabletScreen(this)
        // Starts window layout observation on every start, paired with the view model call in
        // onStop.
        activityStateViewModel.observeWindowLayout(this)
    }

    override fun onStop() {
        super.onStop()
        activityStateViewModel.onActivityAttached(this)
    }

    /**
     * Cast listeners are attached on every resume; attachCastListeners also refreshes the My tab
     * icon and the download bar visibility.
     */
    override fun onResume() {
        super.onResume()
        // Attach Casting
        attachCastListeners()
    }

    override fun onPause() {
        super.onPause()
        detachCastListeners()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent reads, such as the popup player and move-tab branches,
        // see this new intent instead of the launch one.
        setIntent(intent)
        handledIntent = intent
        handleIntent(intent)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Waits 100 ms after focus returns before restoring the download bar; the callback is
            // dropped if onDestroy clears the handler first.
            handler.postDelayed({ restoreDownloadView() }, 100L)
            // Runs in addition to onResume, so regaining focus without a resume (after a dialog or
            // system panel) still re-syncs cast state.
            attachCastListeners()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the router's tab back stack as integer ids under "navstack"; setupBottomNavigation
        // reads the same key on recreation.
        outState.putIntegerArrayList("navstack", navigationRouter.backStackList)
    }

    /**
     * Releases app-level download and image resources, but the download manager and its
     * notifications are kept while the queue is still downloading so an active download outlives
     * this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        (application as PooqApplication).releaseDownloadService()
        EventMgr.getInstance().empty()
        SendUIEventLogUseCase().execute()
        ImageLoader.getInstance().clearInstance()
        if (!DownloadQueueManager.getInstance(this).isDownloading) {
            DownloadMgr.getInstance().onDestroy()
            DownloadNotificationManager.getInstance(application as PooqApplication)
                .clearInstance()
        }
        unregisterDownloadReceiver()
        PlayerLogger.track(LogEventType.Quarania_Quit, "")
        BusProvider.getBus().unregister(this)
        // Clears every pending delayed callback, including restoreDownloadView and delayed deep
        // links, so none runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        castManager?.let { cast ->
            // Remove Cast View
            if (!cast.isPrepared || !cast.isLoadMedia) {
                removeCastInfoView()
            }
            // Remove CastMessengerListener
            cast.removeCastMessengerListener(NavigationHomeActivity::class.java.simpleName)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    /**
     * Handled in place rather than by recreation, so open dialogs are resized to the new screen
     * dimensions here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshBottomBannerLayout()
        refreshMinSdkDialog()
    }

    /**
     * Only volume keys are intercepted. On key down a connected cast content session gets the
     * event so the receiver volume changes; otherwise normal dispatch reaches onKeyDown. Key up
     * and other volume actions return true and are consumed.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event.action
        val keyCode = event.keyCode
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return super.dispatchKeyEvent(event)
        }
        if (action == KeyEvent.ACTION_DOWN) {
            if (CastManager.getInstance().isConnectContentSession) {
                return castContext.onDispatchVolumeKeyEventBeforeJellyBean(event)
            }
            return super.dispatchKeyEvent(event)
        }
        return true
    }

    /**
     * Volume keys always adjust the music stream with the system volume UI shown, whatever stream
     * would otherwise be active.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                (getSystemService(AUDIO_SERVICE) as AudioManager)
                    .adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
                true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                (getSystemService(AUDIO_SERVICE) as AudioManager)
                    .adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Returns a navigation graph resource, not a position: each bottom menu id maps to its graph
     * and any unknown id falls back to the home graph.
     */
    override fun getTabIndex(id: Int): Int {
        return when (id) {
            R.id.navigation_category -> R.navigation.category_navigation
            R.id.navigation_home -> R.navigation.home_navigation
            R.id.navigation_live -> R.navigation.live_navigation
            R.id.navigation_my -> R.navigation.my_navigation
            R.id.navigation_search -> R.navigation.search_navigation
            else -> R.navigation.home_navigation
        }
    }

    /**
     * Exactly one of the live and category tabs is removed, depending on the stored abroad flag,
     * so the bar never shows both. A fresh start opens the default tab; a recreation restores the
     * saved stack, and a bundle without "navstack" leaves the router as it is.
     */
    private fun setupBottomNavigation(savedInstanceState: Bundle?) {
        navigationRouter.setTabIndexProvider(this)

        // A null tint keeps menu icons in their own colors, which lets the bitmap profile picture
        // set in updateMyTabIcon show unaltered.
        binding.navView.itemIconTintList = null

        if (PrefMgr.getBoolean("PREF_IS_ABROAD", false)) {
            binding.navView.menu.removeItem(R.id.navigation_live)
        } else {
            binding.navView.menu.removeItem(R.id.navigation_category)
        }

        binding.navView.bind(navigationRouter)

        if (savedInstanceState == null) {
            navigationRouter.navigateTo()
        } else {
            savedInstanceState.getIntegerArrayList("navstack")?.let { stack ->
                navigationRouter.restoreBackStack(stack)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // For these codes every detail sheet in the fragment manager re-opens its catalog or
            // movie action, whatever the result code was.
            REQUEST_CODE_REFRESH_ONLY_BUFF,
            REQUEST_CODE_ONLY_BUFF_LOGIN,
            REQUEST_CODE_ONLY_BUFF_WITHDRAWAL,
            REQUEST_CODE_CATALOG_FOR_POPUP,
            REQUEST_CODE_NEW_USER -> {
                supportFragmentManager.fragments.forEach {
                    when (it) {
                        is DetailVodBottomSheetFragment -> it.openCatalog()
                        is DetailMovieBottomSheetFragment -> it.openMovieFromButton()
                    }
                }
            }

            // Results are forwarded to open detail sheets; an adult check dialog is closed only on
            // RESULT_OK. The top fragment of the current tab stack also receives the result when
            // it is a special theme sub-genre page.
            REQUEST_CODE_CATALOG_LIST,
            REQUEST_CODE_CONTENT_LIST_DETAIL -> {
                supportFragmentManager.fragments.forEach {
                    if (it is DetailVodBottomSheetFragment) {
                        it.onActivityResult(requestCode, resultCode, data)
                    } else if (it is DetailMovieBottomSheetFragment) {
                        it.onActivityResult(requestCode, resultCode, data)
                    } else if (it is AdultAuthCheckDialog && resultCode == RESULT_OK) {
                        it.dismiss()
                    }
                }
                val fragment = backStackFragments.lastOrNull()
                if (fragment is SpecialThemeSubGenreFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
            }

            REQUEST_CODE_SIGN_UP -> {
                // Either accepted result code posts a NoOpEvent on the bus, and the abroad status
                // is re-checked only when the session credential is something other than "none".
                if (resultCode == RESULT_OK || resultCode == 1009) {
                    BusProvider.getBus().post(NoOpEvent())
                    if (UserSessionManager.instance.credential != "none") {
                        checkAbroadStatus()
                    }
                } else if (resultCode == RESULT_LOGOUT) {
                    UserSessionManager.instance.logout(this)
                    MoveActivityUtils.openCoverPage(this, "", null, null)
                    overridePendingTransition(0, 0)
                    finish()
                }
                // Runs after every sign-up result, including logout, so visible web views reload
                // and a permit is requested for the new session state.
                reloadWebViewFragments()
                requestPermitIfNeeded()
            }

            REQUEST_CODE_ONLY_BUFF_RE_SIGN_UP,
            REQUEST_CODE_MOVIE_BY -> {
                if (resultCode == RESULT_OK) {
                    BusProvider.getBus().post(NoOpEvent())
                }
            }

            REQUEST_CODE_TERMS -> {
                if (resultCode == RESULT_LOGOUT) {
                    UserSessionManager.instance.logout(this)
                    MoveActivityUtils.openCoverPage(this, "", null, null)
                    overridePendingTransition(0, 0)
                    finish()
                }
            }

            REQUEST_CODE_SEARCH_HASH_TAG -> {
                // Looks up a fragment by a fixed tag and walks its child fragments; only a search
                // fragment receives the tag result, and only when the result is OK and carries
                // data.
                for (fragment in supportFragmentManager.findFragmentByTag("2131363450")?.childFragmentManager?.fragments ?: emptyList()) {
                    if (fragment is NavSearchFragmentByCompose && resultCode == RESULT_OK && data != null) {
                        fragment.handleTagResult(data)
                    }
                }
            }

            REQUEST_CODE_SNOOCATV -> {
                // Only this specific result code triggers the fixed list deep link; any other
                // result from that screen is ignored.
                if (resultCode == 1017) {
                    DeepLinkHandler.handleCaptvpooqUrl(this, "captvpooq://list?uicode=VN351", false)
                }
            }
        }
    }

    /**
     * An expanded cast panel collapses first; only when it is absent or collapsed does back go to
     * the tab router.
     */
    override fun onBackPressed() {
        if (castInfoView != null && castInfoView?.isExpanded == true) {
            castInfoView?.collapse()
        } else {
            navigationRouter.onBackPressed()
        }
    }

    /**
     * Otto subscriber for String posts on the shared bus. Only the login-complete action is
     * handled; other strings, including "ACTION_STOP_PLAYER" posted by navigateToFragment, arrive
     * here and are ignored.
     */
    @Subscribe
    fun onBusEvent(action: String) {
        when (action) {
            "ACTION_LOGIN_COMPLETE" -> updateMyTabIcon()
        }
    }

    val backStackFragments: List<Fragment>
        get() = navigationRouter.currentChildFragments

    /**
     * Returns true when any fragment in the current tab's stack has a simple class name listed in
     * CutoutController.UNBLOCK_TARGETS. Matching is by simple name, so renaming a fragment class
     * stops it matching unless that list changes too. An empty stack returns false.
     */
    fun hasCutoutFragment(): Boolean {
        val tags = mutableListOf<String>()
        for (fragment in backStackFragments) {
            fragment.javaClass.simpleName.let {
                tags.add(it)
            }
        }

        if (tags.isEmpty()) {
            return false
        }

        for (clazz in tags) {
            if (CutoutController.UNBLOCK_TARGETS.contains(clazz)) {
                return true
            }
        }
        return false
    }

    // 태블릿이면 사용자 설정 방향, 아니면 세로 고정
    private fun applyOrientation(state: Int?) {
        requestedOrientation =
            if (AppFlags.isTablet) ActivityInfo.SCREEN_ORIENTATION_USER
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Abroad users get the guide popup and never reach the multi-banner request; others go
     * straight to the event popup check.
     */
    private fun checkAbroadStatus() {
        if (PrefMgr.getBoolean("PREF_IS_ABROAD", false)) {
            showAbroadGuide()
            return
        }

        checkMultiBanner()
    }

    /**
     * The stored permit is reset to "none" before the request, so a failed reissue leaves "none"
     * in preferences rather than the rejected permit.
     */
    private fun reissuePermitNone() {
        PrefMgr.put("PREF_PERMIT", "none")
        NavigationRepository.getInstance()
            .issuePermit(RestfulService.getInstance(), "none")
            .observe(this) { commonResponse: CommonResponse ->
                handlePermitResponse(
                    commonResponse
                )
            }
    }

    /**
     * Stores the new permit only for a 200 result whose message is "update". Unlike
     * onPermitResponse there is no 403 branch, so a rejected reissue cannot start another reissue.
     */
    private fun handlePermitResponse(
        commonResponse: CommonResponse
    ) {
        if (commonResponse.result != null) {
            val result = commonResponse.result as ResponsePermit
            if (result.resultCode == 200 && result.resultMessage.equals(
                    "update",
                    ignoreCase = true
                )
            ) {
                val permit = result.permit
                PrefMgr.put("PREF_PERMIT", permit)
                // The update date is stored as a "yyyy-MM-dd" string in the device's default time
                // zone and locale.
                val updateDateFormat = SimpleDateFormat("yyyy-MM-dd")
                val strUpdateDt = updateDateFormat.format(Date())
                PrefMgr.put("PREF_PERMIT_UPDATE_DATE", strUpdateDt)
            }
        }
    }

    /**
     * Sent as a global broadcast, not through LocalBroadcastManager, so any registered receiver
     * for this quit action gets it.
     */
    private fun sendQuitBroadcast() {
        val quitIntent = Intent()
        quitIntent.action = "com.quarania.app.quit"
        sendBroadcast(quitIntent)
    }

    /**
     * The event dialog is closed even when the item has no link; only an item with a non-empty
     * link opens a deep link.
     */
    private fun onEventDialogItemClick(bannerItem: ResponseTemplateBottomList?) {
        val dialog = findEventDialog()
        dialog?.dismiss()
        if (bannerItem == null || TextUtils.isEmpty(bannerItem.bottomLink)) {
            return
        }
        DeepLinkHandler.handleCaptvpooqUrl(
            this, bannerItem.bottomLink,
            true
        )
    }

    private fun applyStatusBarColor(color: Int) {
        // The translucent status flag must be cleared and system bar backgrounds enabled,
        // otherwise the window ignores statusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    /**
     * A stored 0 means never checked and returns true. Otherwise the cutoff is now minus three
     * calendar months: a check stored four months ago is at or before the cutoff and returns true,
     * one stored two months ago returns false.
     */
    private fun isPushAgreementCheckDue(): Boolean {
        val lastCheckedTimestamp = PrefMgr.getLong("push_agreement_check_timestamp", 0L)

        if (lastCheckedTimestamp == 0L) return true // 첫 호출, 확인 필요

        val currentTimestamp = System.currentTimeMillis()

        val calendar = Calendar.getInstance().apply {
            timeInMillis = currentTimestamp
            add(Calendar.MONTH, -3)
        }

        val threeMonthsAgoTimestamp = calendar.timeInMillis

        return lastCheckedTimestamp <= threeMonthsAgoTimestamp // 3개월 경과 여부
    }

    /**
     * Shown at most once per install, since the flag is written as soon as the dialog is shown
     * rather than when a button is pressed. Any dialog already under the "abroadDialog" tag, for
     * example from before a recreation, is dismissed first so only one instance exists.
     */
    private fun showAbroadGuide() {
        if (PrefMgr.getBoolean("PREF_ABROAD_GUIDE_POPUP_SHOWED", false)) {
            return
        }
        val dialog = supportFragmentManager.findFragmentByTag("abroadDialog") as DialogFragment?
        dialog?.let {
            it.dismiss()
            abroadGuideDialog = null
        }

        abroadGuideDialog = AbroadGuideDialog.newInstance(object : AbroadGuideDialog.Listener {
            override fun onPositive() {
                abroadGuideDialog?.dismiss()
                abroadGuideDialog = null

                try {
                    // The policy page address is URL-encoded before it goes into the webview deep
                    // link; any exception while building or opening the link is swallowed and the
                    // dialog simply stays closed.
                    val deepLinkUrl = String.format(
                        "captvpooq://webview?url=%s&title=%s&external=n",
                        URLEncoder.encode("https://policy.example/guide/abroad_policy.html", "utf-8"),
                        getString(R.string.abroad_user_guide_title)
                    )
                    DeepLinkHandler.handleCaptvpooqUrl(this@NavigationHomeActivity, deepLinkUrl, false)
                } catch (ignored: Exception) { }
            }

            override fun onNegative() {
                abroadGuideDialog?.dismiss()
                abroadGuideDialog = null
            }
        })
        abroadGuideDialog?.show(supportFragmentManager, "abroadDialog")
        PrefMgr.put("PREF_ABROAD_GUIDE_POPUP_SHOWED", true)
    }

    /**
     * Builds a fresh banner view for the cell, removing any attached one first so the container
     * never holds two banners. Returns without change when the container is not ready or the cell
     * is null.
     */
    private fun showBottomBanner(cell: CelllistDto?) {
        if (contentContainer == null || cell == null) {
            return
        }

        if (isBottomBannerAttached) {
            removeBottomBanner()
        }

        // The banner view is recreated on every call, so click listeners and layout parameters are
        // applied anew each time.
        bottomBannerView = BottomBannerView(this@NavigationHomeActivity, cell)
        bottomBannerView?.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        bottomBannerView?.visibility = View.VISIBLE
        bottomBannerView?.setOnEvnetClickListener(object : BottomBannerView.EventClickListener {
            override fun onEventClick(url: String) {
                DeepLinkHandler.handleCaptvpooqUrl(
                    this@NavigationHomeActivity, url,
                    false
                )
            }
        })

        contentContainer?.let { container ->
            container.addView(bottomBannerView)
            container.invalidate()
        }
    }

    /**
     * Reads the top activity of the first running task; returns an empty string when that task
     * reports no top activity.
     */
    private fun getTopActivityClassName(): String {
        val am = this.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Activity 스택 정보 가져오기 (1개만 요청)
        val taskList = am.getRunningTasks(1)

        taskList[0].topActivity?.let { topActivity ->
            topActivity.className?.let { className ->
                return className
            }
        }

        return ""
    }

    /**
     * Both event popup paths show their dialog under the "dialog" tag; this returns it only if the
     * fragment under that tag is an EventDialog, otherwise null.
     */
    private fun findEventDialog(): EventDialog? {
        var dialog: EventDialog? = null

        val fragment = supportFragmentManager.findFragmentByTag("dialog") as DialogFragment?
        if (fragment != null && fragment is EventDialog) {
            dialog = fragment
        }

        return dialog
    }

    /**
     * Registered with LocalBroadcastManager, so only senders inside this process can drive the
     * download bar.
     */
    private fun registerDownloadReceiver() {
        if (!isDownloadReceiverRegistered) {
            val filter = IntentFilter()
            filter.addAction("kr.co.pooq.garmelix.pooqV2.download.downloading")
            filter.addAction("kr.co.pooq.garmelix.pooqV2.download.complete")
            filter.addAction("kr.co.pooq.garmelix.pooqV2.download.added")
            filter.addAction("kr.co.pooq.garmelix.pooqV2.download.suspended.usercancel")
            filter.addAction("kr.co.pooq.garmelix.pooqV2.download.fail")
            filter.addAction("kr.co.pooq.garmelix.pooqV2.download.fail.network")
            filter.addAction("kr.co.pooq.garmelix.pooqV2.download.fail.capacity")
            filter.addAction("kr.co.pooq.garmelix.pooqV2.download.ui.update")
            filter.addAction("kr.co.pooq.garmelix.pooqV2.download.fail.ssl")
            filter.addAction("kr.co.pooq.garmelix.pooqV2.download.fail.http")
            filter.addAction("kr.co.pooq.garmelix.pooqV2.download.clear")
            LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, filter)
            isDownloadReceiverRegistered = true
        }
    }

    private fun unregisterDownloadReceiver() {
        if (isDownloadReceiverRegistered) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver)
            isDownloadReceiverRegistered = false
        }
    }

    fun getNavigationFragment(itemId: Int): Fragment? {
        return navigationRouter.findFragment(itemId)
    }

    /**
     * Returns the nav host's primary navigation fragment, which can differ from the router's
     * current tab fragment.
     */
    private fun getCurrentFragment(): Fragment? {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_container)
        return navHost?.childFragmentManager?.primaryNavigationFragment
    }

    private fun readSimOperator() {
        val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager

        // 현재 이용중인 통신사 이름을 호출 ex) SKTelecom
        telephonyManager.getNetworkOperatorName().takeIf { !it.equals("KT", ignoreCase = true) }
            ?.takeIf { !it.equals("SKT", ignoreCase = true) }
            ?.takeIf { !it.equals("SKTelecom", ignoreCase = true) }
            ?.takeIf { !it.equals("LG", ignoreCase = true) }

        // Stores the telephony SIM operator code, or "UNKNOWN_SIM_OPERATOR" when the device
        // reports an empty value, for example with no SIM inserted.
        val simOperator = telephonyManager.simOperator
        PrefMgr.put(
            "PREF_SIM_OPERATOR",
            if (TextUtils.isEmpty(simOperator)) "UNKNOWN_SIM_OPERATOR" else simOperator
        )
    }

    /**
     * getAdvertisingIdInfo blocks, so it runs on the IO dispatcher. The result is an empty string
     * when ad tracking is limited or any error occurs. The scope is not tied to this activity, so
     * the write to AppFlags can land after the activity is gone.
     */
    private fun fetchAdvertisingId() {
        CoroutineScope(Dispatchers.IO).launch {
            var adId = ""

            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
                if (!adInfo.isLimitAdTrackingEnabled) {
                    adInfo.id?.let { adId = it }
                }
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            AppFlags.advertisingId = adId
        }
    }

    private fun hideSystemUi() {
        hideSystemUiFlags()
    }

    fun hideSystemUiFlags() {
        // Lets content draw behind the status bar without hiding it; the assignment replaces any
        // other system UI visibility flags previously set on the decor view.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    val isHomeDisplayed: Boolean
        get() = navigationRouter.isTabVisible(R.id.navigation_home)

    /**
     * True only when a banner view exists and is currently a child of contentContainer; a banner
     * reference that was never added counts as not attached.
     */
    private val isBottomBannerAttached: Boolean
        get() {
            contentContainer?.let { container ->
                bottomBannerView?.let { view ->
                    if (container.indexOfChild(view) != -1) {
                        return true
                    }
                }
            }
            return false
        }

    /**
     * With no stored guid, the permit request waits for the guid response; with a stored guid it
     * is requested at once. Observing with this activity as owner drops the callbacks once it is
     * destroyed.
     */
    private fun requestGuidIfNeeded() {
        if (TextUtils.isEmpty(PrefMgr.getString("analytics_guid", ""))) {
            NavigationRepository.getInstance()
                .issueGuid(RestfulService.getInstance())
                .observe(this@NavigationHomeActivity) { commonResponse ->
                    onGuidResponse(commonResponse)
                }
        } else {
            requestPermitIfNeeded()
        }
    }

    private fun onGuidResponse(commonResponse: CommonResponse) {
        // A null result ends the chain here, so no permit request follows a failed guid request.
        if (commonResponse.result != null) {
            val result = commonResponse.result as ResponseGuid
            PrefMgr.put("analytics_guid", result.guid)
            requestPermitIfNeeded()
        }
    }

    /**
     * Only logged-in sessions request a permit. An empty stored permit is normalised to "none", so
     * the server always receives a value; for example an empty preference sends "none".
     */
    private fun requestPermitIfNeeded() {
        val loggedIn = UserSessionManager.instance.isLoggedIn
        if (loggedIn) {
            var credential = PrefMgr.getString("PREF_PERMIT", "none")
            if (credential.isEmpty()) {
                credential = "none"
            }

            val currentPermit = credential
            NavigationRepository.getInstance()
                .issuePermit(
                    RestfulService.getInstance(),
                    currentPermit
                )
                .observe(this@NavigationHomeActivity) { commonResponse ->
                    onPermitResponse(currentPermit, commonResponse)
                }
        }
    }

    private fun onPermitResponse(currentPermit: String?, commonResponse: CommonResponse) {
        if (commonResponse.result != null) {
            val result = commonResponse.result as ResponsePermit
            // A 403 for a real stored permit triggers a reissue with "none"; a 403 while the
            // permit is already "none" does nothing, which prevents an endless reissue loop.
            if (result.resultCode == 403 && !currentPermit.equals("none", ignoreCase = true)) {
                reissuePermitNone()
            } else if (result.resultCode == 200 && result.resultMessage.equals(
                    "update",
                    ignoreCase = true
                )
            ) {
                PrefMgr.put("PREF_PERMIT", result.permit)
                PrefMgr.put("PREF_PERMIT_UPDATE_DATE", SimpleDateFormat("yyyy-MM-dd").format(Date()))
            }
        }
    }

    /**
     * Without working Play Services no cast manager, messenger listener or state listener exists,
     * and every cast branch elsewhere is skipped. On first init the messenger listener is keyed by
     * this class's simple name, the same key onDestroy removes, and the initial panel visibility
     * follows whether the session is prepared.
     */
    private fun initGoogleCast() {
        if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS
        ) {
            return
        }

        if (castManager == null) {
            try {
                castManager = CastManager.getInstance().init(castContext)

                castManager?.addCastMessengerListener(NavigationHomeActivity::class.java.simpleName, object : CastMessenger.CastMessengerListener {
                    override fun stopCasting() {
                        castManager?.unselectMediaRouter(this@NavigationHomeActivity, castContext)
                    }

                    override fun setQvodRangeAndDuration(currentEndTime: Long, remainedDuration: Long) {
                    }
                })

                // Only created here; attachCastListeners registers it with the manager so state
                // changes are forwarded while the activity is resumed.
                castStateListener = CastStateListener { state ->
                    castManager?.setCastState(state)
                }

                castManager?.let { manager ->
                    if (manager.isPrepared) { // CastInfo Visibility 처리
                        makeCastInfoView()
                    } else {
                        removeCastInfoView()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            castContext.sessionManager.endCurrentSession(false)
        }
    }

    /**
     * The receiver follows this activity's lifecycle. A play command first closes the player with
     * the quit broadcast if it is the top activity, then opens the URL 500 ms later on the
     * handler, so the player has time to finish; a quit command finishes this activity.
     */
    private fun initSktLoggerReceiver() {
        val receiver = SktLoggerReceiver()
        lifecycle.addObserver(receiver)
        receiver.setListener(object : SktLoggerReceiver.ReceiverListener {
            override fun onPlayUrl(url: String) {
                if (getTopActivityClassName() == PlayerActivity::class.java.name) {
                    sendQuitBroadcast()
                }
                handler.postDelayed({
                    DeepLinkHandler.handleCaptvpooqUrl(this@NavigationHomeActivity, url, false)
                }, 500L)
            }

            override fun onQuit() {
                finish()
            }
        })
    }

    /**
     * Only visible WebViewFragment children of the current tab are reloaded; hidden ones keep
     * their content until shown.
     */
    private fun reloadWebViewFragments() {
        val fragment = navigationRouter.currentFragment
        val childFragments = fragment?.childFragmentManager?.fragments ?: return
        for (it in childFragments) {
            if (it != null && it.isVisible && it is WebViewFragment) {
                it.reloadWebView()
            }
        }
    }

    /**
     * Maps a navigation code to a tab: position 1 means category for abroad users and live
     * otherwise, and only the live tab receives the bundle. Empty codes and positions outside 0 to
     * 3 leave the current tab unchanged.
     */
    fun navigateToGnb(gnCode: String, bundle: Bundle? = null) {
        if (gnCode.isEmpty()) return
        when (GnbMgr.getGnbPosition(gnCode)) {
            0 -> navigationRouter.navigateTo(R.id.navigation_home)
            1 -> {
                if (PrefMgr.getBoolean("PREF_IS_ABROAD", false)) {
                    navigationRouter.navigateTo(R.id.navigation_category)
                } else {
                    navigationRouter.navigateTo(R.id.navigation_live, bundle)
                }
            }
            2 -> navigationRouter.navigateTo(R.id.navigation_search)
            3 -> navigationRouter.navigateTo(R.id.navigation_my)
            else -> Unit
        }
    }

    /**
     * Detail list pages stop any playing player, via the bus, and are pushed onto the last tab in
     * the router's back stack instead of a tab of their own; any other id is used as the target
     * tab directly.
     */
    fun navigateToFragment(fragment: Fragment, id: Int) {
        if (id == R.id.fragment_navigation_detail_list) {
            BusProvider.getBus().post("ACTION_STOP_PLAYER")
            navigationRouter.pushChildFragment(fragment, navigationRouter.backStackList.last())
            return
        }
        navigationRouter.pushChildFragment(fragment, id)
    }

    /**
     * Only abroad users get a status bar color change: 0 in fullscreen, the surface color
     * otherwise. Leaving fullscreen is also passed on to the wrapping home multi-section page of
     * the current tab; entering fullscreen does nothing further here.
     */
    fun setFullscreen(isFullscreen: Boolean) {
        if (PrefMgr.getBoolean("PREF_IS_ABROAD", false)) {
            applyStatusBarColor(if (isFullscreen) 0 else ContextCompat.getColor(this, R.color.surface_2))
        }
        if (!isFullscreen) {
            val fragment = navigationRouter.currentFragment
            if (fragment is NavMultiSectionFragment) {
                val childFragment = fragment.currentMultiSectionFragment()
                if (childFragment != null && childFragment is WrappingHomeMultiSectionFragment) {
                    childFragment.setFullscreenMode(false, null)
                }
            }
        }
    }

    fun setBottomNavigationVisible(isVisible: Boolean) {
        binding.navView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing at all, showing or hiding, unless the current tab's top child is a
     * multi-section or search page. Showing is blocked by a visible cast panel unless forced; it
     * stores the new data, hides the download bar and attaches the banner. Hiding removes the
     * banner and re-shows the download bar unless the user closed it. For example,
     * showBottomBannerIfHome with a visible cast panel passes isForced true and still shows the
     * banner.
     */
    fun setBottomBannerVisible(isShow: Boolean, data: CelllistDto?, isForced: Boolean = false) {
        val fragment = navigationRouter.currentFragment
        if (fragment != null && fragment.childFragmentManager.fragments.size > 0) {
            val fragments = fragment.childFragmentManager.fragments
            // The last child in the fragment list is taken as the top page; a null entry there
            // does not block the banner.
            val topFragment = fragments[fragments.size - 1]
            if (topFragment != null && topFragment !is NavMultiSectionFragment
                && topFragment !is NavSearchFragmentByCompose
            ) {
                return
            }
        }

        if (isShow) {
            val castView = castInfoView
            if (castView != null && castView.visibility == View.VISIBLE && !isForced) {
                return
            }
        }

        if (isShow) {
            if (data != null) {
                bottomBannerData = data
            }
            if (bottomBannerData != null) {
                if (downloadSnackView != null) {
                    showDownloadView(false)
                }
                showBottomBanner(bottomBannerData)
            }
        } else {
            if (isBottomBannerAttached) {
                removeBottomBanner()
            }
            if (downloadSnackView != null && !PrefMgr.getBoolean("download_bar_temp_hide", false)) {
                val banner = bottomBannerView
                // A banner view that is still set and visible, for example one that was never
                // attached, keeps the download bar hidden.
                if (banner != null && banner.visibility == View.VISIBLE) {
                    return
                }
                showDownloadView(true)
            }
        }
    }

    /**
     * Forces the stored banner back while the home tab is shown, even over a visible cast panel.
     */
    fun showBottomBannerIfHome() {
        if (bottomBannerData != null && isHomeDisplayed) {
            setBottomBannerVisible(true, null, true)
        }
    }

    fun updateMyTabIcon() {
        val item = binding.navView.menu.findItem(R.id.navigation_my)
        val sessionManager = UserSessionManager.instance
        if (sessionManager.isLoggedIn && !sessionManager.isQuaraniaOn()) {
            val profile: ProfileModel? = AuthInfoStorage.profileModel.value
            val image = profile?.image
            val imageUrl = if (image?.isNotEmpty() == true) "http://$image" else ""
            val imagePath = WDSImagePathBuilder()
                .domainType(GetCurrentDomainTypeUseCase().execute())
                .imageUrl(imageUrl)
                .buildImagePath(true)
            val options = RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .dontAnimate()
            Glide.with(this).asBitmap().apply(options).load(imagePath)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        item.icon = BitmapDrawable(resources, resource)
                    }

                    // Nothing is done when Glide clears the load, so the last bitmap icon stays on
                    // the tab.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            return
        }
        item.setIcon(ContextCompat.getDrawable(this, R.drawable.selector_bottom_navi_button_my))
    }

    /**
     * The reference is cleared only when the banner was attached, so isBottomBannerAttached and
     * this method agree on what counts as present.
     */
    private fun removeBottomBanner() {
        contentContainer?.let { container ->
            bottomBannerView?.let { banner ->
                if (container.indexOfChild(banner) != -1) {
                    container.removeView(banner)
                    bottomBannerView = null
                    container.invalidate()
                }
            }
        }
    }

    /**
     * The event popup request is sent only when the application reports the popup as due and the
     * "shown_pop" preference is not set.
     */
    private fun checkMultiBanner() {
        val pooqApplication = application as PooqApplication
        if (pooqApplication.isMinSdkPopupDue() && !PrefMgr.getBoolean("shown_pop", false)) {
            NavigationRepository.getInstance()
                .requestMultiBanner(RestfulService.getInstance())
                .observe(
                    this
                ) { commonResponse: CommonResponse ->
                    onMultiBannerResponse(commonResponse)
                }
        }
    }

    /**
     * Only the first top entry is used, and only bottom items with a non-empty image reach the
     * dialog; with three items where one has an empty image, the dialog shows two. An existing
     * event dialog is dismissed first so the "dialog" tag holds one instance.
     */
    private fun onMultiBannerResponse(commonResponse: CommonResponse) {
        if (commonResponse.result != null) {
            val result = commonResponse.result as ResponseTemplate
            if (result.getTopList().size > 0) {
                val topItem = result.getTopList().get(0) as ResponseTopList
                val bottomList = topItem.bottomList
                val eventList = ArrayList<ResponseTemplateBottomList>()
                if (bottomList != null && bottomList.size > 0) {
                    for (item in bottomList) {
                        if (!TextUtils.isEmpty(item.bottomImg)) {
                            eventList.add(item)
                        }
                    }
                }
                if (eventList.isNotEmpty()) {
                    val dialog = findEventDialog()
                    dialog?.dismiss()
                    val _dialog = EventDialog.newInstance(eventList) { item: ResponseTemplateBottomList? ->
                        onBottomBannerItemClick(item)
                    }
                    _dialog?.show(supportFragmentManager, "dialog")
                }
            }
        } else {
            commonResponse.error
        }
    }

    private fun onBottomBannerItemClick(bannerItem: ResponseTemplateBottomList?) {
        val dialog = findEventDialog()
        dialog?.dismiss()
        if (bannerItem == null || TextUtils.isEmpty(bannerItem.bottomLink)) {
            return
        }
        DeepLinkHandler.handleCaptvpooqUrl(
            this, bannerItem.bottomLink,
            true
        )
    }

    /**
     * Same filtering and dialog handling as the multi-banner response, for a response obtained by
     * a caller elsewhere; a response with a null result shows nothing.
     */
    fun showEventDialog(commonResponse: CommonResponse) {
        if (commonResponse.result != null) {
            val result = commonResponse.result as ResponseTemplate
            if (result.getTopList().size > 0) {
                val topItem = result.getTopList().get(0) as ResponseTopList
                val bottomList = topItem.bottomList
                val eventList = ArrayList<ResponseTemplateBottomList>()
                if (bottomList != null && bottomList.size > 0) {
                    for (item in bottomList) {
                        if (!TextUtils.isEmpty(item.bottomImg)) {
                            eventList.add(item)
                        }
                    }
                }
                if (eventList.isNotEmpty()) {
                    val dialog = findEventDialog()
                    dialog?.dismiss()
                    val _dialog = EventDialog.newInstance(eventList) { item: ResponseTemplateBottomList? ->
                        onEventDialogItemClick(item)
                    }
                    _dialog?.show(supportFragmentManager, "dialog")
                }
            }
        }
    }

    private fun refreshMinSdkDialog() {
        if (minSdkDialog != null && minSdkDialog!!.isVisible) {
            // Passes the current screen height first and width second, matching the order
            // refreshBottomBannerLayout uses.
            minSdkDialog!!.updateLayoutSize(Utils.getScreenHeight(this), Utils.getScreenWidth(this))
        }
    }

    /**
     * Resizes the visible event dialog to the new screen size; a dismissed or hidden dialog is
     * left as is.
     */
    private fun refreshBottomBannerLayout() {
        val dialog = findEventDialog()
        if (dialog != null && dialog.isVisible) {
            dialog.updateLayoutSize(Utils.getScreenHeight(this), Utils.getScreenWidth(this))
        }
    }

    /**
     * Runs on every resume and on each focus gain. The current cast state is pushed to the
     * listener immediately, so the UI catches up with changes made while paused, and the cast
     * panel is then built or removed depending on whether the session is prepared. A download bar
     * the user closed stays hidden.
     */
    private fun attachCastListeners() {
        // Sent as a global broadcast each time this screen becomes visible again.
        sendBroadcast(Intent("kr.co.garmelix.pooqV2.ACTION_PIP"))
        /*화면에 보일때 처리*/
        updateMyTabIcon()
        castManager?.let { manager ->
            castStateListener?.let { listener ->
                manager.setExternalCastStateListener(listener)
                listener.onCastStateChanged(manager.castState)
            }

            manager.setCastBaseActivityListener(castBaseActivityListener)
            manager.onResume(castContext)

            if (manager.isPrepared) { // CastInfo Visibility 처리
                makeCastInfoView()
            } else {
                removeCastInfoView()
            }
        }

        if (PrefMgr.getBoolean("download_bar_temp_hide", false)) {
            downloadSnackView?.visibility = View.GONE
        }

        BrazeMgr.onActivityResumed(this@NavigationHomeActivity)
    }

    /**
     * Cast callbacks stop reaching this activity while it is paused; the panel is removed unless
     * the session is prepared and has media loaded.
     */
    private fun detachCastListeners() {
        castManager?.let { manager ->
            manager.clearExternalCastStateListener(castStateListener)
            manager.removeCastBaseActivityListener(castBaseActivityListener)
            if (!manager.isPrepared || !manager.isLoadMedia) {
                removeCastInfoView()
            }
        }
    }

    /**
     * Posted 100 ms after focus returns. It only makes an attached bar visible again, never
     * creates one, and does nothing if the user closed the bar or a banner is visible.
     */
    private fun restoreDownloadView() {
        if (window != null && window.decorView != null
            && !PrefMgr.getBoolean("download_bar_temp_hide", false)
        ) {
            val banner = bottomBannerView
            if (banner != null && banner.visibility == View.VISIBLE) {
                return
            }
            showDownloadView(true)
        }
    }

    /**
     * Branches on the intent action; an intent with no action is handled below from its extras.
     * Extras and actions that launch something are removed after reading, so a second pass over
     * the same Intent object finds nothing to repeat.
     */
    private fun handleIntent(intent: Intent) {
        val action = intent.action
        if (action != null) {
            when (action) {
                Intent.ACTION_VIEW -> {
                    DeepLinkHandler.handleCaptvpooqUrl(this, intent.data.toString(), false)
                }

                "ACTION_MOVE_TAB" -> {
                    // Reads the activity's current intent rather than the parameter; both are the
                    // same object because onNewIntent calls setIntent before handling and onStart
                    // passes getIntent.
                    val uiCodeForMoveTab = this.intent.getStringExtra("uicode")

                    if (uiCodeForMoveTab.isNullOrEmpty()) return

                    when (GnbMgr.getGnbPosition(uiCodeForMoveTab)) {
                        0 -> navigationRouter.navigateTo(R.id.navigation_home)
                        1 -> {
                            if (PrefMgr.getBoolean("PREF_IS_ABROAD", false)) {
                                navigationRouter.navigateTo(R.id.navigation_category)
                            } else {
                                navigationRouter.navigateTo(R.id.navigation_live, this.intent.extras)
                            }
                        }
                        2 -> navigationRouter.navigateTo(R.id.navigation_search)
                        3 -> navigationRouter.navigateTo(R.id.navigation_my)
                        else -> Unit
                    }
                }

                "ACTION_SIGN_UP_END_NEXT" -> {
                    val nextActionForSignUp = this.intent.getStringExtra("EXTRA_NEXT_ACTION")
                    if (nextActionForSignUp.isNullOrEmpty()) return

                    when (GnbMgr.getGnbPosition(nextActionForSignUp)) {
                        0 -> navigationRouter.navigateTo(R.id.navigation_home)
                        1 -> {
                            if (PrefMgr.getBoolean("PREF_IS_ABROAD", false)) {
                                navigationRouter.navigateTo(R.id.navigation_category)
                            } else {
                                navigationRouter.navigateTo(R.id.navigation_live)
                            }
                        }
                        2 -> navigationRouter.navigateTo(R.id.navigation_search)
                        3 -> navigationRouter.navigateTo(R.id.navigation_my)
                        else -> Unit
                    }
                }
                "ACTION_MOVE_SEARCH_TAB" -> navigationRouter.navigateTo(R.id.navigation_search)
                // Clearing the action and removing the arguments before starting the target class
                // keeps a repeated handleIntent on this Intent object from launching it twice.
                PooqConstants.startActivityAction -> {
                    val className = intent.getStringExtra("className")
                    val bundle: Bundle? = intent.getBundleExtra("args")
                    intent.removeExtra("args")
                    intent.action = null
                    MoveActivityUtils.startActivityByClassName(this, className, bundle)
                }

                "popupPlayer" -> {
                    val contentId = getIntent().getStringExtra("contentId")
                    val contentType = getIntent().getStringExtra("contentType")
                    val quality = getIntent().getStringExtra("quality")
                    val autoplay = getIntent().getStringExtra("autoplay")
                    val streoscopic = getIntent().getStringExtra("streoscopic")
                    // Stays -1 only if reading the extra throws; a missing extra yields 0 from
                    // getIntExtra.
                    var position = -1
                    try {
                        position = getIntent().getIntExtra("videoPosition", 0)
                    } catch (e: Exception) {
                    }
                    // The action and every popup extra are removed before the player opens, so
                    // this Intent cannot reopen the popup player.
                    getIntent().setAction(null)
                    getIntent().removeExtra("popupPlayer")
                    getIntent().removeExtra("contentId")
                    getIntent().removeExtra("contentType")
                    getIntent().removeExtra("quality")
                    getIntent().removeExtra("videoPosition")
                    getIntent().removeExtra("autoplay")
                    getIntent().removeExtra("streoscopic")
                    MoveActivityUtils.openPopupPlayer(
                        this,
                        contentType,
                        contentId,
                        quality,
                        position,
                        autoplay,
                        streoscopic
                    )
                }
                else -> {
                    val uicode = intent.getStringExtra("uicode")
                    if (uicode.isNullOrEmpty()) {
                        val deepLink = intent.getStringExtra("deeplink")
                        if (!deepLink.isNullOrEmpty()) {
                            intent.removeExtra("deeplink")
                            DeepLinkHandler.handleCaptvpooqUrl(this, deepLink, false)
                        }
                        if (intent.getBooleanExtra("movePushSetting", false)) {
                            intent.removeExtra("movePushSetting")
                            MoveActivityUtils.openHome(this)
                        }
                    } else {
                        when (GnbMgr.getGnbPosition(uicode)) {
                            0 -> navigationRouter.navigateTo(R.id.navigation_home)
                            1 -> {
                                if (PrefMgr.getBoolean("PREF_IS_ABROAD", false)) {
                                    navigationRouter.navigateTo(R.id.navigation_category)
                                } else {
                                    navigationRouter.navigateTo(R.id.navigation_live)
                                }
                            }
                            2 -> navigationRouter.navigateTo(R.id.navigation_search)
                            3 -> navigationRouter.navigateTo(R.id.navigation_my)
                            else -> Unit
                        }
                    }
                }
            }
            return
        }

        // Both extras are read and removed first, so the values only apply once even if this
        // Intent is handled again.
        val uicode = intent.getStringExtra("uicode")
        val listUrl = intent.getStringExtra("listDetailUrl")
        intent.removeExtra("uicode")
        intent.removeExtra("listDetailUrl")

        if (!uicode.isNullOrEmpty()) {
            val gNbPosition = GnbMgr.getGnbPosition(uicode)

            when (gNbPosition) {
                0 -> {
                    navigationRouter.navigateTo(R.id.navigation_home)
                    return
                }
                1 -> {
                    if (PrefMgr.getBoolean("PREF_IS_ABROAD", false)) {
                        navigationRouter.navigateTo(R.id.navigation_category)
                    } else {
                        navigationRouter.navigateTo(R.id.navigation_live)
                    }
                    return
                }
                2 -> {
                    navigationRouter.navigateTo(R.id.navigation_search)
                    return
                }
                3 -> {
                    navigationRouter.navigateTo(R.id.navigation_my)
                    return
                }
                else -> { }
            }

            // Codes that are not a bottom tab open a multi-section page built from the code as a
            // detail list page.
            val template = "api.example/v1/multiband/$uicode"
            val eventItem = EventListDto("on-content", "", template, "y", "y")
            // The last argument is true for negative positions and false for positions of 4 or
            // more, since 0 to 3 already returned above; for example, a code at position -1 passes
            // true.
            val fragment = WrappingHomeMultiSectionFragment.newInstance(eventItem, uicode, null, GnbMgr.getGnbPosition(uicode) <= -1)
            navigateToFragment(fragment, R.id.fragment_navigation_detail_list)
            return
        }

        if (!listUrl.isNullOrEmpty()) {
            val fragment = ViewMoreListFragment.newInstance(requestUrl = listUrl)
            // Fullscreen is turned off before the list page is pushed, so the home multi-section
            // page leaves its fullscreen mode first.
            setFullscreen(false)
            navigateToFragment(fragment, R.id.fragment_navigation_detail_list)
        } else {
            val deepLink = intent.getStringExtra("deeplink")
            if (!deepLink.isNullOrEmpty()) {
                intent.removeExtra("deeplink")
                DeepLinkHandler.handleCaptvpooqUrl(this, deepLink, false)
            }
        }
    }

    /**
     * Detaches the event listener and clears the reference only when the bar is attached; an
     * unattached reference is kept unchanged.
     */
    internal fun removeDownloadSnackView() {
        contentContainer?.let { container ->
            downloadSnackView?.let { downloadSnackView ->
                if (container.indexOfChild(downloadSnackView) != -1) {
                    container.removeView(downloadSnackView)
                    downloadSnackView.setEventListener(null)
                    this.downloadSnackView = null
                    container.invalidate()
                }
            }
        }
    }

    /**
     * Only changes visibility of an attached bar; it never creates or removes one.
     */
    private fun showDownloadView(flag: Boolean) {
        contentContainer?.let { container ->
            downloadSnackView?.let { downloadSnackView ->
                if (container.indexOfChild(downloadSnackView) != -1) {
                    if (flag) {
                        downloadSnackView.visibility = View.VISIBLE
                    } else {
                        downloadSnackView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Creates the bar at most once while one exists. After attaching it, the state comes from the
     * offline download queue: a paused item shows PAUSE, any other item shows DOWNLOADING with its
     * percent, and no current item removes the bar just added.
     */
    private fun makeDownloadView() {
        if (contentContainer == null || downloadSnackView != null) {
            return
        }

        val snackView = DownloadSnackView(this)
        // Assigned before the state update below, so updateDownloadView updates this view instead
        // of calling makeDownloadView again.
        downloadSnackView = snackView
        snackView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        snackView.setEventListener(object : DownloadSnackView.DownloadSnackListener {
            override fun onContentsClick() {
                MoveActivityUtils.openDownloadContents(this@NavigationHomeActivity, 100)
            }

            override fun onTypeImageClick() {
            }

            // Closing sets the temporary hide preference that updateDownloadView,
            // restoreDownloadView and setBottomBannerVisible all check before showing the bar.
            override fun onClose() {
                SelectionManager.getInstance().removeType3()
                PrefMgr.put("download_bar_temp_hide", true)
            }
        })
        contentContainer?.let { container ->
            container.addView(downloadSnackView)
        }
        contentContainer?.let { container ->
            container.invalidate()
        }

        // For example, a downloading broadcast reporting 42 percent with no bar present lands
        // here, and the shown percent is read from the queue item rather than taken from the
        // broadcast.
        val downloadingItem = OfflineDownloadQueueController.currentItemFlow.value
        if (downloadingItem != null) {
            if (downloadingItem.downloadingState == DownloadingState.PAUSE) {
                updateDownloadView(DownloadSnackView.DownloadState2.PAUSE, downloadingItem.percentDownload.toLong())
                return
            }
            updateDownloadView(DownloadSnackView.DownloadState2.DOWNLOADING, downloadingItem.percentDownload.toLong())
            return
        }
        removeDownloadSnackView()
    }

    /**
     * Phones in landscape get no panel. The download bar is removed and the banner hidden first,
     * since the cast panel takes the bottom area. The first call wraps a new CastInfoView in a
     * CoordinatorLayout with bottom sheet behaviour; later calls only refresh the existing view.
     * selectType1 here is paired with removeType1 in removeCastInfoView.
     */
    fun makeCastInfoView() {
        contentContainer?.let { container ->
            val orientation = Utils.getOrientation(this)
            if (orientation == Configuration.ORIENTATION_LANDSCAPE && !AppFlags.isTablet) {
                return
            }
            if (downloadSnackView != null) {
                removeDownloadSnackView()
            }

            bottomBannerData?.let {
                // Hides the banner through the normal path; the download bar is not re-shown there
                // because it was removed just above.
                setBottomBannerVisible(false, null, false)
            }

            if (castInfoView == null) {
                val coordinatorLayout = CoordinatorLayout(this).apply {
                    layoutParams = CoordinatorLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        behavior = BottomSheetBehavior<View>(this@NavigationHomeActivity, null)
                    }
                }

                castInfoView = CastInfoView(this, 0)
                var castInfoViewLayoutParams = CoordinatorLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                castInfoViewLayoutParams.behavior = BottomSheetBehavior<View>(this@NavigationHomeActivity, null)
                castInfoViewLayoutParams.bottomMargin = 0

                castInfoView?.let { castInfoView ->
                    castInfoView.layoutParams = castInfoViewLayoutParams
                    coordinatorLayout.addView(castInfoView)
                    container.addView(coordinatorLayout)
                    castInfoView.visibility = View.GONE

                    contentContainer?.visibility = View.VISIBLE
                    castInfoView.show()
                    castInfoView.setCastInfoViewStateListener(object : CastInfoViewStateListener {
                        override fun expanded() {
                        }

                        override fun collapsed() {
                        }
                    })

                    // Closing the panel from its own UI brings the stored banner back, but only on
                    // the home tab.
                    castInfoView.setCastInfoViewDismissListener(object : CastInfoViewDissmissListener {
                        override fun onClose() {
                            bottomBannerData?.let {
                                if (!isHomeDisplayed) return
                                setBottomBannerVisible(true, null, false)
                            }
                        }
                    })
                }
            } else {
                castInfoView?.updateView()
            }

            container.invalidate()
            SelectionManager.getInstance().selectType1()
        }
    }

    /**
     * Removes the CoordinatorLayout parent built by makeCastInfoView, not the panel itself, and
     * does so only when that wrapper is a child of contentContainer.
     */
    fun removeCastInfoView() {
        val container = contentContainer
        val castView = castInfoView
        if (container != null && castView != null) {
            if (container.indexOfChild(castView.parent as CoordinatorLayout) != -1) {
                contentContainer?.removeView(castInfoView?.parent as CoordinatorLayout)
                castInfoView?.dismiss()
                castInfoView = null
                contentContainer?.invalidate()
                SelectionManager.getInstance().removeType1()
            }
        }
    }

    /**
     * A present cast panel removes the bar; a visible banner hides it; a user-closed bar stays
     * hidden; otherwise the existing bar takes the new state and progress, or a new one is built
     * from the download queue.
     */
    private fun updateDownloadView(state: DownloadSnackView.DownloadState2, progress: Long) {
        if (castInfoView != null) {
            removeDownloadSnackView()
            return
        }

        if (bottomBannerView != null && bottomBannerView?.visibility == View.VISIBLE) {
            downloadSnackView?.visibility = View.GONE
            return
        }

        if (PrefMgr.getBoolean("download_bar_temp_hide", false)) {
            downloadSnackView?.let { snackView ->
                snackView.visibility = View.GONE
            }
        } else {
            downloadSnackView?.let { snackView ->
                snackView.updateState(state, progress)
            } ?: makeDownloadView()
        }
    }

    /**
     * Request codes sent by activities started from this app and matched in onActivityResult;
     * RESULT_LOGOUT is the custom result that sign-up and terms screens return to force a logout.
     */
    companion object {
        private const val REQUEST_CODE_REFRESH_ONLY_BUFF = 100
        private const val REQUEST_CODE_ONLY_BUFF_LOGIN = 101
        private const val REQUEST_CODE_SIGN_UP = 103
        private const val REQUEST_CODE_ONLY_BUFF_WITHDRAWAL = 105
        private const val REQUEST_CODE_ONLY_BUFF_RE_SIGN_UP = 108
        private const val REQUEST_CODE_SEARCH_HASH_TAG = 116
        private const val REQUEST_CODE_SNOOCATV = 117
        private const val REQUEST_CODE_MOVIE_BY = 119
        private const val REQUEST_CODE_TERMS = 121
        private const val REQUEST_CODE_CATALOG_LIST = 1001
        private const val REQUEST_CODE_NEW_USER = 1002
        private const val REQUEST_CODE_CATALOG_FOR_POPUP = 1005
        private const val REQUEST_CODE_CONTENT_LIST_DETAIL = 1101

        private const val RESULT_LOGOUT = 118
    }
}
