/*
 * Content kinds keyed by a request string, some also carrying a search type. VOD and PROGRAM share
 * the same search type, and the rest have null. findByType turns a string back into a constant.
 */
package com.quarania.wvbusiness.definition

enum class ContentType(val type: String, val searchType: String?) {
    MOVIE("movie", "moviesearch"), //영화
    VOD("vod", "vodsearch_dark"), //TV 다시보기
    PROGRAM("program", "vodsearch_dark"), //프로그램
    ALL("all", null), //전체
    QVOD("onairvod", null), //Q VOD
    LIVE("live", null), //LIVE
    TIMEMACHINE("timemachine", null), //타임머신
    DRM_MOVIE("drm_movie", null), //영화
    BBLIVE("baseballlive", null), //LIVE
    BBTIMEMACHINE("baseballtimemachine", null), //타임머신
    BBHL("bbhl", null),
    TLS("tls", null),
    UWV("uwv", null),
    LM("liveMultichannel", null), //멀티채널
    AI("ai", null), //AI 스트리밍
    ;

    companion object {
        fun findByType(type: String): ContentType {
            // Matching ignores case, so "LIVE" gives LIVE, while an unmatched string such as
            // "clip" gives MOVIE rather than null.
            return values().firstOrNull { it.type.equals(type, true) } ?: MOVIE
        }
    }
}
