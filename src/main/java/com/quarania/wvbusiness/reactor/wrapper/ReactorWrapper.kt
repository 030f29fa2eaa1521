/*
 * Wraps a ReactorContext so callers can read its current state.
 */
package com.quarania.wvbusiness.reactor.wrapper

import com.quarania.wvbusiness.reactor.ReactorContext
import com.quarania.wvbusiness.reactor.State

class ReactorWrapper<S : State, M>(
    val reactorContext: ReactorContext<S, M>,
) {
    /**
     * Delegates to the context on every call and keeps no copy of the state.
     */
    fun getState(): S = reactorContext.getState()
}
