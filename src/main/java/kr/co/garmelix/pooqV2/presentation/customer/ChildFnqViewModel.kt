/*
 * Drives a paged question list: loadQnaList asks the repository for pageSize items starting at
 * loadedCount, and onListResult appends each reply to the list already held in qnaList and
 * advances that offset. deleteQna removes one row after the server answers and steps the offset
 * back so later pages stay aligned. The loading flag is raised before each request and cleared in
 * both result handlers. The remaining request methods pass straight through to the same repository
 * instance.
 */
package kr.co.garmelix.pooqV2.presentation.customer

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants
import kr.co.garmelix.pooqV2.data.model.ResponseQnaListData
import kr.co.garmelix.pooqV2.data.repository.customer.ChildFnqRepository

@StabilityInferred(parameters = 0)
class ChildFnqViewModel : ViewModel() {

    /**
     * One shared repository instance serves every request made by this view model.
     */
    private val repository = ChildFnqRepository.getInstance()

    val loading = ObservableField<Boolean>()

    val emptyState = ObservableField<Boolean>()

    val countText = ObservableField<Boolean>()

    val dateText = ObservableField<Boolean>()

    val listItems = ObservableField<Boolean>()

    val hasNext = ObservableField<String>()

    val errorMessage = ObservableField<Boolean>()

    val pagerText = ObservableField<Boolean>()

    val totalText = ObservableField<Boolean>()

    val searchHint = ObservableField<Any?>()

    val noticeTitle = ObservableField<String>()

    val noticeBody = ObservableField<Boolean>()

    val statusText = ObservableField<Boolean>()

    val recommendList = ObservableField<Boolean>()

    val selectedFilter = ObservableField<String>()

    val listLoaded = ObservableField<Boolean>()

    private val pageSize = 3

    /**
     * Page and total counts come from the last list reply with result code 0; outside code can
     * read them but not set them.
     */
    var pageCount = 0
        private set

    /**
     * Holds the whole accumulated list, not just the latest page; observers receive each merged
     * copy.
     */
    val qnaList = MutableLiveData<ResponseQnaListData>()

    // Offset for the next page request; grows by the items received in each successful response.
    private var loadedCount = 0

    var totalCount = 0
        private set

    init {
        loading.set(false)
    }

    /**
     * Call again to fetch the following page; each call uses the offset left by the previous
     * successful reply.
     */
    fun loadQnaList(context: Context) {
        showLoading()

        repository.requestQnaListData(context, loadedCount, pageSize, listener = { url, data ->
            onListResult(this, url, data)
        })
    }

    fun deleteQna(context: Context, qndId: String, position: Int) {
        showLoading()

        repository.requestQnDeleteData(context, qndId, listener = { url, data ->
            onDeleteResult(this, position, url, data)
        })
    }

    private fun onListResult(
        vm: ChildFnqViewModel,
        url: APIConstants.URL?,
        data: ResponseQnaListData?
    ) {
        vm.hideLoading()
        // A null reply only clears the loading flag and leaves the list and offsets untouched.
        data?.let {

            val newList: MutableList<ResponseQnaListData.QnaListItem> = ArrayList()
            // Held items come first, so with 3 rows held and a reply of 3 the posted list has 6
            // rows in server order.
            vm.qnaList?.value?.list?.let { newList.addAll(it) }
            newList.addAll(it.list)

            // The posted object carries only the merged list; the counts are kept in the view
            // model fields instead.
            val mergeData = ResponseQnaListData().apply {
                list = newList
            }

            vm.qnaList.postValue(mergeData)

            // Items are appended even when the result code is not 0, but counts and offset move
            // only on 0.
            if(it.resultcode == 0) {
                vm.pageCount = it.pagecount.toInt()
                vm.totalCount = it.count.toInt()
                // The next offset moves by the number of items returned. For example, offset 0
                // plus 3 items gives the next request offset 3.
                loadedCount += it.list.size
            }
        }
    }

    private fun onDeleteResult(
        vm: ChildFnqViewModel,
        position: Int,
        url: APIConstants.URL?,
        data: ResponseQnaListData?
    ) {
        vm.hideLoading()

        data?.let {
            // Failures carry their error code (550 when no reply came); a success body has 200 or none.
            if(it.resultcode != 0 && it.resultcode != 200) return@let
            // Copies the current list, so a list must already be loaded and position must be a
            // valid index in it.
            val newList: MutableList<ResponseQnaListData.QnaListItem> = ArrayList<ResponseQnaListData.QnaListItem>(vm.qnaList?.value?.list!!)
            newList.removeAt(position)
            // Removing a row shifts later server rows down by one, so the offset drops to match:
            // with 6 loaded and one deleted, the next page starts at 5 instead of skipping a row.
            // It never goes below 0.
            if (loadedCount > 0) loadedCount--

            val data = ResponseQnaListData()
            data.list = newList

            vm.qnaList.postValue(data)
        }
    }

    fun showLoading() {
        loading.set(true)
    }

    fun hideLoading() {
        loading.set(false)
    }

    /**
     * These forwarders pass their arguments unchanged and add no loading flag or list state.
     */
    fun requestRecommendDataList() = repository.requestRecommendDataList()

    fun requestFaqDataList(type: String, faqId: String, offset: Int, limit: Int) =
        repository.requestFaqDataList(type, faqId, offset, limit)

    fun requestFaqSearchDataList(type: String, keyword: String, offset: Int, limit: Int) =
        repository.requestFaqSearchDataList(type, keyword, offset, limit)

    fun requestFilterDataList(type: String) = repository.requestFilterDataList(type)

    fun requestNoticeDataList(type: String, keyword: String, offset: Int, limit: Int) =
        repository.requestNoticeDataList(type, keyword, offset, limit)

    fun requestNoticeSearchDataList(type: String, keyword: String, offset: Int, limit: Int) =
        repository.requestNoticeSearchDataList(type, keyword, offset, limit)
}
