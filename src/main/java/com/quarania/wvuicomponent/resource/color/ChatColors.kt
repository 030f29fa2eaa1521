/*
 * Collects the chat palette as fixed ARGB constants, all packed as 0xAARRGGBB.
 */
package com.quarania.wvuicomponent.resource.color

import androidx.compose.ui.graphics.Color

object ChatColors {
    val primary_100: Color = Color(0xFF0050FF)
    val primary_200: Color = Color(0xff3887ff)
    val mint: Color = Color(0xFF00CCA0)
    val yellow: Color = Color(0xffffb256)
    val red: Color = Color(0xFFf93950)
    val magenta: Color = Color(0xffff27a3)
    /**
     * The gray ramp gets lighter as the number falls, from near-black 900 to light 100.
     */
    val gray_900: Color = Color(0xff101010)
    val gray_800: Color = Color(0xff1b1b1b)
    val gray_700: Color = Color(0xff252525)
    val gray_600: Color = Color(0xff2f2f2f)
    val gray_500: Color = Color(0xff5e5e5e)
    val gray_400: Color = Color(0xff7e7e7e)
    val gray_300: Color = Color(0xff9e9e9e)
    val gray_200: Color = Color(0xffa5a5a5)
    val gray_100: Color = Color(0xffc1c1c1)
    /**
     * The leading byte is alpha, and the suffix is its opacity in percent: 0xe5 is 229/255 ≈ 90%,
     * and 0x80 is 128/255 ≈ 50%.
     */
    val bk_trans_90: Color = Color(0xe5000000)
    val bk_trans_80: Color = Color(0xcc000000)
    val bk_trans_70: Color = Color(0xb2000000)
    val bk_trans_60: Color = Color(0x99000000)
    val bk_trans_50: Color = Color(0x80000000)
    val bk_trans_40: Color = Color(0x66000000)
    val bk_trans_30: Color = Color(0x4d000000)
    val bk_trans_20: Color = Color(0x33000000)
    val bk_trans_10: Color = Color(0x1a000000)
    val white: Color = Color(0xFFFFFFFF)
    /**
     * This is slightly off-white, unlike the pure white above it.
     */
    val white_tv: Color = Color(0xFFeeeeee)
    /**
     * These use the same alpha bytes as the black series, over white.
     */
    val wh_trans_90: Color = Color(0xe5ffffff)
    val wh_trans_80: Color = Color(0xccffffff)
    val wh_trans_70: Color = Color(0xb2ffffff)
    val wh_trans_60: Color = Color(0x99ffffff)
    val wh_trans_50: Color = Color(0x80ffffff)
    val wh_trans_40: Color = Color(0x66ffffff)
    val wh_trans_30: Color = Color(0x4dffffff)
    val wh_trans_20: Color = Color(0x33ffffff)
    val wh_trans_10: Color = Color(0x1affffff)
    /**
     * 0x0D is 13/255, about 5% opacity.
     */
    val wh_trans_5: Color = Color(0x0Dffffff)
    /**
     * This holds the same value as gray_800.
     */
    val gradation: Color = Color(0xff1b1b1b)
}
