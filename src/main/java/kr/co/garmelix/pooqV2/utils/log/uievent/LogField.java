/*
 * Lists the field keys of a UI event log record: header fields such as type, version and timestamp
 * come first, then LOG_DATA_ fields describing the current screen, the action and its landing
 * target.
 */
package kr.co.garmelix.pooqV2.utils.log.uievent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LogField {
    LOG_TYPE("log_type"),
    LOG_VERSION("log_version"),
    LOG_TIMESTAMP("log_timestamp"),
    UNO("uno"),
    PROFILE_ID("profileid"),
    POOQZONE("zone"),
    DEVICE("device"),
    /**
     * The key written is getValue(), not name(); MODEL is logged as "agent" and POOQZONE above as
     * "zone".
     */
    MODEL("agent"),
    APP_VERSION("app_version"),
    LOG_DATA_CURRENT("current"),
    LOG_DATA_CURRENT_URL("current_url"),
    LOG_DATA_EVENT_TYPE("event_type"),
    LOG_DATA_ACTION_TYPE("action_type"),
    LOG_DATA_ACTION_ITEM("action_item"),
    LOG_DATA_ACTION_PARAM("action_param"),
    LOG_DATA_LANDING("landing"),
    LOG_DATA_LANDING_PARAM("landing_param"),
    LOG_DATA_LANDING_URL("landing_url");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    LogField(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<LogField> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
