package kr.co.garmelix.pooqV2.presentation.live

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.otto.Subscribe
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.databinding.FragmentLiveGenreBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingFragment
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener
import kr.co.garmelix.pooqV2.presentation.util.LiveItemDecoration
import kr.co.garmelix.pooqV2.remote.model.EventListDto
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.Utils
import kr.co.garmelix.pooqV2.utils.eventbus.BusProvider
import kr.co.garmelix.pooqV2.utils.eventbus.NoOpEvent
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventLogger

class LiveGenreFragment : BaseBindingFragment<FragmentLiveGenreBinding>() {

    // 어댑터는 자동재생기능이 포함되어 있어 프래그먼트의 생명주기와 동기화되는 것이 중요
    private var adapter: InstantPlayAdapter? = null
    private var itemDecoration: LiveItemDecoration? = null
    private val TAG = LiveGenreFragment::class.java.simpleName
    private var isResumed = false

    /**
     * Scoped to the parent fragment, so this state is shared with sibling genre pages.
     */
    private val mainViewModel: LiveMainViewModel by lazy {
        ViewModelProvider(requireParentFragment())[LiveMainViewModel::class.java]
    }

    private val genreViewModel: LiveGenreViewModel by lazy {
        ViewModelProvider(this)[LiveGenreViewModel::class.java]
    }

    // 사용자 상태변수들 (태블릿 화면 여부)
    private var isAbroad: Boolean = Utils.isTabletScreen(PooqApplication.getInstance())
    // 현재 UI 타입
    private var uiType: LiveGenreListType = LiveGenreListType.TIMELINE
    private var genreCode: String? = null
    private var loadJob: Job? = null // 지연 로딩 작업을 관리하는 참조

    companion object {
        fun newInstance(genreCode: String, isTimeline: Boolean): LiveGenreFragment =
            LiveGenreFragment().apply {
                arguments = Bundle().apply {
                    // isTimeline 여부에 따라 TIMELINE 또는 GRID로 저장합니다.
                    putString("ui_type", if (isTimeline) "TIMELINE" else "GRID")
                    putString("genre_code", genreCode)
                }
            }
    }

    override fun getLayoutRes(): Int =
        R.layout.fragment_live_genre

    fun updateGenreCode(genreCode: String) {
        // 장르 코드가 바뀐 경우에만 다시 요청
        if (this.genreCode != genreCode) {
            this.genreCode = genreCode
            cancelPendingWork()
            reloadGenreList()
        }
    }

    fun setListType(isGenreListTypeColumn: Boolean) {
        // Abroad and tablet users are fixed to GRID, so column toggles are ignored for them.
        if (isAbroadUser()) return // 태블릿 또는 해외 사용자인 경우, GRID 로 고정한다.
        val newUiType = if (isGenreListTypeColumn) LiveGenreListType.TIMELINE else LiveGenreListType.GRID
        if (uiType != newUiType) {
            setUiType(newUiType)
            refreshLayoutPreservingPosition() // 레이아웃 재구성 후 스크롤 위치 유지
        }
    }

    override fun initData() {
        // === OTTO 버스 구독 등록 ===
        BusProvider.getBus().register(this)
        // === 데이터 초기화 ===
        arguments?.let {
            genreCode = it.getString("genre_code")
            uiType = LiveGenreListType.from(it.getString("ui_type"))
            // 해외사용자라면, GridUI 로 고정함.
            if (isAbroadUser()) uiType = LiveGenreListType.GRID
        }
    }

