/*
 * Hosts the category main screen as a Compose view inside a fragment, and drives an inline preview
 * player that plays in the compact-width layout only. Category and sub-category codes come from
 * the arguments. Lifecycle calls, visibility changes and bus events trigger fetches through
 * CategoryMainViewModel and CatalogViewModel, while the collected state feeds back into player
 * options and the landing log. Playback requests travel as intents to InstantVideoViewModel; the
 * fragment-owned InstantVideoView and its audio focus request are created with the view and
 * released in onDestroyView. Taps on detail, player and band links first pause the preview, then
 * pass through an optional toast and adult check before the deep link opens.
 */
package kr.co.garmelix.pooqV2.presentation.category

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

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.google.gson.JsonObject
import com.squareup.otto.Subscribe
import com.quarania.catalog.CatalogViewModel
import com.quarania.catalog.ViewModelFactoryInCatalogFeature
import com.quarania.catalog.getActionModel
import com.quarania.catalog.getUiTypeToMultiSectionCellType
import com.quarania.catalog.view.mobile.InstantPlayState
import com.quarania.catalog.view.mobile.InstantVideoViewState
import com.quarania.catalog.view.mobile.InstantVideoViewIntent
import com.quarania.catalog.view.mobile.InstantVideoViewModel
import com.quarania.home.utils.getCategoryTitle
import com.quarania.home.view.category.CategoryMainView
import com.quarania.home.viewmodel.category.CategoryMainState
import com.quarania.home.viewmodel.category.CategoryMainViewModel
import com.quarania.home.viewmodel.home.ViewModelFactoryInHomeFeature
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.log.ActionLogger
import com.quarania.wvbusiness.domain.model.log.ActionParamLogger
import com.quarania.wvbusiness.domain.model.log.CurrentLogger
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.usecase.log.SendUIEventLogUseCase
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import com.quarania.wvuicomponent.util.calculateWindowSizeClass
import com.quarania.wvuicomponent.view.common.getComposeViewToSupportAndroidFragment

import kotlin.jvm.internal.Ref

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.presentation.PooqApplication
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
import kr.co.garmelix.pooqV2.utils.eventbus.EmptyEvent
import kr.co.garmelix.pooqV2.utils.eventbus.NoOpEvent

class CategoryMainFragment : Fragment() {

    /**
     * Compared against null in onShowChanged and refreshCategoryData to choose between a fresh
     * category fetch (null) and a forced catalog refresh.
     */
    private var homeModel: HomeModel? = null
    /**
     * Looked up lazily on the first unmute, so it stays null until sound is needed.
     */
    private var audioManager: AudioManager? = null
    /**
     * Built once on the first unmute and reused for later requests; abandoned and cleared in
     * onDestroyView.
     */
    private var audioFocusRequest: AudioFocusRequest? = null

    /**
     * Empty when the argument is missing, which makes the composed content leave the screen
     * instead of drawing it.
     */
    private var categoryCode: String = ""
    private var subCategoryCode: String = ""
    /**
     * Filled from the loaded home model's title; it stays empty until a fetch result arrives, and
     * while it is empty no landing log is sent.
     */
    private var categoryName: String = ""

    /**
     * Built during construction, before the view-model delegates declared below; its methods read
     * them only when the player calls back.
     */
    private val instantVideoCallbacks = createInstantVideoCallbacks()
    private var instantVideoView: InstantVideoView? = null

    private val categoryMainViewModel by lazy { createCategoryMainViewModel() }
    private val catalogViewModel by lazy { createCatalogViewModel() }
    private val instantVideoViewModel: InstantVideoViewModel by viewModels()

    /**
     * Forwards every focus change to handleAudioFocusChange, which silences the player on anything
     * but a gain.
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        handleAudioFocusChange(focusChange)
    }

    /**
     * First read inside the composed content, where a context is attached; the 30f fallback
     * applies only when no context is present.
     */
    private val topPadding by lazy { getTopPaddingValue() }

