/*
 * Fetches the first ten popular programs and movies across all product types and publishes them as
 * the popular search list state. The two use case flows are combined, so each emission from either
 * side is paired with the other's latest response.
 */
package com.quarania.search.viewmodel

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.ProductType
import com.quarania.wvbusiness.domain.usecase.search.GetPopularListUseCase
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal suspend fun SearchViewModel.fetchPopularList(wrapper: ReactorWrapper<State, SearchMutation>) {
    val flow = GetPopularListUseCase().execute(ContentType.PROGRAM, 0, 10, ProductType.ALL).combine(GetPopularListUseCase().execute(ContentType.MOVIE, 0, 10, ProductType.ALL)) { programResponse, movieResponse ->
        when {
            programResponse is DataResponse.Success && movieResponse is DataResponse.Success -> {
                listOf(programResponse.data, movieResponse.data)
            }
            // Failed responses are dropped, so a single success yields a one-element list; when
            // both succeed the program list stays first.
            programResponse is DataResponse.Success -> {
                listOf(programResponse.data)
            }
            movieResponse is DataResponse.Success -> {
                listOf(movieResponse.data)
            }
            else -> {
                // Neither succeeded: an empty list is still reduced into state.
                listOf()
            }
        }
    }

    flow.collectLatest { popularListModels ->
        wrapper.reduce {
            SearchState.PopularSearchList(popularList = popularListModels)
        }
    }
}
