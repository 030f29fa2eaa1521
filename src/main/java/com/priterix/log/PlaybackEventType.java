/*
 * Lists the three playback event kinds and exposes them through getEntries as a Kotlin EnumEntries
 * list built once from values().
 */
package com.priterix.log;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 재생 중 발생하는 대표 이벤트 타입
 */
public enum PlaybackEventType {
    BUFFERING,
    ABR,
    ERROR;

    private static final EnumEntries<PlaybackEventType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PlaybackEventType> getEntries() {
        return $ENTRIES;
    }
}
