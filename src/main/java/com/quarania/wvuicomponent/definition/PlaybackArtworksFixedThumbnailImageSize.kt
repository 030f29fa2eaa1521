/*
 * Fixed width of 1653, independent of device or window size.
 */
package com.quarania.wvuicomponent.definition

class PlaybackArtworksFixedThumbnailImageSize : FixedThumbnailImageSize {
    override val width: Int
        get() = 1653
}
