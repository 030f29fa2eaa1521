/*
 * Fixed width of 211 for the mobile ranking portrait bands.
 */
package com.quarania.wvuicomponent.definition

class RankingPortraitBandFixedThumbnailImageSizeInMobile : FixedThumbnailImageSize {
    override val width: Int
        get() = 211
}
