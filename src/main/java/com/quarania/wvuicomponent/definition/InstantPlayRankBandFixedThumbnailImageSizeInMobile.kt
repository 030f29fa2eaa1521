/*
 * Width comes from the held window size class: 430 when Compact, otherwise 768. Unlike in the
 * banner sizes, windowSizeClass is public here.
 */
package com.quarania.wvuicomponent.definition

import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass

class InstantPlayRankBandFixedThumbnailImageSizeInMobile(val windowSizeClass: WDSWindowSizeClass) :
    FixedThumbnailImageSize {
    override val width: Int
        get() = if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) 430 else 768
}
