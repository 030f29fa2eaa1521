/*
 * Lists HTTP verbs as lowercase strings: getValue() of POST yields "post", while name() yields
 * "POST", so pick the accessor the receiver expects.
 */
package kr.co.garmelix.pooqV2.utils.log.uievent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum HttpMethod {
    POST("post"),
    GET("get"),
    DELETE("delete");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    HttpMethod(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<HttpMethod> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
