package kr.co.garmelix.pooqV2.presentation.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarania.catalog.view.mobile.InstantVideoViewIntent
import com.quarania.catalog.view.mobile.InstantVideoViewModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.calculateWindowSizeClass
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler

/**
 * The live tab, start destination of the live navigation graph: LiveMainTopBar over the live home
 * (LiveHomeView) or, once a genre is chosen, a LiveGenreFragment in R.id.fragment_container. The
 * genre list dialog opens from the top bar. Its state is LiveMainViewModel's, and the home's
 * instant video is InstantVideoViewModel's, both scoped to this fragment.
 */
class LiveMainFragment : Hilt_LiveMainFragment() {

    private val viewModel: LiveMainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[LiveMainViewModel::class.java]
    }

    private val instantVideoViewModel: InstantVideoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[InstantVideoViewModel::class.java]
    }

    /** Set by BottomNavController through handleVisibility when the tab is shown or left. */
    private var isShownInTab = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The live home's first load (LiveHomeView's state starts as loading; a pull refreshes it).
        if (savedInstanceState == null) ViewModelProvider(this)[LiveHomeViewModel::class.java].dispatchIntent(LiveIntent.RefreshIntent)
        if (savedInstanceState == null) selectGenreOf(arguments)
    }

    /** The genre that the tab's start arguments name (captvpooq://live/list?genre=...) opens its page, in the list type they name. */
    private fun selectGenreOf(bundle: Bundle?) {
        val genreCode = bundle?.getString("genre_code")?.takeIf { it.isNotEmpty() } ?: return
        val listType = bundle.getString("ui_type")?.lowercase() ?: viewModel.stateFlow.value.currentGenreListType
        viewModel.sendIntent(LiveGenreAction.SelectGenre(genreCode, listType))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // The live home's bands and top bar draw white text over the app's dark ground (their gradients end in gray_800).
            setBackgroundColor(WDSColors.gray_800.toArgb())
            addView(ComposeView(context).apply { setContent { LiveMainScreen() } })
            addView(FragmentContainerView(context).apply { id = R.id.fragment_container })
        }

    @Composable
    private fun LiveMainScreen() {
        val state by viewModel.stateFlow.collectAsStateWithLifecycle()
        val windowSizeClass = calculateWindowSizeClass(requireActivity())
        var genreDialog by remember { mutableStateOf<LiveSideEffect.ShowGenreFilterDialog?>(null) }

        LaunchedEffect(Unit) {
            viewModel.effectFlow.collect { effect ->
                when (effect) {
                    is LiveSideEffect.ShowGenreFilterDialog -> genreDialog = effect
                    LiveSideEffect.DismissGenreFilterDialog -> genreDialog = null
                    else -> Unit
                }
            }
        }
        // The genre screen is a fragment below the bar; the live home is composed here instead.
        LaunchedEffect(state.currentScreen, state.currentGenreCode, state.currentGenreListType) {
            showGenre(if (viewModel.isLiveHome()) null else state.currentGenreCode, state.currentGenreListType)
        }

        Column {
            LiveMainTopBar(
                topPaddingDp = 0f,
                horizontalPadding = 16.dp,
                contentAlpha = 1f,
                title = if (viewModel.isLiveHome()) stringResource(R.string.live_genre_title_home)
                    else state.currentGenreList.firstOrNull { it.code == state.currentGenreCode }?.getCategoryTitle().orEmpty(),
                isLogin = UserSessionManager.getInstance().isLoggedIn,
                isGnbExpandEnable = false,
                isGenreFilterExposure = viewModel.isGenreFilterVisible(),
                isGridMode = state.currentGenreListType != "grid",
                onOpenGnb = { viewModel.sendIntent(LiveGenreAction.ShowGenreFilterDialog) },
                onChangeLiveMode = { mode -> viewModel.sendIntent(LiveGenreAction.SelectGenreListType(mode)) },
                onAppBarHeightChanged = { }
            )
            if (viewModel.isLiveHome()) {
                LiveHomeView(
                    windowSizeClass = windowSizeClass,
                    viewModelStoreOwner = this@LiveMainFragment,
                    isInstantPlayAvailable = { isLiveScreenVisible() },
                    onFirstListItemScrollProgress = { },
                    onMoveToViewMore = ::openEvent,
                    onMoveToDetail = ::openEvent,
                    onMoveToPlayer = ::openEvent
                )
            }
        }
        genreDialog?.let { dialog ->
            SelectLiveGenreDialog(
                windowSizeClass = windowSizeClass,
                currentGenre = dialog.currentGenreCategorySubModel,
                genreList = dialog.genreCategorySubModelList,
                initialIndex = dialog.firstIndexToScroll,
                onGenreSelected = { code -> viewModel.sendIntent(LiveGenreAction.SelectGenre(code, state.currentGenreListType)) },
                onDismiss = { viewModel.sendIntent(LiveGenreAction.DismissGenreFilterDialog) }
            )
        }
    }

    /** A null genre removes the genre screen; otherwise the shown one is pointed at the genre. */
    private fun showGenre(genreCode: String?, listType: String?) {
        val current = childFragmentManager.findFragmentById(R.id.fragment_container) as? LiveGenreFragment
        when {
            genreCode == null -> current?.let { childFragmentManager.beginTransaction().remove(it).commit() }
            current != null -> {
                current.updateGenreCode(genreCode)
                current.setListType(listType != "grid")
            }
            else -> childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, LiveGenreFragment.newInstance(genreCode, listType != "grid"))
                .commit()
        }
    }

    private fun openEvent(eventModel: EventModel) {
        val url = eventModel.url ?: return
        activity?.let { DeepLinkHandler.handleCaptvpooqUrl(it, url, false) }
    }

    fun isLiveScreenVisible(): Boolean = isShownInTab && isVisible

    fun pausePlayback() {
        instantVideoViewModel.sendIntent(InstantVideoViewIntent.Pause)
    }

    /**
     * Showing the tab lets the home's instant video play again; leaving it pauses the video. The
     * bundle is the tab's start arguments: a genre they name opens its page.
     */
    fun handleVisibility(isShow: Boolean, bundle: Bundle? = null) {
        isShownInTab = isShow
        if (isShow) {
            selectGenreOf(bundle)
            viewModel.sendIntent(LiveGenreAction.HandleInstantVideoAutoPlayable)
        } else {
            pausePlayback()
        }
    }

    /** Back to the live home, keeping the chosen list type. */
    fun resetToDefaultHome() {
        viewModel.sendIntent(LiveGenreAction.SelectGenre("default_home", viewModel.stateFlow.value.currentGenreListType))
    }
}
