/*
 * Shows a paged list of notices with a category filter and keyword search. Both lists live in
 * MutableLiveData that the adapters are handed; the fragment changes a value and then reassigns it
 * so observers refresh the adapters and the paging counters. Loading starts in loadInitialData
 * once the view exists: applyFilter resets the selection, the list and the keyword, and then a
 * search or a plain reload asks the view model for a page. Each response is appended to the held
 * list, and scrolling to the last row requests the next page. updateEmptyState releases the
 * pageLoading latch and shows a no-result message for an empty search.
 */
package kr.co.garmelix.pooqV2.presentation.customer.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.ResponseFilters.Item
import kr.co.garmelix.pooqV2.data.model.ResponseNotice
import kr.co.garmelix.pooqV2.databinding.FragmentNoticeBinding
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment
import kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel
import kr.co.garmelix.pooqV2.presentation.customer.adapter.CustomerFilterAdapter
import kr.co.garmelix.pooqV2.presentation.customer.adapter.NoticeCustomerAdapter
import kr.co.garmelix.pooqV2.presentation.customview.AlphaItemAnimator
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import lib.app.common.util.log.LogTagHelper
import kr.co.garmelix.pooqV2.utils.Utils

class NoticeCustomerFragment : BaseFragment() {
    /**
     * Log tag used by every LogTagHelper call in this class.
     */
    private val tag = NoticeCustomerFragment::class.java.name

    /**
     * Created in onCreate, so it already exists when onViewCreated binds it to the layout.
     */
    private lateinit var mViewModel: ChildFnqViewModel

    private lateinit var mNoticeAdapter: NoticeCustomerAdapter
    /**
     * Holder the notice adapter reads from; its value is replaced on each successful response so
     * the observer recounts pages and redraws.
     */
    private lateinit var mNoticeDataList: MutableLiveData<ResponseNotice>

    private lateinit var mNoticeFilterAdapter: CustomerFilterAdapter
    private lateinit var mNoticeFilterDataList: MutableLiveData<ArrayList<Item>>

    /**
     * Filter whose id goes into every notice request; applyFilter(null) and each filter list
     * change reset it to mInitAllFilter.
     */
    private lateinit var mSelectedFilter: Item
    private lateinit var mInitAllFilter: Item

    /**
     * Taken from the response's pagecount; the scroll listener keeps paging only while the loaded
     * item count is below it.
     */
    private var pageCount = 0
    /**
     * Number of items asked for in each request.
     */
    private var pageSize = 20
    /**
     * Passed as the third argument of each notice request; reset to 0 whenever the list is
     * cleared, then taken from the response's count.
     */
    private var totalCount = 0
    /**
     * Latch set by the scroll listener so one scroll burst triggers a single request; only
     * updateEmptyState clears it.
     */
    private var pageLoading = false

    /**
     * Checked by reloadNoticeList and searchNoticeList so no request starts after onDestroy.
     */
    private var isDestroyed = false
    private var isFilterVisible = false
    private var isSearchFocus = false

    /**
     * Current search term; empty means plain listing. It decides which request the scroll listener
     * repeats, and applyFilter and an empty search result clear it.
     */
    private var searchKeyword = ""

    private var recyclerView: androidx.recyclerview.widget.RecyclerView? = null

