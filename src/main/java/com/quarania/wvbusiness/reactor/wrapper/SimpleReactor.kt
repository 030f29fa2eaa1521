/*
 * Holds a single immutable state value in a data class, which gives value equality.
 */
package com.quarania.wvbusiness.reactor.wrapper

import com.quarania.wvbusiness.reactor.State

data class SimpleReactor<STATE : State>(
    val state: STATE,
)
