/*
 * Maps a screen style to a Y/N flag: getStyleName() yields "Y" for PIP and "N" for MAIN, so only
 * these two values are ever produced.
 */
package kr.co.garmelix.pooqV2.utils.log.uievent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ScreenStyle {
    PIP("Y"),
    MAIN("N");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String styleName;

    ScreenStyle(String styleName) {
        this.styleName = styleName;
    }

    @NotNull
    public static EnumEntries<ScreenStyle> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getStyleName() {
        return styleName;
    }
}
