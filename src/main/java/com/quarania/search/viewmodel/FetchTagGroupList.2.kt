package com.quarania.search.viewmodel

import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.usecase.search.GetTagGroupUseCase
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal suspend fun ReactorWrapper<State, SearchMutation>.fetchTagGroupList() {
    // Nothing reaches the collector until both the program and movie flows have emitted;
    // afterwards either one emitting again re-combines.
    GetTagGroupUseCase().execute(ContentType.PROGRAM)
        .combine(GetTagGroupUseCase().execute(ContentType.MOVIE), TagGroupCombiner())
        .collectLatest { data -> collectTagGroupList(data) }
}
