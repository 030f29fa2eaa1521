/*
 * Lists parameter keys for UI events, each bound to a fixed string that getValue returns. Several
 * keys share one string, so a string cannot be mapped back to a single constant. getEntries
 * returns all constants in declaration order, built once at class initialisation.
 */
package kr.co.garmelix.pooqV2.utils.log.uievent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UiEventParam {

    ACTION_PARAM_CONTENT_ID("contentid"),
    ACTION_PARAM_NOTICE_ID("noticeid"),
    /**
     * Unlike most keys, this value is camelCase (faqId), as is transactionKey; a case-sensitive
     * consumer treats faqid as a different key.
     */
    ACTION_PARAM_FNQ_ID("faqId"),
    ACTION_PARAM_THEME_ID("themeid"),

    ACTION_PARAM_KEYWORDS("keywords"),
    ACTION_PARAM_TYPE("type"),

    ACTION_PARAM_PROGRAM_BAND("program_band"),
    ACTION_PARAM_EPISODE_BAND("episode_band"),
    ACTION_PARAM_LIVE_BAND("live_band"),
    ACTION_PARAM_MOVIE_BAND("movie_band"),
    ACTION_PARAM_MOVIE_PLUS_BAND("movieplus_band"),
    /**
     * theme_band is shared by this constant, ACTION_PARAM_EDITOR_PICK_BAND and
     * ACTION_PARAM_THEME_BAND; theme_list is likewise shared by the two LIST constants further
     * down.
     */
    ACTION_PARAM_EDITORPICK_BAND("theme_band"),
    ACTION_PARAM_ACT_BAND("etc_band"),
    ACTION_PARAM_CUSTOMER_BAND("customer_band"),

    ACTION_PARAM_PROGRAM_TAP("program_tap"),
    ACTION_PARAM_EPISODE_TAP("episode_tap"),
    ACTION_PARAM_LIVE_TAP("live_tap"),
    ACTION_PARAM_MOVIE_TAP("movie_tap"),
    ACTION_PARAM_MOVIE_PLUS_TAP("movieplus_tap"),
    ACTION_PARAM_EDITOR_PICK_TAP("theme_tap"),
    ACTION_PARAM_ACT_TAP("etc_tap"),
    ACTION_PARAM_CUSTOMER_TAP("customer_tap"),

    ACTION_PARAM_TAG_VOD("tag_vod"),
    ACTION_PARAM_TAG_MOVIE("tag_movie"),
    ACTION_PARAM_TRANSACTION_KEY("transactionKey"),
    ACTION_PARAM_PROGRAM_LIST("program_list"),
    ACTION_PARAM_EPISODE_LIST("episode_list"),
    ACTION_PARAM_MOVIE_LIST("movie_list"),
    ACTION_PARAM_MOVIE_PLUS_LIST("movieplus_list"),

    ACTION_PARAM_PARENT("parent"),
    ACTION_PARAM_ID("id"),
    ACTION_PARAM_STATUS("status"),

    ACTION_PARAM_QUALITY_TYPE("quality_type"),
    ACTION_PARAM_VIEW_TIME("viewtime"),
    /**
     * Same string as ACTION_PARAM_TRANSACTION_KEY, and ACTION_PARAM_PROGRAM_LST below repeats
     * program_list, so both constants in each pair yield the same key.
     */
    ACTION_PARAM_TRANSACTIONKEY("transactionKey"),

    ACTION_PARAM_MENU("menu"),

    ACTION_PARAM_PROGRAM_LST("program_list"),
    ACTION_PARAM_LIVE_LIST("live_list"),
    ACTION_PARAM_BASEBALL_LIST("baseball_list"),
    ACTION_PARAM_5GX_LIST("5gx_list"),
    ACTION_PARAM_EDITOR_PICK_LIST("theme_list"),
    ACTION_PARAM_EDITOR_PICK_BAND("theme_band"),
    ACTION_PARAM_THEME_LIST("theme_list"),
    ACTION_PARAM_THEME_BAND("theme_band"),

    ACTION_PARAM_BASEBALL_BAND("baseball_band"),
    ACTION_PARAM_5GX_BAND("5gx_band")
    ;

    /**
     * Computed once because values() returns a fresh array on each call.
     */
    private static final EnumEntries<UiEventParam> ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    UiEventParam(String param) {
        value = param;
    }

    @NotNull
    public static EnumEntries<UiEventParam> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
