/*
 * Supplies Compose helpers for the AI streaming screen. One is a modifier that makes its hosting
 * dialog window draw into the display cutout area and keeps the system bars hidden. The others are
 * a speed and recommendation control block and a lazy-list builder for recommendation items. The
 * controls only read AiStreamingUiState and call AiStreamingActions, so every state change goes
 * through those actions. The modifier's focus listener and posted runnable are removed again when
 * it leaves composition.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import kr.co.garmelix.pooqV2.R

// Lays the dialog window out edge to edge and keeps the system bars hidden while it is shown.
private fun Modifier.aiStreamingImmersiveDialog(): Modifier = composed {
    val view = LocalView.current
    // The window is looked up on the parent first, then on the view itself; if neither provides
    // one, the effect does nothing, as when the modifier is used outside a dialog.
    val dialogWindow = (view.parent as? DialogWindowProvider)?.window
        ?: (view as? DialogWindowProvider)?.window

    // Keyed on view and window, so if either changes the old listener is removed and the setup
    // runs again.
    DisposableEffect(view, dialogWindow) {
        if (dialogWindow == null) return@DisposableEffect onDispose { }

        // The attributes are assigned back because edits to the returned LayoutParams only take
        // effect once they are set on the window again.
        dialogWindow.attributes = dialogWindow.attributes.also { attrs ->
            attrs.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // Lets the content draw behind the system bars instead of being inset by them.
        WindowCompat.setDecorFitsSystemWindows(dialogWindow, false)

        val hideSystemBars = Runnable { hideSystemBars(dialogWindow, view) }
        // The bars are hidden again every time the dialog window regains focus.
        val focusChangeListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            if (hasFocus) {
                hideSystemBars.run()
            }
        }
        // Kept in a local so onDispose removes the listener from the same observer; isAlive is
        // checked because a dead observer throws on removal.
        val viewTreeObserver = view.viewTreeObserver
        viewTreeObserver.addOnWindowFocusChangeListener(focusChangeListener)
        // Posted, so the first hide runs later on the UI thread rather than during composition.
        view.post(hideSystemBars)

        onDispose {
            view.removeCallbacks(hideSystemBars)
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnWindowFocusChangeListener(focusChangeListener)
            }
        }
    }

    // Returns the receiver unchanged; the modifier works only through the effect.
    this
}

private fun hideSystemBars(dialogWindow: Window, view: View) {
    WindowCompat.getInsetsController(dialogWindow, view).apply {
        // A swipe shows the bars only briefly, after which they hide again on their own.
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.systemBars())
    }
}

@Composable
private fun SpeedControlRow(
    actions: AiStreamingActions,
    aiChatUiState: AiStreamingUiState,
) {
    Row(
        modifier = Modifier.clickableWithNoEffect { actions.showPlaybackSpeedSelector() }, // 재생 속도
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ico_player_speed),
            modifier = Modifier.size(24.dp),
            contentDescription = null,
        )
        Text(
            text = aiChatUiState.playbackSpeed().toString() + "x",
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 18.sp,
            softWrap = false,
            maxLines = 1,
        )
    }
    // This second row is emitted only when the state reports recommendations as visible, and it
    // sits beside the speed row in the caller's layout.
    if (aiChatUiState.isRecommendationVisible()) {
        Row(
            modifier = Modifier.clickableWithNoEffect { actions.showRecommendationList() }, // 추천 콘텐츠
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ico_ai_recommanded_list),
                modifier = Modifier.size(24.dp),
                contentDescription = null,
            )
            Text(
                text = stringResource(id = R.string.ai_streaming_recommendation_title),
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 18.sp,
                softWrap = false,
                maxLines = 1,
            )
        }
    }
}

private fun LazyListScope.buildRecommendationRow(
    recommendationContents: List<AiRecommendationContent>,
    actions: AiStreamingActions,
) {
    // Adds one item per recommendation in list order, and an empty list adds none; disabled items
    // are still shown, with their enabled flag passed through.
    items(recommendationContents) { item ->
        RecommendedPromptItem(
            posterImage = item.posterImage,
            assetName = item.assetName,
            enabled = item.enabled,
            onClick = { actions.selectRecommendationItem(item) },
        )
    }
}

private fun doNothing() = Unit

/**
 * Schedules the hide 10000 ms, that is 10 seconds, from now.
 */
private fun resetHideTimer(actions: AiStreamingActions) = actions.scheduleHide(10000L)
