/*
 * Shows a full-screen dialog where the user types a request for an AI video, above a rotating set
 * of guide texts. AiVideoRequestDialog first composes AiVideoRequestDialogWindow, which
 * reconfigures the dialog's platform window, and then AiVideoRequestContent, which owns all UI
 * state. Typed text goes into the prompt state and is trimmed by submitPrompt before onSubmit
 * receives it. Two effects drive the guide area: one cycles guideIndex on a timer, and the other
 * scrolls the guide back to the top each time the index changes. Focus and the keyboard are
 * requested once after the first composition.
 */
package com.quarania.wvuicomponent.view.common.ai

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.WindowManager
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.view.common.BetaBadge
import kotlinx.coroutines.delay

/**
 * A guide stays fully visible for the hold time after its slide ends. The loop therefore waits
 * hold plus slide between changes, so index changes happen at 2800, 5800 and 8800 ms.
 */
private const val AI_STREAMING_GUIDE_HOLD_MILLIS = 2_800L
private const val AI_STREAMING_GUIDE_SLIDE_MILLIS = 200
private val AiVideoRequestAppBarHeight = 56.dp

/**
 * decorFitsSystemWindows is false so content can draw under the system bars. The content's
 * safeDrawingPadding then keeps controls clear of bars, cutouts and the keyboard.
 */
@Composable
fun AiVideoRequestDialog(
    onDismissRequest: () -> Unit,
    onSubmit: (String) -> Unit,
    modifier: Modifier = Modifier,
    descriptionList: List<String> = emptyList(),
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = true,
            decorFitsSystemWindows = false,
        ),
    ) {
        // This must be composed inside the Dialog, so that LocalView belongs to the dialog's own
        // view tree and its window can be found.
        AiVideoRequestDialogWindow()
        AiVideoRequestContent(
            onBack = onDismissRequest,
            onSubmit = onSubmit,
            modifier = modifier,
            descriptions = descriptionList,
        )
    }
}

/**
 * The phone-landscape size takes the single-line guide path, the 200dp-high one approximates the
 * room left above a keyboard, and the tablet size keeps multi-line guides.
 */
@Preview(showBackground = true, backgroundColor = 0xFF1B1B1B, heightDp = 393, widthDp = 844, name = "AI Video Request Dialog - Phone Landscape")
@Preview(showBackground = true, backgroundColor = 0xFF1B1B1B, heightDp = 200, widthDp = 844, name = "AI Video Request Dialog - Landscape IME available area")
@Preview(showBackground = true, backgroundColor = 0xFF1B1B1B, heightDp = 711, widthDp = 1138, name = "AI Video Request Dialog - Tablet Landscape")
@Preview(showBackground = true, backgroundColor = 0xFF1B1B1B, heightDp = 812, widthDp = 375, name = "AI Video Request Dialog")
@Composable
private fun AiVideoRequestDialogPreview() {
    // Focus is not requested here, so the preview does not try to focus the input or show a
    // keyboard.
    AiVideoRequestContent(
        onBack = {},
        onSubmit = {},
        requestFocusOnStart = false,
        descriptions = listOf(
            "긴 라운드 다 안 보셔도 돼요.\n원하는 시간으로 AI가 요약해드려요.",
            "그 선수의 그 샷,\n보고 싶은 선수의 보고 싶은 장면을 요청해보세요.",
        ),
    )
}

