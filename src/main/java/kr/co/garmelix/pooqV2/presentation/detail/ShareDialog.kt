/*
 * Draws a full-screen share chooser inside a Compose Dialog. ShareDialog and ShareDialogWithDim
 * both go through ShareDialogWindow, which opens the Dialog only while its flag is true. The
 * window is then stretched to full screen and dimmed by configureDialogWindow, and
 * ShareDialogContent draws transparently on top. The fixed SNS targets come first, then
 * caller-supplied ShareItem entries, then link copy. Landscape places them in one custom-measured
 * row, and portrait stacks them in a column. Every target, whether built from a SnsShareType or a
 * ShareItem, is drawn by ShareContentsComponent.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import android.content.res.Configuration
import android.os.Build
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.quarania.domain.model.SnsShareType
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import kr.co.garmelix.pooqV2.R

/**
 * Uses the state holder as the open flag. Dismissing writes false into it, so the dialog closes
 * and can be reopened by setting it back to true.
 */
@Composable
fun ShareDialog(
    state: MutableState<Boolean> = remember { mutableStateOf(true) },
    onShare: (SnsShareType) -> Unit = {},
) {
    ShareDialogWindow(
        show = state.value,
        onDismiss = { state.value = false },
        onShare = onShare,
    )
}

/**
 * Same dialog, but the caller owns the show flag and dismiss logic. dimAlpha becomes the window's
 * dim amount rather than a drawn background.
 */
@Composable
fun ShareDialogWithDim(
    show: Boolean,
    onDismiss: () -> Unit,
    dimAlpha: Float = 0.8f,
    onShare: (SnsShareType) -> Unit = {},
    items: List<ShareItem> = emptyList(),
) {
    ShareDialogWindow(show = show, onDismiss = onDismiss, dimAlpha = dimAlpha, onShare = onShare, items = items)
}

/**
 * Lays out the targets and the close button in a full-size Box that fills the dialog window. The
 * order is always KAKAO, FACEBOOK, TWITTER, then items, then LINK_COPY.
 */
@Composable
private fun ShareDialogContent(
    dimAlpha: Float = 0.8f,
    onDismiss: () -> Unit,
    onShare: (SnsShareType) -> Unit,
    items: List<ShareItem> = emptyList(),
) {
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // The close icon sits 24dp above the bottom in landscape, and at a resource-defined margin in
    // portrait.
    val closeButtonBottomMargin = if (isLandscape) {
        24.dp
    } else {
        dimensionResource(R.dimen.share_dialog_close_bottom_margin)
    }

    // Any tap that no target or the close icon handles falls through to this Box and dismisses the
    // dialog. The background is black at dimAlpha, which ShareDialogWindow passes as 0.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = dimAlpha))
            .clickableWithNoEffect { onDismiss() }
            .then(
                if (isLandscape) {
                    Modifier
                } else {
                    Modifier.safeDrawingPadding()
                },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Landscape shows icon-over-label targets spread across one row. Portrait shows
        // icon-beside-label rows stacked with 24dp gaps.
        if (isLandscape) {
            LandscapeShareItems(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
            ) {
                listOf(SnsShareType.KAKAO, SnsShareType.FACEBOOK, SnsShareType.TWITTER).forEach { type ->
                    ShareTypeComponent(shareType = type, onShare = onShare, vertical = true)
                }
                items.forEach { item ->
                    ShareItemComponent(item = item, vertical = true)
                }
                ShareTypeComponent(shareType = SnsShareType.LINK_COPY, onShare = onShare, vertical = true)
            }
        } else {
            // IntrinsicSize.Max makes the column as wide as its widest row. The fillMaxWidth rows
            // then share that width and stay left-aligned as one block centered on screen.
            Column(
                modifier = Modifier
                    .width(IntrinsicSize.Max)
                    .align(Alignment.Center)
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                ShareTypeComponent(
                    modifier = Modifier.fillMaxWidth(),
                    shareType = SnsShareType.KAKAO,
                    onShare = onShare,
                )
                ShareTypeComponent(
                    modifier = Modifier.fillMaxWidth(),
                    shareType = SnsShareType.FACEBOOK,
                    onShare = onShare,
                )
                ShareTypeComponent(
                    modifier = Modifier.fillMaxWidth(),
                    shareType = SnsShareType.TWITTER,
                    onShare = onShare,
                )
                items.forEach { item ->
                    ShareItemComponent(modifier = Modifier.fillMaxWidth(), item = item)
                }
                // This entry has no fillMaxWidth, so its tap area covers only its own icon and
                // label.
                ShareTypeComponent(
                    shareType = SnsShareType.LINK_COPY,
                    onShare = onShare,
                )
            }
        }

        // Tapping the icon dismisses the dialog the same way a back press or a tap on the
        // background does.
        Image(
            painter = painterResource(R.drawable.icon_circle_close_x),
            contentDescription = stringResource(R.string.str_close),
            modifier = Modifier
                .padding(bottom = closeButtonBottomMargin)
                .size(40.dp)
                .align(Alignment.BottomCenter)
                .clickableWithNoEffect { onDismiss() },
        )
    }
}

