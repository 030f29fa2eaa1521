/*
 * Fixed width of 576, independent of device or window size.
 */
package com.quarania.wvuicomponent.definition

class LandscapeArtworksFixedThumbnailImageSize : FixedThumbnailImageSize {
    override val width: Int
        get() = 576
}
