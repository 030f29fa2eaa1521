/*
 * Callback contract for reporting a failure by numeric code and name.
 */
package com.quarania.wvadplayer.internal.listener

internal interface ErrorEventListener {

    fun onError(code: Int, name: String)
}
