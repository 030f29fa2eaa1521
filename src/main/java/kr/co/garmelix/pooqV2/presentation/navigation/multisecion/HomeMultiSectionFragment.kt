package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.band.BandJsonDto
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.databinding.FragmentHomeMultiSectionBinding
import kr.co.garmelix.pooqV2.databinding.ItemMyMenuProfileBinding
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.MultiSectionAdapter
import kr.co.garmelix.pooqV2.presentation.setting.SettingsActivity
import kr.co.garmelix.pooqV2.presentation.user.my.MyProfileViewModel
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.remote.model.EventListDto
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.Utils

/**
 * The classic home that WrappingHomeMultiSectionFragment shows for every uiCode but the Compose
 * one: the sections of the event's url in a list, each band filled in as its own request answers.
 */
@AndroidEntryPoint
class HomeMultiSectionFragment : Hilt_HomeMultiSectionFragment<FragmentHomeMultiSectionBinding>() {
    private val viewModel by lazy { ViewModelProvider(this)[MultiSectionViewModel::class.java] }
    private val profileViewModel by lazy { ViewModelProvider(this)[MyProfileViewModel::class.java] }
    private var adapter: MultiSectionAdapter? = null

    private var eventInfo: EventListDto? = null
    private var uiCode: String = ""
    private var titleVisible = false

    // Read by LoadingStateObserver: the status bar padding applies while full screen and not on the selected tab.
    internal val statusBarFlow = MutableStateFlow(false)
    internal val tabSelectedFlow = MutableStateFlow(true)

    private val sectionListener = object : DebouncedItemListener() {
        override fun onSectionClick(section: EventListDto?, item: EventListDto?, uiCode: String?) = openEvent(item ?: section)
        // A my-view cell's titles send its detail event (BandAdapter's longClickSection) as the section.
        override fun onSectionLongClick(section: EventListDto?, item: EventListDto?, uiCode: String?) = openEvent(section)
        override fun onItemSelected(item: EventListDto?) = openEvent(item)
        override fun onItemIndexSelected(item: EventListDto?, index: Int) = openEvent(item)
        // The My tab's profile item shows the profile and the summary (my/summary) that MyProfileViewModel loads for it.
        override fun onBindingReady(binding: ItemMyMenuProfileBinding?) {
            binding ?: return
            binding.lifecycleOwner = viewLifecycleOwner
            binding.setViewModel(profileViewModel)
            binding.setClickListener { view -> onProfileClick(binding, view) }
            profileViewModel.refreshProfile()
        }
    }

    /** The profile item's buttons share the binding's click listener; each opens the page it stands for. */
    private fun onProfileClick(binding: ItemMyMenuProfileBinding, view: View) {
        val activity = activity ?: return
        when (view) {
            binding.multiProfileLayout -> MoveActivityUtils.moveToProfileList(activity)
            binding.actionButton -> MoveActivityUtils.moveToMyMenu(activity, 5)
            // Home waits for the settings' result (121): a sign-out there (118) signs out and opens the cover page.
            binding.firstLoggedInButton -> activity.startActivityForResult(Intent(activity, SettingsActivity::class.java).setAction(DeepLinkHandler.intentActionStart), 121)
            binding.secondLoggedInButton -> MoveActivityUtils.moveToMyMenuDetail(activity, 8, 0)
            binding.myPassLayout -> MoveActivityUtils.moveToMyMenuDetail(activity, 7, 0)
            binding.noPassLayout -> MoveActivityUtils.moveToVoucher(activity, 0)
            binding.accountConnectLayout -> MoveActivityUtils.moveToWebView(activity, "", profileViewModel.getMappingUrl().get())
            // Signed out, the promotion is the sign-up offer.
            binding.promotionLayout -> if (UserSessionManager.getInstance().isLoggedIn) MoveActivityUtils.moveToLink(activity, profileViewModel.getPromotionLink()) else MoveActivityUtils.moveToLogin(activity)
        }
    }

    override fun getLayoutRes(): Int = R.layout.fragment_home_multi_section

    override fun initData() {
        eventInfo = arguments?.getParcelable(EVENT_INFO_KEY)
        uiCode = arguments?.getString(UI_CODE_KEY, "") ?: ""
        titleVisible = arguments?.getBoolean(TITLE_VISIBLE, false) ?: false
    }