/**
 * Holds the dialog's open state and wires window setup to the content. Returning early while show
 * is false drops the Dialog from composition, which closes it.
 */
@Composable
private fun ShareDialogWindow(
    show: Boolean,
    onDismiss: () -> Unit,
    dimAlpha: Float = 0.8f,
    onShare: (SnsShareType) -> Unit,
    items: List<ShareItem> = emptyList(),
) {
    val configuration = LocalConfiguration.current
    // Orientation is read here, outside the Dialog, and handed to configureDialogWindow so the
    // window's bar and cutout setup matches the layout the content picks.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    if (!show) {
        return
    }

    // decorFitsSystemWindows = false lets content draw behind the system bars.
    // usePlatformDefaultWidth is overridden later when configureDialogWindow sets the layout to
    // MATCH_PARENT.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = true,
            decorFitsSystemWindows = false,
        ),
    ) {
        // Inside a Compose Dialog the current view's parent provides the dialog Window. If the
        // cast fails the window is null and configureDialogWindow does nothing.
        val dialogWindow = (LocalView.current.parent as? DialogWindowProvider)?.window
        val view = LocalView.current
        // SideEffect runs after every successful composition, so the window settings are reapplied
        // whenever dimAlpha or orientation change.
        SideEffect {
            configureDialogWindow(dialogWindow, dimAlpha, view, isLandscape)
        }
        // Dimming comes from the window's FLAG_DIM_BEHIND, so the content is told to draw no
        // background of its own.
        ShareDialogContent(dimAlpha = 0f, onDismiss = onDismiss, onShare = onShare, items = items)
    }
}

/**
 * Makes the dialog window cover the whole screen with a platform dim behind it, a transparent
 * navigation bar and light bar icons. In landscape it also goes edge to edge and hides the bars.
 */
private fun configureDialogWindow(
    window: Window?,
    dimAlpha: Float,
    view: android.view.View,
    isLandscape: Boolean,
) {
    if (window == null) {
        return
    }

    // Without MATCH_PARENT the platform default width would leave the dialog as a narrow centered
    // card rather than a full-screen overlay.
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    window.setDimAmount(dimAlpha)
    window.navigationBarColor = android.graphics.Color.TRANSPARENT
    @Suppress("DEPRECATION")
    window.navigationBarDividerColor = android.graphics.Color.TRANSPARENT
    // The contrast property exists only from API 29. Turning it off stops the system from drawing
    // a scrim that would clash with the dim.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        window.isNavigationBarContrastEnforced = false
    }

    WindowCompat.getInsetsController(window, view).apply {
        // False requests light icons, which stay visible against the dark dim.
        isAppearanceLightNavigationBars = false
    }

    // In landscape the dialog draws edge to edge, into the cutout, with the system bars hidden
    if (isLandscape) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.attributes = window.attributes.apply {
            layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        WindowCompat.getInsetsController(window, view).apply {
            // Hidden bars come back briefly on a swipe from the edge and then hide again. They are
            // not permanently gone.
            systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }
}

