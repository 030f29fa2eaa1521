/*
 * Holds the design palette as fixed Compose colors written as ARGB hex, where the top byte is
 * alpha. Opaque base colors come first. Black and white overlays follow at stepped translucency.
 * Last come an alias and variants made by copying earlier entries with lower alpha, so those
 * entries must stay declared below the colors they read.
 */
package com.quarania.wvuicomponent.resource.color

import androidx.compose.ui.graphics.Color

object WDSColors {
    val primary_100 = Color(0xFF0050FF)
    val primary_200 = Color(0xFF3887FF)
    val mint = Color(0xFF00CCA0)
    val yellow = Color(0xFFFFB256)
    val red = Color(0xFFF93950)
    val magenta = Color(0xFFFF27A3)
    val gray_900 = Color(0xFF101010)
    val gray_800 = Color(0xFF1B1B1B)
    val gray_700 = Color(0xFF252525)
    val gray_600 = Color(0xFF2F2F2F)
    val gray_500 = Color(0xFF5E5E5E)
    val gray_400 = Color(0xFF7E7E7E)
    val gray_300 = Color(0xFF9E9E9E)
    val gray_200 = Color(0xFFA5A5A5)
    val gray_100 = Color(0xFFC1C1C1)
    /**
     * Alpha byte 0xE5 = 229/255 ≈ 0.9, which the trans_ number tracks in tenths.
     */
    val bk_trans_90 = Color(0xE5000000)
    val bk_trans_80 = Color(0xCC000000)
    val bk_trans_70 = Color(0xB2000000)
    val bk_trans_60 = Color(0x99000000)
    val bk_trans_50 = Color(0x80000000)
    val bk_trans_40 = Color(0x66000000)
    val bk_trans_30 = Color(0x4D000000)
    val bk_trans_20 = Color(0x33000000)
    val bk_trans_10 = Color(0x1A000000)
    val white_tv = Color(0xFFEEEEEE)
    val wh_trans_90 = Color(0xE5FFFFFF)
    val wh_trans_80 = Color(0xCCFFFFFF)
    val wh_trans_70 = Color(0xB2FFFFFF)
    val wh_trans_60 = Color(0x99FFFFFF)
    val wh_trans_50 = Color(0x80FFFFFF)
    val wh_trans_40 = Color(0x66FFFFFF)
    val wh_trans_30 = Color(0x4DFFFFFF)
    val wh_trans_20 = Color(0x33FFFFFF)
    val wh_trans_10 = Color(0x1AFFFFFF)

    /**
     * Holds the same value as gray_800, so changing gray_800 also changes this alias.
     */
    val gradation = gray_800

    val white = Color(0xFFFFFFFF)
    val wh_trans_5 = Color(0x0DFFFFFF)

    /**
     * The _0d7 suffix is the same color at 0.7 of its own opacity (0d7 = 0.7).
     */
    val primary_100_0d7 = primary_100.copy(alpha = 0.7f)
    val gray_200_0d7 = gray_200.copy(alpha = 0.7f)
    val gray_600_0d7 = gray_600.copy(alpha = 0.7f)
    val gray_700_0d7 = gray_700.copy(alpha = 0.7f)
    /**
     * The base is already translucent, so alpha is scaled rather than replaced: 0x80/255 ≈ 0.502,
     * and 0.502 × 0.7 ≈ 0.351.
     */
    val bk_trans_50_0d7 = bk_trans_50.copy(alpha = bk_trans_50.alpha * 0.7f)
    val wh_trans_20_0d7 = wh_trans_20.copy(alpha = wh_trans_20.alpha * 0.7f)
    val wh_trans_70_0d7 = wh_trans_70.copy(alpha = wh_trans_70.alpha * 0.7f)
    val white_tv_0d7 = white_tv.copy(alpha = 0.7f)
}