    override fun initView() {
        binding?.run {
            // NavigationHomeActivity 에서는 상단 여백을 줌
            if (activity is NavigationHomeActivity) rootLayout.setPadding(0, Utils.getStatusBarHeight(context), 0, 0)
            lifecycleOwner = viewLifecycleOwner
            // 어댑터 초기화 및 레이아웃 설정
            setupAdapter()
            setupSwipeRefresh() // 새로고침 설정 추가
            // 장르 목록 요청
            requestGenreList()

            viewLifecycleOwner.lifecycleScope.apply {
                launch { genreViewModel.state.collectLatest {
                    // Runs for every result, including errors, so pull-to-refresh becomes usable
                    // once the first response has arrived.
                    stopRefreshing()
                    when (it) {
                        is LiveHomeResult.Success -> {
                            // 리스트 데이터가 없으면 추가
                            if (mainViewModel.stateFlow.value.currentGenreList.isEmpty()) {
                                mainViewModel.sendIntent(
                                    LiveGenreAction.InitGenreList(
                                        genreCode ?: "",
                                        it.model.getSubCategories()
                                    )
                                )
                            }
                            // Auto-play restarts in the commit callback so it targets the newly
                            // bound items, not the old ones.
                            adapter?.submitList(it.liveChannels) {
                                restartAutoPlay()
                            }
                        }
                        is LiveHomeResult.Error -> {
                            hideLoadingView()
                        }
                        is LiveHomeResult.Empty -> {
                            showLoadingView()
                            adapter?.submitList(emptyList())
                        }
                    }
                } }

                launch { genreViewModel.events.collectLatest {
                    when (it) {
                        is LiveMainEffect.Empty -> {
                            // An Empty effect stops any pending or running auto-play.
                            cancelPendingWork()
                        }
                    }
                } }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // 변경된 상태에 따라 isAbroad 업데이트
        context?.let { isAbroad = Utils.isTabletScreen(it) }

        // 1. 해외 사용자면 무조건 Grid
        if (isAbroadUser()) setUiType(LiveGenreListType.GRID)

        // 2. 레이아웃 재구성 및 스크롤 위치 유지
        refreshLayoutPreservingPosition()
    }


    override fun onDestroy() {
        // === OTTO 버스 구독 해제 ===
        BusProvider.getBus().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // 프래그먼트의 뷰 생명주기에 맞춰 정리
        loadJob?.cancel() // 대기 중인 작업 취소.
        loadJob = null
        // Detaches the adapter before release so the RecyclerView does not keep using a released
        // adapter.
        binding?.recyclerView?.adapter = null
        adapter?.release()  // 어댑터 리소스 해제
        adapter = null // 어댑터 레퍼런스 해제
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // === UI 생명주기 이벤트 전달 ===
        isResumed = false
        // Cancels a pending 2000 ms start so auto-play cannot begin while the fragment is paused.
        loadJob?.cancel()
        adapter?.stopCurrentVideo() // 자동재생 중지
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        restartAutoPlay()
    }

    @Subscribe
    fun refreshAllData(eventData: NoOpEvent) {
        // 메인 뷰모델 상태에 따라 장르 리스트를 다시 요청한다.
        if(!mainViewModel.isGenreListEmpty()){
            reloadGenreList()
        }
    }

    private fun reloadGenreList() {
        // 대기 중인 작업 취소.
        cancelPendingWork()
        requestGenreList()
    }

    private fun requestGenreList() {
        val genApiEndPoint =  "https://api.service.example/v1/category/GN55/sub/${genreCode}"
        genreViewModel.handleIntent(LiveHomeAction.FetchLiveHome(genApiEndPoint))
    }

    // TIMELINE 에서 다른 타입으로 바꿀 때는 대기 중인 자동재생 작업을 중단한다.
    private fun setUiType(new: LiveGenreListType) {
        // This checks the old type, before it is replaced, so pending auto-play only stops when
        // leaving TIMELINE.
        if (uiType == LiveGenreListType.TIMELINE) cancelPendingWork()
        uiType = new
        adapter?.setUiType(uiType)
    }

    // 태블릿이거나 해외 사용자 설정인 경우 true
    private fun isAbroadUser(): Boolean = isAbroad || PrefMgr.getBoolean("PREF_IS_ABROAD", false)
    // 메인 프래그먼트에서 현재 라이브 화면이 표시중인지 여부를 판단
    // LiveMainFragment 가 현재 화면에 노출 여부
    private fun isInLiveMainTab(): Boolean = (parentFragment as? LiveMainFragment)?.isLiveScreenVisible() ?: false

    // 일반 사용자는 2열, 태블릿/해외 사용자는 세로 3열, 가로 4열
    private fun getSpanCount(): Int {
        if (!isAbroadUser()) return 2
        return if (context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) 3 else 4
    }

    // === 자동재생 및 로딩 관련 함수 통합 ===

    private fun stopRefreshing() {
        binding?.run {
            swipeToRefresh.isEnabled = true
            swipeToRefresh.isRefreshing = false
        }
    }

    private fun showLoadingView(){
        binding?.progressLoading?.visibility = View.VISIBLE
    }

    private fun hideLoadingView(){
        binding?.progressLoading?.visibility = View.GONE
    }

    private fun restartAutoPlay() {
        val inLive = isInLiveMainTab()
        if(!inLive) return
        // Only one delayed start may be pending. The job is launched in the view lifecycle scope,
        // so it is also cancelled when the view is destroyed.
        loadJob?.cancel()
         // 새로운 지연 작업 시작
        if (isResumed && uiType == LiveGenreListType.TIMELINE) {
            loadJob = viewLifecycleOwner.lifecycleScope.launch {
                delay(2000) // 2000ms 지연
                binding?.recyclerView?.let { recyclerView ->
                    adapter?.updatePlayingItem(recyclerView)
                }
            }
        }
    }

    private fun cancelPendingWork() {
        loadJob?.cancel()
        // 자동재생 중지
        adapter?.stopCurrentVideo()
    }

    // === 어댑터 및 레이아웃 설정부 통합 ===
    private fun setupSwipeRefresh() {
        binding?.swipeToRefresh?.run {
            // Stays disabled until the first state is collected in initView.
            isEnabled = false
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.dp_primary))
            setOnRefreshListener { reloadGenreList() }
        }
    }
    private val eventListener = object : DebouncedItemListener() {

        override fun onItemSelected(dto: EventListDto?) {
        }

        override fun onItemIndexSelected(
            dto: EventListDto?,
            position: Int,
        ) {
        }

        override fun onSectionClick(
            section: EventListDto?,
            dto: EventListDto?,
            contentTitle: kotlin.String?,
        ) {
            // Null or empty section URLs do nothing: no navigation, no logging and no player stop.
            if (activity != null && section?.url != null && !TextUtils.isEmpty(section.url)) {
                DeepLinkHandler.handleCaptvpooqUrl(activity, section.url, false)

                dto?.let {
                    UiEventLogger.helper.dispatch(it)
                }
                // Stops the player after leaving through a deep link.
                BusProvider.getBus().post("ACTION_STOP_PLAYER")
            }
        }
    }
    private fun setupAdapter() {
        adapter = InstantPlayAdapter(
            uiType,
            eventListener,
            notifyItemBindingFinished = { hideLoadingView() } // 어댑터 콜백 시 프로그레스바 제거
        )
        binding?.recyclerView?.run {
            adapter = this@LiveGenreFragment.adapter
            addItemDecoration(BottomSpaceDecoration(600)) // 하단 아이템 때문에 간격 추가
        }
        setupLayoutManager()
        // 재생 중인 아이템이 20% 이상 화면을 벗어나면 재생 중단
        setupScrollListener()
    }

