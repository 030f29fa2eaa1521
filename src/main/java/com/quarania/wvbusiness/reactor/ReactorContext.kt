/*
 * Bundles the callbacks an intent block runs with: post loading flags and mutations, read state,
 * and reduce.
 */
package com.quarania.wvbusiness.reactor

class ReactorContext<S : State, M>(
    val postLoading: suspend (Boolean) -> Unit,
    val postMutation: suspend (M) -> Unit,
    private val getState: () -> S,
    val reduce: suspend (S.() -> S) -> Unit,

    ) {

    fun getState() = getState.invoke()

}
