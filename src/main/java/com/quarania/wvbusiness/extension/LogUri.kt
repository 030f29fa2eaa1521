/*
 * Each entry names up to two log endpoints, haystack and uiEvent, with null for the one it lacks;
 * only UIEvent sets both, BookmarkAppLog sets only uiEvent, and six entries share one haystack
 * address.
 */
package com.quarania.wvbusiness.extension

internal enum class LogUri(val haystack: String? = null, val uiEvent: String? = null) {
    Bookmark("https://haystack.example/apis/v1/notes", null),
    BookmarkAppLog(null, "https://applog3.example/bookmark-applog"),
    UIEvent("https://haystack.example/apis/v1/uievent", "https://uievent3.example/uievent"),
    Login("https://haystack.example/apis/v1/login", null),
    Search("https://haystack.example/apis/v1/events", null),
    Player("https://haystack.example/apis/v1/events", null),
    Detail("https://haystack.example/apis/v1/events", null),
    Landing("https://haystack.example/apis/v1/events", null),
    PlayerBack("https://haystack.example/apis/v1/events", null),
    AdPlayerBack("https://haystack.example/apis/v1/events", null)
}
