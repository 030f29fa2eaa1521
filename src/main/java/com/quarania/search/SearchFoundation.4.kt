package com.quarania.search

import android.content.pm.PackageManager
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle

/**
 * Search field foundation with hint, text and label.
 * When [autoFocus] is set, focus is requested once when the field is first shown.
 */
@Composable
fun SearchFoundation(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    autoFocus: Boolean = true,
    singleLine: Boolean = false,
    hint: String = "",
    hintStyle: TextStyle = TextStyle(),
    text: String = "",
    textStyle: TextStyle = TextStyle(),
    label: String = "",
    labelStyle: TextStyle = TextStyle(),
    enabled: Boolean = false,
    hasClear: Boolean = true,
    maxLines: Int = 1,
    cursorBrush: Brush,
    textSelectionColors: TextSelectionColors,
    onFocusChanged: (Boolean) -> Unit,
    onValueChanged: (String) -> Unit,
    onSearchResult: (String) -> Unit,
    onKeyClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onVoiceClick: () -> Unit = {},
    onSubmitClick: () -> Unit = {},
    onCancelClick: () -> Unit = {},
    content: @Composable (BoxScope.() -> Unit),
) {
    val context = LocalContext.current
    // Leanback feature marks a TV device
    val isVodFlavor = context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)

    // Saved across activity recreation, so a rotation or process restore does not request focus a
    // second time. Only the first composition reads autoFocus; later changes to it are ignored.
    var isFirstKeyboardShown by rememberSaveable { mutableStateOf(autoFocus) }

    // Selection handles and highlight inside the inner field take textSelectionColors rather than
    // the theme default.
    CompositionLocalProvider(LocalTextSelectionColors provides textSelectionColors) {
        SearchFoundation(
            isVodFlavor = isVodFlavor,
            modifier = modifier,
            requester = requester,
            hintStyle = hintStyle,
            text = text,
            textStyle = textStyle,
            hasClear = hasClear,
            maxLines = maxLines,
            cursorBrush = cursorBrush,
            onFocusChanged = onFocusChanged,
            onValueChanged = onValueChanged,
            onSearchResult = onSearchResult,
            content = content,
            hint = hint,
            label = label,
            labelStyle = labelStyle,
            singleLine = singleLine,
            enabled = enabled,
            onKeyClick = onKeyClick,
            onBackClick = onBackClick,
            onVoiceClick = onVoiceClick,
            onSubmitClick = onSubmitClick,
            onCancelClick = onCancelClick,
        )
    }

    // Keyed on Unit, this runs once each time the field enters composition, after the inner field
    // holding requester has been composed.
    LaunchedEffect(Unit) {
        if (isFirstKeyboardShown) {
            // Cleared before requesting focus so that a rerun of this effect after recreation
            // finds it false and leaves focus alone.
            isFirstKeyboardShown = false
            requester.requestFocus()
        }
    }
}
