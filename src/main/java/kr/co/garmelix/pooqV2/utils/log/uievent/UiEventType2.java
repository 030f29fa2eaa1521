/*
 * Lists UI event kinds with the string logged for each; ORDERBY is written as "order_by", with an
 * underscore its constant name lacks.
 */
package kr.co.garmelix.pooqV2.utils.log.uievent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UiEventType2 {
    CLICK("click"),
    DISPLAY("display"),
    ORDERBY("order_by");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    UiEventType2(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<UiEventType2> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
