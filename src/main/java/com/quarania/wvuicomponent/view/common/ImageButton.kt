/*
 * Draws a clickable box with two stacked images whose painters follow focus: a focus observer
 * flips a remembered flag, and the flag picks index 1 when focused or 0 otherwise from both
 * painter lists.
 */
package com.quarania.wvuicomponent.view.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import com.quarania.wvuicomponent.extension.EmptyPainter
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.PainterStateList

@Composable
fun ImageButton(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    alignment: Alignment = Alignment.Center,
    painters: PainterStateList = PainterStateList(EmptyPainter),
    scaledPainters: PainterStateList = PainterStateList(EmptyPainter),
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    onClick: () -> Unit = {},
) {

    // Starts false and is written only by onFocusChanged below, so the unfocused painters show
    // until focus arrives.
    var focused by remember { mutableStateOf(false) }

    // Attaching requester here lets callers move focus to this box, which then switches both
    // images to their focused painters.
    Box(modifier = modifier
        .focusRequester(requester)
        .onFocusChanged { focused = it.isFocused }
        .clickableWithNoEffect(onClick = onClick),
        contentAlignment = alignment
    ) {

        // Fills the whole box and is drawn first, so it lies behind the second image.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = if (focused) painters.getPainter(1) else painters.getPainter(0),
            contentDescription = contentDescription,
        )

        // Keeps its own measured size, placed inside the box by alignment and scaled by
        // contentScale.
        Image(
            painter = if (focused) scaledPainters.getPainter(1) else scaledPainters.getPainter(0),
            contentDescription = contentDescription,
            contentScale = contentScale,
        )
    }
}
