/*
 * Click modifiers that run callbacks without press feedback. Each one passes a null indication and
 * its own MutableInteractionSource, remembered inside composed so that every modified element
 * keeps its source across recompositions.
 */
package com.quarania.wvuicomponent.extension

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.clickableWithNoEffect(enabled: Boolean = true, onClick: () -> Unit) = composed {
    Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClick = onClick
    )
}

@OptIn(ExperimentalFoundationApi::class)
fun Modifier.combinedClickableWithNoEffect(enabled: Boolean = true, onClick: () -> Unit, onLongClick: () -> Unit) = composed {
    // Both callbacks are required; when enabled is false, neither click nor long click fires.
    Modifier.combinedClickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClick = onClick,
        onLongClick = onLongClick
    )
}
