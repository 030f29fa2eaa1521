/*
 * Maps each MultiSectionCellType to a FixedThumbnailImageSize object for two device contexts. The
 * automotive lookup returns null for any type it does not list. The mobile lookup always returns
 * an object and falls back to a width of 0. Each call builds a new object, and the
 * window-dependent ones keep the given WDSWindowSizeClass and read it whenever width is asked. The
 * JvmName exposes both functions and the constant to Java as FixedThumbnailImageSizeKt.
 */
@file:JvmName("FixedThumbnailImageSizeKt")

package com.quarania.wvuicomponent.definition

import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * Divisor for the two portrait sizes. Int division gives 945 / 3 = 315 and 414 / 3 = 138.
 */
const val FIXED_DENSITY_TO_SET_IMAGE_SIZE = 3

fun MultiSectionCellType.fixedThumbnailImageSizeInAutomotive(): FixedThumbnailImageSize? {
    return when (this) {
        // Only bands 3 and 7 are listed here. PORTRAIT_BAND_1 and the other portrait types fall to
        // else and get null.
        MultiSectionCellType.PORTRAIT_BAND_3,
        MultiSectionCellType.PORTRAIT_BAND_7,
        MultiSectionCellType.RANKING_PORTRAIT_BAND_3,
        MultiSectionCellType.RANKING_PORTRAIT_BAND_7 -> PortraitBandFixedThumbnailImageSize()

        MultiSectionCellType.MY_VIEW_BAND -> LandscapeBandFixedThumbnailImageSize()

        else -> null
    }
}

/**
 * windowSizeClass matters only for the single banner, big or multi banner, and instant play rank
 * cases.
 */
fun MultiSectionCellType.fixedThumbnailImageSizeInMobile(windowSizeClass: WDSWindowSizeClass): FixedThumbnailImageSize {
    return when (this) {
        MultiSectionCellType.SINGLE_BANNER_BAND,
        MultiSectionCellType.SINGLE_BANNER_BAND_EXPANDED -> {
            SingleBannerBandFixedThumbnailImageSizeInMobile(windowSizeClass = windowSizeClass)
        }

        MultiSectionCellType.BIG_BANNER_BAND,
        MultiSectionCellType.MULTI_BANNER_BAND -> {
            BigBannerBandFixedThumbnailImageSizeInMobile(windowSizeClass = windowSizeClass)
        }

        MultiSectionCellType.LANDSCAPE_BAND_1,
        MultiSectionCellType.LANDSCAPE_BAND_2,
        MultiSectionCellType.LANDSCAPE_BAND_3,
        MultiSectionCellType.LANDSCAPE_BAND_4,
        MultiSectionCellType.LANDSCAPE_BAND_5,
        MultiSectionCellType.LANDSCAPE_BAND_6,
        MultiSectionCellType.LANDSCAPE_BAND_7,
        MultiSectionCellType.RANKING_LANDSCAPE_LIVE_BAND -> LandscapeBandFixedThumbnailImageSizeInMobile()

        MultiSectionCellType.PORTRAIT_BAND_1,
        MultiSectionCellType.PORTRAIT_BAND_2,
        MultiSectionCellType.PORTRAIT_BAND_3,
        MultiSectionCellType.PORTRAIT_BAND_4,
        MultiSectionCellType.PORTRAIT_BAND_5,
        MultiSectionCellType.PORTRAIT_BAND_6,
        MultiSectionCellType.PORTRAIT_BAND_7 -> {
            PortraitBandFixedThumbnailImageSizeInMobile()
        }

        MultiSectionCellType.RANKING_PORTRAIT_BAND_1,
        MultiSectionCellType.RANKING_PORTRAIT_BAND_2,
        MultiSectionCellType.RANKING_PORTRAIT_BAND_3,
        MultiSectionCellType.RANKING_PORTRAIT_BAND_4,
        MultiSectionCellType.RANKING_PORTRAIT_BAND_5,
        MultiSectionCellType.RANKING_PORTRAIT_BAND_6,
        MultiSectionCellType.RANKING_PORTRAIT_BAND_7,
        -> RankingPortraitBandFixedThumbnailImageSizeInMobile()

        // Both instant play bands and their home forms share a fixed width of 430, with no window
        // check.
        MultiSectionCellType.INSTANT_PLAY_BAND_1,
        MultiSectionCellType.INSTANT_PLAY_BAND_2,
        MultiSectionCellType.INSTANT_PLAY_HOME_BAND_1,
        MultiSectionCellType.INSTANT_PLAY_HOME_BAND_2,
        -> InstantPlayBandFixedThumbnailImageSizeInMobile()

        MultiSectionCellType.INSTANT_PLAY_RANK_BAND -> {
            InstantPlayRankBandFixedThumbnailImageSizeInMobile(windowSizeClass = windowSizeClass)
        }

        else -> DefaultBandFixedThumbnailImageSizeInMobile()
    }
}
