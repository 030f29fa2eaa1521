/*
 * Marks a type that owns one reactor of matching state and mutation types.
 */
package com.quarania.wvbusiness.reactor

interface ReactorHost<STATE : State, MUTATION> {

    val reactor: Reactor<STATE, MUTATION>

}
