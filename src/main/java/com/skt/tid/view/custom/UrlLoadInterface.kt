/*
 * Callbacks from the TID web views to the host. onNetworkError receives "no_connection" or
 * "no_response".
 */
package com.skt.tid.view.custom

interface UrlLoadInterface {
    fun onNetworkError(errorType: String)
    fun onTidLoginResult(type: String?, result: String?)
    fun onTidResourceResult(type: String?, result: String?)
    fun onUnknownUrl(type: String?, url: String?)
    fun onCloseWindow()
}
