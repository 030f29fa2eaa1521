/*
 * Holds the view-more list screen's state in a reactor built from the saved-state handle, and runs
 * each request as an io block that returns a Job. The catalog and band entry points read the URL
 * and API type from a catalog model's container, display and fetch action, then pass the URL, body
 * and paging or refresh flags to the matching catalog or band routine. Favorite changes run a use
 * case and then reduce a success or error state. File-level helpers build the request body and
 * read a cell's favorite flag.
 */
package com.quarania.home.viewmodel.viewmore

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.quarania.catalog.getExecuteModelInActionModel
import com.quarania.home.R
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.common.TopButtonModel
import com.quarania.wvbusiness.domain.usecase.catalog.ChangeCatalogFavoriteUseCase
import com.quarania.wvbusiness.reactor.Reactor
import com.quarania.wvbusiness.reactor.ReactorHost
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.io
import com.quarania.wvbusiness.reactor.extensions.postMutation
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvbusiness.reactor.toState
import com.quarania.wvuicomponent.reactor.reactor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest

/**
 * The default exception handler only prints the stack trace, so a failing io block does not crash
 * the app unless a caller passes another handler.
 */
class ViewMoreListViewModel(
    savedStateHandle: SavedStateHandle,
    exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, th ->
        th.printStackTrace()
    }
) : ViewModel(), ReactorHost<State, ViewMoreListMutation> {

    // Starts in ViewMoreListState.Initialize and is tied to savedStateHandle. Every io block and
    // the reduce and postMutation calls inside them act on this reactor.
    override val reactor: Reactor<State, ViewMoreListMutation> = reactor(
        ViewMoreListState.Initialize,
        savedStateHandle,
        exceptionHandler
    )

    // Runs the fetch for bandCode inside an io block and returns that block's Job.
    fun fetchViewMoreHome(bandCode: String) = io { fetchViewMoreHome(bandCode) }
    // Private, so catalog paging is reached only through fetchViewMoreList once it has resolved a
    // URL. The io receiver is passed on as the wrapper.
    private fun fetchViewMoreListByCatalog(
        homeCatalogModel: HomeCatalogModel,
        viewMoreUrl: String,
        body: String = "",
        offset: Int,
        limit: Int
    ) = io {
        fetchViewMoreListByCatalog(
            wrapper = this,
            viewMoreUrl = viewMoreUrl,
            body = body,
            offset = offset,
            limit = limit,
            homeCatalogModel = homeCatalogModel
        )
    }

    // Unlike the catalog variant, this passes the view model itself and no wrapper. The caller
    // supplies the paging window through offset and limit.
    fun fetchViewMoreListByBand(viewMoreUrl: String, body: String = "", offset: Int, limit: Int) =
        io {
            fetchViewMoreListByBand(
                viewMoreUrl = viewMoreUrl,
                body = body,
                offset = offset,
                limit = limit,
                viewModel = this@ViewMoreListViewModel
            )
        }

    // Passes the io receiver so the refresh works on this view model's reactor.
    fun refreshViewMoreListState() =
        io { refreshViewMoreListState(this) }

    // Returns Unit, not a Job, so callers cannot wait for or cancel the load. Nothing happens when
    // the fetch action, its data or its url is missing.
    fun fetchViewMoreList(
        homeCatalogModel: HomeCatalogModel,
        body: String = "",
        offset: Int,
        limit: Int
    ) {
        // The route depends on apiType. "catalog" pages through the catalog path and keeps
        // homeCatalogModel, "band" uses the band path without it, and any other value, including
        // null, is ignored.
        homeCatalogModel.getExecuteModelInActionModel(
            "container",
            "display",
            "fetch"
        )?.data?.let { data ->
            data.url?.let { viewMoreUrl ->
                when (data.apiType) {
                    "catalog" -> fetchViewMoreListByCatalog(
                        homeCatalogModel = homeCatalogModel,
                        viewMoreUrl = viewMoreUrl,
                        body = body,
                        offset = offset,
                        limit = limit
                    )
                    "band" -> fetchViewMoreListByBand(
                        viewMoreUrl = viewMoreUrl,
                        body = body,
                        offset = offset,
                        limit = limit
                    )
                    else -> {}
                }
            }
        }
    }

    // Receives both the io wrapper and the view model. The two flags are passed through unchanged
    // and default to false.
    private fun fetchViewMoreListInfoByCatalog(
        homeCatalogModel: HomeCatalogModel,
        viewMoreUrl: String,
        body: String = "",
        isNeededToRefreshViewMoreCellModelList: Boolean = false,
        isFetchedAfterChangingFavoriteStatus: Boolean = false
    ) = io {
        fetchViewMoreListInfoByCatalog(
            wrapper = this,
            viewMoreUrl = viewMoreUrl,
            body = body,
            viewModel = this@ViewMoreListViewModel,
            homeCatalogModel = homeCatalogModel,
            isNeededToRefreshViewMoreCellModelList = isNeededToRefreshViewMoreCellModelList,
            isFetchedAfterChangingFavoriteStatus = isFetchedAfterChangingFavoriteStatus
        )
    }

    fun fetchViewMoreListInfoByBand(
        viewMoreUrl: String,
        body: String = "",
        isNeededToRefreshViewMoreCellModelList: Boolean = false,
        isFetchedAfterChangingFavoriteStatus: Boolean = false
    ) = io {
        fetchViewMoreListInfoByBand(
            wrapper = this,
            viewMoreUrl = viewMoreUrl,
            body = body,
            viewModel = this@ViewMoreListViewModel,
            isNeededToRefreshViewMoreCellModelList = isNeededToRefreshViewMoreCellModelList,
            isFetchedAfterChangingFavoriteStatus = isFetchedAfterChangingFavoriteStatus
        )
    }

    // Has the same routing as fetchViewMoreList, but it accepts a null model and then does
    // nothing. It also passes refresh and favorite-change flags rather than offset and limit.
    fun fetchViewMoreListInfo(
        homeCatalogModel: HomeCatalogModel?,
        body: String = "",
        isNeededToRefreshViewMoreCellModelList: Boolean = false,
        isFetchedAfterChangingFavoriteStatus: Boolean = false
    ) {
        homeCatalogModel?.getExecuteModelInActionModel(
            "container",
            "display",
            "fetch"
        )?.data?.let { data ->
            data.url?.let { viewMoreUrl ->
                when (data.apiType) {
                    "catalog" -> fetchViewMoreListInfoByCatalog(
                        homeCatalogModel = homeCatalogModel,
                        viewMoreUrl = viewMoreUrl,
                        body = body,
                        isNeededToRefreshViewMoreCellModelList = isNeededToRefreshViewMoreCellModelList,
                        isFetchedAfterChangingFavoriteStatus = isFetchedAfterChangingFavoriteStatus
                    )
                    "band" -> fetchViewMoreListInfoByBand(
                        viewMoreUrl = viewMoreUrl,
                        body = body,
                        isNeededToRefreshViewMoreCellModelList = isNeededToRefreshViewMoreCellModelList,
                        isFetchedAfterChangingFavoriteStatus = isFetchedAfterChangingFavoriteStatus
                    )
                    else -> {}
                }
            }
        }
    }

    fun postViewMoreState(viewMoreState: ViewMoreListState) =
        io { postViewMoreState(this, viewMoreState) }

    // A null cellTopModel, or one with no favorite button, gives the "off" message.
    internal fun getFavoriteToastResId(cellTopModel: CellTopModel?): Int {
        return if (cellTopModel?.isFavorite() == true) {
            R.string.editor_pick_favor_on_message
        } else {
            R.string.editor_pick_favor_off_message
        }
    }

    fun postViewMoreMutation(mutation: ViewMoreListMutation) =
        io { postViewMoreMutation(this, mutation) }

    // The check is true only when the URL's set query parameter equals "commingsoon" exactly. For
    // example, "...?set=commingsoon" is true and "...?set=CommingSoon" is false. A parse failure
    // returns false.
    internal fun String.isComingSoonTypeInViewMoreUrl() = try {
        val uri = Uri.parse(this)
        "commingsoon" == uri.getQueryParameter("set")
    } catch (e: Exception) {
        false
    }

    // If the event has no url or method, the block returns before any request is made.
    fun fetchToChangeEditorPickFavoriteStatus(eventModel: EventModel): Job =
        io {
            ChangeCatalogFavoriteUseCase().execute(
                eventModel.url ?: return@io,
                eventModel.method ?: return@io,
                eventModel.getEventModelBody() ?: return@io
            ).collectLatest { response ->
                when (response) {
                    is DataResponse.Success -> {
                        reduce {
                            ViewMoreListState.FetchToChangeEditorPickFavoriteStatus
                        }
                    }
                    is DataResponse.Error -> {
                        // The network-error mutation is posted before the state is reduced, so
                        // observers get the mutation first.
                        postMutation(ViewMoreListMutation.HandleNetworkError)
                        reduce {
                            response.toState()
                        }
                    }
                    is DataResponse.Fail -> {
                        postMutation(ViewMoreListMutation.HandleNetworkError)
                        reduce {
                            response.toState()
                        }
                    }
                }
            }
        }
}

private const val VIEW_MORE_HOME_API_URL = "https://api.streaming.example/v1/viewmore"

/**
 * A non-null bodyJson is returned as it is. Otherwise the body is built from the "key:value"
 * strings in bodyList, and a null or empty list gives an empty JsonObject.
 */
private fun EventModel.getEventModelBody(): JsonObject {
    bodyJson?.let { return it }

    val resJson = JsonObject()

    try {
        bodyList?.forEach {
            // Only the first two pieces are used. For example, "a:b:c" adds key a with value b.
            val keyValueList = it.split(":")
            resJson.addProperty(keyValueList[0], keyValueList[1]) // Key, Value
        }
    } catch (exception: Exception) {
        // An entry with no colon throws when index 1 is read. The throw stops the loop, but the
        // properties added before it stay in the result.
        exception.printStackTrace()
    }

    return resJson
}

/**
 * Uses the first button whose type is "zzim". Its state counts as favorite when it is "y" or "Y".
 * A missing list, a missing button or a null state gives false, because a null receiver is never
 * equal to "y".
 */
fun CellTopModel.isFavorite(): Boolean {
    return this.topButtonList?.find {
        it.buttonType == "zzim"
    }?.buttonState.equals("y", ignoreCase = true)
}
