/*
 * Shows a paged FAQ list that can be narrowed by category, by a typed keyword or by a popular
 * keyword, and loads the next page when the list is scrolled to its end. Three MutableLiveData
 * holders back the FAQ, category and popular-keyword adapters, and their observers refresh those
 * adapters. The FAQ observer also advances the paging offset and updates the empty state. Requests
 * go through ChildFnqViewModel, and each successful FAQ page is appended to the rows already held
 * before being posted back to the holder. The fields searchStr, popularFaqCode, mSelectedFilter,
 * loadedCount, pageCount and pageLoading are shared by the scroll listener, the input handlers and
 * the request methods, and they decide which request fetches the next page.
 */
package kr.co.garmelix.pooqV2.presentation.customer.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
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
import kr.co.garmelix.pooqV2.data.model.ResponseFaq
import kr.co.garmelix.pooqV2.data.model.ResponseFilters
import kr.co.garmelix.pooqV2.data.model.ResponseSearchPopular
import kr.co.garmelix.pooqV2.databinding.FragmentFaqBinding
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment
import kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel
import kr.co.garmelix.pooqV2.presentation.customer.adapter.CustomerFilterAdapter
import kr.co.garmelix.pooqV2.presentation.customer.adapter.FaqCustomerAdapter
import kr.co.garmelix.pooqV2.presentation.customer.adapter.RecommendsAdapter
import kr.co.garmelix.pooqV2.presentation.customview.AlphaItemAnimator
import kr.co.garmelix.pooqV2.utils.Utils
import kr.co.garmelix.pooqV2.utils.LogUtil

/**
 * Must be hosted by a BaseActivity, since faqObserver casts its activity to that type to dismiss
 * the loading dialog.
 */
class FnQCustomerFragment : BaseFragment() {

    private lateinit var mViewModel: ChildFnqViewModel
    private lateinit var mSelectedFilter: ResponseFilters.Item
    private lateinit var mFilterDataList: MutableLiveData<ResponseFilters>
    private lateinit var mRecommendsDatalist: MutableLiveData<ResponseSearchPopular>
    private lateinit var mRecommendsAdapter: RecommendsAdapter
    private lateinit var mFilterAdapter: CustomerFilterAdapter
    private lateinit var mFaqDataList: MutableLiveData<ResponseFaq>
    private lateinit var mFaqAdapter: FaqCustomerAdapter
    private lateinit var recyclerFaq: RecyclerView

    lateinit var mBinding: FragmentFaqBinding

    private lateinit var mInitAllFilter: ResponseFilters.Item

    var isFilterVisible = false
        private set
    private val TAG = FnQCustomerFragment::class.java.name

    /**
     * Read from the response's pagecount; the scroll listener keeps paging while fewer rows than
     * this are held.
     */
    private var pageCount = 0

    var isSearchFocused = false
        private set

    /**
     * When true, searchByKeyword returns early, and the callbacks in observeFilters,
     * observePopularSearch and fetchFaqs ignore their responses.
     */
    private var isViewDestroyed = false
    /**
     * Current keyword. When non-empty, the scroll listener pages through keyword search and
     * updateEmptyState names it in the no-result notice.
     */
    private var searchStr : String = "자동"
    /**
     * Search keyword of the popular item last tapped; it drives paging only while searchStr is
     * empty.
     */
    private var popularFaqCode = ""
    /**
     * Set when the scroll listener starts a request and cleared in updateEmptyState, so only one
     * page request runs at a time.
     */
    private var pageLoading = false
    private var pageSize = 20 //로드페이지수
    /**
     * Id given by setFaqId. It takes precedence in loadInitialData, is handed to the adapter with
     * each response, and is cleared after a keyword search response.
     */
    private  var faqId : String = ""

