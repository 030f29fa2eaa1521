/*
 * Maps each MultiSectionCellType to a fixed column count or grid size for the current window width
 * class, and turns that count into on-screen widths for a horizontal band. The three count
 * functions are plain lookups with no shared state. getBandWidthByWindowSizeClass calls
 * fixedBandColumnSizeInMobile and splits the available width into a cell width plus a peek width
 * left visible on the right. Every function reads only windowSizeClass.widthSizeClass.
 */
package com.quarania.wvuicomponent.definition

import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType.*
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass

/**
 * Returns how many cells of this band type fit across a mobile screen, in three tiers: Compact,
 * Medium and any other width class. getBandWidthByWindowSizeClass divides the usable width by this
 * count. Unlisted types fall back to 1, never 0.
 */
fun MultiSectionCellType.fixedBandColumnSizeInMobile(
    windowSizeClass: WDSWindowSizeClass,
): Int {
    when (this) {
        // A new portrait-like type needs its own entry here and in fixedBandGridSizeInMobile, or
        // it silently gets 1 column.
        PORTRAIT_BAND_1, PORTRAIT_BAND_2, PORTRAIT_BAND_3, PORTRAIT_BAND_4, PORTRAIT_BAND_5, PORTRAIT_BAND_6, PORTRAIT_BAND_7 -> {
            return when (windowSizeClass.widthSizeClass) {
                WDSWindowWidthSizeClass.Compact -> 3
                WDSWindowWidthSizeClass.Medium -> 5
                else -> 6
            }
        }
        // RANKING_LANDSCAPE_LIVE_BAND sits with the landscape bands here, while
        // fixedBandGridSizeInMobile leaves it out and gives it 1.
        LANDSCAPE_BAND_1, LANDSCAPE_BAND_2, LANDSCAPE_BAND_3, LANDSCAPE_BAND_4, LANDSCAPE_BAND_5, LANDSCAPE_BAND_6, LANDSCAPE_BAND_7, RANKING_LANDSCAPE_LIVE_BAND -> {
            return when (windowSizeClass.widthSizeClass) {
                WDSWindowWidthSizeClass.Compact -> 2
                WDSWindowWidthSizeClass.Medium -> 3
                else -> 4
            }
        }
        CIRCLE_BAND_1, CIRCLE_BAND_2, CIRCLE_BAND_3, CIRCLE_BAND_4, CIRCLE_BAND_5, CIRCLE_BAND_6, CIRCLE_BAND_7 -> {
            return when (windowSizeClass.widthSizeClass) {
                WDSWindowWidthSizeClass.Compact -> 3
                WDSWindowWidthSizeClass.Medium -> 5
                else -> 6
            }
        }
        // Text and menu bands ignore the width class and always report 4, and baseball landscape
        // bands always report 3.
        TEXT_BAND_1, TEXT_BAND_2, TEXT_BAND_3, TEXT_BAND_4, TEXT_BAND_5, TEXT_BAND_6, TEXT_BAND_7, MENU_BAND_1, MENU_BAND_2, MENU_BAND_3, MENU_BAND_4, MENU_BAND_5, MENU_BAND_6, MENU_BAND_7 -> {
            return 4
        }
        BASEBALL_LANDSCAPE_BAND_1, BASEBALL_LANDSCAPE_BAND_2, BASEBALL_LANDSCAPE_BAND_3, BASEBALL_LANDSCAPE_BAND_4, BASEBALL_LANDSCAPE_BAND_5, BASEBALL_LANDSCAPE_BAND_6, BASEBALL_LANDSCAPE_BAND_7 -> {
            return 3
        }
        // Instant-play bands stay at one column unless the width class is neither Compact nor
        // Medium.
        INSTANT_PLAY_BAND_1, INSTANT_PLAY_BAND_2, INSTANT_PLAY_HOME_BAND_1, INSTANT_PLAY_HOME_BAND_2 -> {
            return when (windowSizeClass.widthSizeClass) {
                WDSWindowWidthSizeClass.Compact -> 1
                WDSWindowWidthSizeClass.Medium -> 1
                else -> 2
            }
        }
        RANKING_PORTRAIT_BAND_1, RANKING_PORTRAIT_BAND_2, RANKING_PORTRAIT_BAND_3, RANKING_PORTRAIT_BAND_4, RANKING_PORTRAIT_BAND_5, RANKING_PORTRAIT_BAND_6, RANKING_PORTRAIT_BAND_7 -> {
            return when (windowSizeClass.widthSizeClass) {
                WDSWindowWidthSizeClass.Compact -> 2
                WDSWindowWidthSizeClass.Medium -> 3
                else -> 4
            }
        }
        RANKING_LANDSCAPE_BAND_1, RANKING_LANDSCAPE_BAND_2, RANKING_LANDSCAPE_BAND_3, RANKING_LANDSCAPE_BAND_4, RANKING_LANDSCAPE_BAND_5, RANKING_LANDSCAPE_BAND_6, RANKING_LANDSCAPE_BAND_7 -> {
            return when (windowSizeClass.widthSizeClass) {
                WDSWindowWidthSizeClass.Compact -> 2
                WDSWindowWidthSizeClass.Medium -> 3
                else -> 4
            }
        }
        // These and the full-width types further down report 1 in every width class.
        BIG_BANNER_BAND, MULTI_BANNER_BAND, SINGLE_BANNER_BAND, PPV_BANNER_BUTTON_BAND, INSTANT_PLAY_RANK_BAND -> {
            return 1
        }
        GROUP_EDITOR_PICK_BAND_1, GROUP_EDITOR_PICK_BAND_2, GROUP_EDITOR_PICK_BAND_3, GROUP_EDITOR_PICK_BAND_4, GROUP_EDITOR_PICK_BAND_5, GROUP_EDITOR_PICK_BAND_6, GROUP_EDITOR_PICK_BAND_7 -> {
            return when (windowSizeClass.widthSizeClass) {
                WDSWindowWidthSizeClass.Compact -> 2
                WDSWindowWidthSizeClass.Medium -> 3
                else -> 4
            }
        }
        MY_VIEW_BAND -> {
            return when (windowSizeClass.widthSizeClass) {
                WDSWindowWidthSizeClass.Compact -> 2
                WDSWindowWidthSizeClass.Medium -> 3
                else -> 4
            }
        }
        BLANK_10_BAND, BLANK_70_BAND, FOOTER_BAND, TEXT_BUTTON_BAND_1, TEXT_BUTTON_BAND_2, USER_INFO_BAND, HIGHLIGHT_BAND, FLOATING_BANNER_BAND -> {
            return 1
        }
        IMAGE_BOX_BAND, ANIME_BOX_BAND -> {
            return when (windowSizeClass.widthSizeClass) {
                WDSWindowWidthSizeClass.Compact -> 3
                WDSWindowWidthSizeClass.Medium -> 5
                else -> 6
            }
        }
        else -> {
            // Every other type, including NOT_DEFINED, gets a single column.
            return 1
        }
    }
}

