/*
 * Names the screen a UI event leads to, each constant holding the string logged for it via
 * getValue().
 */
package kr.co.garmelix.pooqV2.utils.log.uievent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LandingPage {
    LANDING_SEARCH_MAIN("search_main"),
    LANDING_SEARCH_RESULT("search_result"),
    /**
     * "contents_detail" here differs from "content_detail" on LANDING_CONTENT_DETAIL, so these two
     * constants log different strings.
     */
    LANDING_CONTENTS_DETAIL("contents_detail"),
    LANDING_CUSTOMER_FNQ_DETAIL("customer_faq_detail"),
    LANDING_CUSTOMER_NOTICE_DETAIL("customer_notice_detail"),
    LANDING_TAG_SEARCH_VOD("tagsearch_vod"),
    LANDING_TAG_SEARCH_MAIN_VOD("tagsearch_main_vod"),
    LANDING_TAG_SEARCH_MAIN_MOVIE("tagsearch_main_movie"),
    LANDING_TAG_SEARCH_RESULT("tagsearch_result"),
    LANDING_GN51("GN51"),
    LANDING_GN52("GN52"),
    LANDING_GN53("GN53"),
    LANDING_GN55("GN55"),
    LANDING_TAG_THEME_LIST("theme_list"),
    LANDING_CONTENT_DETAIL_MORE("content_detail_more"),
    LANDING_NOTICE_DETAIL("notice_detail"),
    LANDING_EVENT_DETAIL("event_detail"),
    LANDING_EVENT_SCHEDULE_LIST("schedule_list"),
    /**
     * Shares "tagsearch_result" with LANDING_TAG_SEARCH_RESULT, and the next constant shares
     * "search_result" with LANDING_SEARCH_RESULT, so mapping a logged string back to a constant
     * can't tell them apart; the same holds for "half_player" and "theme_list".
     */
    LANDING_EVENT_TAG_SEARCH_RESULT("tagsearch_result"),
    LANDING_EVENT_SEARCH_RESULT("search_result"),
    LANDING_EVENT_HALF_PLAYER("half_player"),
    LANDING_EVENT_PURCHASE("purchase"),
    LANDING_PLAYER_SETTING("player_setting"),
    LANDING_FULL_PLAYER("full_player"),
    LANDING_POP_UP("popup"),
    LANDING_PLAYER_EPISODE_LIST("player_episode_list"),
    LANDING_HALF_PLAYER("half_player"),
    LANDING_PLAYER_CHANNEL_LIST("player_channel_list"),
    LANDING_SERIES_LIST("player_series_list"),
    LANDING_PIP("pip"),
    LANDING_THEME_LIST("theme_list"),
    /**
     * The logged string is "not_define", so anything matching on it must use exactly that text.
     */
    LANDING_NOT_DEFINED("not_define"),
    LANDING_CONTENT_DETAIL("content_detail");

    /**
     * Cached once from values(); getEntries() returns this same list in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    LandingPage(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<LandingPage> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue(){
        return value;
    }
}
