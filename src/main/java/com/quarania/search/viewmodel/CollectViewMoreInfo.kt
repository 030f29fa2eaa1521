/*
 * Maps a view-more info response to search state inside reduce. A success keeps the returned list
 * model together with the url and body the caller passed in.
 */
package com.quarania.search.viewmodel

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.toState
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper

internal suspend fun ReactorWrapper<State, SearchMutation>.collectViewMoreInfo(
    url: String,
    body: String,
    data: DataResponse<ListModel>
) {
    // Only Success keeps the requested url and body; Error
    // and Fail carry neither.
    reduce {
        when (data) {
            is DataResponse.Success -> SearchState.SearchViewMoreListInfo(
                listModel = data.data,
                url = url,
                body = body
            )

            is DataResponse.Error -> data.toState()
            is DataResponse.Fail -> data.toState()
        }
    }
}
