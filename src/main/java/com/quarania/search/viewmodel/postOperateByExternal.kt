/*
 * Forwards an external operation to the search reactor by wrapping it, unchanged, in an
 * OperateWithExternal mutation and posting it.
 */
package com.quarania.search.viewmodel

import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.postMutation
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper

internal suspend fun postOperateByExternal(
    reactor: ReactorWrapper<State, SearchMutation>,
    operation: ExternalOperation,
) {
    reactor.postMutation(SearchMutation.OperateWithExternal(operation))
}
