/*
 * Handles the list request for LiveInstantPlayFragment. It parses the JSON into ListJsonDto with
 * Gson, installs an optional filter as the adapter header, replaces the adapter data with the cell
 * list and schedules instant play. Success and failure both hide the loading view on the main
 * thread. onNotModified does nothing, so it leaves the loading view as it is.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.JsonObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kr.co.garmelix.pooqV2.data.model.ApiCallback
import kr.co.garmelix.pooqV2.data.model.list.ListJsonDto

class ListApiCallback(
    private val scope: CoroutineScope,
    private val fragment: LiveInstantPlayFragment
) : ApiCallback<JsonObject>() {

    override fun onSuccess(jo: JsonObject?) {
        // Runs on the main thread under fragment.parentJob, so cancelling that job drops this UI update.
        scope.launch(Dispatchers.Main + fragment.parentJob) {
            jo?.let {
                val dto = Gson().fromJson(it.toString(), ListJsonDto::class.java)
                dto?.run {
                    val celllist = cellToplist?.celllist
                    // Without a cell list, the adapter, filter and instant play stay untouched,
                    // and only the loading view is hidden.
                    if (celllist != null) {
                        fragment.adapter?.headerItems?.isEmpty()

                        filter?.let {
                            it.setTitle(fragment.title)
                            fragment.filter = it
                            // A default filter gets a leading "&" when it lacks one, so "genre=01"
                            // becomes "&genre=01" and "&genre=01" passes unchanged.
                            if (!TextUtils.isEmpty(fragment.defaultFilter)) {
                                fragment.filter?.setDefaultApiParameter(
                                    if (fragment.defaultFilter.startsWith("&")) fragment.defaultFilter
                                    else "&${fragment.defaultFilter}"
                                )
                            }
                            // The header is added before setData replaces the main items with a
                            // fresh ArrayList copy of the cells.
                            fragment.adapter?.addHeader(it)
                        }

                        celllist.let { fragment.adapter?.setData(ArrayList<Any>(it)) }
                        // Instant play is scheduled only after new data is in the adapter.
                        fragment.scheduleInstantPlay()
                    }
                }
            }
            fragment.hideLoadingView()
        }
    }

    override fun onFailed(err: Throwable?) {
        scope.launch(Dispatchers.Main + fragment.parentJob) {
            fragment.hideLoadingView()
        }
    }

    override fun onNotModified() {}
}
