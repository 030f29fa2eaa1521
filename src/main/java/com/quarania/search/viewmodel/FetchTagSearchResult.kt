/*
 * Runs a tag search, then asks the view model to navigate to the tag result screen. The request
 * uses either one clicked tag or the whole list, depending on the entry path. Each response is
 * reduced into state by collectTagSearchResult, and navigation is posted only after the response
 * flow completes.
 */
package com.quarania.search.viewmodel

import androidx.core.os.bundleOf
import com.quarania.search.SearchMainScreens
import com.quarania.search.util.LogPrinter
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.OrderType
import com.quarania.wvbusiness.domain.model.search.TagModel
import com.quarania.wvbusiness.domain.usecase.search.SearchTagResultUseCase
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ReactorWrapper<State, SearchMutation>.fetchTagSearchResult(
    viewModel: SearchViewModel,
    entryPath: TagSearchEntryPath,
    tagList: List<TagModel>,
    index: Int,
    contentType: ContentType,
    offset: Int,
    limit: Int,
    orderType: OrderType
) {
    LogPrinter.d("SearchResultView", "fetchTagSearchResult entryPath : $entryPath")
    val tagModelList =
        if (entryPath == TagSearchEntryPath.Click) {
            // Click narrows the request to the single tag at index, so index must be inside
            // tagList's bounds; with three tags and index 1, only the second tag is sent. State
            // still receives the full tagList.
            tagList.subList(index, index + 1)
        } else {
            tagList
        }

    SearchTagResultUseCase().execute(contentType, offset, limit, orderType, tagModelList)
        .collectLatest { data -> collectTagSearchResult(viewModel, contentType, tagList, data) }

    viewModel.postSearchNavigation(
        route = SearchMainScreens.TagResult(),
        bundle = bundleOf().apply {
            putSerializable("entryPath", entryPath)
            // The bundle carries the tags actually requested, which for Click differ from the
            // tagList kept in state.
            putParcelableArray("requestedTagModel", tagModelList.toTypedArray())
        }
    )
}
