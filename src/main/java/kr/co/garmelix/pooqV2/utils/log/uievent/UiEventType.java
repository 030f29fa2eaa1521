/*
 * Lists UI event types, each bound to a fixed string that getValue returns; getEntries gives all
 * constants in declaration order, built once at class initialisation.
 */
package kr.co.garmelix.pooqV2.utils.log.uievent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UiEventType {

    ACTION_TYPE_MENU_CLICK("menu_click"),           // 메뉴 선택
    ACTION_TYPE_BUTTON_CLICK("button_click"),
    ACTION_TYPE_CONTENT_CLICK("content_click"),     // content 선택
    ACTION_TYPE_VIEW_MORE_CLICK("view_more_click"), // view more click

    ACTION_TYPE_ORDER_BY("order_by"),               // 정렬

    ACTION_TYPE_DELETE("delete"),                   // 삭제
    ACTION_TYPE_BACK("back"),                       // Back
    ACTION_TYPE_DOWNLOAD("download"),               // 다운로드

    ACTION_TYPE_GESTURE("gesture"),
    ACTION_TYPE_CONTENT_DISPLAY("content_display"), // 표출

    /**
     * The value autoplay has no underscore, unlike the AUTO_PLAY in the constant name.
     */
    ACTION_TYPE_AUTO_PLAY("autoplay"),
    ACTION_TYPE_TAG_CLICK("tag_click"),
    ACTION_TYPE_FILTER_BY("filter_by"),
    ACTION_TYPE_KEYWORD_CLICK("keyword_click")
    ;

    /**
     * Each string here occurs only once, so scanning getEntries for a matching getValue finds at
     * most one constant, unlike in UiEventAction.
     */
    private static final EnumEntries<UiEventType> ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    UiEventType(String type) {
        value = type;
    }

    @NotNull
    public static EnumEntries<UiEventType> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
