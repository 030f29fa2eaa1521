package com.skt.tid.view.webview

/**
 * What the login page (custom tab, web view or its script bridge) reports back to the SDK.
 */
enum class BridgeEventType {
    APPVIEW_INVALID_LOGIN_URL,
    APPVIEW_MAIN_LOGIN_RESULT,
    BUTTON_CLICKED_RESULT,
    DEEPLINK_RESULT_WEBVIEW_FAILED,
    LOGIN_RESULT_CANNOT_OPEN_CE,
    LOGIN_RESULT_CE,
    LOGIN_RESULT_CLOSED,
    LOGIN_RESULT_INAPP_WEB,
    LOGIN_RESULT_NO_WEBVIEW,
    LOGIN_RESULT_RESOURCE,
    LOGIN_RESULT_SCHEME,
    SCHEME_RESULT,
    WEBVIEW_MAIN_CLOSE
}