/**
 * Automotive variant with four width tiers: Compact, Medium, Expanded and anything else, with the
 * last being the only tier that reaches 5 (or 4 for MY_VIEW_BAND).
 */
fun MultiSectionCellType.fixedBandColumnSizeInAutomotive(
    windowSizeClass: WDSWindowSizeClass,
): Int {
    // Unmatched types return 0 rather than the fallback of 1 that the mobile functions use.
    when (this) {
        // Only bands numbered 3 and 7 of the portrait and ranking-portrait families are listed, so
        // their other numbers return 0.
        PORTRAIT_BAND_3, PORTRAIT_BAND_7, RANKING_PORTRAIT_BAND_3, RANKING_PORTRAIT_BAND_7 -> {
            return when (windowSizeClass.widthSizeClass) {
                WDSWindowWidthSizeClass.Compact -> 3
                WDSWindowWidthSizeClass.Medium -> 4
                WDSWindowWidthSizeClass.Expanded -> 4
                else -> 5
            }
        }
        MY_VIEW_BAND -> {
            return when (windowSizeClass.widthSizeClass) {
                WDSWindowWidthSizeClass.Compact -> 2
                WDSWindowWidthSizeClass.Medium -> 3
                WDSWindowWidthSizeClass.Expanded -> 3
                else -> 4
            }
        }
        else -> return 0
    }
}

