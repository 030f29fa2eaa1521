/*
 * Two states recording whether the on-screen keyboard is open or closed.
 */
package com.quarania.search.utils

enum class KeyboardShownState { OPENED, CLOSED }
