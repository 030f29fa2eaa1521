package com.quarania.wvbusiness.definition

import com.quarania.wvbusiness.extension.LogUri

/**
 * The kind of a log model: the endpoints it goes to (uri), and the log_type and log_version that
 * HaystackModel writes for it. The playback events share the player-back endpoint, the ad events
 * the ad one.
 */
enum class LoggerType(
    internal val uri: LogUri,
    val typeName: String,
    val version: String = "1.0",
) {
    UIEvent(LogUri.UIEvent, "uievent"),
    Login(LogUri.Login, "login"),
    Detail(LogUri.Detail, "detail"),
    Landing(LogUri.Landing, "landing"),
    Search(LogUri.Search, "search"),
    Player(LogUri.Player, "player"),
    Notes(LogUri.Bookmark, "notes"),
    AppLog(LogUri.BookmarkAppLog, "applog"),
    PlaybackError(LogUri.PlayerBack, "playback_error"),
    PlaybackAbr(LogUri.PlayerBack, "playback_abr"),
    PlaybackBuffering(LogUri.PlayerBack, "playback_buffering"),
    AdPlaybackEvent(LogUri.AdPlayerBack, "ad_playback_event"),
}