/**
 * Grid-size counterpart of fixedBandColumnSizeInMobile, and most tiers match it. Portrait and
 * circle bands reach 7 instead of 6 on the widest tier. Instant-play bands give 3 and 4 instead of
 * 1 and 2 above Compact. RANKING_LANDSCAPE_LIVE_BAND, IMAGE_BOX_BAND and ANIME_BOX_BAND are
 * unlisted and get 1.
 */
fun MultiSectionCellType.fixedBandGridSizeInMobile(
    windowSizeClass: WDSWindowSizeClass,
): Int {
    when (this) {
        PORTRAIT_BAND_1,
        PORTRAIT_BAND_2,
        PORTRAIT_BAND_3,
        PORTRAIT_BAND_4,
        PORTRAIT_BAND_5,
        PORTRAIT_BAND_6,
        PORTRAIT_BAND_7 -> {
            return when (windowSizeClass.widthSizeClass) {
                WDSWindowWidthSizeClass.Compact -> 3
                WDSWindowWidthSizeClass.Medium -> 5
                else -> 7
            }
        }
        LANDSCAPE_BAND_1,
        LANDSCAPE_BAND_2,
        LANDSCAPE_BAND_3,
        LANDSCAPE_BAND_4,
        LANDSCAPE_BAND_5,
        LANDSCAPE_BAND_6,
        LANDSCAPE_BAND_7 -> {
            return when (windowSizeClass.widthSizeClass) {
                WDSWindowWidthSizeClass.Compact -> 2
                WDSWindowWidthSizeClass.Medium -> 3
                else -> 4
            }
        }
        CIRCLE_BAND_1,
        CIRCLE_BAND_2,
        CIRCLE_BAND_3,
        CIRCLE_BAND_4,
        CIRCLE_BAND_5,
        CIRCLE_BAND_6,
        CIRCLE_BAND_7 -> {
            return when (windowSizeClass.widthSizeClass) {
                WDSWindowWidthSizeClass.Compact -> 3
                WDSWindowWidthSizeClass.Medium -> 5
                else -> 7
            }
        }
        TEXT_BAND_1,
        TEXT_BAND_2,
        TEXT_BAND_3,
        TEXT_BAND_4,
        TEXT_BAND_5,
        TEXT_BAND_6,
        TEXT_BAND_7,
        MENU_BAND_1,
        MENU_BAND_2,
        MENU_BAND_3,
        MENU_BAND_4,
        MENU_BAND_5,
        MENU_BAND_6,
        MENU_BAND_7 -> {
            return 4
        }
        BASEBALL_LANDSCAPE_BAND_1,
        BASEBALL_LANDSCAPE_BAND_2,
        BASEBALL_LANDSCAPE_BAND_3,
        BASEBALL_LANDSCAPE_BAND_4,
        BASEBALL_LANDSCAPE_BAND_5,
        BASEBALL_LANDSCAPE_BAND_6,
        BASEBALL_LANDSCAPE_BAND_7 -> {
            return 3
        }
        INSTANT_PLAY_BAND_1,
        INSTANT_PLAY_BAND_2,
        INSTANT_PLAY_HOME_BAND_1,
        INSTANT_PLAY_HOME_BAND_2 -> {
            return when (windowSizeClass.widthSizeClass) {
                WDSWindowWidthSizeClass.Compact -> 1
                WDSWindowWidthSizeClass.Medium -> 3
                else -> 4
            }
        }
        RANKING_PORTRAIT_BAND_1,
        RANKING_PORTRAIT_BAND_2,
        RANKING_PORTRAIT_BAND_3,
        RANKING_PORTRAIT_BAND_4,
        RANKING_PORTRAIT_BAND_5,
        RANKING_PORTRAIT_BAND_6,
        RANKING_PORTRAIT_BAND_7 -> {
            return when (windowSizeClass.widthSizeClass) {
                WDSWindowWidthSizeClass.Compact -> 2
                WDSWindowWidthSizeClass.Medium -> 3
                else -> 4
            }
        }
        RANKING_LANDSCAPE_BAND_1,
        RANKING_LANDSCAPE_BAND_2,
        RANKING_LANDSCAPE_BAND_3,
        RANKING_LANDSCAPE_BAND_4,
        RANKING_LANDSCAPE_BAND_5,
        RANKING_LANDSCAPE_BAND_6,
        RANKING_LANDSCAPE_BAND_7 -> {
            return when (windowSizeClass.widthSizeClass) {
                WDSWindowWidthSizeClass.Compact -> 2
                WDSWindowWidthSizeClass.Medium -> 3
                else -> 4
            }
        }
        BIG_BANNER_BAND,
        MULTI_BANNER_BAND,
        SINGLE_BANNER_BAND,
        PPV_BANNER_BUTTON_BAND -> {
            return 1
        }
        GROUP_EDITOR_PICK_BAND_1,
        GROUP_EDITOR_PICK_BAND_2,
        GROUP_EDITOR_PICK_BAND_3,
        GROUP_EDITOR_PICK_BAND_4,
        GROUP_EDITOR_PICK_BAND_5,
        GROUP_EDITOR_PICK_BAND_6,
        GROUP_EDITOR_PICK_BAND_7 -> {
            return when (windowSizeClass.widthSizeClass) {
                WDSWindowWidthSizeClass.Compact -> 2
                WDSWindowWidthSizeClass.Medium -> 3
                else -> 4
            }
        }
        MY_VIEW_BAND -> {
            return when (windowSizeClass.widthSizeClass) {
                WDSWindowWidthSizeClass.Compact -> 2
                WDSWindowWidthSizeClass.Medium -> 3
                else -> 4
            }
        }
        else -> {
            return 1
        }
    }
}

