/*
 * Extension helpers for search screens that shorten display strings, give missing tag groups a
 * default, and pick a portrait or landscape band thumbnail size, using isPortrait to decide.
 */
package com.quarania.search

import com.quarania.wvbusiness.definition.celltype.CellType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.search.TagModel
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize

fun String.elipsisByChaNumber(limitNumber: Int): String {
    // Truncates only when the limit is at least 4 and below the length; otherwise the string comes
    // back unchanged.
    return if (limitNumber >= 4 && limitNumber < this.length) {
        this.substring(0..(limitNumber - 3)) + "..."
    } else {
        return this
    }
}

/**
 * Mutates each tag in place and returns the same list, or null for a null receiver.
 */
fun ArrayList<TagModel>?.fillDefaultValue(): ArrayList<TagModel>? {
    this?.forEach {
        if (it.tagGroup.isNullOrEmpty()) {
            it.tagGroup = "tag"
        }
    }

    return this
}

fun CellType.getFixedThumbnailSizeInMultiBandView(): FixedThumbnailImageSize {
    return if (this.isPortrait()) {
        PortraitBandFixedThumbnailImageSize()
    } else {
        LandscapeBandFixedThumbnailImageSize()
    }
}

private fun String.isApiUrl(): Boolean {
    return this.startsWith("apis.streaming.example")
}

/**
 * Only these four band types count as portrait; every other cell type gets the landscape size.
 */
fun CellType.isPortrait(): Boolean =
    this == MultiSectionCellType.PORTRAIT_BAND_3
            || this == MultiSectionCellType.PORTRAIT_BAND_7
            || this == MultiSectionCellType.RANKING_PORTRAIT_BAND_3
            || this == MultiSectionCellType.RANKING_PORTRAIT_BAND_7
