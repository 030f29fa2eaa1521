/*
 * Draws a full-screen loading state for AI streaming that plays three asset-based Lottie
 * animations and tells the user what is being prepared. The request source decides the subject
 * text: a content title, a prompt, or nothing. That subject is quoted, placed into a localized
 * message and highlighted in bold white. A back button row sits over the top edge and passes taps
 * to the caller's callback. Small helpers read the current composition out of a Lottie load result
 * and build a dispose hook that removes a view's window-insets listener.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.quarania.wvuicomponent.extension.clickableWithNoEffect

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.clip.BackHeaderButton
import kr.co.garmelix.pooqV2.presentation.util.DeviceInfo

/**
 * Each Lottie asset loads asynchronously, so until its result has a value the matching animation
 * gets a null composition and draws nothing.
 */
@Composable
private fun AiStreamingEntryLoading(
    source: RequestSource?,
    onBack: () -> Unit,
) {
    val backgroundComposition = rememberLottieComposition(
        LottieCompositionSpec.Asset("lottie/ai_loading_bg.json"),
    )
    val tagComposition = rememberLottieComposition(
        LottieCompositionSpec.Asset("lottie/ai_loading_tag.json"),
    )
    val barComposition = rememberLottieComposition(
        LottieCompositionSpec.Asset("lottie/m_ai_loadingbar.json"),
    )

    val contentSource = source as? RequestSource.ContentSource
    // A null source, a non-content source or a null title all count as not blank here, because of
    // the elvis default of false.
    val blankContentTitle = contentSource?.title?.isBlank() ?: false
    val rawSubject = when (source) {
        is RequestSource.ContentSource -> if (blankContentTitle) {
            stringResource(R.string.ai_streaming_current_program)
        } else {
            truncateWithEllipsis(source.title)
        }
        is RequestSource.PromptSource -> truncateWithEllipsis(source.prompt)
        RequestSource.Empty, null -> ""
    }
    // Only the blank-title content case uses the generic program label unquoted. Every other
    // subject, even an empty one, is wrapped in double quotes so it matches the text passed to the
    // string resource.
    val displaySubject = when {
        source is RequestSource.ContentSource && blankContentTitle -> rawSubject
        else -> "\"$rawSubject\""
    }
    // An Empty or null source gives an empty message, so the styling step below finds nothing to
    // highlight.
    val messageTemplate = when (source) {
        is RequestSource.PromptSource -> stringResource(R.string.ai_streaming_loading_prompt, displaySubject)
        is RequestSource.ContentSource -> stringResource(R.string.ai_streaming_loading_highlight, displaySubject)
        RequestSource.Empty, null -> ""
    }
    val annotatedMessage = buildAnnotatedString {
        append(messageTemplate)
        // The quoted subject is searched for in the formatted message to find the span. If a
        // prompt comes out as hello, displaySubject is hello in quotes with length 7, so if the
        // template puts it at index 10 the bold style covers 10 to 17. When the subject is not in
        // the message, indexOf gives -1 and no style is added.
        val idx = messageTemplate.indexOf(displaySubject)
        if (rawSubject.isNotEmpty() && idx >= 0) {
            addStyle(
                style = SpanStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                ),
                start = idx,
                end = idx + displaySubject.length,
            )
        }
    }

    Box(
        modifier = Modifier.fillMaxSize().background(Color(0xFF101010)),
    ) {
        // On tablets the background fills the whole box; on other devices it keeps its own size
        // and is only centered. Int.MAX_VALUE iterations keeps it looping for as long as the
        // screen is shown.
        LottieAnimation(
            composition = unwrapComposition(backgroundComposition),
            modifier = Modifier.then(
                if (DeviceInfo.isTablet) Modifier.fillMaxSize() else Modifier,
            ).align(
                Alignment.Center,
            ),
            iterations = Int.MAX_VALUE,
            contentScale = ContentScale.Fit,
        )

        Column(
            modifier = Modifier
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LottieAnimation(
                composition = unwrapLottieResult(tagComposition),
                modifier = Modifier.size(
                    width = 147.dp,
                    height = 34.dp,
                ),
                iterations = Int.MAX_VALUE,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Content sources get the highlight title; prompts, Empty and null share the general
            // title.
            Text(
                text = stringResource(
                    when (source) {
                        is RequestSource.ContentSource -> R.string.ai_streaming_loading_highlight_title
                        else -> R.string.ai_streaming_loading_title
                    },
                ),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp,
                ),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = annotatedMessage,
                style = TextStyle(
                    color = Color(0xFFA5A5A5),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp,
                ),
            )
            Spacer(modifier = Modifier.height(32.dp))
            // A 300 by 4 dp track whose 999 dp corner radius fully rounds the ends. Clip comes
            // before background, so both the faint track and the bar animation inside stay within
            // the rounded shape.
            Box(
                modifier = Modifier
                    .width(300.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(Color.White.copy(alpha = 0.12f)),
            ) {
                LottieAnimation(
                    composition = unwrapComposition2(barComposition),
                    modifier = Modifier.fillMaxSize(),
                    iterations = Int.MAX_VALUE,
                    contentScale = ContentScale.FillBounds,
                )
            }
        }

        // Modifier order matters here. The header top padding is applied first, then a 64 dp
        // height, then 20 dp inner padding on three sides, which leaves a 44 dp tall content area
        // for the back button.
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
                .fillMaxWidth()
                .padding(top = aiStreamingHeaderTopPadding())
                .height(64.dp)
                .padding(
                    start = 20.dp,
                    top = 20.dp,
                    end = 20.dp,
                )
                // Consumes taps on the header area without any visual feedback.
                .clickableWithNoEffect { },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BackHeaderButton(Modifier, onBack)
        }
    }
}

/**
 * Returns the loaded composition, or null while loading is still pending or if it did not succeed.
 */
private fun unwrapLottieResult(result: LottieCompositionResult): LottieComposition? = result.value

/**
 * Same lookup as unwrapLottieResult, used here for the background animation.
 */
private fun unwrapComposition(result: LottieCompositionResult): LottieComposition? = result.value

/**
 * Meant to be returned from a DisposableEffect block. When the effect leaves composition or its
 * keys change, the view's window-insets listener is cleared, so the view no longer holds a
 * listener from the earlier composition.
 */
private fun createViewDisposableEffect(
    view: View,
    disposableEffectScope: DisposableEffectScope,
): DisposableEffectResult =
    disposableEffectScope.onDispose {
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
    }