/**
 * Returns Pair(peek width, cell width), and the cell height computed along the way is not
 * returned. Medium windows start from a fixed five-slot base that each band type then adjusts.
 * Every other width class uses one formula driven by the mobile column count.
 */
fun MultiSectionCellType.getBandWidthByWindowSizeClass(
    windowSizeClass: WDSWindowSizeClass,
    maxWidth: Float,
    paddingForCell: Int,
): Pair<Float, Float> {
    // The Medium branch always starts from five slots, whatever fixedColumnSize this type has.
    if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Medium) {
        // Reserves five paddings and a further 16 from maxWidth, so maxWidth 800 and
        // paddingForCell 8 give 800 - 40 - 16 = 744.
        val bandWidth = maxWidth - (paddingForCell * 5) - 16

        // 5% of the band is held back as peek: 744 gives 37.2, leaving (744 - 37.2) / 5 = 141.36
        // per base cell.
        val rightPeekWidth = 0.05f * bandWidth
        var bandCellItemWidth = (bandWidth.minus(rightPeekWidth) / 5)
        // The base cell is square, and the landscape branch derives its width from this height,
        // which equals the base width here.
        val bandCellItemHeight = bandCellItemWidth
        var nextCellPeekWidth = rightPeekWidth
        // The branches that lay out fixedColumnSize cells use this count to compute the leftover
        // peek.
        val fixedColumnSize = fixedBandColumnSizeInMobile(windowSizeClass)

        when (this) {
            PORTRAIT_BAND_1, PORTRAIT_BAND_2, PORTRAIT_BAND_3, PORTRAIT_BAND_4, PORTRAIT_BAND_5, PORTRAIT_BAND_6, PORTRAIT_BAND_7 -> {
                // keeps the default peek and cell widths
            }
            // Widens each cell to one and a half base cells plus half a padding, then gives
            // whatever fixedColumnSize cells and their paddings leave unused to the peek. With
            // 744, 141.36, padding 8 and the Medium count 3: width (424.08 + 8) / 2 = 216.04, peek
            // 744 - 224.04 * 3 = 71.88.
            LANDSCAPE_BAND_1, LANDSCAPE_BAND_2, LANDSCAPE_BAND_3, LANDSCAPE_BAND_4, LANDSCAPE_BAND_5, LANDSCAPE_BAND_6, LANDSCAPE_BAND_7, RANKING_LANDSCAPE_LIVE_BAND -> {
                val noPaddingLeftOnCell = (paddingForCell)
                bandCellItemWidth = (((bandCellItemHeight * 3) + (noPaddingLeftOnCell)) / 2)
                nextCellPeekWidth = bandWidth.minus(
                    (noPaddingLeftOnCell + bandCellItemWidth) * fixedColumnSize
                )
            }
            CIRCLE_BAND_1, CIRCLE_BAND_2, CIRCLE_BAND_3, CIRCLE_BAND_4, CIRCLE_BAND_5, CIRCLE_BAND_6, CIRCLE_BAND_7 -> {
                // keeps the default peek and cell widths
            }
            // Keeps the base cell width but recomputes the peek from maxWidth with fixedColumnSize
            // paddings instead of five. With 800, padding 8 and count 4 this gives (800 - 32 - 16)
            // * 0.05 = 37.6.
            TEXT_BAND_1, TEXT_BAND_2, TEXT_BAND_3, TEXT_BAND_4, TEXT_BAND_5, TEXT_BAND_6, TEXT_BAND_7 -> {
                nextCellPeekWidth = (maxWidth.minus(
                    (paddingForCell) * fixedColumnSize
                ).minus(16).times(0.05f))
            }
            MENU_BAND_1, MENU_BAND_2, MENU_BAND_3, MENU_BAND_4, MENU_BAND_5, MENU_BAND_6, MENU_BAND_7 -> {
                nextCellPeekWidth = (maxWidth.minus(
                    (paddingForCell) * fixedColumnSize
                ).minus(16).times(0.05f))
            }
            // Same peek formula as text and menu bands, but with the baseball count of 3: (800 -
            // 24 - 16) * 0.05 = 38.
            BASEBALL_LANDSCAPE_BAND_1, BASEBALL_LANDSCAPE_BAND_2, BASEBALL_LANDSCAPE_BAND_3, BASEBALL_LANDSCAPE_BAND_4, BASEBALL_LANDSCAPE_BAND_5, BASEBALL_LANDSCAPE_BAND_6, BASEBALL_LANDSCAPE_BAND_7 -> {
                nextCellPeekWidth = (maxWidth.minus(
                    (paddingForCell) * fixedColumnSize
                ).minus(16).times(0.05f))
            }
            // Builds one wide cell spanning three base cells and the two paddings between them,
            // leaving the rest as peek: 141.36 * 3 + 16 = 440.08, peek 744 - 440.08 = 303.92.
            INSTANT_PLAY_BAND_1, INSTANT_PLAY_BAND_2, INSTANT_PLAY_HOME_BAND_1, INSTANT_PLAY_HOME_BAND_2 -> {
                bandCellItemWidth = (bandCellItemWidth * 3) + (paddingForCell * 2)
                nextCellPeekWidth = bandWidth - bandCellItemWidth
            }
            // Same 1.5-base-cell width and leftover peek as landscape bands, giving 216.04 and
            // 71.88 with the same inputs. Ranking landscape, group editor pick and MY_VIEW_BAND
            // repeat this formula, and all have a Medium count of 3.
            RANKING_PORTRAIT_BAND_1, RANKING_PORTRAIT_BAND_2, RANKING_PORTRAIT_BAND_3, RANKING_PORTRAIT_BAND_4, RANKING_PORTRAIT_BAND_5, RANKING_PORTRAIT_BAND_6, RANKING_PORTRAIT_BAND_7 -> {
                val noPaddingLeftOnCell = (paddingForCell)
                bandCellItemWidth = (((bandCellItemWidth * 3) + (noPaddingLeftOnCell)) / 2)
                nextCellPeekWidth = bandWidth.minus(
                    (noPaddingLeftOnCell + bandCellItemWidth) * fixedColumnSize
                )
            }
            RANKING_LANDSCAPE_BAND_1, RANKING_LANDSCAPE_BAND_2, RANKING_LANDSCAPE_BAND_3, RANKING_LANDSCAPE_BAND_4, RANKING_LANDSCAPE_BAND_5, RANKING_LANDSCAPE_BAND_6, RANKING_LANDSCAPE_BAND_7 -> {
                val noPaddingLeftOnCell = (paddingForCell)
                bandCellItemWidth = (((bandCellItemWidth * 3) + (noPaddingLeftOnCell)) / 2)
                nextCellPeekWidth = bandWidth.minus(
                    (noPaddingLeftOnCell + bandCellItemWidth) * fixedColumnSize
                )
            }
            // Banner bands take the full maxWidth, not the padded bandWidth, and show no peek.
            BIG_BANNER_BAND -> {
                nextCellPeekWidth = 0f
                bandCellItemWidth = maxWidth
            }
            MULTI_BANNER_BAND -> {
                nextCellPeekWidth = 0f
                bandCellItemWidth = maxWidth
            }
            SINGLE_BANNER_BAND -> {
                nextCellPeekWidth = 0f
                bandCellItemWidth = maxWidth
            }
            PPV_BANNER_BUTTON_BAND -> {
                nextCellPeekWidth = 0f
                bandCellItemWidth = maxWidth
            }
            INSTANT_PLAY_RANK_BAND -> {
                nextCellPeekWidth = 0f
                bandCellItemWidth = maxWidth
            }
            GROUP_EDITOR_PICK_BAND_1, GROUP_EDITOR_PICK_BAND_2, GROUP_EDITOR_PICK_BAND_3, GROUP_EDITOR_PICK_BAND_4, GROUP_EDITOR_PICK_BAND_5, GROUP_EDITOR_PICK_BAND_6, GROUP_EDITOR_PICK_BAND_7 -> {
                val noPaddingLeftOnCell = (paddingForCell)
                bandCellItemWidth = (((bandCellItemWidth * 3) + (noPaddingLeftOnCell)) / 2)
                nextCellPeekWidth = bandWidth.minus(
                    (noPaddingLeftOnCell + bandCellItemWidth) * fixedColumnSize
                )
            }
            MY_VIEW_BAND -> {
                val noPaddingLeftOnCell = (paddingForCell)
                bandCellItemWidth = (((bandCellItemWidth * 3) + (noPaddingLeftOnCell)) / 2)
                nextCellPeekWidth = bandWidth.minus(
                    (noPaddingLeftOnCell + bandCellItemWidth) * fixedColumnSize
                )
            }
            // Blank, footer, text-button, user-info, highlight and floating-banner bands,
            // NOT_DEFINED and any unlisted type also fill maxWidth with no peek.
            BLANK_10_BAND, BLANK_70_BAND -> {
                nextCellPeekWidth = 0f
                bandCellItemWidth = maxWidth
            }
            FOOTER_BAND -> {
                nextCellPeekWidth = 0f
                bandCellItemWidth = maxWidth
            }
            TEXT_BUTTON_BAND_1 -> {
                nextCellPeekWidth = 0f
                bandCellItemWidth = maxWidth
            }
            TEXT_BUTTON_BAND_2 -> {
                nextCellPeekWidth = 0f
                bandCellItemWidth = maxWidth
            }
            USER_INFO_BAND -> {
                nextCellPeekWidth = 0f
                bandCellItemWidth = maxWidth
            }
            HIGHLIGHT_BAND -> {
                nextCellPeekWidth = 0f
                bandCellItemWidth = maxWidth
            }
            FLOATING_BANNER_BAND -> {
                nextCellPeekWidth = 0f
                bandCellItemWidth = maxWidth
            }
            // Image and anime boxes keep the square base cell and the 5% peek, like portrait and
            // circle bands.
            IMAGE_BOX_BAND, ANIME_BOX_BAND -> {
                // keeps the default peek and cell widths
            }
            NOT_DEFINED -> {
                nextCellPeekWidth = 0f
                bandCellItemWidth = maxWidth
            }
            else -> {
                nextCellPeekWidth = 0f
                bandCellItemWidth = maxWidth
            }
        }
        return Pair(nextCellPeekWidth, bandCellItemWidth)
    } else {
        // Outside Medium, only the column count shapes the layout. One padding per column and a
        // fixed 12 are removed, 5% of the rest becomes peek, and the remainder is split evenly.
        // For Compact portrait with maxWidth 400 and padding 8: count 3, band 400 - 24 - 12 = 364,
        // peek 18.2, cell (364 - 18.2) / 3 ≈ 115.27.
        val columnSize = fixedBandColumnSizeInMobile(windowSizeClass)
        val bandWidth = maxWidth - (paddingForCell * columnSize) - 12f
        val rightPeekWidth = 0.05f * bandWidth
        val cellWidth = (bandWidth - rightPeekWidth) / columnSize
        // Here banner and blank types get a 5% peek and a cell narrower than maxWidth, because
        // their count of 1 goes through the same formula: 400 - 8 - 12 = 380, peek 19, cell 361.
        return Pair(rightPeekWidth, cellWidth)
    }
}
