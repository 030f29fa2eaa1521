package kr.co.garmelix.pooqV2.presentation.detail.ui.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.SystemFontFamily;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Holds one Typography built once in the static block. Every caller gets the same instance.
 */
public abstract class DetailTypography {
    private static final Typography typography;

    static {
        SystemFontFamily family = FontFamily.Companion.getDefault();
        FontWeight normal = FontWeight.Companion.getNormal();
        long sp = TextUnitKt.getSp(16);
        // Only the size (16sp), normal weight and default family are given. The other style
        // arguments are left null or zero.
        TextStyle style = new TextStyle(0L, sp, normal, null, null, family, null, 0L, null, null, null, 0L, null, null,
                null, null, null, 0L, null, null, null, null, null, null, 16777177, null);
        // only the body text style is overridden, the rest keep their defaults
        typography = new Typography(null, null, null, null, null, null, null, null, null, style, null, null, null, null, null,
                32255, null);
    }

    public static final Typography getTypography() {
        return typography;
    }
}