    // 카테고리 메인 진입 로그 (랜딩)
    private fun logCategoryLanding() {
        // Example: on the first onResume, before any home state has arrived, the name is still "",
        // so nothing is logged.
        if (categoryName.isEmpty()) return

        val useCase = SendUIEventLogUseCase()
        useCase.execute(
            LoggerModel.LandingLoggerModel(
                CurrentLogger("main_category"),
                ActionLogger(
                    "landing",
                    "main_category",
                    ActionParamLogger(JsonObject().apply { addProperty("category", categoryName) })
                )
            )
        )
    }
    //Otto
    private fun registerEventBus(isRegisterNeeded: Boolean) {
        // Registration happens in onCreate and removal in onDestroy; any exception the bus throws
        // is printed and swallowed so the lifecycle call still completes.
        try {if (isRegisterNeeded) BusProvider.getBus().register(this) else BusProvider.getBus().unregister(this)} catch (e: Exception) {e.printStackTrace()}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerEventBus(true)
        // Bundle.getString returns the default when the key is absent or holds null, so a null
        // sub-category from newInstance becomes "".
        categoryCode = arguments?.getString(ARG_SELECTED_CATEGORY_CODE, "") ?: ""
        subCategoryCode = arguments?.getString(ARG_SELECTED_SUB_CATEGORY_CODE, "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The player view must exist before composition, because wideVideoSlot reads its binding
        // root.
        createInstantVideoView()
        return getComposeViewToSupportAndroidFragment(requireContext()) {
            // Returns before any state is collected or UI emitted, so an empty code shows nothing
            // and only triggers back navigation.
            if (categoryCode.isEmpty()) {// 카테고리 코드가 없을 때
                activity?.onBackPressed()
                return@getComposeViewToSupportAndroidFragment
            }

            val windowSizeClass = calculateWindowSizeClass(requireActivity())

            // Both states are collected only while the lifecycle is at least started, so no
            // updates arrive while the fragment is stopped.
            val categoryState by categoryMainViewModel.reactor.stateFlow.collectAsStateWithLifecycle()
            val instantState by instantVideoViewModel.stateFlow.collectAsStateWithLifecycle()

            // Reruns on every new category state; only a loaded category or sub-category home
            // reapplies the player options.
            LaunchedEffect(categoryState) { handleFinishedState(categoryState) }
            // Keyed on playState alone, so a new cellModelToPlay with an unchanged playState does
            // not start another play.
            LaunchedEffect(instantState.playState) { handlePlayingState(instantState) }


            // Also runs on the first composition, so one Stop is sent at start as well as on every
            // width-class change.
            LaunchedEffect(windowSizeClass.widthSizeClass) {
                // 화면 너비 클래스가 바뀌면 즉시재생을 중지한다.
                instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
            }

            // 배너 선택 시 호출되는 콜백
            val onClickBand = remember(this@CategoryMainFragment) { createBandClickHandler() }
            // Each navigation callback pauses the preview before handing off, so it is not left
            // running behind the next screen.
            CategoryMainView(
                modifier = Modifier.padding(top = topPadding.dp).fillMaxSize(),
                windowSizeClass = windowSizeClass,
                viewModelStoreOwner = this@CategoryMainFragment,

                selectedCategoryCode = categoryCode,
                selectedSubCategoryCode = subCategoryCode,

                instantVideoView = { wideVideoSlot(windowSizeClass) },

                onMoveToDetail = { eventModel ->
                    instantVideoViewModel.sendIntent(InstantVideoViewIntent.Pause)
                    displayToastAndVerify(eventModel.toastText.orEmpty(), eventModel.adult?.equals("y", true) ?: false) {
                        // The adult flag is matched against "y" ignoring case; a null flag counts
                        // as no check. Nothing opens when the url or the activity is null.
                        eventModel.url?.let { url -> activity?.let { DeepLinkHandler.handleCaptvpooqUrl(it, url, false) } }
                    }
                },
                onMoveToPlayer = { eventModel ->
                    instantVideoViewModel.sendIntent(InstantVideoViewIntent.Pause)
                    displayToastAndVerify(eventModel.toastText.orEmpty(), eventModel.adult?.equals("y", true) ?: false) {
                        eventModel.url?.let { url -> activity?.let { DeepLinkHandler.handleCaptvpooqUrl(it, url, false) } }
                    }
                },
                onMoveToViewMore = onClickBand,

                onBackPressed = { activity?.onBackPressed() },
                onHandlePreExecuteToOperate = { toastMessage, needValidation, action ->
                    instantVideoViewModel.sendIntent(InstantVideoViewIntent.Pause)
                    displayToastAndVerify(toastMessage, needValidation, action)
                },
                onShowToastByResource = { Utils.showToastRes(PooqApplication.getInstance(), it) }
            )
        }
    }

    @Composable
    private fun wideVideoSlot(windowSizeClass: WDSWindowSizeClass) {
        // Only compact width hosts the player here; other width classes emit nothing in this slot.
        if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) {
            // Shared between the factory and update lambdas of the same AndroidView: the factory
            // sets it, and update reads it to decide whether to seek.
            val isViewReady = Ref.BooleanRef()
            val rootView = instantVideoView?.getBinding()?.root
            rootView?.let { binding ->
                AndroidView(
                    factory = { context ->
                        binding.attachRootView(isViewReady, context)
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { container ->
                        container.onRootViewUpdated(isViewReady)
                    }
                )
            }
        }
    }

    // 기존 부모에서 떼어낸 뒤 같은 View를 반환한다.
    private fun View.attachRootView(isViewReady: Ref.BooleanRef, context: Context): View {
        // AndroidView needs a view with no parent, so a root still held by an earlier container is
        // detached first; the flag becomes true only in that reattach case.
        val parentView = parent
        if (parentView != null && parentView is ViewGroup) {
            parentView.removeView(this)
            isViewReady.element = true
        }
        return this
    }

    private fun View.onRootViewUpdated(isViewReady: Ref.BooleanRef) {
        if (isViewReady.element) {
            // Runs on each update pass after a reattach; the seek is delegated to the player with
            // the given delay argument.
            instantVideoView?.seekAfterDelay(60)
        }
    }

    /**
     * Both fetch results set the name the landing log uses and reapply player options; loading and
     * error states are ignored.
     */
    private fun handleFinishedState(state: State) {
        when (state) {
            is CategoryMainState.FetchSubCategoryHome -> {
                categoryName = state.homeModel.getCategoryTitle().orEmpty()
                applyInstantPlayerOptions()
            }
            is CategoryMainState.FetchCategoryHome -> {
                // The name that the landing log sends: the category's title, as the top bar shows it.
                categoryName = state.homeModel.getCategoryTitle().orEmpty()
                applyInstantPlayerOptions()
            }
            else -> {}
        }
    }

    private fun handlePlayingState(state: InstantVideoViewState) {
        if (state.playState == InstantPlayState.PlayVideo) {
            // Plays only when this fragment is the top back-stack entry and the screen is not
            // tablet-sized; otherwise a PlayVideo state is ignored.
            if (checkCategoryOnTop() && !Utils.isTabletScreen(requireContext()))
                playInstantVideo(state.cellModelToPlay)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The global tablet flag keeps its old value if no context is attached; on a non-tablet
        // result the preview is stopped, because the layout may have changed.
        context?.let { AppFlags.isTablet = Utils.isTabletScreen(it) }
        if (AppFlags.isTablet.not()) instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
    }

    private fun createInstantVideoView() {
        // InstantVideoView 인스턴스 생성 후 Click Listener 등록
        instantVideoView = InstantVideoView(instantVideoCallbacks)
        instantVideoView?.setupClickListeners()
    }

    // 현재 최상단 Fragment가 카테고리 화면인지 확인한다.
    private fun checkCategoryOnTop(): Boolean {
        activity?.let {
            if (it is NavigationHomeActivity) {
                // A last entry that is missing or is not a Fragment counts as not on top, and so
                // does any host other than NavigationHomeActivity.
                val lastFragment = it.backStackFragments.lastOrNull() as? Fragment ?: return false
                return lastFragment is CategoryMainFragment
            }
        }
        return false
    }

    override fun onDestroy() {
        registerEventBus(false)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The view model is told first, then the player is released and the reference cleared, so
        // later callbacks and wideVideoSlot see null; audio focus is given up last.
        instantVideoViewModel.sendIntent(InstantVideoViewIntent.ReleaseInstantVideoView)
        instantVideoView?.release()
        instantVideoView = null
        audioFocusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
        audioFocusRequest = null

        super.onDestroyView()
    }

    /**
     * 카테고리 화면의 노출 여부가 바뀔 때 호출된다.
     */
    fun onShowChanged(isShow: Boolean) {
        // Read once at entry, so both branches act on the same value.
        val isCategoryHome = categoryMainViewModel.isCategoryHome.value

        // Shown: refresh player options, hide the bottom banner, then fetch the category home if
        // no model is held, or force a catalog refresh if one is.
        if (isShow) {
            applyInstantPlayerOptions()
            openHomeTab()

            if (isCategoryHome) {
                if (homeModel == null) {
                    categoryMainViewModel.fetchCategoryHome(categoryCode)
                } else {
                    catalogViewModel.fetchForceRefreshCatalogList()
                }
            }
        } else {
            // Hidden: pause the preview and notify the catalog, but only on the category home.
            if (isCategoryHome) {
                instantVideoViewModel.sendIntent(InstantVideoViewIntent.Pause)
                catalogViewModel.sendHandleExternalOperationStateToCatalog()
            }
        }
    }

    override fun onPause() {
        instantVideoViewModel.sendIntent(InstantVideoViewIntent.Pause)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // 카테고리 메인 진입 로그 (랜딩)
        logCategoryLanding()
        applyInstantPlayerOptions()
        refreshCategoryData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fetchSubCategoryData()
    }

    /**
     * 자동재생 설정과 네트워크 상태를 즉시재생 옵션으로 전달한다.
     */
    private fun applyInstantPlayerOptions() {
        val autoPlay = PrefMgr.getBoolean("PREF_INSTANT_PLAYER_AUTO_PLAY", true)
        val isEthernetOrWifi = Utils.isEthernetOrWifi(PooqApplication.getInstance())
        instantVideoViewModel.sendIntent(InstantVideoViewIntent.InstantPlayerOptionChanged(autoPlay, isEthernetOrWifi))
    }

    /**
     * 화면 복귀 시 카테고리 데이터를 갱신한다.
     */
    private fun refreshCategoryData() {
        // Example: with homeModel null and no sub-category, the category home is fetched; with
        // homeModel null and a sub-category code, nothing happens here because onViewCreated
        // requested the sub-category home; with a model held, the catalog is force-refreshed only
        // on the category home.
        val isCategoryHome = categoryMainViewModel.isCategoryHome.value

        if (homeModel != null || subCategoryCode.isEmpty()) {
            if (homeModel == null || isCategoryHome) {
                if(homeModel == null) {
                    categoryMainViewModel.fetchCategoryHome(categoryCode)
                } else {
                    catalogViewModel.fetchForceRefreshCatalogList()
                }
            }
        }
    }

    private fun fetchSubCategoryData() {
        if (categoryCode.isNotEmpty()) {
            // A sub-category fetch needs both codes; with either one empty, nothing is requested.
            if (subCategoryCode.isNotEmpty()) {
                categoryMainViewModel.fetchSubCategoryHome(categoryCode, subCategoryCode)
            }
        }
    }

    /**
     * InstantVideo 콜백을 생성합니다.
     * @return InstantVideoView.StateListener
     */
    private fun createInstantVideoCallbacks(): InstantVideoView.StateListener {
        return object : InstantVideoView.StateListener {

            override fun onStart() {
                // These callbacks act only while a normal instant-play band is active.
                if (instantVideoViewModel.isNormalInstantPlayBandOnNow) {
                    if (instantVideoViewModel.isStatePlayVideoOnNow()) {

                        // When the view model is still in its play-video state, the player is
                        // marked visible; any other state turns the start into a pause.
                        instantVideoViewModel.sendIntent(InstantVideoViewIntent.Visible)
                        Utils.checkInstantPlayData()
                    } else {
                        instantVideoViewModel.sendIntent(InstantVideoViewIntent.Pause)
                    }
                }
            }

            override fun onStop() {
                if (instantVideoViewModel.isNormalInstantPlayBandOnNow) {
                    instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
                }
            }

            // 음소거 해제 시 오디오 포커스를 요청한다.
            override fun onMuteChanged(isMuted: Boolean) {
                instantVideoView?.setMuted(isMuted)

                // Only unmuting asks for focus; muting changes the player and leaves focus held.
                if (!isMuted) {
                    if(audioManager == null)
                        audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

                    // Accepting a delayed gain requires a focus listener on the request, which
                    // audioFocusListener provides; the request is built once and stored for reuse
                    // and later abandonment.
                    val request = audioFocusRequest ?: AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(
                                AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                            )
                            .setAcceptsDelayedFocusGain(true)
                            .setOnAudioFocusChangeListener(audioFocusListener)
                            .build()
                    audioFocusRequest = request
                    audioManager?.requestAudioFocus(request)
                }
            }
        }
    }

    private fun openHomeTab() {
        if (activity is NavigationHomeActivity) {
            (activity as NavigationHomeActivity).setBottomBannerVisible(false, null)
        }
    }

    @Subscribe
    fun fetchForceRefreshCatalogData(eventData: EmptyEvent) {
        if (catalogViewModel.isHomeCatalogModelListEmpty().not()) {
            catalogViewModel.fetchForceRefreshCatalogList()
        }
    }

    @Subscribe
    fun refreshAllData(eventData: NoOpEvent) {
        if (categoryMainViewModel.isCategoryHome.value) {
            categoryMainViewModel.fetchCategoryHome(categoryCode)
        } else {
            categoryMainViewModel.fetchSubCategoryHome(categoryCode, subCategoryCode)
        }
    }

    /**
     * The pause is sent for every band click, even when no landing url follows. Only a click
     * action whose execute type is "landing" and carries a url continues.
     */
    private fun createBandClickHandler(): (ElementModel) -> Unit = { element ->
        val type = element.property?.uiType?.getUiTypeToMultiSectionCellType()
        instantVideoViewModel.sendIntent(InstantVideoViewIntent.Pause)
        element.getActionModel("click")?.run {
            execute
                ?.takeIf { it.type == "landing" }
                ?.data
                ?.url
                ?.let { url ->
                    val toast = if (preExecute?.type == "toast") preExecute?.value.orEmpty() else ""
                    // Example: preExecute of type "toast" with value "Hello" shows "Hello" and
                    // skips the adult check; type "check_adult" with value "Y" shows no toast and
                    // requires verification.
                    val adult = preExecute?.type == "check_adult" && preExecute?.value?.equals("y", true) == true
                    displayToastAndVerify(toast, adult) { openTypedLanding(type, url) }
                }
        }
        Unit
    }
    //카테고리 랜딩 호출
    private fun openTypedLanding(type: MultiSectionCellType?, url: String) {
        // Nothing opens when the fragment has no activity.
        activity?.let {
            // With a known cell type, the url gets a bandTypeToHandleInMobile query parameter
            // holding that type's value, and existing parameters are kept. Without a type, the url
            // passes through toUri unchanged.
            val deeplink = url.takeIf {
                type != null
            }?.toUri()
                ?.buildUpon()
                ?.appendQueryParameter("bandTypeToHandleInMobile", type!!.type)
                ?.build()
                ?.toString()
                ?: url.toUri().toString()
            DeepLinkHandler.handleCaptvpooqUrl(it, deeplink, false)
        }
    }

    private fun handleAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // Gaining focus needs no action; any loss, transient loss or duck silences the player
            // rather than releasing it.
            AudioManager.AUDIOFOCUS_GAIN -> {
            }

            else -> {
                instantVideoView?.silencePlayer()
            }
        }
    }

