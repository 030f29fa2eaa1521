/*
 * Fallback size for every other mobile band type; its width is always 0.
 */
package com.quarania.wvuicomponent.definition

class DefaultBandFixedThumbnailImageSizeInMobile : FixedThumbnailImageSize {
    override val width: Int
        get() = 0
}
