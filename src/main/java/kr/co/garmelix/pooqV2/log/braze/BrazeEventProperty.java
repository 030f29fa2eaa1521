/*
 * Lists string keys for event properties. Each constant carries the key that getValue returns, and
 * getEntries returns a list of all constants built once when the enum loads. Callers work with the
 * getValue() text, not the constant names, so the key string is what matters.
 */
package kr.co.garmelix.pooqV2.log.braze;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BrazeEventProperty {
    TYPE("type"),
    JOIN_DATE("join_date"),
    BRAND("brand"),
    TOTAL_PRICE("total_price"),
    PRICE("price"),
    MEMBER("member"),
    EVENT_CODE("event_code"),
    START_DATE("start_date"),
    END_DATE("end_date"),
    REMAIN_DAYS("remain_days"),
    IMAGE_URL("image_url"),
    PROGRAM_ID("program_id"),
    CONTENT_ID("content_id"),
    CONTENT_NUMBER("content_number"),
    TITLE("title"),
    SECTION("section"),
    PRODUCT_CODE("product_code"),
    PRODUCT_NAME("product_name"),
    /**
     * getValue returns "total_amount" for this constant, so code that matches incoming keys must
     * compare against that string rather than the constant's spelling.
     */
    TOTAL_ACOUNT("total_amount"),
    PG_AMOUNT("pg_amount"),
    DEVICE_TYPE("device_type"),
    PRODUCT_TYPE("product_type"),
    CURRENCY("currency"),
    AUTO_PAYMENT_CANCEL_COMPLETE("auto_payment_cancel_complete"),
    LAST_CHANGE_DATE("last_change_date"),
    IS_RECV_APP_PUSH("is_recv_app_push"),
    IS_RECV_EMAIL("is_recv_email"),
    COUNTRY("country"),
    SUB_GENRE_TAG("sub_genre_tag"),
    ACTOR_TAG("actors"),
    DIRECTOR_TAG("directors");

    @NotNull
    private final String value;

    BrazeEventProperty(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    /**
     * Built once from values() when the enum initializes; getEntries returns this same instance on
     * every call.
     */
    private static final EnumEntries<BrazeEventProperty> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BrazeEventProperty> getEntries() {
        return $ENTRIES;
    }
}