    private fun getTopPaddingValue(): Float {
        return context?.let { StatusBarUtils.getStatusBarHeight(it) } ?: 30f
    }

    private fun createCategoryMainViewModel(): CategoryMainViewModel {
        // ViewModelProvider returns the instance already stored for this fragment, so the factory
        // and its new SavedStateHandle are used only on the first creation.
        return ViewModelProvider(this, ViewModelFactoryInHomeFeature(SavedStateHandle())).get(CategoryMainViewModel::class.java)
    }

    private fun createCatalogViewModel(): CatalogViewModel {
        return ViewModelProvider(this, ViewModelFactoryInCatalogFeature(SavedStateHandle())).get(CatalogViewModel::class.java)
    }

    private fun playInstantVideo(model: CellModel) {
        // Plays when on Ethernet or Wi-Fi, or when auto-play is enabled; example: on a cellular
        // connection with auto-play off, the else branch stops an active normal band.
        if (Utils.isEthernetOrWifi(PooqApplication.getInstance()) || PrefMgr.getBoolean("PREF_INSTANT_PLAYER_AUTO_PLAY", true)) {
            model.getOnInstantPlay()?.let { onInstantPlay ->
                val contentType = onInstantPlay.contentType.orEmpty()
                val contentId = onInstantPlay.contentId.orEmpty()
                val imageUrl = model.thumbnail.orEmpty()

                // All three values must be non-empty and the player must exist; the early return
                // skips the stop below, so any failed check ends in a stop when a normal band is
                // active.
                if (contentType.isNotEmpty() && contentId.isNotEmpty() && imageUrl.isNotEmpty()) {
                    instantVideoView?.let {
                        it.playContent(contentType, contentId, imageUrl, null)
                        return
                    }
                }
            }

            if (instantVideoViewModel.isNormalInstantPlayBandOnNow) {
                instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
            }
        } else {
            if (instantVideoViewModel.isNormalInstantPlayBandOnNow) {  // 자동재생 OFF 이면
                instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
            }
        }
    }

