/*
 * Maps tag names to a string resource, a background color and an optional artwork color. It also
 * picks a font color by device type. Lookup goes through findByTagName, which always returns an
 * entry and falls back to INVALID.
 */
package com.quarania.wvuicomponent.definition

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.resource.color.WDSColors

/**
 * INVALID carries this as its stringRes. No generated R id equals -1, so a caller can test for it
 * before resolving text.
 */
const val CELL_TAG_INVALID_RES = -1

/**
 * 셀 썸네일 위의 태그. 서버의 태그 이름(대소문자 무시)으로 찾고, 글자는 문자열 리소스에서 가져온다.
 * artworkBgColor가 없는 태그는 아트워크 배지로 그리지 않는다.
 */
enum class CellTagType(
    val tagName: String,
    @StringRes val stringRes: Int,
    private val bgColor: Color,
    val artworkBgColor: Color? = null,
) {
    /**
     * Entries up to RESERVE pass the same color for bgColor and artworkBgColor. Entries from
     * DISABLEPC on leave artworkBgColor null.
     */
    QUICKVOD("quickvod", R.string.tag_quickvod, WDSColors.primary_100, WDSColors.primary_100),
    NEW("new", R.string.tag_new, WDSColors.primary_200, WDSColors.primary_200),
    LIVE("live", R.string.tag_live, WDSColors.red, WDSColors.red),
    UPCOMING("upcoming", R.string.tag_upcoming, WDSColors.gray_600, WDSColors.gray_600),
    WON("won", R.string.tag_won, WDSColors.mint, WDSColors.mint),
    EVENT("event", R.string.tag_event, WDSColors.magenta, WDSColors.magenta),
    FREE("free", R.string.tag_free, WDSColors.mint, WDSColors.mint),
    DISCOUNT("discount", R.string.tag_discount, WDSColors.magenta, WDSColors.magenta),
    RECOMMEND("recommend", R.string.tag_recommend, WDSColors.primary_200, WDSColors.primary_200),
    RESERVE("reserve", R.string.tag_reserve, WDSColors.yellow, WDSColors.yellow),
    DISABLEPC("disablepc", R.string.tag_disablepc, WDSColors.gray_500),
    DRM("drm", R.string.tag_drm, WDSColors.gray_500),
    DUBBING("dubbing", R.string.tag_dubbing, WDSColors.gray_500),
    FIRST("first", R.string.tag_first, WDSColors.primary_100),
    FREEMOVIE("freemovie", R.string.tag_freemovie, WDSColors.mint),
    FREEVOD("freevod", R.string.tag_freevod, WDSColors.mint),
    HIGHLIGHT("highlight", R.string.tag_highlight, WDSColors.primary_200),
    OWN("own", R.string.tag_own, WDSColors.gray_500),
    PAYBACK("payback", R.string.tag_payback, WDSColors.magenta),
    PLAYY("playy", R.string.tag_playy, WDSColors.gray_500),
    POOQORIGINAL("pooqoriginal", R.string.tag_pooqoriginal, WDSColors.primary_100),
    PREMIUM("premium", R.string.tag_premium, WDSColors.yellow),
    SIMULTANEOUS("simultaneous", R.string.tag_simultaneous, WDSColors.primary_100),
    SUBTITLE("subtitle", R.string.tag_subtitle, WDSColors.gray_500),
    THEATER("theater", R.string.tag_theater, WDSColors.primary_200),
    UPDATE("update", R.string.tag_update, WDSColors.primary_200),
    /**
     * Fallback entry with no text resource, a transparent background and a null artworkBgColor.
     */
    INVALID("", CELL_TAG_INVALID_RES, Color.Transparent);

    /**
     * JvmName avoids a JVM signature clash with the getStringRes() getter that Kotlin already
     * generates for the stringRes property.
     */
    @StringRes
    @JvmName("stringResOf")
    fun getStringRes(): Int = stringRes

    /**
     * 기기 종류(0 모바일, 1 태블릿, 3 TV)와 상관없이 태그마다 같은 배경색을 쓴다.
     */
    fun getBgColor(deviceType: Int): Color = bgColor

    /**
     * Only deviceType 3 gets WDSColors.white_tv; 0, 1 and any other value get Color.White.
     */
    fun getFontColor(deviceType: Int): Color = if (deviceType == 3) WDSColors.white_tv else Color.White

    companion object {
        /**
         * Matches case-insensitively in declaration order and skips INVALID. "LIVE" or "Live"
         * gives LIVE, while null or an unknown name gives INVALID.
         */
        fun findByTagName(tagName: String?): CellTagType =
            entries.firstOrNull { it != INVALID && it.tagName.equals(tagName, ignoreCase = true) } ?: INVALID
    }
}
