/*
 * Names event types as string keys. getValue returns the key for each constant, and getEntries
 * returns a list of all six constants, created once when the enum loads.
 */
package kr.co.garmelix.pooqV2.log.braze;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BrazeEventType {
    CONTENT_VIEW_COMPLETE("content_view_complete"),
    CONTENT_VIEW_CLICK("content_view_click"),
    PURCHASE_EVENT("purchase_event"),
    PURCHASE_TRY("purchase_try"),
    AUTO_PAYMENT_CANCEL_TRY("auto_payment_cancel_try"),
    IS_AUTH_CLICK("is_auth_click");

    @NotNull
    private final String value;

    BrazeEventType(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    /**
     * Created once during enum initialization, so every getEntries call shares this list.
     */
    private static final EnumEntries<BrazeEventType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BrazeEventType> getEntries() {
        return $ENTRIES;
    }
}
