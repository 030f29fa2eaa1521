/*
 * Provides a static composition local whose default typography fills all five QuaraniaTypography
 * styles with Compose's default TextStyle; QuaraniaTheme.getTypography reads it.
 */
package com.priterix.view.controller.resource;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.text.TextStyle;

/**
 * Supplies QuaraniaTypography through a static composition local.
 */
public abstract class TypographyTheme {
    private static final ProvidableCompositionLocal localTypography;

    static {
        // The factory runs only when a read finds no provided value, and it builds a new default
        // set each time.
        localTypography = CompositionLocalKt.staticCompositionLocalOf(TypographyTheme::createDefaultTypography);
    }

    private static final QuaraniaTypography createDefaultTypography() {
        // All five arguments are the same default style, so any difference between styles has to
        // come from a provided value.
        final TextStyle.Companion companion = TextStyle.Companion;
        final TextStyle defaultTextStyle = companion.getDefault();
        final TextStyle defaultTextStyle2 = companion.getDefault();
        final TextStyle defaultTextStyle3 = companion.getDefault();
        final TextStyle defaultTextStyle4 = companion.getDefault();
        final TextStyle defaultTextStyle5 = companion.getDefault();
        return new QuaraniaTypography(defaultTextStyle, defaultTextStyle2, defaultTextStyle3, defaultTextStyle4, defaultTextStyle5);
    }

    public static final ProvidableCompositionLocal getLocalTypography() {
        return localTypography;
    }
}
