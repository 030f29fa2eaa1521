/*
 * Defines seven fixed colors as packed long color values, converted once when the class loads. A
 * static composition local has a default factory that bundles them into a QuaraniaColors.
 * QuaraniaTheme reads that local, and the individual getters return the same values outside
 * composition.
 */
package com.priterix.view.controller.resource;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.ColorKt;

/**
 * Holds the fixed ARGB theme colors and the composition local that hands them out as one
 * QuaraniaColors set.
 */
public abstract class ThemeColors {
    private static final ProvidableCompositionLocal localColors;

    private static final long accent;

    private static final long blue;

    private static final long background;

    private static final long dim;

    private static final long shadow;

    private static final long scrim;

    private static final long white;

    static {
        white = ColorKt.Color(0xFFFFFFFFL);
        shadow = ColorKt.Color(0xB2000000L);
        // Without an L suffix this is an int literal. Its value is positive, so it widens to the
        // same long.
        scrim = ColorKt.Color(0x26FFFFFF);
        blue = ColorKt.Color(0xFF0050FFL);
        // Built from the same literal as white, so the two values are equal.
        background = ColorKt.Color(0xFFFFFFFFL);
        dim = ColorKt.Color(0xCC000000L);
        accent = ColorKt.Color(0xFF3887FFL);
        // Being a static local, a changed provided value recomposes the whole subtree under its
        // provider, not only the readers. The factory runs only when a read finds no provided
        // value.
        localColors = CompositionLocalKt.staticCompositionLocalOf(ThemeColors::createDefaultColors);
    }

    /**
     * Builds a new QuaraniaColors on each call, reached only through the local's default path.
     */
    private static final QuaraniaColors createDefaultColors() {

            // The argument order must match the QuaraniaColors constructor, which differs from the
            // field order here.
            return new QuaraniaColors(white, scrim, blue, background, shadow, dim, accent, null);

    }

    public static final long getAccent() {

        return accent;
    }

    public static final long getBackground() {

        return background;
    }

    public static final long getBlue() {

        return blue;
    }

    public static final long getDim() {

        return dim;
    }

    public static final ProvidableCompositionLocal getLocalColors() {

        return localColors;
    }

    public static final long getScrim() {

        return scrim;
    }

    public static final long getShadow() {

        return shadow;
    }

    public static final long getWhite() {

        return white;
    }
}
