/*
 * Names the screen a UI event log entry was recorded on. Each constant carries the string written
 * to the log, which getValue() returns, while name() returns the Java identifier instead. Several
 * strings match LandingPage ones, such as "search_main" and "half_player".
 */
package kr.co.garmelix.pooqV2.utils.log.uievent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CurrentPage {
    CURRENT_SEARCH_MAIN("search_main"),
    CURRENT_SEARCH_RESULT("search_result"),
    CURRENT_TAG_SEARCH_VOD("tagsearch_vod"),
    CURRENT_TAG_SEARCH_MOVIE("tagsearch_movie"),
    CURRENT_TAG_SEARCH_RESULT("tagsearch_result"),
    CURRENT_TAG_SEARCH_MAIN_VOD("tagsearch_main_vod"),
    CURRENT_TAG_SEARCH_MAIN_MOVIE("tagsearch_main_movie"),
    CURRENT_TAG_SEARCH_PROGRAM_LIST("tagsearch_program_list"),
    CURRENT_TAG_SEARCH_EPISODE_LIST("tagsearch_episode_list"),
    CURRENT_TAG_SEARCH_MOVIE_LIST("tagsearch_movie_list"),
    CURRENT_TAG_SEARCH_MOVIE_PLUS_LIST("tagsearch_movieplus_list"),
    CURRENT_HALF_PLAYER("half_player"),
    CURRENT_FULL_PLAYER("full_player"),
    CURRENT_PIP("pip"),
    CURRENT_CHROMECAST("chromecast"),
    CURRENT_CONTENT_DETAIL("content_detail"),
    CURRENT_CONTENT_DETAIL_MORE("content_detail_more"),
    CURRENT_RECOMMEND_RESULT("recommend_result"),
    CURRENT_PLAYER_SETTING("player_setting"),
    CURRENT_NO_RESULT("no_result"),
    CURRENT_PROGRAM_LIST("program_list"),
    CURRENT_EPISODE_LIST("episode_list"),
    CURRENT_MOVIE_LIST("movie_list"),
    CURRENT_MOVIE_PLUS_LIST("movieplus_list"),
    CURRENT_PLAYER_EPISODE_LIST("player_episode_list"),
    CURRENT_PLAYER_CHANNEL_LIST("player_channel_list"),
    CURRENT_PLAYER_SERIES_LIST("player_series_list"),
    /**
     * The string is "preview", not "player_preview", so it can't be built from the constant name.
     */
    CURRENT_PLAYER_PREVIEW("preview"),
    CURRENT_THEME_VIEW_MORE_RESULT("theme_view_more_result"),
    /**
     * Unlike the other strings this one is upper case, and String.equals is case-sensitive, so
     * "gn51" would not match it.
     */
    CURRENT_GN51("GN51"),
    CURRENT_THEME_BAND_LIST("theme_band_list");

    /**
     * Built once from values() at class load. values() clones its array on each call, so
     * getEntries() hands out this one list instead.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    CurrentPage(String s) {
        value = s;
    }

    @NotNull
    public static EnumEntries<CurrentPage> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue(){
        return value;
    }
}
