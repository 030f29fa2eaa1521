/*
 * Returns a fixed thumbnail width picked only by the window's width size class, ignoring the
 * actual window dimensions.
 */
package com.quarania.wvuicomponent.definition

import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass

/**
 * 랭킹 밴드 컴포넌트(가로형) 이미지 사이즈 구분(모바일)
 */
class RankingLandscapeBandFixedThumbnailImageSizeInMobile(val windowSizeClass: WDSWindowSizeClass) :
    FixedThumbnailImageSize {

    override val width: Int
        get() {
            return when (windowSizeClass.widthSizeClass) {
                // Compact is the narrowest at 224. Every class other than Compact and Medium gets
                // 316.
                WDSWindowWidthSizeClass.Compact -> 224
                WDSWindowWidthSizeClass.Medium -> 285
                else -> 316
            }
        }
}
