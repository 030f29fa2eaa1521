/*
 * Lists the two kinds of download network request, each carrying a lowercase string that getValue
 * returns. The constants are exposed through a Kotlin EnumEntries list built once at class load.
 */
package kr.co.garmelix.pooqV2.presentation.download.model.network;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NetworkRequestType {
    DOWNLOAD("download"),
    DOWNLOAD_REFRESH("downloadrefresh");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final @NotNull String value;
    NetworkRequestType(String v) {
        value = v;
    }

    @NotNull
    public static EnumEntries<NetworkRequestType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