    lateinit var mBinding: FragmentNoticeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_notice, container, false)
        // With viewLifecycleOwner set, LiveData used inside the layout is observed for the view's
        // lifetime.
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mViewModel must already be set by onCreate; loadInitialData runs last because it uses
        // both adapters, the search field and the filter label.
        mBinding.viewModel = mViewModel

        initNoticeAdapter()
        initFilterAdapter()
        initSearchView()
        initClickListeners()
        loadInitialData()
    }

    // region Data Initialization
    private fun initData() {
        mViewModel = ViewModelProvider(this).get(ChildFnqViewModel::class.java)
    }
    

    /**
     * Kept as fields so the init methods register these exact instances against
     * viewLifecycleOwner.
     */
    private val filterDataObserver = Observer<ArrayList<Item>> { result -> onFilterDataChanged(result) }
    private val noticeDataObserver = Observer<ResponseNotice> { result -> onNoticeDataChanged(result) }

    /**
     * Whenever the filter list is reassigned, the selection falls back to the All item, its label
     * is shown and the filter panel closes.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onFilterDataChanged(result: ArrayList<Item>) {
        LogTagHelper.d(tag, "[mFilterDataChangeListener] : ${mNoticeFilterDataList.value?.size ?: null} / $result")
        mNoticeFilterAdapter.notifyDataSetChanged()

        mSelectedFilter = mInitAllFilter
        mSelectedFilter.text?.let { mBinding.filterBinding.selectedFilterText.text = it }

        setFilterVisible(false)
    }

    /**
     * Runs for every value posted to mNoticeDataList, including a cleared list. On success it
     * converts the paging numbers with toInt and hands the keyword to the adapter, and it always
     * ends in updateEmptyState.
     */
    private fun onNoticeDataChanged(result: ResponseNotice) {
        if (result.isSuccess) {
            result.pagecount?.let {
                pageCount = it.toInt()
            }

            result.count?.let {
                totalCount = it.toInt()
            }

            mNoticeAdapter.setSearchStr(searchKeyword)
            mNoticeAdapter.notifyDataSetChanged()
        }

        updateEmptyState()
    }

    private fun loadInitialData() {
        // applyFilter clears searchKeyword, so a keyword handed over through setSearchKeyword is
        // kept aside first.
        val pendingKeyword = searchKeyword
        applyFilter(null)   //mSelectedFilter 초기화
        requestFilterData()

        if (pendingKeyword != "") {
            searchNoticeList(pendingKeyword)
        } else {
            reloadNoticeList()
        }
    }
    // endregion

    // region Adapter & RecyclerView Setup
    private fun initNoticeAdapter() {
        // Starts with an empty list so the size reads elsewhere have a list before the first
        // response arrives.
        mNoticeDataList = MutableLiveData()
        mNoticeDataList.value = ResponseNotice("")
        mNoticeDataList.value?.list = ArrayList()
        mNoticeDataList.observe (this.viewLifecycleOwner, noticeDataObserver)

        mNoticeAdapter = NoticeCustomerAdapter(object : NoticeCustomerAdapter.NoticeItemListener {
            override fun onNoticeClick(position: Int, item: ResponseNotice.List) {
                MoveActivityUtils.moveNoticeDetail(requireContext(), item.noticeid)
            }
        }).apply {
            // The adapter is handed the LiveData holder itself rather than a list.
            setDataList(mNoticeDataList)
        }

        recyclerView = mBinding.recyclerView.apply {
            itemAnimator = DefaultItemAnimator()
            adapter = mNoticeAdapter
            // This assignment replaces the DefaultItemAnimator set above, so AlphaItemAnimator is
            // the one in effect.
            itemAnimator = AlphaItemAnimator()

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val lastPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()

                    // Only a fully visible last row counts as reaching the end.
                    if (lastPosition == recyclerView.adapter!!.itemCount - 1) {
                        val currentSize = mNoticeDataList.value?.list?.size!!
                        // Example: with pageCount 45 and 20 items loaded, another page is
                        // requested; at 45 items, or with an empty list, nothing is requested.
                        // pageLoading stays true until updateEmptyState.
                        if (currentSize in 1..<pageCount && !pageLoading) {
                            pageLoading = true
                            // The next page repeats whichever request filled the list, the search
                            // or the plain listing.
                            if (searchKeyword.isNotEmpty()) {
                                searchNoticeList(searchKeyword)
                            } else {
                                reloadNoticeList()
                            }
                        }
                    }
                }
            })
        }
    }
    // endregion

    // region Filter Setup
    @SuppressLint("NotifyDataSetChanged")
    private fun initFilterAdapter() {
        mNoticeFilterDataList = MutableLiveData()
        mNoticeFilterDataList.value = ArrayList()
        mNoticeFilterDataList.observe(this.viewLifecycleOwner, filterDataObserver)

        mNoticeFilterAdapter = CustomerFilterAdapter(
            application,
            object : CustomerFilterAdapter.CustomerFilterItemListener {
                override fun onFilterItemClick(position: Int, item: Item) {
                    if (item == null) return

                    // applyFilter resets the offset, the keyword and the list before the reload,
                    // so the new category starts from its first page.
                    applyFilter(item)
                    mNoticeAdapter.notifyDataSetChanged()
                    reloadNoticeList()
                }
            }
        )
        mNoticeFilterAdapter.setItemList(mNoticeFilterDataList)

        mInitAllFilter = Item(
            "all",
            "all",
            getString(R.string.str_all),
            "",
            ""
        )

        mSelectedFilter = mInitAllFilter
        mBinding.filterBinding.filterRecycler.adapter = mNoticeFilterAdapter
    }

    private fun requestFilterData() {
        LogTagHelper.d(tag, "[requestFilterDataList]")

        // Fills a fresh list in place and then reassigns the same value, because adding to the
        // list does not notify observers; the reassignment is what triggers onFilterDataChanged.
        mNoticeFilterDataList.value = ArrayList<Item>()
        mNoticeFilterDataList.value?.apply {
            add(mInitAllFilter)
            add(
                Item(
                    "service",
                    "service",
                    getString(R.string.service),
                    "",
                    ""
                )
            )
            add(
                Item(
                    "contents",
                    "contents",
                    getString(R.string.contents),
                    "",
                    ""
                )
            )
        }
        mNoticeFilterDataList.value = mNoticeFilterDataList.value

        mSelectedFilter = mInitAllFilter
        // hasNext receives the selected filter's label text.
        mViewModel.hasNext.set(mSelectedFilter.text)
        setFilterVisible(false)
    }
    // endregion

    private fun initSearchView() {
        val editSearch = mBinding.inputBinding.searchEdit
        // Gaining focus closes the filter panel; losing it hides the keyboard through
        // setSearchFocused.
        editSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setFilterVisible(false)
            }
            setSearchFocused(hasFocus)
        }
        editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val currentString = s?.toString() ?: null
                // recommendList is true only while the field is empty; a null Editable gives
                // false, since null never equals "".
                mViewModel.recommendList.set(currentString.equals("", false))
            }
        })
        editSearch.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val searchText = editSearch.text?.toString() ?: null
                // Submitting an empty field or the keyword already in use drops focus and closes
                // the filter; in every case the list is cleared and a fresh search from offset 0
                // follows.
                if (searchText.equals("", false) ||
                    searchKeyword == editSearch.text?.toString() ?: null) {
                    setSearchFocused(false)
                    setFilterVisible(false)
                }

                clearNoticeList()
                mNoticeAdapter.clearSearch()

                totalCount = 0

                editSearch.text?.toString()?.let {
                    searchNoticeList(it)
                }
            }

            // Returning false leaves the editor action unconsumed, so default IME handling still
            // runs.
            false
        }
    }

    // region Click Listeners & Actions
    private fun initClickListeners() {
        mBinding.inputBinding.imageSearchInit.setOnClickListener(clickListener)
        mBinding.inputBinding.relativeSearchDelete.setOnClickListener(clickListener)
        mBinding.filterBinding.linearFilterBtn.setOnClickListener(clickListener)
        // firstImage is the dim shown while the search field has focus, secondImage the one shown
        // while the filter is open; a tap on either closes its panel.
        mBinding.firstImage.setOnClickListener { setSearchFocused(false) }
        mBinding.secondImage.setOnClickListener { setFilterVisible(false) }
    }

    private val clickListener = View.OnClickListener { view ->
        onViewClicked(view)
    }

    private fun onViewClicked(v: View) {
        LogTagHelper.d(tag, "[mOnClickListener]")
        // Dispatch by view id for the views registered above with clickListener.
        when(v.id) {
            R.id.linear_filter_btn -> {
                setFilterVisible(!isFilterVisible)
            }

            R.id.image_filter_dim -> {
                setFilterVisible(false)
            }

            R.id.image_search_dim -> {
                setSearchFocused(false)
                Utils.hideKeyboard(context, mBinding.inputBinding.searchEdit)
            }

            R.id.relative_search_delete -> {
                // Clearing the text also fires afterTextChanged, which sets recommendList back to
                // true.
                mBinding.inputBinding.searchEdit.setText("")
                mBinding.inputBinding.relativeSearchDelete.visibility = View.GONE
            }

            R.id.image_search_init -> {
                // Resets to the All filter and loads its first page.
                applyFilter(null)
                reloadNoticeList()
            }
        }
    }

    /**
     * Three view model flags mirror the panel state for the layout; secondImage is the dim behind
     * the open panel, and the arrow icon swaps between the open and closed drawables.
     */
    fun setFilterVisible(visible: Boolean) {
        isFilterVisible = visible
        mViewModel.totalText.set(isFilterVisible)
        mViewModel.dateText.set(isFilterVisible)
        mViewModel.pagerText.set(isFilterVisible)
        if (isFilterVisible) {
            mBinding.secondImage.visibility = View.VISIBLE
            mBinding.filterBinding.filterRecycler.visibility = View.VISIBLE
            mBinding.filterBinding.imageView.setBackgroundResource(R.drawable.ic_closd_w)
        } else {
            mBinding.secondImage.visibility = View.GONE
            mBinding.filterBinding.filterRecycler.visibility = View.GONE
            mBinding.filterBinding.imageView.setBackgroundResource(R.drawable.ic_open_w)
        }
    }

     private fun applyFilter(item: Item?) {
        val appliedItem = item ?: mInitAllFilter

        mSelectedFilter = appliedItem!!
         LogTagHelper.d(tag, "[initDataList] : ${mSelectedFilter.text}")
        mBinding.filterBinding.selectedFilterText.text = mSelectedFilter.text

        // Offset back to 0 so the next request starts at the first page.
        totalCount = 0

        setFilterVisible(false)
        setSearchFocused(false)
        // The list is emptied here; the caller issues the new request afterwards.
        clearNoticeList()

        searchKeyword = ""
        // Wiping the EditText fires the TextWatcher, which sets recommendList true, so it is
        // forced back to false below.
        mBinding.inputBinding.searchEdit.setText(searchKeyword)
        mNoticeAdapter.setSearchStr(searchKeyword)

        mViewModel.recommendList.set(false)
        mNoticeAdapter.clearSearch()
    }

    /**
     * listItems mirrors the focus flag for the layout; every unfocus also hides the keyboard.
     */
    fun setSearchFocused(isFocus: Boolean) {
        isSearchFocus = isFocus
        mViewModel.listItems.set(isSearchFocus)
        if (!isSearchFocus)
            Utils.hideKeyboard(context, mBinding.inputBinding.searchEdit)
    }

    fun isFilterOpened(): Boolean = isFilterVisible

    fun isSearchFocused(): Boolean = isSearchFocus

    /**
     * Only stores the term. loadInitialData turns a term set before the view exists into the first
     * search; after that it steers the next scroll-triggered page.
     */
    fun setSearchKeyword(searchKeyword: String) {
        this.searchKeyword = searchKeyword
    }

    // endregion

    // region Data Loading
    private fun clearNoticeList() {
        // Empties the list inside the existing response object and reassigns it, so the adapter
        // and onNoticeDataChanged see the empty list.
        mNoticeDataList.value = mNoticeDataList.value?.apply {
            list = ArrayList()
            resultCode = 999
        }
    }

    private fun reloadNoticeList() {
        if (isDestroyed) return
        mBinding.inputBinding.searchEdit.clearFocus()

        mViewModel.showLoading()
        // Observes the LiveData the view model returns, tied to the view lifecycle; the filter id,
        // "all", the offset and the page size are sent.
        mViewModel.requestNoticeDataList(mSelectedFilter.id, "all", totalCount, pageSize).observe(viewLifecycleOwner) { result ->
            onNoticeListResponse(result)
        }
    }

    private fun onNoticeListResponse(result: ResponseNotice) {
        // The loading indicator is hidden on both success and failure.
        mViewModel.hideLoading()

        LogTagHelper.d(tag, "[requestNoticeData] : ${result.isSuccess}")
        if (result.isSuccess) {
            // The new page is appended to a copy of the held list and the response object becomes
            // the new value: 20 held plus 20 received gives 40, and the observer then reads the
            // response's counts.
            result.list = ArrayList<ResponseNotice.List>(mNoticeDataList.value?.list!!).apply {
                addAll(result.list!!)
            }

            mNoticeDataList.value = result
        } else {
            // On failure the value is not replaced, so updateEmptyState is called here to release
            // pageLoading before the alert.
            updateEmptyState()

            Utils.showAlertDialog(activity,
                result.resultMessage ?: resources.getString(R.string.common_error_message_client), resources.getString(R.string.str_ok)
            ) { dialog, which ->
                if (which == 11 && dialog != null) {
                    dialog.dismiss()
                }
            }
        }
    }

    private fun searchNoticeList(inputSearch: String) {
        if (isDestroyed) return

        // Stored before the request so paging and the empty-result message use this term.
        searchKeyword = inputSearch
        mBinding.inputBinding.searchEdit.clearFocus()

        mViewModel.showLoading()
        mViewModel.requestNoticeSearchDataList(mSelectedFilter.id, searchKeyword, totalCount, pageSize).observe(viewLifecycleOwner) { result ->
            onSearchResponse(result)
        }
    }

    private fun onSearchResponse(result: ResponseNotice) {
        mViewModel.hideLoading()
        // Same merge as onNoticeListResponse, applied to search results; failure also ends in
        // updateEmptyState and an alert.
        if (result.isSuccess) {
            result.list = ArrayList<ResponseNotice.List>(mNoticeDataList.value?.list!!).apply {
                addAll(result.list!!)
            }

            mNoticeDataList.value = result
        } else {
            updateEmptyState()

            Utils.showAlertDialog(activity,
                result.resultMessage ?: resources.getString(R.string.common_error_message_client), resources.getString(R.string.str_ok)
            ) { dialog, which ->
                if (which == 11 && dialog != null) {
                    dialog.dismiss()
                }
            }
        }
    }
    // endregion

    private fun updateEmptyState() {
        // Both response handlers lead here, directly on failure or through onNoticeDataChanged on
        // success, so this is where the paging latch is released.
        pageLoading = false
        mBinding.noSearchBinding.root.visibility = View.GONE
        mBinding.filterBinding.root.visibility = View.VISIBLE

        val listSize = mNoticeDataList.value?.list!!.size
        // A non-empty list only re-shows the RecyclerView; an empty list leaves its visibility as
        // it was.
        if (listSize > 0) {
            mBinding.recyclerView.visibility = View.VISIBLE
        } else {
            // Example: searching "abc" with nothing returned shows 'abc' followed by the
            // notice_search_no_result text, then clears the keyword so the next scroll load uses
            // the plain listing.
            if (searchKeyword != "") {
                mBinding.noSearchBinding.messageView.text =
                    "'$searchKeyword' ${getString(R.string.notice_search_no_result)}"

                mBinding.noSearchBinding.root.visibility = View.VISIBLE
                searchKeyword = ""
            }
        }
    }
}
