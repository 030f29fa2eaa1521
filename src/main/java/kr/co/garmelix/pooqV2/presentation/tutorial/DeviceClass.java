/*
 * Lists the three layout categories a device can fall into, and exposes them through a Kotlin
 * EnumEntries list built once from values().
 */
package kr.co.garmelix.pooqV2.presentation.tutorial;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DeviceClass {
    MOBILE,
    TABLET_LANDSCAPE,
    TABLET_PORTRAIT;


    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DeviceClass> getEntries() {
        return $ENTRIES;
    }
}
