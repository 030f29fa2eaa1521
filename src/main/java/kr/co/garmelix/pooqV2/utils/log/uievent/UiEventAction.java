/*
 * Lists UI actions, each given a fixed string by its constructor that getValue returns. These
 * strings often differ from the constant names, and several are shared by more than one constant.
 * Code that must tell actions apart therefore needs the constant itself, not its string.
 * getEntries returns every constant in declaration order as a Kotlin EnumEntries list, built once
 * when the enum class initialises.
 */
package kr.co.garmelix.pooqV2.utils.log.uievent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UiEventAction {

    UNKNOWN(""),

    /**
     * getValue returns this string, not name(), so renaming a constant leaves its value unchanged,
     * while editing a string changes what getValue reports.
     */
    ACTION_ITEM_TEXT_SEARCH("text_search"),
    ACTION_ITEM_SEARCH_RESULT("search_result"),
    ACTION_ITEM_SEARCH_RESULT_MORE("search_result_more"),
    ACTION_ITEM_SEARCH_RESULT_BAND_MORE("search_result_band_more"),
    ACTION_ITEM_RECOMMEND_KEYWORDS("recommend_keywords"),
    ACTION_ITEM_RESENT_KEYWORDS("resent_keywords"),
    ACTION_ITEM_AUTO_COMPLETE_KEYWORDS("auto_completion_keywords"),

    ACTION_ITEM_TAG_SEARCH_MENU("tagsearch_manu"),
    ACTION_ITEM_TAG_SEARCH_VOD("tagsearch_vod"),
    ACTION_ITEM_TAG_SEARCH_MOVIE("tagsearch_movie"),

    ACTION_ITEM_TAG_SEARCH_RESULT("tagsearch_result"),
    ACTION_ITEM_TAG_SEARCH_RESULT_MORE("tagsearch_result_more"),

    ACTION_ITEM_PROGRAM_VIEW_MORE("program_view_more"),
    ACTION_ITEM_EPISODE_VIEW_MORE("episode_view_more"),

    ACTION_ITEM_MOVIE_VIEW_MORE("movie_view_more"),
    ACTION_ITEM_MOVIE_PLUS_VIEW_MORE("movieplus_view_more"),

    ACTION_ITEM_TAG_RESEARCH("tag_research"),
    ACTION_ITEM_TAG_SELECT("tag_select"),

    ACTION_ITEM_CLOSE("close"),
    ACTION_ITEM_TAB_BAR("tabbar"),

    ACTION_ITEM_PROGRAM_BAND("program_band"),
    ACTION_ITEM_EPISODE_BAND("episode_band"),
    ACTION_ITEM_MOVIE_BAND("movie_band"),
    ACTION_ITEM_MOVIE_PLUS_BAND("movieplus_band"),
    ACTION_ITEM_CATEGORY_BAND("category_band"),

    ACTION_ITEM_LIVE_BAND("live_band"),
    /**
     * The EDITORPICK constants reuse theme strings: this one and ACTION_ITEM_THEME_BAND both give
     * theme_band, and ACTION_ITEM_EDITORPICK_VIEW_MORE gives theme_view_more.
     */
    ACTION_ITEM_EDITORPICK_BAND("theme_band"),
    ACTION_ITEM_LIVE_VIEW_MORE("live_view_more"),
    ACTION_ITEM_EDITORPICK_VIEW_MORE("theme_view_more"),
    ACTION_ITEM_THEME_MENU_VIEW_MORE("theme_menu_view_more"),
    ACTION_ITEM_POPULAR_VOD("popular_vod"),
    ACTION_ITEM_POPULAR_MOVIE("popular_movie"),
    ACTION_ITEM_TEXT_SEARCH_CANCEL("text_search_cancel"),

    ACTION_ITEM_THEME_BAND_VIEW_MORE("theme_band_view_more"),

    ACTION_ITEM_THEME_BAND("theme_band"),
    ACTION_ITEM_PROGRAM_BAND_VIEW_MORE("program_band_view_more"),
    ACTION_ITEM_EPISODE_BAND_VIEW_MORE("episode_band_view_more"),
    ACTION_ITEM_MOVIE_BAND_VIEW_MORE("movie_band_view_more"),
    ACTION_ITEM_MOVIE_PLUS_BAND_VIEW_MORE("movieplus_band_view_more"),
    ACTION_ITEM_LIVE_BAND_VIEW_MORE("live_band_view_more"),

    ACTION_ITEM_BASEBALL_BAND_VIEW_MORE("baseball_band_view_more"),
    ACTION_ITEM_5GX_BAND_VIEW_MORE("5gx_band_view_more"),

    ACTION_ITEM_POPULAR_VOD_BAND("popular_vod_band"),
    ACTION_ITEM_POPULAR_MOVIE_BAND("popular_movie_band"),

    ACTION_ITEM_BASEBALL_BAND("baseball_band"),
    ACTION_ITEM_5GX_BAND("5gx_band"),

    /**
     * Has the same value as ACTION_ITEM_THEME_MENU_VIEW_MORE, theme_menu_view_more, so the two
     * constants produce an identical string.
     */
    ACTION_ITEM_THMEME_MENU_VIEW_MORE("theme_menu_view_more"),
    ACTION_ITEM_CONTENT_ZZIM("zzim"),
    ACTION_ITEM_CONTENT("content"),
    ACTION_ITEM_DETAIL_MORE("detail_more"),
    ACTION_ITEM_COPY("copy"),
    ACTION_ITEM_SNS_SHARE("sns_share"),
    ACTION_ITEM_NOTICE("notice"),
    ACTION_ITEM_EVENT("event"),
    ACTION_ITEM_SCHEDULE("schedule"),
    ACTION_ITEM_PROGRAM_BAND_MORE("program_band_more"),
    ACTION_ITEM_EPISODE_BAND_MORE("episode_band_more"),
    ACTION_ITEM_MOVIE_BAND_MORE("movie_band_more"),
    ACTION_ITEM_MOVIEPLUS_BAND_MORE("movieplus_band_more"),
    ACTION_ITEM_ALARM("alarm"),
    ACTION_ITEM_MOVIE_M("movie_m"),
    ACTION_ITEM_TAG_SEARCH("tag_search"),
    ACTION_ITEM_RECOMMEND_PROGRAM_LIST("recommend_program_list"),
    ACTION_ITEM_RECOMMEND_MOVIE_LIST("recommend_movie_list"),
    ACTION_ITEM_CHANGE_CONTENT("change_content"),
    /**
     * Shares play with ACTION_ITEM_BUTTON_PLAY; likewise call, order and list each appear again
     * among the ACTION_ITEM_BUTTON_ constants below.
     */
    ACTION_ITEM_PLAY("play"),
    ACTION_ITEM_PURCHASE("purchase"),
    ACTION_ITEM_PPV_PURCHASE("ppv_purchase"),
    ACTION_ITEM_CALL("call"),
    ACTION_ITEM_ORDER("order"),
    ACTION_ITEM_GENRE("genre"),
    ACTION_ITEM_LIST("list"),
    ACTION_ITEM_RECOMMEND("recommend"),

    ACTION_ITEM_BUTTON_BACK("back"),
    ACTION_ITEM_BUTTON_PLAY("play"),
    ACTION_ITEM_BUTTON_PREV_SKIP("prev_skip"),
    ACTION_ITEM_BUTTON_NEXT_SKIP("next_skip"),
    ACTION_ITEM_BUTTON_LOCK("lock"),
    ACTION_ITEM_BUTTON_UNLOCK("lock"),
    ACTION_ITEM_BUTTON_SETTING("setting"),
    ACTION_ITEM_BUTTON_SEEK("seek"),
    ACTION_ITEM_BUTTON_FULL_SCREEN("fullscreen"),
    ACTION_ITEM_BUTTON_SKIP("skip"),
    /**
     * This constant and ACTION_ITEM_CONTENT_EPISODE_INFO both give next_episodeinfo, while the
     * close button has its own next_episodeinfo_close.
     */
    ACTION_ITEM_DISPLAY_EPISODE_INFO("next_episodeinfo"),
    ACTION_ITEM_CONTENT_EPISODE_INFO("next_episodeinfo"),
    ACTION_ITEM_BUTTON_EPISODE_INFO("next_episodeinfo_close"),
    /**
     * The value continuous cannot be derived from the constant name AUTO_PLAY.
     */
    ACTION_ITEM_AUTO_PLAY("continuous"),
    ACTION_ITEM_TOGGLE_TIMEMACHINE("toggle_timemachine"),
    ACTION_ITEM_BUTTON_TIMEMACHINE("timemachine"),
    ACTION_ITEM_BUTTON_TIMEMACHINE_OFF("timemachine_off"),
    ACTION_ITEM_BUTTON_CALL("call"),
    ACTION_ITEM_BUTTON_ORDER("order"),
    ACTION_ITEM_BUTTON_CHANNEL_LIST("list"),
    ACTION_ITEM_BUTTON_PREV_EPISODE("prev_episode"),
    ACTION_ITEM_BUTTON_NEXT_EPISODE("next_episode"),
    ACTION_ITEM_PIP(""),
    ACTION_ITEM_QUALITY("quality"),
    ACTION_ITEM_RATIO("ratio"),
    ACTION_ITEM_SPEED("speed"),
    ACTION_ITEM_LIKE("like"),
    ACTION_ITEM_LOGIN("login"),
    ACTION_ITEM_CHROMECAST_PLAY("chromecast_play"),
    ACTION_NOT_DEFINED("not_define")
    ;

    /**
     * values() builds a new array on every call, so the entries are computed once here and shared.
     * Their order is declaration order, so inserting constants mid-list shifts the ordinals of
     * later ones.
     */
    private static final EnumEntries<UiEventAction> ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    /**
     * The string is stored unchanged; nothing checks it for uniqueness or emptiness.
     */
    UiEventAction(String type) {
        value = type;
    }

    @NotNull
    public static EnumEntries<UiEventAction> getEntries() {
        return ENTRIES;
    }

    /**
     * Final and without per-constant bodies, so it always returns the string given in the
     * constant's declaration.
     */
    @NotNull
    public final String getValue() {
        return value;
    }
}
