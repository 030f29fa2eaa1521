/*
 * Lists extra Compose colors named after their own ARGB hex value, used alongside the main
 * palette. Several repeat values already in WDSColors, such as color_ff3887ff and primary_200, and
 * compare equal to them.
 */
package com.quarania.wvuicomponent.resource.color

import androidx.compose.ui.graphics.Color

object WDSExColors {
    val color_ffeeeeee = Color(0xffeeeeee)
    val color_ffa6a6a6 = Color(0xffa6a6a6)
    val color_ff0fe85c = Color(0xff0fe85c)
    val color_ff52e37d = Color(0xff52e37d)
    val color_ff999999 = Color(0xff999999)
    val color_ff1351f9 = Color(0xff1351f9)
    val color_4c000000 = Color(0x4c000000)
    val color_ffff27a3 = Color(0xffff27a3)
    val color_ffd82c35 = Color(0xffd82c35)
    val color_4d000000 = Color(0x4d000000)
    val color_66000000 = Color(0x66000000)
    val color_ff3787ff = Color(0xff3787ff)
    val color_ffdd0797 = Color(0xffdd0797)
    val color_ff1da8ee = Color(0xff1da8ee)
    val color_ff3887ff = Color(0xff3887ff)
    val color_ff00bbcc = Color(0xff00bbcc)
    val color_ff717171 = Color(0xff717171)
    val color_ff00cca0 = Color(0xff00cca0)
    val color_B3000000 = Color(0xB3000000)
    /**
     * The name drops the ff alpha prefix, but the literal is fully opaque, as is color_00b1ab
     * below.
     */
    val color_0075eb = Color(0xff0075eb)
    val color_00b1ab = Color(0xff00b1ab)
    val color_aaffffff = Color(0xaaffffff)
    val color_14ffffff = Color(0x14ffffff)
    /**
     * Alpha 0x00 makes this white fully transparent.
     */
    val color_00ffffff = Color(0x00ffffff)
    val color_26eeeeee = Color(0x26eeeeee)
    val color_ff13131d = Color(0xff13131d)
    val color_ff151515 = Color(0xff151515)
    val color_ff777777 = Color(0xff777777)
    val color_ff9198a1 = Color(0xff9198a1)
    val color_88000000 = Color(0x88000000)
    val color_0dffffff = Color(0x0dffffff)
    /**
     * The base is opaque, so setting alpha to 0.7f gives the same result as scaling alpha by 0.7.
     */
    val color_ff3887ff_0d7 = color_ff3887ff.copy(alpha = 0.7f)
    val color_ff00bbcc_0d7 = color_ff00bbcc.copy(alpha = 0.7f)
}
