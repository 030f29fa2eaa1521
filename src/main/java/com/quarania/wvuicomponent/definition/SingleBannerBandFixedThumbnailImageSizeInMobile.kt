/*
 * Width comes from the held window size class: 430 when Compact, otherwise 576. It is read again
 * on each access of width.
 */
package com.quarania.wvuicomponent.definition

import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass

class SingleBannerBandFixedThumbnailImageSizeInMobile(private val windowSizeClass: WDSWindowSizeClass) : FixedThumbnailImageSize {
    override val width: Int
        get() = if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) {
            430
        } else {
            576
        }
}
