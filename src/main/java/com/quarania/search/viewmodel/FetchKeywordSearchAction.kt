/*
 * Waits half a second, then runs the expected-list search for the keyword across all content types
 * and passes each emitted response to fetchKeywordSearchCollector, which turns it into state
 * through the wrapper.
 */
package com.quarania.search.viewmodel

import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.usecase.search.SearchExpectedListUseCase
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

internal suspend fun fetchKeywordSearchAction(
    keyword: String,
    wrapper: ReactorWrapper<State, SearchMutation>
) {
    // The delay is cancellable, so if this coroutine is cancelled while waiting, no search request
    // is made.
    delay(500)
    val useCase = SearchExpectedListUseCase()
    val flow = useCase.execute(ContentType.ALL, keyword)
    // collectLatest cancels the collector call still running for an older emission when a newer
    // response arrives.
    flow.collectLatest {
        fetchKeywordSearchCollector(wrapper, it)
    }
}
