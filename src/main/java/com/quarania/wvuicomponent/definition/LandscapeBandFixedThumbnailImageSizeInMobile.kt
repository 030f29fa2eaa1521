/*
 * Fixed width of 211 for mobile landscape bands.
 */
package com.quarania.wvuicomponent.definition

class LandscapeBandFixedThumbnailImageSizeInMobile : FixedThumbnailImageSize {
    override val width: Int
        get() = 211
}
