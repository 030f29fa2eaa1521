/*
 * Fetches customer-support data for the app: Q&A lists and Q&A deletion through RestfulService,
 * and notices, FAQs, filters and recommendations through NetworkManager. The two Q&A methods
 * report once to a caller-supplied listener, while the other methods return a new MutableLiveData
 * at once and fill it later from the network callback. Beyond the singleton instance, the
 * repository holds no state, so calls can be made in any order.
 */
package kr.co.garmelix.pooqV2.data.repository.customer

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject

import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService
import kr.co.garmelix.pooqV2.data.model.ResponseFaq
import kr.co.garmelix.pooqV2.data.model.ResponseFilters
import kr.co.garmelix.pooqV2.data.model.ResponseNotice
import kr.co.garmelix.pooqV2.data.model.ResponseQnaListData
import kr.co.garmelix.pooqV2.data.model.ResponseSearchPopular
import kr.co.garmelix.pooqV2.data.model.ApiCallback

@StabilityInferred(parameters = 1)
class ChildFnqRepository {

    companion object {
        @Volatile
        private var INSTANCE: ChildFnqRepository? = null

        @JvmStatic
        fun getInstance(): ChildFnqRepository {
            // Double-checked locking. The first check skips the lock once the instance exists. The
            // second check, inside synchronized, stops two racing threads from each creating an
            // instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ChildFnqRepository().also { INSTANCE = it }
            }
        }
    }

    /**
     * Asks RestfulService for the page given by offset and limit, with the fixed string "new" as
     * the third argument. The outcome goes to listener under the USER_QNA_LIST key.
     */
    fun requestQnaListData(context:Context, offset: Int, limit: Int, listener: NetworkManager.OnNetworkListener<ResponseQnaListData>) {
        RestfulService.getInstance().requestQnaList(offset, limit, "new").enqueue(
            object : ApiCallback<ResponseQnaListData>(){
                // A transport failure and a not-modified reply are both turned into a
                // ResponseQnaListData with code 550 and an empty message. On these paths the
                // listener receives an object, not nothing.
                override fun onFailed(t: Throwable?) {
                    listener?.OnNetworkResult(APIConstants.URL.USER_QNA_LIST, ResponseQnaListData(550, ""))
                }

                override fun onNotModified() {
                    listener?.OnNetworkResult(APIConstants.URL.USER_QNA_LIST, ResponseQnaListData(550, ""))
                }

                // The server's own error code and message are passed on unchanged.
                override fun onFailed(code: Int, message: String) {
                    listener?.OnNetworkResult(APIConstants.URL.USER_QNA_LIST, ResponseQnaListData(code, message))
                }

                // result may be null here, so listeners must handle a null success.
                override fun onSuccess(result: ResponseQnaListData?) {
                    listener?.OnNetworkResult(APIConstants.URL.USER_QNA_LIST, result)
                }
            }
        )
    }

    /**
     * Sends the JSON body {"qnaid": qndId, "targetage": "auto"} as a string. The result is
     * reported under the same USER_QNA_LIST key as requestQnaListData, so one listener gets both
     * under that key.
     */
    fun requestQnDeleteData(context: Context, qndId:String, listener: NetworkManager.OnNetworkListener<ResponseQnaListData>) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("qnaid", qndId)
        jsonObject.addProperty("targetage", "auto")
        RestfulService.getInstance().requestQnaDelete(jsonObject.toString()).enqueue(
            object : ApiCallback<ResponseQnaListData>(){
                override fun onFailed(t: Throwable?) {
                    listener?.OnNetworkResult(APIConstants.URL.USER_QNA_LIST, ResponseQnaListData(550, ""))
                }

                override fun onNotModified() {
                    listener?.OnNetworkResult(APIConstants.URL.USER_QNA_LIST, ResponseQnaListData(550, ""))
                }

                override fun onFailed(code: Int, message: String) {
                    listener?.OnNetworkResult(APIConstants.URL.USER_QNA_LIST, ResponseQnaListData(code, message))
                }

                override fun onSuccess(result: ResponseQnaListData?) {
                    listener?.OnNetworkResult(APIConstants.URL.USER_QNA_LIST, result)
                }
            }
        )
    }

    /**
     * The returned LiveData starts empty and is filled only when the asynchronous callback
     * arrives. A null result is dropped, so a failed call never emits. If
     * NetworkManager.getInstance() yields null, no request is made at all.
     */
    fun requestNoticeDataList(type:String, keyword:String, offset: Int, limit: Int):MutableLiveData<ResponseNotice> {
        val liveData = MutableLiveData<ResponseNotice>()
        NetworkManager.getInstance()?.requestNotice(type, keyword, offset, limit)  { _, listValue ->
            if (listValue != null) {
                // postValue can be called from a background thread. If several posts arrive before
                // the main thread runs, observers see only the last one. The cast throws if the
                // callback returns another type.
                liveData.postValue(listValue as ResponseNotice)
            }
        }
        return liveData
    }

    /**
     * Same pattern as requestNoticeDataList, but it calls the notice search request.
     */
    fun requestNoticeSearchDataList(type:String, keyword:String, offset: Int, limit: Int):MutableLiveData<ResponseNotice> {
        val liveData = MutableLiveData<ResponseNotice>()
        NetworkManager.getInstance()?.requestSearchNotice(type, keyword, offset, limit)  { _, listValue ->
            if (listValue != null) {
                liveData.postValue(listValue as ResponseNotice)
            }
        }
        return liveData
    }

    /**
     * Takes no arguments and emits a ResponseSearchPopular only when the result is non-null.
     */
    fun requestRecommendDataList():MutableLiveData<ResponseSearchPopular> {
        val liveData = MutableLiveData<ResponseSearchPopular>()
        NetworkManager.getInstance()?.requestFaqsRecommend { _, listValue ->
            if (listValue != null) {
                val result = listValue as ResponseSearchPopular
                liveData.postValue(result)
            }
        }
        return liveData
    }

    /**
     * Emits a ResponseFilters for the given type; a null result leaves the LiveData empty.
     */
    fun requestFilterDataList(type:String):MutableLiveData<ResponseFilters> {
        val liveData = MutableLiveData<ResponseFilters>()
        NetworkManager.getInstance()?.requestFilters(type)  { _, listValue ->
            if (listValue != null) {
                liveData.postValue(listValue as ResponseFilters)
            }
        }
        return liveData
    }

    /**
     * Pages FAQs for faqId with offset and limit, following the same post-if-non-null rule.
     */
    fun requestFaqDataList(type:String, faqId:String, offset: Int, limit: Int):MutableLiveData<ResponseFaq> {
        val liveData = MutableLiveData<ResponseFaq>()
        NetworkManager.getInstance()?.requestFaqs(type, faqId, offset, limit)  { _, listValue ->
            if (listValue != null) {
                liveData.postValue(listValue as ResponseFaq)
            }
        }
        return liveData
    }

    /**
     * FAQ counterpart of requestNoticeSearchDataList; it searches by keyword instead of by faqId.
     */
    fun requestFaqSearchDataList(type:String, keyword:String, offset: Int, limit: Int):MutableLiveData<ResponseFaq> {
        val liveData = MutableLiveData<ResponseFaq>()
        NetworkManager.getInstance()?.requestSearchFaq(type, keyword, offset, limit)  { _, listValue ->
            if (listValue != null) {
                liveData.postValue(listValue as ResponseFaq)
            }
        }
        return liveData
    }
}
