/*
 * Maps one keyword-search response to state: a success with cells becomes SearchExpectedKeyword,
 * and an error or failure is converted with toState and reduced through the wrapper.
 */
package com.quarania.search.viewmodel

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvbusiness.reactor.toState
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper

internal suspend fun fetchKeywordSearchCollector(
    wrapper: ReactorWrapper<State, SearchMutation>,
    result: DataResponse<ListModel>
) {
    when (result) {
        is DataResponse.Success -> {
            // A missing cellTopList, a null cellList or an empty list reduces nothing, so the
            // previous state stays as it is.
            result.data.cellTopList?.cellList?.let { cellList ->
                if (cellList.isNotEmpty()) {
                    wrapper.reduce { SearchState.SearchExpectedKeyword(cellList) }
                }
            }
        }
        is DataResponse.Error -> wrapper.reduce { result.toState() }
        is DataResponse.Fail -> wrapper.reduce { result.toState() }
    }
}
