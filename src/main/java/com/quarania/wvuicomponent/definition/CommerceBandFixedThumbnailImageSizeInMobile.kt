/*
 * Computes a thumbnail width as a fraction of the current window width. Compact windows always use
 * one fraction; other classes pick a smaller fraction when the window is wider than tall.
 */
package com.quarania.wvuicomponent.definition

import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass

/**
 * 코머스 밴드 고정형 이미지 사이즈 미디어 구분
 *
 * @property windowSizeClass 너비 계산에 사용하는 윈도우 크기 정보
 */
class CommerceBandFixedThumbnailImageSizeInMobile(
    val windowSizeClass: WDSWindowSizeClass
) : FixedThumbnailImageSize {

    // 화면 너비에 비율을 곱한 값 (Compact 이외에는 가로/세로 방향에 따라 비율이 다름)
    override val width: Int
        get() {
            val fraction = when (windowSizeClass.widthSizeClass) {
                WDSWindowWidthSizeClass.Compact -> 0.29f
                else -> if (windowSizeClass.windowSize.width > windowSizeClass.windowSize.height) {
                    // Only a strictly wider window takes 0.12f, so a square window falls to 0.18f.
                    0.12f
                } else {
                    0.18f
                }
            }
            // The scaled width is truncated, not rounded: a Compact width of 400 gives 400 × 0.29
            // = 116.
            return (windowSizeClass.windowSize.width * fraction).value.toInt()
        }

}
