/*
 * Fixed thumbnail size whose width getter always returns 315.
 */
package com.quarania.search

import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize

internal class PortraitBandFixedThumbnailImageSize : FixedThumbnailImageSize {
    override val width: Int
        get() = 315
}
