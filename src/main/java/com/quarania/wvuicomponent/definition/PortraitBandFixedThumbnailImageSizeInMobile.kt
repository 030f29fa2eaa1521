/*
 * Width is 414 divided by FIXED_DENSITY_TO_SET_IMAGE_SIZE, which gives 138 with Int division.
 */
package com.quarania.wvuicomponent.definition

class PortraitBandFixedThumbnailImageSizeInMobile : FixedThumbnailImageSize {
    override val width: Int
        get() = 414 / FIXED_DENSITY_TO_SET_IMAGE_SIZE
}
