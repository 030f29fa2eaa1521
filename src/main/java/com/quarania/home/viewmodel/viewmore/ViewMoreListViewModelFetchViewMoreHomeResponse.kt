/*
 * Turns a home-data response into reactor state: success reduces to FetchViewMoreHome carrying the
 * model, while Error and Fail both post HandleNetworkError and then reduce to the state that the
 * response converts itself into.
 */
package com.quarania.home.viewmodel.viewmore

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.toState
import com.quarania.wvbusiness.reactor.extensions.postMutation
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper

internal suspend fun ReactorWrapper<State, ViewMoreListMutation>.fetchViewMoreHomeResponse(response: DataResponse<HomeModel>) {
    when (response) {
        is DataResponse.Success -> {
            val model = response.data
            reduce {
                ViewMoreListState.FetchViewMoreHome(model)
            }
        }
        is DataResponse.Error -> {
            // The mutation is posted first, and the reduce to the converted error state follows.
            postMutation(ViewMoreListMutation.HandleNetworkError)
            reduce { response.toState() }
        }
        is DataResponse.Fail -> {
            postMutation(ViewMoreListMutation.HandleNetworkError)
            reduce { response.toState() }
        }
    }
}