@Composable
fun AiVideoRequestContent(
    onBack: () -> Unit,
    onSubmit: (String) -> Unit,
    modifier: Modifier = Modifier,
    requestFocusOnStart: Boolean = true,
    descriptions: List<String> = emptyList(),
) {
    // The prompt is not cleared after submitting, so the text stays in the field after onSubmit.
    var prompt by remember { mutableStateOf("") }
    var inputFocused by remember { mutableStateOf(false) }
    var guideIndex by remember { mutableIntStateOf(0) }
    val focusRequester = remember { FocusRequester() }
    val guideScrollState = rememberScrollState()
    val keyboardController = LocalSoftwareKeyboardController.current
    val configuration = LocalConfiguration.current
    // Landscape only counts as phone landscape when the smallest width is under 600dp. A tablet
    // preview at 1138x711 has a smallest width of 711, so it keeps multi-line guides.
    val isPhoneLandscape =
        configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
            configuration.smallestScreenWidthDp < 600
    // Blank entries are dropped, and the result shadows the parameter. A new list is built on
    // every recomposition, but List equality is structural, so the effect keys below only restart
    // when the contents change.
    val descriptions = descriptions.filter { it.isNotBlank() }

    // Sends the trimmed prompt; blank input is ignored.
    fun submitPrompt() {
        val submittedText = prompt.trim()
        if (submittedText.isEmpty()) return
        // The keyboard is hidden before the text is passed on. If no controller is available, this
        // step is skipped.
        keyboardController?.hide()
        onSubmit(submittedText)
    }

    // The effect restarts whenever the filtered list changes, which resets the rotation to the
    // first guide. With zero or one guide there is nothing to rotate. With three guides the index
    // runs 0, 1, 2, 0, and the modulo wraps it back.
    LaunchedEffect(descriptions) {
        guideIndex = 0
        if (descriptions.size < 2) return@LaunchedEffect
        delay(AI_STREAMING_GUIDE_HOLD_MILLIS)
        while (true) {
            guideIndex = (guideIndex + 1) % descriptions.size
            delay(AI_STREAMING_GUIDE_HOLD_MILLIS + AI_STREAMING_GUIDE_SLIDE_MILLIS)
        }
    }
    // Keyed on the list too, so a new list also starts at the top of its first guide.
    LaunchedEffect(guideIndex, descriptions) {
        guideScrollState.scrollTo(0)
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(WDSColors.gray_800)
            .safeDrawingPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AiVideoRequestAppBar(
            modifier = Modifier.fillMaxWidth(),
            onBack = onBack,
        )
        // weight(1f) gives the guide area whatever height the app bar and input leave over.
        // Clipping stops sliding text from drawing over either of them.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .clipToBounds(),
            contentAlignment = Alignment.Center,
        ) {
            if (descriptions.isNotEmpty()) {
                // getOrElse covers a stale index. For example, if the list shrinks from three to
                // two while the index is 2, the first guide shows until the effect resets the
                // index.
                val currentDescription = descriptions.getOrElse(guideIndex) {
                    descriptions.first()
                }
                // The target state is the string itself, so two equal strings in a row produce no
                // transition. The new guide slides up from a full height below while the old one
                // slides up and out. `using null` turns off size animation of the container.
                AnimatedContent(
                    targetState = currentDescription,
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(guideScrollState)
                        .padding(horizontal = 24.dp)
                        .padding(top = 0.dp)
                        .clipToBounds(),
                    transitionSpec = {
                        (slideInVertically(
                            animationSpec = tween(AI_STREAMING_GUIDE_SLIDE_MILLIS),
                            initialOffsetY = { it },
                        ) togetherWith slideOutVertically(
                            animationSpec = tween(AI_STREAMING_GUIDE_SLIDE_MILLIS),
                            targetOffsetY = { it * -1 },
                        )) using null
                    },
                    contentAlignment = Alignment.Center,
                    label = "aiStreamingGuide",
                ) { description ->
                    Text(
                        text = if (isPhoneLandscape) {
                            // In phone landscape the lines are joined with spaces, so "a\nb"
                            // becomes "a b". The result is then shown on one line and ellipsized.
                            description.lineSequence().joinToString(" ")
                        } else {
                            description
                        },
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    Color(0x99AFFFC8),
                                    Color(0x9998C5FF),
                                ),
                            ),
                            fontSize = 16.sp,
                            lineHeight = 24.sp,
                        ),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = !isPhoneLandscape,
                        maxLines = if (isPhoneLandscape) 1 else Int.MAX_VALUE,
                    )
                }
            }
        }
        // The input receives the focus state it reports through onFocusChanged, and its send
        // action goes through submitPrompt, so empty or blank text never reaches onSubmit.
        AiStreamingRequestInput(
            prompt = prompt,
            enabled = true,
            showAiBorder = inputFocused,
            actionContentDescription = stringResource(R.string.ai_streaming_send_description),
            onPromptChange = { prompt = it },
            onSubmit = ::submitPrompt,
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 16.dp),
            requester = focusRequester,
            onFocusChange = { inputFocused = it },
        )
    }

    // Declared after the Column, but effects run after composition, so requestFocus comes after
    // the input has been composed with focusRequester. It runs again only if requestFocusOnStart
    // changes.
    LaunchedEffect(requestFocusOnStart) {
        if (requestFocusOnStart) {
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }
}

