package kr.co.garmelix.pooqV2.presentation.detail.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Holds one Typography built once. Every caller gets the same instance.
 */
object DetailTypography {
    // Only the size (16sp), normal weight and default family are given. The other style
    // arguments keep their defaults; only the body text style is overridden, the rest keep theirs.
    private val typography = Typography(
        bodyLarge = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default)
    )

    @JvmStatic
    fun getTypography(): Typography = typography
}
