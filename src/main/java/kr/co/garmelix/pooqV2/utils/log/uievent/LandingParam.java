/*
 * Names the parameters that accompany a landing target in a UI event log, each mapped to the key
 * string written for it.
 */
package kr.co.garmelix.pooqV2.utils.log.uievent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LandingParam {
    LANDING_PARAM_TAGS("tags"),
    LANDING_PARAM_KEYWORDS("keywords"),
    /**
     * Keys are not always the constant name in lower case: this one drops the underscore, giving
     * "contentid", and LANDING_PARAM_THEME_ID gives "themeid".
     */
    LANDING_PARAM_CONTENT_ID("contentid"),
    LANDING_PARAM_TYPE("type"),
    LANDING_PARAM_IDX("idx"),
    LANDING_PARAM_PROGRAM_LIST("program_list"),
    LANDING_PARAM_EPISODE_LIST("episode_list"),
    LANDING_PARAM_MOVIE_LIST("movie_list"),
    LANDING_PARAM_MOVIE_PLUS_LIST("movieplus_list"),
    LANDING_PARAM_LIVE_LIST("live_list"),
    LANDING_PARAM_EDITORPICK_LIST("editorpick_list"),
    LANDING_PARAM_THEME_ID("themeid");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    LandingParam(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<LandingParam> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue(){
        return value;
    }
}
