/*
 * The type strings of these enums are the literal values that AuthorizeRequestBuilder writes into
 * the display, prompt, acr_values and grant_type parameters.
 */
package com.skt.tid.constants

/**
 * Values of the authorize request parameters.
 */
object AuthorizeConstants {
    enum class DISPLAY(val type: String) {
        NATIVEVIEW("nativeview"),
        WEBVIEW("webview")
    }

    enum class PROMPT(val type: String) {
        LOGIN("login"),
        SCOPE("scope")
    }

    enum class ACR(val type: String) {
        LOGIN("login"),
        JOIN("join"),
        POC("poc")
    }

    /**
     * CODE is used when an authorization code is exchanged for a token.
     */
    enum class GRANT(val type: String) {
        CODE("authorization_code"),
        REFRESH_TOKEN("refresh_token")
    }
}
