/*
 * Callback contract for web screen results, delivering a string map or an error.
 */
package com.skt.tid.view

import com.skt.tid.network.response.ErrorResponse

/**
 * 웹 화면 callback 인터페이스.
 */
interface WebResult : AuthFailResult {
    fun onResponse(extraResult: Map<String, String>?, error: ErrorResponse?)
    override fun onFailure(error: ErrorResponse)
}
