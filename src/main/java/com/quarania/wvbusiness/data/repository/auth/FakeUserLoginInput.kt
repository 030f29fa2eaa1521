/*
 * Pairs an id and a password that fake sign-in calls are matched against.
 */
package com.quarania.wvbusiness.data.repository.auth

data class FakeUserLoginInput(
    val id: String,
    val password: String,
)
