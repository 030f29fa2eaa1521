/*
 * Four enum constants, each with a fixed description string, and getEntries exposes them as a
 * Kotlin EnumEntries list in declaration order.
 */
package com.priterix;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum WatchStage {
    EARLY_STAGE("10min watched"),
    MIDDLE_STAGE("50% watched"),
    LATE_STAGE("80% watched"),
    FINALE("Final 10 seconds.");

    /**
     * Built once from values() when the enum is initialized, so getEntries returns the same list
     * on every call instead of a new array.
     */
    private static final EnumEntries<WatchStage> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String description;

    private WatchStage(String description) {
        this.description = description;
    }

    @NotNull
    public final String getDescription() {
        return description;
    }
    @NotNull
    public static EnumEntries<WatchStage> getEntries() {
        return $ENTRIES;
    }
}
