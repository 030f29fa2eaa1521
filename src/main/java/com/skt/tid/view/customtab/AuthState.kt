package com.skt.tid.view.customtab

/**
 * Where TidCustomTabActivity is with the login page: not opened yet, open in the custom tab, done.
 */
internal enum class AuthState {
    NOT_STARTED,
    STARTED,
    FINISHED
}
