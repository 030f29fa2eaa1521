/*
 * Renders the AI highlight button in Compose previews, once for each button type that the provider
 * supplies. Both previews get a Lottie composition from rememberPreviewComposition and hand it to
 * the button composables. The states preview puts three variants in one column and is repeated at
 * several font scales and widths. The animation is loaded synchronously and throws when the raw
 * resource is missing or cannot be parsed, so a broken asset shows up as a failed preview.
 */
package com.quarania.wvuicomponent.view.common.ai

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.quarania.wvuicomponent.definition.ai.AiHighlightButtonType

@Composable
@Preview(
    name = "Play Once (Interactive)",
    showBackground = true,
    backgroundColor = 0xFF101010
)
private fun AiHighlightButtonAnimationPreview(
    @PreviewParameter(AiHighlightButtonTypePreviewProvider::class) type: AiHighlightButtonType
) {
    // The synchronous load means the composition already exists when the button first composes.
    val previewComposition = rememberPreviewComposition(type)

    Box(
        modifier = Modifier.padding(24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        AiHighlightAnimatedButton(
            type = type,
            composition = previewComposition,
            { }
        )
    }
}

@Composable
@Preview(
    name = "Before / Playing / After",
    showBackground = true,
    backgroundColor = 0xFF101010,
    widthDp = 260
)
@Preview(
    name = "Font scale 1.3",
    showBackground = true,
    backgroundColor = 0xFF101010,
    fontScale = 1.3f,
    widthDp = 400
)
@Preview(
    name = "Font scale 1.5",
    showBackground = true,
    backgroundColor = 0xFF101010,
    fontScale = 1.5f,
    widthDp = 400
)
@Preview(
    name = "Font scale 2.0",
    showBackground = true,
    backgroundColor = 0xFF101010,
    fontScale = 2.0f,
    widthDp = 400
)
private fun AiHighlightButtonStatesPreview(
    @PreviewParameter(AiHighlightButtonTypePreviewProvider::class) type: AiHighlightButtonType
) {
    val previewComposition = rememberPreviewComposition(type)

    Column(
        modifier = Modifier.padding(40.dp),
        verticalArrangement = Arrangement.spacedBy(48.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Idle state, with no preview composition supplied.
        AiHighlightButtonContent(type = type, highlighted = false, {})
        // Not playing, but given the composition and a fixed progress of 0.35, so a single frozen
        // animation frame is shown.
        AiHighlightButtonContent(
            type = type,
            highlighted = false,
            {},
            glowComposition = previewComposition,
            glowProgress = { 0.35f }
        )
        // Playing state, again with no preview composition.
        AiHighlightButtonContent(type = type, highlighted = true, {})
    }
}

/**
 * Silences the lint warning raised by looking up resources by name with getIdentifier.
 */
@SuppressLint("DiscouragedApi")
@Composable
private fun rememberPreviewComposition(type: AiHighlightButtonType): LottieComposition {
    val context = LocalContext.current
    // Keyed on context and type, so the load runs once per key and runs again when either one
    // changes.
    return remember(context, type) {
        // This is a when expression with no else branch, so each new button type needs its own
        // resource name here.
        val resName = when (type) {
            AiHighlightButtonType.LiveDetail -> "m_btn_livedetail"
            AiHighlightButtonType.FullPlayer -> "m_btn_fullplayer"
        }
        // Look in the library package first, then fall back to the host app's package.
        var rawResId = context.resources.getIdentifier(
            resName,
            "raw",
            "com.quarania.wvuicomponent"
        )
        // getIdentifier returns 0 when no resource matches.
        if (rawResId == 0) {
            rawResId = context.resources.getIdentifier(
                resName,
                "raw",
                context.packageName
            )
        }
        if (rawResId == 0) {
            error("Preview resource not found: res/raw/$resName.json")
        }
        // Blocks until parsing finishes; the result carries either the composition or the
        // exception.
        val result = LottieCompositionFactory.fromRawResSync(context, rawResId, null)
        result.value ?: error("Unable to load Preview animation $resName: ${result.exception}")
    }
}
