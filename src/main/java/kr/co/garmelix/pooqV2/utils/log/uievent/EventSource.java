/*
 * Identifies where a UI event log came from, pairing a log type name with a version string for
 * that source.
 */
package kr.co.garmelix.pooqV2.utils.log.uievent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EventSource {
    PLAYER("2.2.2", "uievent_player"),
    DETAIL("2.1.3", "uievent_detail"),
    SEARCH("2.5.7", "uievent_search"),
    NOTES("2.2.5", "notes"),
    LOGIN("1.1.0","login");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String type;
    @NotNull
    private final String version;

    /**
     * Arguments arrive version first, then type, which is the opposite of the field order; PLAYER
     * gives version "2.2.2" and type "uievent_player".
     */
    EventSource(String version, String type) {
        this.version = version;
        this.type = type;
    }

    @NotNull
    public static EnumEntries<EventSource> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getTypeName() {
        return type;
    }

    @NotNull
    public final String getVersion() {
        return version;
    }
}
