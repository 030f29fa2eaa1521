/*
 * Searches all content types for a keyword, turns each response into search state, then navigates
 * to the keyword result screen. Success stores the multi-section list's transaction key on the
 * view model before producing the result state; error and fail responses become state through
 * toState.
 */
package com.quarania.search.viewmodel

import com.quarania.search.SearchMainScreens
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.OrderType
import com.quarania.wvbusiness.domain.usecase.search.SearchResultUseCase
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.io
import com.quarania.wvbusiness.reactor.extensions.postMutation
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvbusiness.reactor.toState
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SearchViewModel.fetchSearchResult(wrapper: ReactorWrapper<State, SearchMutation>, keyword: String, offset: Int, limit: Int, orderBy: OrderType) {
    // Only a zero-length keyword is rejected; a keyword of spaces still runs the search.
    if (keyword.isEmpty()) {
        // The hint goes to the view model's own reactor, whose mutations the search home shows (nothing reads the result reactor's).
        io { postMutation(SearchMutation.ShowToast(message = "제목,장르,배우로 찾아보세요.")) }
        return
    } else {
        SearchResultUseCase().execute(contentType = ContentType.ALL, keyword = keyword, offset = offset, limit = limit, orderBy = orderBy).collectLatest { response ->
            wrapper.reduce {
                when(response) {
                    is DataResponse.Success -> {
                        // A missing section list or key overwrites the previous key with an empty
                        // string.
                        _currentResultTransactionKey = response.data.multiSectionListModel?.transactionKey ?: "";
                        SearchState.SearchResult(keyword = keyword, resultModel = response.data)
                    }
                    is DataResponse.Error -> {
                        response.toState()
                    }
                    is DataResponse.Fail -> {
                        response.toState()
                    }
                }
            }
        }
        // Runs only after collectLatest returns, that is once the search flow completes, and runs
        // whether the last response succeeded or not.
        postSearchNavigation(SearchMainScreens.KeywordResult())
    }
}