    /**
     * Only refreshes the adapter, which reads mRecommendsDatalist directly.
     */
    private val popularObserver = Observer<ResponseSearchPopular> {
        if(it.isSuccess){
            mRecommendsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Runs whenever mFaqDataList is assigned, including by clearFaqList. On success, loadedCount
     * grows by the response count and becomes the offset of the next request: a first page with
     * count 20 moves it from 0 to 20. parseInt throws NumberFormatException if pagecount or count
     * is not numeric.
     */
    private val faqObserver = Observer<ResponseFaq> {
        if(it.isSuccess){
            pageCount = Integer.parseInt(it.pagecount)
            loadedCount += Integer.parseInt(it.count)
            mFaqAdapter.initOpenedItems()
            mFaqAdapter.notifyDataSetChanged()
        }
        (activity as BaseActivity).dismissLoadingDialog()
        updateEmptyState()
    }


    /**
     * Every category update, successful or not, moves the selection back to the all-categories
     * item and closes the filter panel.
     */
    private val filtersObserver = Observer<ResponseFilters>{
        if(it.isSuccess){
            mFilterAdapter.notifyDataSetChanged()
        }
        mSelectedFilter = mInitAllFilter
        mBinding.filterLayout.selectedFilterText.text = mSelectedFilter.text
        setFilterVisible(false)
    }

    /**
     * Shared handler for the search and filter views, dispatched by view id.
     */
    private val clickListener = View.OnClickListener { view ->
        when (view?.id) {
            R.id.image_search_dim -> {
                LogUtil.log(TAG, "[image_search_dim]")
                setSearchFocused(false)
                Utils.hideKeyboard(context, mBinding.inputLayout.searchEdit)
            }
            R.id.relative_search_delete -> {
                LogUtil.log(TAG, "[relative_search_delete]")
                mViewModel.selectedFilter.set("")
                mViewModel.recommendList.set(false)
            }

            // Clears the keyword, popular code and offset, then reloads the first page of all
            // categories.
            R.id.image_search_init -> {
                LogUtil.log(TAG, "[image_search_init]")
                resetSelectedFilter(null)
                fetchFaqs(mSelectedFilter.id)
            }

            R.id.image_filter_dim -> {
                setFilterVisible(false)
            }

            R.id.linear_filter_btn -> {
                // Toggles only once categories have loaded, because the initial list is empty; the
                // !! throws if the holder value or its list is null.
                if(mFilterDataList.value?.faqcategory?.size!! > 0) {
                    setFilterVisible(!isFilterVisible)
                }
            }
        }
    }

    private var loadedCount = 0 //로드된 데이터수

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creating the view model in onCreate guarantees it exists before onViewCreated binds it.
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_faq, container, false)
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.viewModel = mViewModel
        // These setups must run before loadInitialData, which uses the adapters and mInitAllFilter
        // they create. Observers registered with viewLifecycleOwner are first dispatched only when
        // the view lifecycle starts, which is after setupRecommends has set the mInitAllFilter
        // that filtersObserver reads.
        setupFaqList()
        setupFilterList()
        setupRecommends()
        setupSearchInput()
        setupClickListeners()

        loadInitialData()
    }

    private fun initData() {
        mViewModel = ViewModelProvider(this)[ChildFnqViewModel::class.java]
    }