    private fun displayToastAndVerify(msg:String, checkAdult: Boolean, onComplete:()->Unit){
        // The toast is shown before the adult check, so it still appears when verification is
        // later declined.
        if(msg.isNotEmpty()){activity?.let{Toast.makeText(it.applicationContext, msg, Toast.LENGTH_LONG).show()}}
        // onComplete runs only when verification reports true; a false result drops the action
        // silently.
        if(checkAdult){verifyAdultAccess{if(it){onComplete.invoke()}}}else{onComplete.invoke()}
    }

    private fun verifyAdultAccess(onCompleteToVerify : (Boolean)->Unit){
        // When the mode checked by isQuaraniaOn is off and the user is already verified, only the
        // "L" restriction with a popup due asks for the password; every other setting passes
        // straight through.
        if(UserSessionManager.getInstance().isQuaraniaOn().not() && AdultRestrictManager.getInstance().isAdultVerified()){
            with(AdultRestrictManager.getInstance()){
                if(this.getRestrictSetting() == "L" && this.shouldShowPopUp()){
                    AdultPasswordDialog(requireActivity(),false,"",object: AdultPasswordDialog.OnPasswordListener{
                        override fun onClose(){onCompleteToVerify.invoke(false)}

                        // A confirmed password saves the popup time before reporting success,
                        // which feeds shouldShowPopUp on later checks.
                        override fun onClickOk(){AdultRestrictManager.getInstance().savePopUpTime()
                            onCompleteToVerify.invoke(true)
                        }
                    }).show(getChildFragmentManager(), "AdultPasswordDialog")
                }else{
                    onCompleteToVerify.invoke(true)
                }
            }
        }else{
            // Otherwise the decision goes to the shared playback check: onPlay grants access,
            // onFinish denies it, and onAuthConfirmed reports nothing.
            Utils.checkAdultAndPlay(activity, false, object : Utils.PlaybackAuthListener{
                override fun onAuthConfirmed(){
                }

                override fun onFinish(){
                    onCompleteToVerify.invoke(false)
                }

                override fun onPlay(){
                    onCompleteToVerify.invoke(true)
                }
            })
        }
    }

    /** 재생 중인 즉시재생 영상을 중단한다. */
    private fun pauseInstantVideoIfPlaying(){
        instantVideoView?.let { with(it){if (this.isPlaying()) {this.stopPlayback()}}}
    }

    /** 재생 중인 즉시재생 영상에 stop을 호출한다. */
    private fun resumeInstantVideoIfPlaying(){
        instantVideoView?.let { with(it){if (this.isPlaying()) {this.stop()}}}
    }

    companion object {
        private const val ARG_SELECTED_CATEGORY_CODE = "selected_category_code"
        private const val ARG_SELECTED_SUB_CATEGORY_CODE = "selected_sub_category_code"

        /**
         * The sub-category code may be null; onCreate reads it back as "".
         */
        fun newInstance(selectedCategoryCode: String, subCategoryCode: String?): CategoryMainFragment {
            val fragment = CategoryMainFragment()
            val args = Bundle()
            args.putString(ARG_SELECTED_CATEGORY_CODE, selectedCategoryCode)
            args.putString(ARG_SELECTED_SUB_CATEGORY_CODE, subCategoryCode)
            fragment.arguments = args
            return fragment
        }
    }
}
