/*
 * Helpers for an IVI catalog view: they keep only the home catalog models whose container UI type
 * maps to one of five band cell types, classify link strings by prefix, decide whether a band
 * shows its view-more control, and pick band title text styles. The list filter relies on
 * isValidUiTypeInIVI, and all functions are stateless.
 */
package com.quarania.catalog.view.ivi

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.quarania.catalog.getContainerUiTypeToMultiSectionCellType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.band.BandModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass

fun HomeCatalogModel.isValidUiTypeInIVI(): Boolean {
    return when (this.getContainerUiTypeToMultiSectionCellType()) {
        MultiSectionCellType.PORTRAIT_BAND_3,
        MultiSectionCellType.PORTRAIT_BAND_7,
        MultiSectionCellType.MY_VIEW_BAND,
        MultiSectionCellType.RANKING_PORTRAIT_BAND_3,
        MultiSectionCellType.RANKING_PORTRAIT_BAND_7 -> true

        else -> false
    }
}

/**
 * Keeps input order; an empty list returns an empty list.
 */
fun List<HomeCatalogModel>.getValidHomeCatalogModelListInIVI(): List<HomeCatalogModel> {
    return this.filter { it.isValidUiTypeInIVI() }
}


/**
 * Case-sensitive prefix check with no trimming, so leading whitespace makes it false.
 */
fun String.isApiUrl(): Boolean {
    return startsWith("catalog-api.example")
}

fun String.isDeeplink(): Boolean {
    return startsWith("captvpooq://")
}

fun BandModel.isViewMoreAvailableToShow(windowSizeClass: WDSWindowSizeClass): Boolean {
    // Every band type other than MY_VIEW_BAND shows view more at any width.
    if (multiSectionCellType != MultiSectionCellType.MY_VIEW_BAND) return true

    // View more is shown only when the band has more cells than fit in the current width
    val paddingCellCount = when (windowSizeClass.widthSizeClass) {
        // Compact with 3 cells gives 3 > 2, so view more shows; with 2 cells it stays hidden.
        WDSWindowWidthSizeClass.Compact -> 2
        WDSWindowWidthSizeClass.Medium,
        WDSWindowWidthSizeClass.Expanded -> 3
        else -> 4
    }

    // A null cellList counts as zero cells, so it never passes.
    return (cellList?.size ?: 0) > paddingCellCount
}

/**
 * Types other than MY_VIEW_BAND get an empty TextStyle, leaving every attribute unspecified.
 */
fun getBandTopTitleTextStyle(multiSectionCellType: MultiSectionCellType, fontFamily: FontFamily?): TextStyle {
    return when (multiSectionCellType) {
        MultiSectionCellType.MY_VIEW_BAND -> TextStyle(
            fontSize = 24.sp,
            lineHeight = 30.sp,
            color = WDSColors.gray_200,
            fontWeight = FontWeight.W500,
            fontFamily = fontFamily
        )

        else -> TextStyle()
    }
}

fun getBandMiddleTitleTextStyle(multiSectionCellType: MultiSectionCellType, fontFamily: FontFamily?): TextStyle {
    return when (multiSectionCellType) {
        MultiSectionCellType.MY_VIEW_BAND -> TextStyle(
            fontSize = 20.sp,
            lineHeight = 30.sp,
            color = WDSColors.gray_500,
            fontWeight = FontWeight.W400,
            fontFamily = fontFamily
        )

        else -> TextStyle()
    }
}
