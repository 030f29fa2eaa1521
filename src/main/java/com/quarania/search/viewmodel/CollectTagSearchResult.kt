/*
 * Turns one tag-search response into the next search state through reduce. A success records its
 * transaction key on the view model and yields a result state with the content type, result model
 * and tag list, while Error and Fail responses go through toState.
 */
package com.quarania.search.viewmodel

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.search.SearchResultModel
import com.quarania.wvbusiness.domain.model.search.TagModel
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.toState
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper

internal suspend fun ReactorWrapper<State, SearchMutation>.collectTagSearchResult(
    viewModel: SearchViewModel,
    contentType: ContentType,
    tagList: List<TagModel>,
    data: DataResponse<SearchResultModel>
) {
    reduce {
        when (data) {
            is DataResponse.Success -> {
                // If the section model or its key is null, an empty string is stored, so a key
                // from an earlier search is overwritten rather than kept.
                viewModel._currentResultTransactionKey = data.data.multiSectionListModel?.transactionKey ?: ""
                SearchState.SearchResult(contentType, resultModel = data.data, tagList = tagList)
            }
            is DataResponse.Error -> data.toState()
            is DataResponse.Fail -> data.toState()
        }
    }
}
