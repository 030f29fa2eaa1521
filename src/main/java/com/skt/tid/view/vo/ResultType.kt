package com.skt.tid.view.vo

/**
 * How a login page ended: with a result to go on with (a URL, a scheme, a page to reopen, a
 * resource) or with an error.
 */
enum class ResultType {
    TYPE_URL,
    TYPE_SCHEME,
    TYPE_REOPEN_WEBVIEW,
    TYPE_REOPEN_INAPP,
    TYPE_RESOURCE,
    TYPE_ERROR,
    TYPE_ERROR_URL,
    TYPE_ERROR_CUSTOMTAB,
    TYPE_ERROR_WEBVIEW_NOT_INSTALLED
}
