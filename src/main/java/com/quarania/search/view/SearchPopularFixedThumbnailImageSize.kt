package com.quarania.search.view

import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize

// Fixed thumbnail width used by cells in the popular search list
fun getFixedThumbnailSizeInSearchPopularView(): FixedThumbnailImageSize = object : FixedThumbnailImageSize {
    // Every returned object reports a width of 211.
    override val width: Int
        get() = 211
}
