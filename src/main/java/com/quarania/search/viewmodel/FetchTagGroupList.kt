/*
 * Loads program and movie tag groups and publishes them as the tag group list state.
 * fetchTagGroupList combines the two use case flows, maps each latest pair through
 * combineTagGroupResponses and hands each combined list to reduceTagGroupList with the receiver
 * wrapper.
 */
package com.quarania.search.viewmodel

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.search.TagGroupListModel
import com.quarania.wvbusiness.domain.usecase.search.GetTagGroupUseCase
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * Keeps only successful responses in argument order, so the first list precedes the second; with
 * no success the result is empty.
 */
internal fun combineTagGroupResponses(
    response1: DataResponse<TagGroupListModel>,
    response2: DataResponse<TagGroupListModel>,
): List<TagGroupListModel> = when {
    response1 is DataResponse.Success && response2 is DataResponse.Success -> {
        listOf(response1.data, response2.data)
    }
    response1 is DataResponse.Success -> {
        listOf(response1.data)
    }
    response2 is DataResponse.Success -> {
        listOf(response2.data)
    }
    else -> {
        listOf()
    }
}

internal suspend fun reduceTagGroupList(
    wrapper: ReactorWrapper<State, SearchMutation>,
    tagGroupListModels: List<TagGroupListModel>,
) {
    wrapper.reduce {
        SearchState.TagGroupList(tagGroupList = tagGroupListModels)
    }
}

/**
 * collectLatest cancels a reduce still running when a newer combined list arrives.
 */
internal suspend fun ReactorWrapper<State, SearchMutation>.fetchTagGroupList() {
    GetTagGroupUseCase().execute(ContentType.PROGRAM)
        .combine(GetTagGroupUseCase().execute(ContentType.MOVIE), ::combineTagGroupResponses)
        .collectLatest { data -> reduceTagGroupList(this, data) }
}
