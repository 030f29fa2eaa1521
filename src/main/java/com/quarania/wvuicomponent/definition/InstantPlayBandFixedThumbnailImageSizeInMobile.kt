/*
 * Fixed width of 430 for instant play bands, whatever the window size.
 */
package com.quarania.wvuicomponent.definition

class InstantPlayBandFixedThumbnailImageSizeInMobile : FixedThumbnailImageSize {
    override val width: Int
        get() = 430
}
