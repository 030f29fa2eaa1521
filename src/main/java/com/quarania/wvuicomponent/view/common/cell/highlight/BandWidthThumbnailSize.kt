/*
 * Supplies the band width as the thumbnail width, dropping any fraction, so 120.9 gives 120.
 */
package com.quarania.wvuicomponent.view.common.cell.highlight

import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize

class BandWidthThumbnailSize(
    private val calculatedBandWidth: Float,
) : FixedThumbnailImageSize {
    override val width: Int
        get() = calculatedBandWidth.toInt()
}