/**
 * The back icon is pinned to the start edge, while the title row is centred across the full bar
 * width, independent of the icon.
 */
@Composable
private fun AiVideoRequestAppBar(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
) {
    Box(
        modifier = modifier.height(AiVideoRequestAppBarHeight),
        contentAlignment = Alignment.Center,
    ) {
        // Because clickable comes after padding and size, the touch target is only the 24dp icon
        // and not its start padding.
        Image(
            painter = painterResource(R.drawable.ic_ai_streaming_back),
            contentDescription = stringResource(R.string.ai_streaming_back_description),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 12.dp)
                .size(24.dp)
                .clickable(onClick = onBack),
            colorFilter = ColorFilter.tint(Color.White),
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.ai_streaming_request_title),
                color = Color.White,
                style = TextStyle(
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                ),
            )
            BetaBadge()
        }
    }
}

// Makes the hosting dialog window full screen and edge-to-edge, painted in the content's background colour.
@Composable
private fun AiVideoRequestDialogWindow() {
    val view = LocalView.current
    val background = WDSColors.gray_800.toArgb()
    // The window is looked up first on the parent view, then on the view itself. If neither
    // provides a dialog window, the function returns and no window changes are made.
    val dialogWindow = (view.parent as? DialogWindowProvider)?.window
        ?: (view as? DialogWindowProvider)?.window
        ?: return

    // The effect re-runs if the window or the colour changes. onDispose does nothing, so the
    // settings are not reverted here.
    DisposableEffect(dialogWindow, background) {
        WindowCompat.setDecorFitsSystemWindows(dialogWindow, false)
        // Assigning the attributes back is what applies the changed width, height, animation and
        // cutout values to the window.
        dialogWindow.attributes = dialogWindow.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            // Zero removes the window's enter and exit animation.
            windowAnimations = 0
            // From API 30, fitInsetsTypes of 0 stops the window from shrinking away from the
            // system bars, and cutout mode ALWAYS extends it into cutouts on every edge. Older
            // versions use SHORT_EDGES instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                fitInsetsTypes = 0
                layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            } else {
                layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        // Only the adjust bits are cleared before ADJUST_RESIZE is set, so the other soft-input
        // bits survive. Resizing with the keyboard shrinks the weighted guide area, so the input
        // stays visible.
        dialogWindow.setSoftInputMode(
            (dialogWindow.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST.inv()) or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
        )
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        // This flag, with the translucent flags cleared, lets the bar colours set below take
        // effect.
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialogWindow.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
        )
        dialogWindow.setBackgroundDrawable(ColorDrawable(background))
        dialogWindow.statusBarColor = background
        dialogWindow.navigationBarColor = background
        // From API 29, contrast enforcement is turned off so the bars show exactly the background
        // colour, with no added scrim.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dialogWindow.isStatusBarContrastEnforced = false
            dialogWindow.isNavigationBarContrastEnforced = false
        }

        val insetsController = WindowCompat.getInsetsController(dialogWindow, dialogWindow.decorView)
        // Light appearance is turned off, so the status and navigation bar icons are drawn light.
        insetsController.isAppearanceLightStatusBars = false
        insetsController.isAppearanceLightNavigationBars = false

        onDispose {}
    }
}