    private fun setupFaqList() {
        // Starts with an empty list so that the merge in fetchFaqs and searchByKeyword always has
        // a base to copy.
        mFaqDataList = MutableLiveData<ResponseFaq>().apply {
            value = ResponseFaq("").apply { list = ArrayList() }
        }
        mFaqDataList.observe(viewLifecycleOwner, faqObserver)
        mFaqAdapter = FaqCustomerAdapter(application).apply {
            setFaqList(mFaqDataList)
        }
        recyclerFaq = mBinding.recyclerFaq.apply {
            itemAnimator = DefaultItemAnimator() // Set DefaultItemAnimator
            adapter = mFaqAdapter

            // Set custom animator here
            itemAnimator = AlphaItemAnimator()

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Assumes the layout gives the list a LinearLayoutManager; any other manager
                    // makes this cast throw.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition =
                        layoutManager.findLastCompletelyVisibleItemPosition()

                    val adapterItemCount = recyclerView.adapter?.itemCount!!

                    // True once the final row is fully on screen.
                    val isLastPage = lastVisibleItemPosition == adapterItemCount - 1
                    if (isLastPage) {
                        val listSize = mFaqDataList.value?.list?.size!!
                        // The range 1 until pageCount means 1 <= listSize < pageCount. With
                        // pageCount 45, holding 20 rows asks for more and holding 45 does not; an
                        // empty list never pages.
                        val availableMorePages = listSize in 1 until pageCount

                        if (availableMorePages && !pageLoading) {
                            // Repeated scroll events cannot start another request until
                            // updateEmptyState clears this flag.
                            pageLoading = true
                            // A live search term pages through keyword search, and a popular
                            // keyword through its results; otherwise paging follows the selected
                            // category.
                            if(!TextUtils.isEmpty(searchStr)){ //검색어가 있는 상태에서 아딜 불러야하는 경우..
                                searchByKeyword(searchStr )
                            }else if(!TextUtils.isEmpty(popularFaqCode)) {
                                fetchFaqs(popularFaqCode)
                            }else {
                                fetchFaqs(mSelectedFilter.id)
                            }
                        }
                    }
                }
            })
        }
    }

    private fun setupFilterList() {
        mFilterDataList = MutableLiveData<ResponseFilters>().apply {
            value = ResponseFilters("").apply {
                faqcategory = ArrayList()
            }
        }

        mFilterDataList.observe(viewLifecycleOwner, filtersObserver)
        val customerFilterItemListener = object : CustomerFilterAdapter.CustomerFilterItemListener {
            // Resets search and paging state through resetSelectedFilter, then requests the first
            // page of the chosen category with the search argument "none".
            override fun onFilterItemClick(index: Int, item: ResponseFilters.Item) {
                item?.let {
                    resetSelectedFilter(it)
                    fetchFaqs("none")
                    mFilterAdapter.notifyDataSetChanged()
                }
            }
        }
        mFilterAdapter = CustomerFilterAdapter(application,  customerFilterItemListener).apply {
            setFilterData(mFilterDataList)
        }
        mBinding.filterLayout.filterRecycler.adapter = mFilterAdapter

    }

    private fun setupRecommends() {
        mRecommendsDatalist = MutableLiveData<ResponseSearchPopular>().apply {
            value = ResponseSearchPopular("").apply {
                list = ArrayList()
            }
        }

        mRecommendsDatalist.observe(viewLifecycleOwner, popularObserver)
        // A tap is acted on only when keywords have loaded. It clears the list and offset and
        // empties searchStr while storing popularFaqCode, so later pages come from fetchFaqs with
        // that code rather than from keyword search.
        mRecommendsAdapter = RecommendsAdapter(application, { index,item ->
            if (mRecommendsDatalist.value?.list!!.size > 0){
                if(item != null) {

                    mViewModel.selectedFilter.set(item.displaykeywords)
                    clearFaqList()
                    mFaqAdapter.clearSearch()
                    loadedCount = 0
                    searchStr = ""
                    popularFaqCode = item.searchkeyword

                    fetchFaqs(item.searchkeyword)
                    // The adapter receives the display keyword, while the request uses
                    // searchkeyword.
                    mFaqAdapter.setSearchStr(item.displaykeywords)

                }
            }
        }).apply {
            setData(mRecommendsDatalist)
        }
        // The all-categories entry, with id "all", is the default selection and is prepended to
        // every loaded category list.
        mInitAllFilter = ResponseFilters.Item("all", "all", getString(R.string.str_all), "", "")
        mSelectedFilter = mInitAllFilter

        mBinding.oftenLayout.recyclerRecommends.adapter = mRecommendsAdapter
    }

    private fun setupSearchInput() {
        val search = mBinding.inputLayout.searchEdit
        search.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                setFilterVisible(false)
            }
            setSearchFocused(hasFocus)
        }

        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // True only when the field is empty; a null Editable gives false.
                mViewModel.recommendList.set(s?.toString() == "")
            }
        })

        search.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                // Resubmitting the current term, or submitting an empty field, also drops focus
                // and closes the filter. Other terms lose focus inside searchByKeyword.
                if(""!=search.text?.toString() &&  search.text?.toString() == searchStr) {
                    setSearchFocused(false)
                    setFilterVisible(false)
                }
                else if(""==search.text?.toString()){
                    setSearchFocused(false)
                    setFilterVisible(false)
                }

                // Every search action starts over: the list is emptied, the offset zeroed and the
                // popular code cleared, so paging follows the new term.
                clearFaqList()
                mFaqAdapter.clearSearch()
                loadedCount   = 0
                popularFaqCode = ""
                search.text?.toString()?.let { searchByKeyword(it) }

            }
            // Returning false reports the action as not consumed.
            false
        }
    }

    private fun setupClickListeners() {
        mBinding.inputLayout.imageSearchInit.setOnClickListener(clickListener)
        mBinding.inputLayout.relativeSearchDelete.setOnClickListener(clickListener)
        mBinding.filterLayout.linearFilterBtn.setOnClickListener(clickListener)
        // ivBottom is the dim shown while the search field has focus; a tap on it closes the search.
        mBinding.ivBottom.setOnClickListener { setSearchFocused(false) }
        mBinding.ivTop.setOnClickListener(clickListener)
    }

    private fun loadInitialData() {
        // Resetting first empties searchStr and the list. After that, the category and
        // popular-keyword requests start, followed by the first FAQ request.
        resetSelectedFilter(null)
        observeFilters()
        observePopularSearch()

        // A faqId from setFaqId takes precedence over the selected category.
        if(faqId != ""){
            fetchFaqs(faqId)
        }
        else if(searchStr != "")
            searchByKeyword(searchStr)
        else {
            fetchFaqs(mSelectedFilter.id)
        }
    }

    /**
     * Null selects the all-categories item. Returns the screen to a fresh state: offset zero, both
     * panels closed, list emptied, and keyword and popular code cleared in the field and in the
     * adapter.
     */
    private fun resetSelectedFilter(item: ResponseFilters.Item?) {
        mSelectedFilter = item ?: mInitAllFilter
        mViewModel.hasNext.set(mSelectedFilter.text)
        loadedCount = 0
        setFilterVisible(false)
        setSearchFocused(false)
        clearFaqList()
        searchStr = ""
        popularFaqCode = ""
        // setText fires afterTextChanged, which sets recommendList true for the empty text; the
        // next line then sets it back to false.
        mBinding.inputLayout.searchEdit.setText(searchStr)
        mViewModel.recommendList.set(false)
        mFaqAdapter.setSearchStr(searchStr)
        mFaqAdapter.clearSearch()
    }

    fun setFaqId(searchId: String) {
        faqId = searchId
    }

    fun setSearchKeyword(searchKeyword: String) {
        searchStr = searchKeyword
    }

    fun setFilterVisible(filterVisible: Boolean) {
        isFilterVisible = filterVisible
        // The same flag is copied into three view-model fields.
        mViewModel.errorMessage.set(isFilterVisible)
        mViewModel.pagerText.set(isFilterVisible)
        mViewModel.totalText.set(isFilterVisible)
    }

    /**
     * Called after every FAQ update and on request failure; it also ends the paging lock.
     */
    fun updateEmptyState(){
        pageLoading = false
        mViewModel.noticeBody.set(false)
        mViewModel.listLoaded.set(true)

        // compareTo(0) is positive for a non-empty list and zero for an empty one. The !! throws
        // if the holder value or its list is null.
        val emptyState = mFaqDataList.value?.list?.size?.compareTo(0)

        when {
            emptyState!! > 0 -> mViewModel.emptyState.set(true)
            else -> {
                if(""!=searchStr) {
                    // With searchStr "abc" and no rows, the title becomes "'abc' " followed by the
                    // no-result string.
                    mViewModel.noticeTitle.set("'" + searchStr + "' " + getString(R.string.faq_search_no_result))
                    mViewModel.noticeBody.set(true)
                    mViewModel.emptyState.set(false)
                    // Clearing searchStr means later paging falls back to popularFaqCode or the
                    // selected category.
                    searchStr = ""
                }
            }
        }
    }

    fun setSearchFocused(searchFocused: Boolean) {
        isSearchFocused = searchFocused
        mViewModel.statusText.set(isSearchFocused)

        // The keyboard is hidden on every unfocus, including programmatic ones from
        // resetSelectedFilter.
        if (!isSearchFocused) {
            Utils.hideKeyboard(context, mBinding.inputLayout.searchEdit)
        }
    }

    private fun observePopularSearch() {
        mViewModel.showLoading()
        // A successful response replaces the holder value, which triggers popularObserver. A
        // failure shows an alert with the server message, or a generic client message when none is
        // given.
        mViewModel.requestRecommendDataList().observe(viewLifecycleOwner) { response ->
            if(!isViewDestroyed) {
                mViewModel.hideLoading()
                if (response.isSuccess) {
                    mRecommendsDatalist.value = response
                }
                else {
                    val alertTitle = resources.getString(R.string.app_name)
                    val alertMsg = response.resultMessage ?: resources.getString(R.string.common_error_message_client)

                    // The listener dismisses the dialog only for the single button code it checks.
                    Utils.showAlert(activity, alertTitle, alertMsg) { dialog, which ->
                        when (which) {
                            11 -> {
                                dialog?.dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun observeFilters()  {
        mViewModel.showLoading()
        mViewModel.requestFilterDataList("faqcategory").observe(viewLifecycleOwner) { response ->
            if(!isViewDestroyed) {
                mViewModel.hideLoading()
                if (response.isSuccess) {
                    val tempFaqCategoryList = ArrayList<ResponseFilters.Item>()
                    // Prepending the all-categories item keeps it first in the panel, so a
                    // successful load always yields at least one entry for the filter button
                    // check.
                    tempFaqCategoryList.add(mInitAllFilter)
                    tempFaqCategoryList.addAll(response.faqcategory)
                    response.faqcategory = tempFaqCategoryList
                    mFilterDataList.value = response
                }
                else  {
                    val title = resources.getString(R.string.app_name)
                    val msg = response.resultMessage ?: resources.getString(R.string.common_error_message_client)
                    Utils.showAlert(activity, title, msg) { dialog, which ->
                        when (which) {
                            11 -> {
                                dialog?.dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the term in searchStr for paging and the empty-state notice, then requests pageSize
     * rows of the selected category starting at loadedCount.
     */
    private fun searchByKeyword(searchstr : String) {
        if(isViewDestroyed) {
            return
        }
        searchStr = searchstr
        mBinding.inputLayout.searchEdit.clearFocus()
        mViewModel.showLoading()
        mViewModel.requestFaqSearchDataList(mSelectedFilter.id, searchstr,loadedCount, pageSize ).observe(viewLifecycleOwner) { response ->
            mViewModel.hideLoading()
            if (response.isSuccess) {
                // Earlier rows are copied ahead of the new page, so the holder always carries the
                // full accumulated list; faqObserver then adds the response count to loadedCount.
                val tempFaqList: MutableList<ResponseFaq.List> = ArrayList(
                    mFaqDataList.value?.list!!
                )
                tempFaqList.addAll(response.list)
                response.list = tempFaqList

                mFaqAdapter.setSearchStr(searchStr)
                mFaqAdapter.setFaqId(faqId)
                mFaqDataList.value = response

            }
            else {
                // faqObserver is not triggered on failure, so updateEmptyState is called directly
                // here; it also clears pageLoading so that paging can retry.
                updateEmptyState()
                val title = resources.getString(R.string.app_name)
                val msg = response.resultMessage ?: resources.getString(R.string.common_error_message_client)
                Utils.showAlert(activity, title, msg) { dialog, which ->
                    when (which) {
                        11 -> {
                            dialog?.dismiss()
                        }
                    }
                }
            }
            // Cleared after any response, so the adapter receives the id only with the first
            // result set.
            faqId = ""
        }
    }

    /**
     * Requests a page of the selected category, with inputSearch as the search argument (a faq id,
     * a popular code or "none"), starting at loadedCount. Unlike searchByKeyword, it keeps faqId
     * and is skipped once the view is marked destroyed.
     */
    fun fetchFaqs(inputSearch : String) {
        mViewModel.showLoading()
        mViewModel.requestFaqDataList(mSelectedFilter.id, inputSearch, loadedCount, pageSize).observe(viewLifecycleOwner) { response ->
            if(!isViewDestroyed) {
                mViewModel.hideLoading()
                if (response.isSuccess) {
                    val tempFaqList: MutableList<ResponseFaq.List> = ArrayList(
                        mFaqDataList.value?.list!!
                    )
                    tempFaqList.addAll(response.list)
                    response.list = tempFaqList

                    mFaqAdapter.setFaqId(faqId)
                    mFaqDataList.value = response
                }
                else {
                    updateEmptyState()
                    val title = resources.getString(R.string.app_name)
                    val msg = response.resultMessage ?: resources.getString(R.string.common_error_message_client)
                    Utils.showAlert(activity, title, msg) { dialog, which ->
                        when (which) {
                            11 -> {
                                dialog?.dismiss()
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Empties the current response in place, marks it with result code 999 and reassigns it. The
     * reassignment dispatches to faqObserver, which dismisses the loading dialog and reruns
     * updateEmptyState, and the next merged response starts from an empty base.
     */
    private fun clearFaqList(){
        var list = mFaqDataList.value
        list?.let {
            list.resultCode = 999
            list.list =   ArrayList()
        }
        mFaqDataList.value = list
    }
}
