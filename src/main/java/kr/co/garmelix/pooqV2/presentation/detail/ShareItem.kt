package kr.co.garmelix.pooqV2.presentation.detail

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A share target that a caller adds to the share dialog, drawn like the built-in ones; onClick
 * runs when it is tapped.
 */
data class ShareItem(
    @DrawableRes val iconRes: Int,
    @StringRes val labelRes: Int,
    val description: String,
    val onClick: () -> Unit,
)
