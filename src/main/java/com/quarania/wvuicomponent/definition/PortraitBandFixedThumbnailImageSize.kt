/*
 * Width is 945 divided by FIXED_DENSITY_TO_SET_IMAGE_SIZE, which gives 315 with Int division.
 */
package com.quarania.wvuicomponent.definition

class PortraitBandFixedThumbnailImageSize : FixedThumbnailImageSize {
    override val width: Int
        get() = 945 / FIXED_DENSITY_TO_SET_IMAGE_SIZE
}
