/*
 * Names two push notification kinds, each carrying a fixed string key that getValue returns.
 */
package kr.co.garmelix.pooqV2.presentation.setting;

import java.io.Serializable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PushType2 implements Serializable {

    EVENT("event_push"), NIGHT("night_push");

    /**
     * Built once at class load from values(), so getEntries always returns the same shared list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    PushType2(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<PushType2> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

}
