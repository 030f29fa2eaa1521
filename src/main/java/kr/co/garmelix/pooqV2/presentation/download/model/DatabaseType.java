/*
 * Enumerates two database versions, each tied to a database name string, and exposes the constants
 * as a Kotlin EnumEntries list.
 */
package kr.co.garmelix.pooqV2.presentation.download.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DatabaseType {
    V1("AppDatabase"),
    V2("ContentDatabase");

    /**
     * Built once from values(), so every getEntries call returns this same list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final @NotNull String dbName;

    DatabaseType(String dbName) {
        this.dbName = dbName;

    }

    @NotNull
    public static EnumEntries<DatabaseType> getEntries() {
        return $ENTRIES;
    }
}
