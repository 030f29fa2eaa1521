package com.quarania.wvuicomponent.definition

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarania.wvuicomponent.R

/**
 * Marker value meaning no brand resource is set.
 */
const val BRAND_INVALID_RES = -1

/**
 * 썸네일 위에 그리는 브랜드 태그. 서버의 브랜드 값(대소문자 무시)으로 찾는다.
 */
enum class Brand(val value: String, @DrawableRes val imageRes: Int) {
    ORIGINAL("original", R.drawable.logo_badge_original_quarania),
    EXCLUSIVE("exclusive", R.drawable.logo_badge_quarania),
    FIRSTRUN("firstrun", R.drawable.logo_badge_quarania),
    HBO("HBO", R.drawable.logo_badge_hbo),
    HBOMAX("HBOMAX", R.drawable.logo_badge_hbomax),
    BBC("BBC", R.drawable.logo_badge_bbc),
    INVALID("", BRAND_INVALID_RES);

    companion object {
        fun findByValue(value: String): Brand =
            entries.firstOrNull { it != INVALID && it.value.equals(value, ignoreCase = true) } ?: INVALID

        /**
         * 브랜드 태그 이미지. 해당하는 브랜드가 없으면 BRAND_INVALID_RES(-1)를 리턴한다.
         */
        @DrawableRes
        fun getBrandTagImageRes(value: String): Int = findByValue(value).imageRes

        /**
         * 기기 종류(0 모바일, 1 태블릿, 3 TV)별 브랜드 태그 크기.
         */
        fun getBrandTagSize(deviceType: Int): Dp = when (deviceType) {
            1 -> 28.dp
            3 -> 40.dp
            else -> 24.dp
        }
    }
}
