/*
 * Shows a close icon centered in a box sized by the caller and calls onBackPressed when tapped.
 * The tap handler clears a remembered flag before it calls the callback, which disables the
 * clickable. Any further taps do nothing while this composable stays in composition.
 */
package com.quarania.wvuicomponent.view.automotive.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.quarania.wvuicomponent.R

@Composable
fun CloseHeaderButton(
    modifier: Modifier,
    onBackPressed: () -> Unit
) {
    // Disabled after the first click so the callback fires only once
    var clickable by remember {
        // Survives recomposition through remember; no code in this function re-enables it.
        mutableStateOf(true)
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Held across recompositions and passed in explicitly, since indication is null and no
        // press effect is drawn.
        val interactionSource = remember { MutableInteractionSource() }

        // The clickable area is the fixed 76dp image, centered inside the Box whatever size the
        // caller's modifier gives it.
        Image(
            painter = painterResource(id = R.drawable.ico_close_m),
            contentDescription = "Close",
            modifier = Modifier
                .size(76.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = clickable,
                    onClick = {
                        clickable = false
                        onBackPressed()
                    }
                )
        )
    }
}
