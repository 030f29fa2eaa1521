/*
 * Builds a Compose snackbar host and gives three ways to post messages to it. WDSSnackBar fills
 * its parent, aligns a SnackbarHost inside it above sibling content, and returns the remembered
 * SnackbarHostState. Callers pass that state to a ShowSnackBar extension. Each extension runs in a
 * LaunchedEffect keyed on its input and dismisses any current snackbar before showing the new
 * text. The message and toast variants also call onDismiss after the snackbar closes.
 */
package com.quarania.wvuicomponent.view.common

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.quarania.wvuicomponent.definition.ToastUiState
import com.quarania.wvuicomponent.resource.color.WDSColors
import kotlinx.coroutines.launch

/**
 * Only a change of key restarts the effect. A new message with the same key is therefore not
 * shown.
 */
@Composable
fun SnackbarHostState.ShowSnackBar(
    key: Any,
    message: String
) {
    LaunchedEffect(key1 = key) {
        // Dismiss any snackbar still on screen before showing the new one.
        currentSnackbarData?.dismiss()
        showSnackbar(message)
    }
}

@Composable
fun WDSSnackBar(
    alignment: Alignment,
    textStyle: TextStyle,
    snackBarWidth: Dp,
) : SnackbarHostState {
    // remember keeps one state across recompositions, so callers always post to the host drawn
    // here.
    val state = remember { SnackbarHostState() }
    // zIndex(1f) draws this box above siblings at the default zIndex. The padding keeps the
    // snackbar 32dp from the sides and 24dp from the top and bottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp, vertical = 24.dp)
            .zIndex(1f)
    ) {
        SnackbarHost(
            hostState = state,
            modifier = Modifier.align(alignment),
        ) { snackBarData ->
            WDSSnackBarView(
                message = snackBarData.visuals.message,
                textStyle = textStyle,
                snackBarWidth = snackBarWidth
            )
        }
    }
    return state
}

@Composable
private fun WDSSnackBarView(
    message: String,
    textStyle: TextStyle,
    snackBarWidth: Dp,
) {
    // defaultMinSize treats snackBarWidth as a lower bound only, so a long message can make the
    // snackbar wider.
    Snackbar(
        modifier = Modifier.defaultMinSize(minWidth = snackBarWidth),
        shape = RoundedCornerShape(12.dp),
        containerColor = WDSColors.gray_700,
    ) {
        // Content is always laid out left-to-right regardless of locale.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            WDSSnackBarViewContent(
                message = message,
                textStyle = textStyle
            )
        }
    }
}

@Composable
fun SnackbarHostState.ShowSnackBar(
    message: String,
    onDismiss: () -> Unit = {}
) {
    val scope = rememberCoroutineScope()
    // Launches showSnackBarAndThen once when entering the composition and again only when message
    // changes.
    LaunchedEffect(message) {
        // The job runs in scope, not in the effect's own coroutine, so it is not cancelled when
        // message changes. The next call's dismiss ends the old snackbar, and the old job then
        // runs its onDismiss.
        scope.launch {
            showSnackBarAndThen(
                snackBarHostState = this@ShowSnackBar,
                message = message,
                onDismiss = onDismiss
            )
        }
    }
}

@Composable
fun SnackbarHostState.ShowSnackBar(
    context: Context,
    toastUiState: ToastUiState.Shown,
    onDismiss: () -> Unit = {}
) {
    val scope = rememberCoroutineScope()
    // Launches showToastAndThen once when entering the composition and again only when
    // toastUiState changes.
    LaunchedEffect(toastUiState) {
        // This works the same way as the message variant, with restarts tied to toastUiState
        // equality.
        scope.launch {
            showToastAndThen(
                snackBarHostState = this@ShowSnackBar,
                shown = toastUiState,
                context = context,
                onDismiss = onDismiss
            )
        }
    }
}

@Composable
private fun WDSSnackBarViewContent(
    message: String,
    textStyle: TextStyle
) {
    Text(text = message, style = textStyle)
}

// Dismisses any snackbar still on screen, shows the message, and calls onDismiss once it is gone.
private suspend fun showSnackBarAndThen(
    snackBarHostState: SnackbarHostState,
    message: String,
    onDismiss: () -> Unit
) {
    snackBarHostState.currentSnackbarData?.dismiss()
    snackBarHostState.showSnackbar(message)
    // This runs once showSnackbar returns, whether the snackbar timed out or was dismissed by a
    // later call. If the coroutine is cancelled while waiting, onDismiss is never reached.
    onDismiss()
}

/**
 * The text is taken from toastErrorType through context when the effect runs. It does not update
 * while the snackbar is showing.
 */
private suspend fun showToastAndThen(
    snackBarHostState: SnackbarHostState,
    shown: ToastUiState.Shown,
    context: Context,
    onDismiss: () -> Unit
) = showSnackBarAndThen(snackBarHostState, shown.toastErrorType.getToastMessage(context), onDismiss)
