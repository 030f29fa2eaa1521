/*
 * Returns a fixed thumbnail width picked only by the window's width size class, ignoring the
 * actual window dimensions.
 */
package com.quarania.wvuicomponent.definition

import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass

/**
 * 인스턴트 플레이 라이브 매치 밴드 고정형 이미지 사이즈 (모바일)
 */
class InstantPlayLiveMatchBandFixedThumbnailImageSizeInMobile(val windowSizeClass: WDSWindowSizeClass) :
    FixedThumbnailImageSize {

    override val width: Int
        get() {
            return when (windowSizeClass.widthSizeClass) {
                // Compact gets more than Medium. Every class other than Compact and Medium gets
                // 316.
                WDSWindowWidthSizeClass.Compact -> 340
                WDSWindowWidthSizeClass.Medium -> 285
                else -> 316
            }
        }
}