    private fun setupLayoutManager() {
        binding?.recyclerView?.let { rv ->
            itemDecoration?.let { rv.removeItemDecoration(it) }
            // TIMELINE is a single column for regular users. Abroad and tablet users are kept on
            // GRID, so they get 3 columns in portrait and 4 in landscape.
            val spanCount = if (uiType == LiveGenreListType.TIMELINE && isAbroadUser().not()) 1 else getSpanCount()
            val spacing = resources.getDimensionPixelSize(R.dimen.cell_spacing)
            val edgeSpacing = resources.getDimensionPixelSize(R.dimen.cell_edge_spacing)

            // LayoutManager & ItemDecoration (UI 타입에 따라 분리)
            itemDecoration = LiveItemDecoration(spanCount, spacing, spacing * 3, edgeSpacing)
            rv.addItemDecoration(itemDecoration!!)

            // 새로운 타입으로 레이아웃 매니저 교체
            rv.layoutManager = when (uiType) {
                LiveGenreListType.TIMELINE -> LinearLayoutManager(requireContext())
                LiveGenreListType.GRID -> GridLayoutManager(requireContext(), spanCount)
            }
        }
    }

    private fun setupScrollListener() {
        binding?.recyclerView?.let { rv ->
            // 기존 리스너가 있다면 모두 제거하여 중복 실행을 원천 차단합니다.
            rv.clearOnScrollListeners()

            if(uiType == LiveGenreListType.TIMELINE){
                rv.addOnScrollListener(timelineScrollListener)
            }
        }
    }

    // TIMELINE 타입에서만 적용되는 리스너: 재생 중인 아이템이 20% 이상 벗어나면 재생 중단
    private val timelineScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Restarting only when playback is inactive avoids resetting the pending 2000 ms
                // delay after every scroll that ends while an item is already playing.
                if (adapter?.isPlaying() != true) {
                    restartAutoPlay() // 자동재생 재시작
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val adapter = adapter ?: return
            if (adapter.isPlaying()) {
                val currentPos = adapter.getCurrentPosition()
                // -1 means no item is playing, so there is nothing to measure.
                if (currentPos == -1) return

                val secondView = recyclerView.findViewHolderForAdapterPosition(currentPos)?.itemView
                // 뷰를 찾을 수 없다면 즉시 재생을 중단합니다.
                if (secondView == null) {
                    cancelPendingWork()
                    return
                }

                // 1. 높이가 0이면 판단하지 않음
                val height = secondView.height
                // Also keeps the ratios below from dividing by zero.
                if (height == 0) return

                // 2. 화면 밖으로 벗어난 비율 계산
                val topVisibleRatio = if (secondView.top < 0) -secondView.top.toFloat() / height else 0f
                val bottomVisibleRatio = if (secondView.bottom > recyclerView.height) (secondView.bottom - recyclerView.height).toFloat() / height else 0f

                // 3. 20% 이상 벗어났는지 판별 (0.2f)
                val pass20Percent = (topVisibleRatio > 0.2f) || (bottomVisibleRatio > 0.2f)

                if (pass20Percent) {
                    cancelPendingWork()
                }
            }
        }
    }
    // 스크롤 위치를 유지하면서 레이아웃만 재구성
    private fun refreshLayoutPreservingPosition(){
        // GridLayoutManager extends LinearLayoutManager, so this cast covers both list types. The
        // position must be read here, before setupLayoutManager replaces the manager and its
        // scroll state is lost.
        val lm = binding?.recyclerView?.layoutManager as? LinearLayoutManager
        // 첫 번째 보이는 아이템 위치 기억
        val topPosition = lm?.findFirstCompletelyVisibleItemPosition() ?: 0
        // 레이아웃 매니저와 데코레이션 재설정
        setupLayoutManager()
        // 레이아웃 구성이 바뀌었으므로 스크롤 리스너도 다시 연결해줍니다.
        setupScrollListener()
        // 어댑터에 변경 알리기
        adapter?.notifyDataSetChanged()
        //  스크롤 위치 복원
        binding?.recyclerView?.post { binding?.recyclerView?.scrollToPosition(topPosition) }
    }

}
