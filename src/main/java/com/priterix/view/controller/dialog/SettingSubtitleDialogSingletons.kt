/*
 * Provides one shared composable that draws the close icon for dialogs.
 */
package com.priterix.view.controller.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.priterix.R

/**
 * The image fills and crops to whatever size the caller's container gives it.
 */
internal val dialogCloseIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.icon_dialog_close),
        contentDescription = "dialog_close",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}
