/*
 * Fixed thumbnail size whose width getter always returns 399.
 */
package com.quarania.search

import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize

internal class LandscapeBandFixedThumbnailImageSize : FixedThumbnailImageSize {
    override val width: Int
        get() = 399
}