    override fun initView() {
        val binding = binding ?: return
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.setSectionVisible(titleVisible)
        adapter = MultiSectionAdapter(sectionListener, null)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.onFlingListener = HomeMultiSectionFlingListener(binding)
        binding.swipeToRefresh.setOnRefreshListener { loadSections() }

        viewModel.sectionDto.observe(viewLifecycleOwner) { dto ->
            binding.swipeToRefresh.isRefreshing = false
            viewModel.hideLoading()
            val sections = dto?.multiSectionList ?: return@observe
            if (sections.isNotEmpty()) binding.container.findViewById<View>(R.id.layout_empty)?.visibility = View.GONE
            adapter?.updateItems(sections)
            // A page that is no GNB tab shows its title above its sections (textTitle): the title of its first section.
            if (titleVisible) binding.textTitle.text = sections.firstOrNull()?.title.orEmpty()
            // Each section's band comes by its own request and returns through bandFlow.
            sections.forEachIndexed { position, section ->
                section?.onContentEvent?.let { viewModel.loadSection(it, position) }
            }
        }
        viewModel.emptyLiveData.observe(viewLifecycleOwner) { empty ->
            if (empty) {
                binding.swipeToRefresh.isRefreshing = false
                viewModel.hideLoading()
                // The binding has no field for the empty view (its layout adds it), so it is found by its id.
                binding.container.findViewById<View>(R.id.layout_empty)?.visibility = View.VISIBLE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.bandFlow.collect(BandUpdateCollector(this@HomeMultiSectionFragment)) }
        viewLifecycleOwner.lifecycleScope.launch { LoadingStateObserver(this@HomeMultiSectionFragment).observe() }
        loadSections()
    }

    private fun loadSections() {
        val url = eventInfo?.url ?: return
        viewModel.showLoading()
        viewModel.fetchSections(url, true)
    }

    /** A band that came back without cells leaves its section as it is; one with cells is shown at its row's next bind. */
    fun updateBand(index: Int, bandData: BandJsonDto?) {
        val section = adapter?.getItem(index) ?: return
        val cells = bandData?.band?.cellList ?: return
        section.mBandScrollState = null
        section.mBandJsonDto = bandData
        section.mCellList = cells
        section.isDisplayedCellList = true
        adapter?.updateItem(index, section)
        adapter?.notifyItemChanged(index)
    }

    fun setStatusBarPadding(isNeeded: Boolean) {
        val top = if (isNeeded) context?.let { Utils.getStatusBarHeight(it) } ?: 0 else 0
        binding?.root?.setPadding(0, top, 0, 0)
    }

    fun scrollToTop() {
        binding?.recyclerView?.scrollToPosition(0)
    }

    /** Full screen hides the bottom banner; leaving it shows the banner again with its data. */
    fun setNavigationVisible(isShow: Boolean, data: CelllistDto?) {
        statusBarFlow.value = !isShow
        (activity as? NavigationHomeActivity)?.setBottomBannerVisible(isShow, data)
    }

    fun onShowChanged(isShow: Boolean, hasChildFragment: Boolean) {
        tabSelectedFlow.value = isShow && !hasChildFragment
    }

    private fun openEvent(event: EventListDto?) {
        val url = event?.url ?: return
        activity?.let { DeepLinkHandler.handleCaptvpooqUrl(it, url, false) }
    }

    companion object {
        const val EVENT_INFO_KEY = "event_info"
        const val UI_CODE_KEY = "ui_code"
        private const val API_KEY = "api_key"
        private const val TITLE_VISIBLE = "title_visible"

        fun getApiKey(): String = API_KEY
        fun getTitleVisibleKey(): String = TITLE_VISIBLE

        fun newInstance(eventInfo: EventListDto?, uiCode: String?, apiKey: String?, isTitleVisible: Boolean): HomeMultiSectionFragment =
            HomeMultiSectionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EVENT_INFO_KEY, eventInfo)
                    putString(UI_CODE_KEY, uiCode)
                    putString(API_KEY, apiKey)
                    putBoolean(TITLE_VISIBLE, isTitleVisible)
                }
            }
    }
}
