/*
 * Shows one list page as a grid of cells inside a parent NavListDetailFragment, which holds the
 * list data, the paging offset and limit, and does the loading; this fragment asks it to load and
 * receives cells through the public setCellList, which it also calls itself during setup. Filter
 * labels are built from the parent's FilterDto. Tapping one opens a FilterDialog whose choice
 * comes back as a fragment result under filterDialogKey; that choice updates filterItems and the
 * label, then reloads from offset 0. Scrolling near the end loads the next page, and
 * pull-to-refresh reloads from 0. Grid spans depend on the tablet flag, the orientation and the
 * band index of the cellType argument, and are rebuilt on configuration changes.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.list

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.data.model.list.FilterDto
import kr.co.garmelix.pooqV2.data.model.list.FilterItemListDto
import kr.co.garmelix.pooqV2.databinding.FragmentListNormalBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.FilterDialog
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.ListNormalAdapter
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener
import kr.co.garmelix.pooqV2.presentation.user.UserViewModel
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.presentation.util.BandUtils
import kr.co.garmelix.pooqV2.presentation.util.EndlessRecyclerOnScrollListener
import kr.co.garmelix.pooqV2.presentation.util.GridSpacingItemDecoration2
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.remote.model.EventListDto
import kr.co.garmelix.pooqV2.utils.BundleCompat
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.Logger
import kr.co.garmelix.pooqV2.utils.Utils
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventLogger
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventTracker

class ListNormalFragment : Fragment() {

    companion object {
        /**
         * The value stored under "cellType" is read back by initData during onCreate, so it must
         * be set before the fragment is created.
         */
        fun newInstance(cellType: String): ListNormalFragment {
            val fragment = ListNormalFragment()
            val args = Bundle()
            args.putString("cellType", cellType)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to the parent fragment's ViewModelStore, so the first access throws if this fragment
     * is not nested in another fragment.
     */
    private val viewModel: ListViewModel by lazy { createViewModel() }

    private fun createViewModel(): ListViewModel =
        ViewModelProvider(requireParentFragment()).get(ListViewModel::class.java)


    /**
     * The next page starts at the parent's current offset plus its limit, e.g. offset 40 with
     * limit 20 loads from 60. Errors from loading are printed and swallowed.
     */
    private var scrollListener: EndlessRecyclerOnScrollListener =
        object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                parentDetailFragment?.let {
                    try {
                        loadItems(it.getOffset() + it.getLimit())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    private val simpleName = ListNormalFragment::class.java.simpleName
    /**
     * The same key is handed to FilterDialog.newInstance and to the result listener, so the two
     * must stay equal for a selection to arrive.
     */
    private val filterDialogKey = simpleName + "_Filter_Dialog_Key"
    private var _binding: FragmentListNormalBinding? = null
    /**
     * Parallel arrays indexed by position in filterlist. filterItems slots stay null until the
     * user picks something, and getSelectedFilterItem then falls back to the default item.
     */
    private var filterTextViews: Array<TextView?>? = null
    private var filterItems: Array<FilterItemListDto?>? = null
    private var adapter: ListNormalAdapter? = null
    private var filterDialog: FilterDialog? = null
    /**
     * The band index from BandUtils. Index 2 selects the denser grid in getSpanCount and is passed
     * to the adapter as its default view type.
     */
    private var cellTypeIndex = 0
    private var cellType = ""

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws.
     */
    private val binding: FragmentListNormalBinding
        get() = _binding!!

    /**
     * requireParentFragment throws when there is no parent. A parent of another type yields null,
     * which turns every parentDetailFragment?.let or apply block into a no-op.
     */
    private val parentDetailFragment: NavListDetailFragment?
        get() {
            val parent = requireParentFragment()
            return parent as? NavListDetailFragment
        }

    private fun registerFilterResultListener() {
        // Registered with this fragment as lifecycle owner on the activity's manager, which is
        // where the dialog reports. A result without a "selected_item" parcelable is ignored.
        requireActivity().supportFragmentManager.setFragmentResultListener(filterDialogKey, this) { _, result ->
            val selected = BundleCompat.getParcelableCompat(result, "selected_item", FilterItemListDto::class.java)
                ?: return@setFragmentResultListener

            // Position in filterlist, matching the index passed to FilterDialog.newInstance.
            val idx = result.getInt("selected_filter_list_idx")
            onFilterSelected(selected, idx)
        }
    }

    private fun unregisterFilterResultListener() {
        // Paired with the registration in onStart, so the listener only exists while the fragment
        // is started.
        requireActivity().supportFragmentManager.clearFragmentResultListener(filterDialogKey)
    }

    /**
     * AppFlags.isTablet holds the tablet check from onViewCreated. Tablet: 5 portrait and 7
     * landscape for band index 2, otherwise 3 and 4. Phone: 3 for index 2, otherwise 2.
     */
    private fun getSpanCount(configuration: Configuration): Int =
        if (AppFlags.isTablet) {
            if (cellTypeIndex == 2) {
                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 5 else 7
            } else {
                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 3 else 4
            }
        } else {
            if (cellTypeIndex == 2) 3 else 2
        }

    private fun updateLayoutManager(newConfig: Configuration) {
        val spanCount = getSpanCount(newConfig)
        // Passed to the decoration as the spacing, with three times that value as its third
        // argument.
        val itemSpacing = resources.getDimensionPixelSize(R.dimen.cell_spacing)

        val layoutManager = GridLayoutManager(requireContext(), spanCount)

        // Only the first cell of the top list decides the decoration. View types 0, 18 and 23 get
        // the extra trailing argument 1.
        val type = parentDetailFragment?.getListJsonDto()?.cellToplist
            ?.celllist?.getOrNull(0)?.viewType

        val decoration = if (type == 0 || type == 18 || type == 23) {
            GridSpacingItemDecoration2(spanCount, itemSpacing, itemSpacing * 3, false, 1)
        } else {
            GridSpacingItemDecoration2(spanCount, itemSpacing, itemSpacing * 3, false)
        }

        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            // Clears every existing decoration first, so a repeated call after a rotation does not
            // stack spacing.
            while (itemDecorationCount > 0) removeItemDecorationAt(0)
            addItemDecoration(decoration)
        }

        // Items of view type 0, 18 or 23 fill a whole row. With spanCount 3 such an item takes 3
        // spans, and every other item takes 1.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = adapter?.getItemViewType(position)
                return if (viewType == 0 || viewType == 18 || viewType == 23) spanCount else 1
            }
        }
    }

    /**
     * Adds one label per filter list to contentLayout. Any exception is printed and swallowed,
     * which can leave only the labels built before it.
     */
    private fun setupFilterViews(view: View, filterDto: FilterDto?) {
        try {
            if (filterDto?.filterlist != null) {
                // Turns off touch splitting, so two filter labels cannot take simultaneous
                // touches.
                binding.contentLayout.isMotionEventSplittingEnabled = false

                // Both arrays get the same size as filterlist. filterItems starts with all slots
                // null.
                filterItems = arrayOfNulls(filterDto.filterlist.size)
                filterTextViews = arrayOfNulls(filterDto.filterlist.size)

                for (i in filterDto.filterlist.indices) {
                    // 현재 필터 리스트의 아이템 리스트 필터 설정
                    val filterItemList = filterDto.filterlist[i].filterItemList

                    // filterList 와 filterItemList 가 만나서 실제 사용할 필터 설정값 선언함.
                    val defaultApiParam = filterDto.defaultApiParameter
                    val defaultFilterItemListDto = findDefaultFilterItem(defaultApiParam, filterItemList)

                    val textView = createFilterTextView(defaultFilterItemListDto)
                    if (textView != null) {
                        textView.setOnClickListener {
                            // The dialog receives the index i, which comes back as
                            // "selected_filter_list_idx". It also receives the user's current pick
                            // for that slot, or the default when nothing has been picked.
                            FilterDialog.newInstance(
                                filterDialogKey,
                                getSelectedFilterItem(i, defaultFilterItemListDto),
                                filterItemList,
                                i
                            ).showInActivity(requireActivity())
                        }
                        // When context is null no view is made and this slot stays null.
                        filterTextViews?.set(i, textView)
                        binding.contentLayout.addView(textView)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun findDefaultFilterItem(defaultApiParam: String, filterItemList: List<FilterItemListDto>): FilterItemListDto {
        // Takes the first item whose apiParameters is a substring of the default parameter string,
        // e.g. "order=new" inside "genre=1&order=new". If nothing matches it takes the first item.
        // An empty item list throws here, and setupFilterViews catches the exception.
        val items = filterItemList.filter { defaultApiParam.contains(it.apiParameters) }
        return if (items.isEmpty()) filterItemList[0] else items[0]
    }

    private fun createFilterTextView(defaultFilterItem: FilterItemListDto): TextView? {
        return context?.let {
            TextView(it).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.dp_surface_1))
                val paddingPx = (it.resources.getDimension(R.dimen.margin_5dp)).toInt()
                setPadding(paddingPx * 2, paddingPx * 2, paddingPx * 2, paddingPx * 2)
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_open_w, 0)
                compoundDrawablePadding = paddingPx
                gravity = Gravity.CENTER
                text = defaultFilterItem.title
            }
        }
    }

    /**
     * Returns the default when the array is missing, the index is out of range, or the slot is
     * still null.
     */
    private fun getSelectedFilterItem(index: Int, filterDefaultItem: FilterItemListDto): FilterItemListDto =
        filterItems?.getOrNull(index) ?: filterDefaultItem

    private fun onRefresh() {
        // The refresh spinner is cleared as soon as the load is requested, not when it completes.
        loadItems(0)
        binding.swipeToRefresh.isRefreshing = false
    }

    private fun initData() {
        // Without arguments, cellType stays "" and cellTypeIndex stays 0.
        arguments?.let {
            cellType = it.getString("cellType", "")
            cellTypeIndex = BandUtils.getBandIndex(cellType)
        }
    }

    fun setCellList(celllist: List<CelllistDto>?) {
        parentDetailFragment?.let { parent ->
            // A positive offset means a further page is appended; otherwise the list is replaced.
            if (parent.getOffset() > 0) adapter?.appendItems(celllist)
            else {
                // The empty-state title is toggled only for the first page. Appending a page never
                // changes it.
                if (celllist.isNullOrEmpty()) binding.titleText.visibility = View.VISIBLE
                else binding.titleText.visibility = View.GONE

                // Resets the endless-scroll state and jumps to the top, so paging restarts on the
                // new list.
                scrollListener.reset()
                adapter?.setItems(celllist)
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.debug("onActivityResult requestCode === $requestCode , resultCode ==$resultCode")

        // While the filter dialog is showing it gets the result and nothing below runs, so the
        // request-code handling applies only when no dialog is open.
        if (isFilterDialogShowing()) {
            filterDialog!!.onActivityResult(requestCode, resultCode, data)
            return
        }

        if (resultCode == Activity.RESULT_OK) {
            val application = requireActivity().application as PooqApplication
            when (requestCode) {
                105 -> {
                    Logger.debug("RESULT_CODE_LOG_IN_FOR_ADULT_CHECK ==")
                    if (isFilterDialogShowing()) {
                        if (UserSessionManager.getInstance().isLoggedIn) filterDialog?.playContent()
                        else filterDialog?.dismissDialog()
                        return
                    }
                }

                1001 -> {
                    // The popup time is saved for any OK result with code 1001. The user and
                    // restrict status are refreshed only when the extras hold
                    // ADULT_VERIFYAGE_RESULT as true.
                    AdultRestrictManager.getInstance().savePopUpTime()
                    var isSuccess = false
                    if (data != null) data.extras?.let { isSuccess = it.getBoolean("ADULT_VERIFYAGE_RESULT", false) }
                    if (isSuccess) {
                        UserViewModel().fetchUser()
                        AdultRestrictManager.getInstance().requestRestrictStatus()
                    }
                }
            }
        }
    }

    private fun isFilterDialogShowing(): Boolean =
        filterDialog != null && filterDialog?.dialog?.isShowing == true

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutManager(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_normal, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed. Later binding
        // access throws.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        registerFilterResultListener()
    }

    override fun onStop() {
        super.onStop()
        unregisterFilterResultListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the global AppFlags.isTablet before the grid is built, because getSpanCount reads
        // it.
        context?.let { AppFlags.isTablet = Utils.isTabletScreen(it) }
        setupRecyclerView(view)
    }

    /**
     * Order matters. Filters are built first, because loadItems reads filterItems. The adapter is
     * created before the grid, because the span lookup reads the adapter field. The initial cells
     * are set last, once the recycler is wired.
     */
    private fun setupRecyclerView(view: View) {
        try {
            val filterDto = parentDetailFragment?.getListJsonDto()?.filter
            setupFilterViews(view, filterDto)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        adapter = ListNormalAdapter().apply {
            setDefaultViewType(cellTypeIndex)
            setKeyword(cellType)
            // Only section clicks are handled. The other callbacks are empty or return false.
            setListener(object : DebouncedItemListener() {
                override fun onCellClick(cell: View?, data: CelllistDto?) {}
                override fun onItemIndexSelected(item: EventListDto?, position: Int) {}
                override fun onItemSelected(item: EventListDto?) {}
                override fun onItemTouch(view: View, item: EventListDto?, currentPos: Int, newPos: Int): Boolean = false

                override fun onSectionClick(item: EventListDto?, eventListDto: EventListDto?, transactionKey: String?) {
                    item?.let {
                        // Opens the item's URL and logs the event. It then tracks a recommend
                        // click when the first top cell's view type is 23, and a theme-list click
                        // otherwise.
                        DeepLinkHandler.handleCaptvpooqUrl(activity, it.url, false)
                        eventListDto?.let {
                            UiEventLogger.dispatch(eventListDto)
                        }

                        // tracking - list Item 클릭시
                        try {
                            parentDetailFragment?.apply {
                                getListJsonDto()?.let { dto ->
                                    // 추천 컨텐츠 영역
                                    val type = dto.cellToplist?.celllist
                                        ?.getOrNull(0)?.viewType
                                    if (type == 23) {
                                        UiEventTracker.trackRecommendClick(it, dto.transactionKey)
                                    } else {
                                        // 프로그램 목록 영역
                                        UiEventTracker.trackThemeListClick(it, parentDetailFragment?.getTransactionKey())
                                    }
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            })
        }

        updateGridLayout()
        binding.recyclerView.apply {
            adapter = this@ListNormalFragment.adapter
            setHasFixedSize(true)
            addOnScrollListener(scrollListener)
        }
        binding.swipeToRefresh.setOnRefreshListener { onRefresh() }

        try {
            val listDto = parentDetailFragment?.getListJsonDto()
            // Uses the cells the parent already holds. If the parent's offset is above 0 at this
            // point, they are appended rather than set.
            setCellList(listDto?.cellToplist?.celllist)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun updateGridLayout() {
        updateLayoutManager(resources.configuration)
    }

    private fun loadItems(offset: Int) {
        parentDetailFragment?.apply {
            val targetUrl = getTargetPath()?.let {
                // The URL combines the parent's target path, the offset and the current filter
                // picks. A null path gives a null URL, which is still passed to loadList.
                NavListDetailFragment.buildUrl(offset, it, filterItems)
            }

            var addCredential = isAddCredential()
            var addCommonParams = isAddCommonParams()

            // When a filter exists, its credential and common-parameter flags override the
            // parent's defaults.
            getListJsonDto()?.filter?.let { filterDto ->
                addCredential = filterDto.isAddCredential
                addCommonParams = filterDto.isAddCommonParams
            }

            loadList(targetUrl, addCredential, addCommonParams)
        }
    }

    private fun onFilterSelected(selectedItem: FilterItemListDto, selectedFilterListIdx: Int) {
        // 선택된 필터 아이템 변경
        filterItems?.let {
            // Writes to any index within range; an out-of-range index is ignored.
            if (selectedFilterListIdx in it.indices) it[selectedFilterListIdx] = selectedItem
        }

        // text change
        filterTextViews?.getOrNull(selectedFilterListIdx)?.setText(selectedItem.title)

        // api 호출
        loadItems(0)
    }
}
