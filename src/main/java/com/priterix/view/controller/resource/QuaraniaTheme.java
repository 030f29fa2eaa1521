/*
 * Singleton accessor for the current theme values in Compose. Each getter reads a composition
 * local through the given Composer, so it must be called during composition. The values come from
 * the nearest provider or from the defaults built in ThemeColors and TypographyTheme. Each read is
 * wrapped in trace start and end markers while tracing is active.
 */
package com.priterix.view.controller.resource;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class QuaraniaTheme {
    public static final int $stable = 0;

    public static final com.priterix.view.controller.resource.QuaraniaTheme INSTANCE = new com.priterix.view.controller.resource.QuaraniaTheme();

    private QuaraniaTheme() {
    }

    /**
     * $changed is passed only to the tracer and does not affect the returned value.
     */
    public final QuaraniaColors getColors(Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1797247911, $changed, -1, "com.priterix.view.controller.resource.QuaraniaTheme.<get-colors> (Theme.kt:66)");
        }

        // Returns the nearest provided QuaraniaColors, or the default set from ThemeColors when none
        // is provided.
        final QuaraniaColors colors = (QuaraniaColors) $composer.consume(ThemeColors.getLocalColors());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return colors;
    }

    /**
     * Follows the same pattern as getColors, but reads TypographyTheme's local.
     */
    public final QuaraniaTypography getTypography(Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-193783674, $changed, -1, "com.priterix.view.controller.resource.QuaraniaTheme.<get-typography> (Theme.kt:72)");
        }

        final QuaraniaTypography typography = (QuaraniaTypography) $composer.consume(TypographyTheme.getLocalTypography());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return typography;
    }
}
