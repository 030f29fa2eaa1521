/*
 * Maps user attribute constants to their string keys, which are read through getValue. getEntries
 * returns a list of all constants, built once when the enum loads. Keys keep the exact case
 * written here, as in "promotion_applied_ID" and "FV_title".
 */
package kr.co.garmelix.pooqV2.log.braze;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BrazeUserAttribute {
    EXTERNAL_ID("external_id"),
    FIRST_NAME("first_name"),
    EMAIL("email"),
    PUSH_ADVERTISE("push_advertise"),
    MEMBERSHIP("membership"),
    SEARCH_KEYWORD("search_keyword"),
    STAMP("stamp"),
    CHECK_IN_DATE("check_in_date"),
    PROFILE_ID("profile_id"),
    UNO("uno"),
    MONTHLY_WATCH_TIME("monthly_watch_time"),
    PROFILE_MONTHLY_WATCH_TIME("profile_monthly_watch_time"),
    LAST_WATCHED_TITLE("last_watched_title"),
    /**
     * getValue yields "pass_end_date" here, and for USE_EMAIL below it yields "user_email", so
     * look values up by key string, not by constant name.
     */
    PRESS_END_DATE("pass_end_date"),
    PASS_START_DATE("pass_start_date"),
    JOIN_DATE("join_date"),
    PAID_COUNT("paid_count"),
    PROFILE_CONTENT_MONTHLY_CONTENT_COUNT("profile_content_monthly_content_count"),
    /**
     * Shares its key with the constant above, so a value written through either one ends up under
     * the same attribute key.
     */
    CONTENT_MONTHLY_CONTENT_COUNT("profile_content_monthly_content_count"),
    IS_AUTH("is_auth"),
    LAST_USED_DEVICE("last_used_device"),
    IS_PAID("is_paid"),
    IS_TERMINATED_APPLIED("is_terminated_applied"),
    IS_TERMINATED_RECEIPT("is_terminated_receipt"),
    IS_EXIST_PAID("is_exist_paid"),
    IS_EXIST_DISCOUNT("is_exist_discount"),
    PROMOTION_OFFER_LIST("promotion_offer_list"),
    PROMOTION_APPLIED_ID("promotion_applied_ID"),
    PROMOTION_APPLIED_DATE("promotion_applied_date"),
    PROMOTION_APPLIED_NAME("promotion_applied_name"),
    MEMBER_TYPE("member_type"),
    IS_RECV_APP_PUSH("is_recv_app_push"),
    IS_RECV_EMAIL("is_recv_email"),
    USE_EMAIL("user_email"),
    LAST_SEARCHED_KEYWORDS("last_searched_keywords"),
    FV_TITLE("FV_title"),
    LAST_PRODUCT_CODE("last_product_code"),
    EMAIL_SUBSCRIBE("email_subscribe"),
    PUSH_SUBSCRIBE("push_subscribe");

    @NotNull
    private final String value;

    BrazeUserAttribute(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        // Returns the key exactly as declared; nothing here trims or lowercases it.
        return this.value;
    }

    private static final EnumEntries<BrazeUserAttribute> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BrazeUserAttribute> getEntries() {
        return $ENTRIES;
    }
}