@Composable
private fun LandscapeShareItems(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Lays the items out in one row: items are shrunk to an equal share when they overflow,
    // and the row is centered with a gap capped at 54dp.
    val measurePolicy = remember {
        // Worked example with maxWidth 1000 px. Five items of 250 px intrinsic width need 1250 px,
        // so each is capped at 200 px, leaving a gap of (1000-1000)/4 = 0. Five 100 px items need
        // only 500 px, so the gap would be 125 px, but it is capped at 54dp, which is 108 px at
        // density 2. That gives a total of 932 px, and the row starts at x = 34.
        MeasurePolicy { measurables, constraints ->
            val maxWidth = constraints.maxWidth
            val itemIntrinsicWidths = measurables.map { measurable ->
                measurable.maxIntrinsicWidth(constraints.maxHeight)
            }
            val desiredTotalWidth = itemIntrinsicWidths.sum()
            val shouldFit = desiredTotalWidth > maxWidth
            // The value is forced to at least 1 so the division below stays valid when the row has
            // no children.
            val fittedItemCount = measurables.size.coerceAtLeast(minimumValue = 1)
            val targetItemWidth = maxWidth / fittedItemCount

            val placeables = measurables.mapIndexed { index, measurable ->
                val itemWidth = itemIntrinsicWidths[index]
                // When shrinking, only items wider than the equal share are narrowed, and narrower
                // items keep their intrinsic width. The sum can therefore end up below maxWidth.
                val boundedWidth = if (shouldFit) {
                    minOf(itemWidth, targetItemWidth)
                } else {
                    itemWidth
                }
                measurable.measure(
                    Constraints(
                        minWidth = 0,
                        maxWidth = boundedWidth,
                        minHeight = 0,
                        maxHeight = constraints.maxHeight,
                    ),
                )
            }

            val contentWidth = placeables.sumOf { it.width }
            val gapCount = (placeables.size - 1).coerceAtLeast(0)
            // A single item has no gaps, and placeItemsCentered just centers it.
            val gapWidth = if (gapCount == 0) {
                0
            } else {
                ((maxWidth - contentWidth) / gapCount).coerceIn(
                    minimumValue = 0,
                    maximumValue = 54.dp.roundToPx(),
                )
            }
            val totalWidth = contentWidth + gapWidth * gapCount
            val contentHeight = placeables.maxOfOrNull { it.height } ?: 0

            // The layout always takes the full available width. Its height is the tallest item,
            // clamped into the incoming constraints, and every item is placed at the top.
            layout(maxWidth, contentHeight.coerceIn(constraints.minHeight, constraints.maxHeight)) {
                placeItemsCentered(
                    maxWidth = maxWidth,
                    contentWidth = totalWidth,
                    placeables = placeables,
                    gapWidth = gapWidth,
                    placementScope = this,
                )
            }
        }
    }

    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}

/**
 * Starts at half the leftover width and places each item in sequence, advancing by its width plus
 * the gap. placeRelative mirrors the positions in right-to-left layouts.
 */
private fun placeItemsCentered(
    maxWidth: Int,
    contentWidth: Int,
    placeables: List<androidx.compose.ui.layout.Placeable>,
    gapWidth: Int,
    placementScope: androidx.compose.ui.layout.Placeable.PlacementScope,
) {
    var x = (maxWidth - contentWidth) / 2
    placeables.forEach { placeable ->
        with(placementScope) { placeable.placeRelative(x, 0) }
        x += placeable.width + gapWidth
    }
}

/**
 * Draws one share target as a 40dp icon with a white 16sp label. The whole icon-and-label area is
 * a single tap target that calls onClick.
 */
@Composable
private fun ShareContentsComponent(
    modifier: Modifier,
    iconRes: Int,
    labelRes: Int,
    description: String,
    vertical: Boolean,
    onClick: () -> Unit,
) {
    // In the vertical form the label sits under the icon, centered, and wraps to two lines before
    // ellipsizing. The horizontal form is a fixed 40dp-high row with a one-line label placed 12dp
    // after the icon.
    if (vertical) {
        Column(
            modifier = modifier
                .clickableWithNoEffect { onClick() },
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = description,
                modifier = Modifier.size(40.dp),
            )

            Text(
                text = stringResource(labelRes),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    } else {
        Row(
            modifier = modifier
                .height(40.dp)
                .clickableWithNoEffect { onClick() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = description,
                modifier = Modifier.size(40.dp),
            )

            Text(
                text = stringResource(labelRes),
                modifier = Modifier.padding(start = 12.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 24.sp,
                maxLines = 1,
            )
        }
    }
}

@Composable
fun ShareTypeComponent(
    modifier: Modifier = Modifier,
    shareType: SnsShareType,
    onShare: (SnsShareType) -> Unit = {},
    vertical: Boolean = false,
) {
    // A when used as an expression must cover every SnsShareType case, so any new share type needs
    // a label and icon mapping here.
    val (labelRes, iconRes) = when (shareType) {
        SnsShareType.KAKAO -> R.string.str_kakaotalk to R.drawable.icon_share_kakao
        SnsShareType.FACEBOOK -> R.string.str_facebook to R.drawable.icon_share_facebook
        SnsShareType.TWITTER -> R.string.str_twitter to R.drawable.icon_share_twitter
        SnsShareType.LINK_COPY -> R.string.str_linkcopy to R.drawable.icon_share_link
    }
    ShareContentsComponent(
        modifier = modifier,
        iconRes = iconRes,
        labelRes = labelRes,
        description = shareType.description,
        vertical = vertical,
        onClick = { onShare(shareType) },
    )
}

/**
 * Caller-defined targets use the same visuals as the built-in ones. The item's own onClick runs
 * directly, and onShare is never invoked for them.
 */
@Composable
fun ShareItemComponent(
    modifier: Modifier = Modifier,
    item: ShareItem,
    vertical: Boolean = false,
) {
    ShareContentsComponent(
        modifier = modifier,
        iconRes = item.iconRes,
        labelRes = item.labelRes,
        description = item.description,
        vertical = vertical,
        onClick = item.onClick,
    )
}
