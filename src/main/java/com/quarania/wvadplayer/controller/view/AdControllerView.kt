/*
 * Hosts the ad player's on-screen controller as Compose content inside a FrameLayout and picks a
 * TV or mobile layout from the window size class. The composables read AdPlayerViewModel flows
 * such as controller visibility, player state, slot link, skip state and slot position and
 * duration, and send user actions through AdMediaController. AdControllerView forwards those
 * actions to whatever mediaController is currently set. The shared controllerShowing flag drives
 * most fades and slides, and most actions set it to true so the controller reappears. On TV,
 * FocusRequesters tie the link, skip, play/pause and QR buttons together, and unhandled keys fall
 * through to defaultMediaButton for media and back keys.
 */
package com.quarania.wvadplayer.controller.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.OptIn
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.util.UnstableApi
import com.quarania.wvadplayer.R
import com.quarania.wvadplayer.viewModel.AdPlayerViewModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.ColorStateList
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.calculateWindowSizeClassByContext
import com.quarania.wvuicomponent.view.automotive.QRCodeView
import com.quarania.wvuicomponent.view.common.IconSidebarButton
import com.quarania.wvuicomponent.view.common.ImageButton
import com.quarania.wvuicomponent.view.common.StackedShadowText
import com.quarania.wvuicomponent.view.common.TextButton
import com.quarania.wvuicomponent.view.common.Track
import com.quarania.wvuicomponent.view.common.getComposeViewToSupportAndroidFragment
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A FrameLayout usable from XML layouts, since JvmOverloads generates the usual View constructors;
 * it holds a single Compose view added in init.
 */
class AdControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        addView(
            getComposeViewToSupportAndroidFragment(context) {
                // Computed from the Context on each composition; deviceType decides between the TV
                // tree and the mobile tree below.
                val windowSizeClass = calculateWindowSizeClassByContext(context)
                // viewModel() resolves AdPlayerViewModel from the nearest ViewModelStoreOwner, so
                // this controller shares state with anything else that gets the model from the
                // same owner.
                val playerViewModel = viewModel<AdPlayerViewModel>()
                // shouldShowController decides whether any controller tree is composed at all,
                // while controllerShowing, used further down, only fades parts in and out of a
                // tree that stays composed.
                val isControllerShown by playerViewModel.shouldShowController.collectAsStateWithLifecycle()

                //deviceType 1: TV
                if(windowSizeClass.deviceType == 1)
                    // Sits outside the isControllerShown check, so on TV the pre-ad countdown can
                    // appear even when no controller tree is composed.
                    TvAdBreakNotice(modifier = Modifier.fillMaxSize().padding(horizontal = 40.dp, vertical = 32.dp), model = playerViewModel)

                if(isControllerShown) {
                    if(windowSizeClass.deviceType == 1) {
                        // Both trees get _mediaController, not mediaController, so they always
                        // hold a non-null object and act on whichever mediaController is assigned
                        // at the moment of each call.
                        TVController(modifier = Modifier.fillMaxSize(), model = playerViewModel, controller = _mediaController)
                    }
                    else {
                        MobileController(modifier = Modifier.fillMaxSize(), model = playerViewModel, controller = _mediaController)
                    }
                }
            }
        )
    }

    /**
     * Set by the host to receive controller actions; it may stay null, and the forwarding object
     * below then turns every action into a no-op.
     */
    var mediaController: AdMediaController? = null;
    /**
     * Forwards each call to the current mediaController at call time. With none set, actions do
     * nothing, title() is empty, picture-in-picture reads false and fullScreenModeSupported reads
     * View.GONE.
     */
    private val _mediaController = object : AdMediaController {
        override fun pause() {
            mediaController?.pause()
        }

        override fun resume() {
            mediaController?.resume()
        }

        override fun onSkip() {
            mediaController?.onSkip()
        }

        override fun title(): String {
            return mediaController?.title() ?: ""
        }

        override fun isInPictureInPictureMode(): StateFlow<Boolean> {
            // With no mediaController this is a flow fixed at false, so collectors always see
            // picture-in-picture as off and the mobile controller draws its components.
            return mediaController?.isInPictureInPictureMode() ?: MutableStateFlow(false)
        }

        override val fullScreenModeSupported: StateFlow<Int>
            get() = mediaController?.fullScreenModeSupported ?: MutableStateFlow(View.GONE)

        override fun onBtnFullScreenClicked() {
            mediaController?.onBtnFullScreenClicked()
        }

        override fun goToLink() {
            mediaController?.goToLink()
        }
    }
}

// Dimmed overlay that toggles the controller visibility when tapped.
@Composable
private fun MobileContainer(modifier: Modifier = Modifier, model: AdPlayerViewModel = viewModel()) {
    // Tapping anywhere on this layer flips controllerShowing, hiding a visible controller or
    // revealing a hidden one. Taps on buttons drawn above it in MobileController are taken by
    // those buttons first.
    val controllerShowing by model.controllerShowing.collectAsStateWithLifecycle()

    Box(modifier = modifier
        .background(Color.Transparent)
        .clickableWithNoEffect { model.updateControllerShowing(!controllerShowing) },
        contentAlignment = Alignment.TopStart
        ) {
        AnimatedVisibility(
            visible = controllerShowing,
            modifier = modifier,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // A ColorPainter of WDSColors.bk_trans_50 fills the area as a dimming layer that fades
            // in and out with controllerShowing.
            Image(
                painter = ColorPainter(WDSColors.bk_trans_50),
                contentDescription = "",
                modifier = modifier,
            )
        }
    }
}


/**
 * Mobile controller, composed only while the view model reports the slot link ready and the player
 * is not in picture-in-picture. Children stack in a Box: the tap layer at the bottom, then the
 * centered play/pause button, the title bar and ad-info button, and the skip row and track pinned
 * to the bottom edge. Later children draw on top and take touches first.
 */
@Composable
internal fun MobileController(
    modifier: Modifier = Modifier,
    model: AdPlayerViewModel = viewModel(),
    controller: AdMediaController,
) {
    // Both flows are collected before the early return, so the composable still recomposes when
    // the slot link or picture-in-picture state changes while nothing is drawn.
    val currentSlotLink by model.currentSlotLink.collectAsStateWithLifecycle()

    val isPictureInPictureActive by
        controller.isInPictureInPictureMode().collectAsStateWithLifecycle()

    val additionText: String? = currentSlotLink
    // A null or empty link means no ad-info button; any other string enables it.
    val isLinkText: Boolean = !additionText.isNullOrEmpty()
    // isReadySlotLink() is a plain call, not observed state, so it is checked again only when a
    // collected value or the caller triggers a recomposition.
    if (!model.isReadySlotLink()) return
    if (isPictureInPictureActive) {
        // PIP 모드일 땐 위치해야할 컴포넌트 배치 하지 않음
    } else {
        // Keyed on Unit inside the non-picture-in-picture branch, so it runs each time this branch
        // enters composition; leaving picture-in-picture shows the controller again.
        LaunchedEffect(Unit){
            model.updateControllerShowing(true)
        }
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            MobileContainer(
                modifier = modifier,
                model = model
            )

            MobileStateArea(
                modifier = Modifier.align(Alignment.Center),
                model = model,
                mediaController = controller
            )

            // A BoxScope extension, so it can align its title bar and ad-info button inside this
            // Box.
            MobileTopContainer(
                model = model,
                mediaController = controller,
                showAdInfo = isLinkText,
            )

            // The skip row sits above the track, and the column is anchored to the bottom edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                MobileControllerAdditionalArea(
                    model = model,
                    controller = controller
                )

                MobileControllerTrackArea(
                    modifier = Modifier
                        .padding(top = 9.dp, bottom = 9.dp),
                    model = model,
                    controller = controller
                )
            }
        }
    }
}

/**
 * Bottom row of the mobile controller that holds the skip button, or a countdown until skipping is
 * allowed. Checks run in order: content that is not skippable shows neither, alternate playback
 * shows neither, and then isSkippable picks the button over the countdown.
 */
@Composable
private fun MobileControllerAdditionalArea(
    model: AdPlayerViewModel,
    controller: AdMediaController
) {
    val isSkippable by model.isSkippable.collectAsStateWithLifecycle()
    val isSkippableContent by model.isSkippableContent.collectAsStateWithLifecycle()
    val skippableRemainTime by model.skippableRemainTime.collectAsStateWithLifecycle()
    val isAltPlaying by model.isAltPlaying.collectAsStateWithLifecycle()

    val fullScreenModeSupported by controller.fullScreenModeSupported.collectAsStateWithLifecycle()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                horizontal = if (fullScreenModeSupported == 0) {
                    // Value 0, the case in which the track row shows the full-screen button, gets
                    // the tighter 12 dp inset; any other value gets 20 dp. The same test sizes the
                    // skip button padding below.
                    12.dp
                } else 20.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // placeholder that keeps the skip button at the end of the row
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(1.dp)
        )

        // return@Row leaves only the Row content lambda, so the row still holds the 1 dp
        // placeholder and keeps its place in the column.
        if (!isSkippableContent) {
            return@Row
        }

        if (isAltPlaying) {
            // 대체 재생 중일 때, 건너뛰기 버튼 숨김
            return@Row
        }

        // Reached only for skippable content with no alternate playback. A click calls onSkip on
        // the controller and leaves controllerShowing unchanged.
        if (isSkippable) {
            // 광고를 건너뛸 수 있는 경우

            TextButton(
                modifier = Modifier
                    .wrapContentSize()
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(size = 8.dp)
                    ),
                textSize = 12.sp,
                fontWeight = FontWeight(weight = 400),
                textColorList = ColorStateList(Color.Black),
                vPadding = if (fullScreenModeSupported == 0) 8.dp else 10.dp,
                hPadding = if (fullScreenModeSupported == 0) 12.dp else 16.dp,
                text = "광고 건너뛰기",
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
                clicked = { controller.onSkip() }
            )
        } else {
            // 건너뛰기 문구 스킵 시간 노출

            Text(
                modifier = Modifier
                    .wrapContentSize()
                    .background(
                        color = WDSColors.bk_trans_40,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(
                        horizontal = 16.dp,
                        vertical = 10.dp
                    ),
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = WDSColors.yellow,
                            fontWeight = FontWeight(700)
                        )
                    ) {
                        // skippableRemainTime is printed as-is in the bold yellow span, with the
                        // plain suffix after it; for example, 5 shows a bold 5 and then the
                        // suffix.
                        append(skippableRemainTime.toString())
                    }
                    append("초 뒤 건너뛰기")
                },
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight(weight = 400),
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
            )
        }
    }
}

/**
 * The opt-in applies to the function below; the line comments between them do not detach the
 * annotation.
 */
@OptIn(UnstableApi::class)

// Play/pause button that fades in and out with the controller; a click toggles playback
// and keeps the controller shown.
@Composable
private fun MobileStateArea(
    modifier: Modifier,
    model: AdPlayerViewModel = viewModel(),
    mediaController: AdMediaController,
) {
    val controllerShowing = model.controllerShowing.collectAsStateWithLifecycle()
    val adPlayerState = model.adPlayerState.collectAsStateWithLifecycle()
    // Playing means RESUME, matched by type so any RESUME instance counts, or exactly the START
    // value. PAUSE, PREPARE and every other state show the play icon, and a click then calls
    // resume().
    val isPlaying = adPlayerState.value is com.quarania.wvadplayer.model.State.RESUME || adPlayerState.value == com.quarania.wvadplayer.model.State.START

    val visible by controllerShowing

    AnimatedVisibility(
        visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        ImageButton(
            modifier = modifier
                .size(48.dp),
            painters = PainterStateList(
                painterResource(
                    if (isPlaying) {
                        R.drawable.ico_ad_player_pause
                    } else {
                        R.drawable.ico_ad_player_play
                    }
                )
            ),
            contentScale = ContentScale.FillBounds,
            onClick = {
                if (isPlaying) {
                    // The icon and the action come from the same isPlaying value, so a click does
                    // what the icon shows; the controller is then kept visible.
                    mediaController.pause()
                } else {
                    mediaController.resume()
                }

                model.updateControllerShowing(true)
            }

        )
    }
}

/**
 * Top title bar and ad-info button of the mobile controller. The title bar fades and slides with
 * controllerShowing, but the ad-info button sits outside that animation and stays on screen while
 * the controller is hidden. The button's measured width is fed back through adInfoButtonSize to
 * narrow the title bar.
 */
@Composable
private fun BoxScope.MobileTopContainer(
    model: AdPlayerViewModel = viewModel(),
    mediaController: AdMediaController,
    showAdInfo: Boolean,
) {
    // The owner is nullable; when it is null, the back action below does nothing.
    val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current

    val controllerShowing by model.controllerShowing.collectAsStateWithLifecycle()
    val fullScreenButtonVisibility by mediaController.fullScreenModeSupported.collectAsStateWithLifecycle()
    // Starts at DpSize.Zero, so until the ad-info button is measured the title bar's end padding
    // is only 18 dp. Example: a button measured at 120 dp with the value 0 is stored as 132 dp,
    // which makes the end padding 18 + 132 = 150 dp.
    var adInfoButtonSize by remember { mutableStateOf(DpSize.Zero) }
    val density = LocalDensity.current

    // Enters by sliding down from one full height above over 300 ms while fading in over 200 ms,
    // and leaves the same way in reverse.
    AnimatedVisibility(
        visible = controllerShowing,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = if (fullScreenButtonVisibility == 0) 12.dp else 20.dp,
                top = if (fullScreenButtonVisibility == 0) 2.dp else 10.dp,
                end = 18.dp + adInfoButtonSize.width
            ) //광고정보 버튼 영역을 피해서, TitleBar 영역의 폭을 제한한다.
            .align(Alignment.TopStart),
        enter = fadeIn(
            animationSpec = tween(
                durationMillis = 200,
                easing = EaseOut
            )
        ) +
                slideInVertically(
                    animationSpec = tween(
                        durationMillis = 300,
                        easing = EaseOut,
                    ),
                    initialOffsetY = { -it },
                ),
        exit = fadeOut(
            animationSpec = tween(
                durationMillis = 200,
                easing = EaseOut
            )
        ) +
                slideOutVertically(
                    animationSpec = tween(
                        durationMillis = 300,
                        easing = EaseOut,
                    ),
                    targetOffsetY = { -it },
                ),
    ) {
        // Remembered per dispatcherOwner so the click lambda stays the same object across
        // recompositions; a tap routes through the OnBackPressedDispatcher.
        val topBackAction: () -> Unit = remember(dispatcherOwner) {
            {
                dispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                ,
            contentAlignment = Alignment.TopStart
        ) {
            // The whole title row, not just the arrow, is the tap target for the back action.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableWithNoEffect(
                        onClick = topBackAction,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ico_ad_player_arrow_back),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp),
                )
                Spacer(modifier = Modifier.height(1.dp).width(4.dp))
                // With value 0 this single line shows the fixed notice text in place of the title.
                // Otherwise it shows title(), ellipsized to one line, and the notice moves to a
                // smaller second line below.
                Text(
                    text = if (fullScreenButtonVisibility == 0) "광고 후 재생됩니다" else mediaController.title(),
                    modifier = Modifier,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 24.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

            }
            // The second line is drawn only when the title fills the first. It is placed by fixed
            // insets of 29 dp start and 30 dp top in the bar's Box rather than laid out by the
            // Row.
            if (fullScreenButtonVisibility != 0)
                Text(
                    text = "광고 후 재생됩니다",
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 29.dp, top=30.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 18.sp,
                )
        }
    }

    // Drawn outside the AnimatedVisibility above, so showAdInfo alone decides whether the button
    // is on screen; controllerShowing does not hide it.
    if (showAdInfo) {
        // Its top and end insets use the same 12 or 20 dp choice as the title bar, and the same
        // end value is added to the measured width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    top = if (fullScreenButtonVisibility == 0) 12.dp else 20.dp,
                    end = if (fullScreenButtonVisibility == 0) 12.dp else 20.dp,
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Because onSizeChanged comes before padding in this chain, the reported width
            // includes the 12 or 16 dp horizontal padding on each side.
            IconSidebarButton(
                modifier = Modifier
                    .wrapContentSize()
                    .onSizeChanged(
                        onSizeChanged = remember(density) {
                            { size ->
                                adInfoButtonSize = with(density) {
                                    // Converts the measured pixel size to dp and adds the outer
                                    // end margin so it can feed the title bar's end padding. The
                                    // lambda is remembered per density, so a density change
                                    // rebuilds it.
                                    size.toSize().toDpSize()
                                }.let { it.copy(width = it.width + if (fullScreenButtonVisibility == 0) 12.dp else 20.dp) }
                            }
                        }
                    )
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(8.dp),
                    )
                    .padding(
                        vertical = if (fullScreenButtonVisibility == 0) 8.dp else 10.dp,
                        horizontal = if (fullScreenButtonVisibility == 0) 12.dp else 16.dp,
                    )
                    .align(Alignment.TopEnd),
                text = "광고 정보 더보기",
                iconImageSize = 12.dp,
                marginToIcon = 2.dp,
                endIcon = PainterStateList(painterResource(id = R.drawable.ico_link_bl)),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                colorStateList = ColorStateList(Color.Black),
                textAlign = TextAlign.Center,
                onClick = remember(mediaController) {
                    {
                        // Opens the ad's landing page.
                        mediaController.goToLink()
                    }
                },
            )
        }
    }

}

// TV ad controller: top container, additional area, track and button areas,
// and the QR code area when the current slot has a link.
@Composable
internal fun TVController(
    modifier: Modifier,
    model: AdPlayerViewModel = viewModel(),
    controller: AdMediaController,
) {
    // hasLink decides the first focus target, whether the link button and the QR panel are
    // composed, and where Up from the play/pause button goes.
    val currentSlotLink by model.currentSlotLink.collectAsStateWithLifecycle()
    val hasLink = !currentSlotLink.isNullOrEmpty()

    if (!model.isReadySlotLink()) return

    // createRefs returns four requesters in one call. remember keeps the same instances across
    // recompositions, so focus properties and key handlers keep pointing at the live buttons.
    val (goToLink, controlButton, track, qrCode) = remember { FocusRequester.createRefs() }

    // Initial focus goes to the link button when a link exists, otherwise to the track.
    LaunchedEffect(Unit) {
        if (hasLink) {
            goToLink.safeRequestFocus()
        } else {
            track.safeRequestFocus()
        }
        model.updateControllerShowing(true)
    }

    Box(modifier = modifier.background(Color.Transparent)) {
        // Children stack in order: the shadow frame, the title bar, the bottom column, and finally
        // the QR panel, so the panel draws over everything when shown.
        TvContainer(model)
        TVTopContainer(model, controller)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 40.dp, end = 40.dp, bottom = 18.dp)
                .wrapContentHeight()
                .align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The requester named controlButton is the skip button's requester, and the one named
            // track is handed on as TVControlButtonArea's focusRequester.
            TVControllerAdditionalArea(model, hasLink, controller, goToLink, controlButton, track)
            TVControllerTrackArea(Modifier.padding(top = 10.dp), model)
            // The ref named track is attached here to the play/pause button, not to the track bar,
            // so every request to focus the track lands on this button.
            TVControlButtonArea(
                Modifier
                    .height(78.dp)
                    .padding(top = 2.dp),
                model,
                controller,
                goToLink,
                controlButton,
                track,
                hasLink
            )
        }
        if (hasLink) {
            // Composed only when there is a link, and it still draws nothing until qrCodeShowing
            // turns true.
            TVQRCodeArea(
                Modifier
                    .width(290.dp)
                    .height(392.dp),
                currentSlotLink,
                qrCode,
                goToLink,
                model,
                controller
            )
        }
    }
}

// The TV controller's additional area: the ad-info and skip buttons with their focus and key handling.
@Composable
private fun TVControllerAdditionalArea(
    model: AdPlayerViewModel,
    hasLink: Boolean,
    controller: AdMediaController,
    goToLinkRequester: FocusRequester,
    skipRequester: FocusRequester,
    trackRequester: FocusRequester,
) {


    // The State object itself is kept for the key handler, which reads its value when a key
    // arrives rather than the value captured at this composition.
    val isSkippableState = model.isSkippable.collectAsStateWithLifecycle()
    val isSkippable by isSkippableState
    val isSkippableContent by model.isSkippableContent.collectAsStateWithLifecycle()
    val skippableRemainTime by model.skippableRemainTime.collectAsStateWithLifecycle()

    val dispatcher = LocalOnBackPressedDispatcherOwner.current


    // Without a link button, the focus starts on the track.
    LaunchedEffect(hasLink, isSkippableContent) {
        // Keyed on hasLink and isSkippableContent, so while there is no link the request repeats
        // each time either key changes.
        if (!hasLink) {
            trackRequester.safeRequestFocus()
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (hasLink) {
            // Left and Up stay on this button. Down goes to the play/pause button only while the
            // controller is showing. Right, Down and media keys go through
            // TVControllerAdditionalAreaKeyHandler. A click only sets qrCodeShowing, and
            // TVQRCodeArea reacts by pausing and taking focus.
            IconSidebarButton(
                modifier = Modifier
                    .wrapContentSize()
                    .focusProperties { setLeftUpDownFocus(goToLinkRequester, model, trackRequester, this) }
                    .onKeyEvent(
                        TVControllerAdditionalAreaKeyHandler(
                            model, skipRequester, trackRequester, dispatcher, controller, isSkippableState
                        )
                    ),
                focusRequester = goToLinkRequester,
                text = "광고 정보 더보기",
                endIcon = PainterStateList(painterResource(R.drawable.ico_link_wh)).apply {
                    addState(
                        1,
                        painterResource(R.drawable.ico_link_bl)
                    )
                },
                paddingVertical = 8.dp,
                paddingHorizontal = 10.dp,
                iconImageSize = 16.dp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                marginToIcon = 2.dp,
                backgroundColor = ColorStateList(WDSColors.gray_600).apply {
                    addState(1, Color.White)
                },
                colorStateList = ColorStateList(Color.White).apply {
                    addState(1, Color.Black)
                },
                onClick = {
                    showQrCode(model)
                }
            )
        }


        // The 6 dp spacer and the skip button or countdown appear only for skippable content;
        // otherwise the row holds at most the link button, pushed to the end.
        if (isSkippableContent) {
            Spacer(
                modifier = Modifier
                    .width(6.dp)
                    .height(1.dp)
            )

            if (isSkippable) {
                TextButton(
                    modifier = Modifier
                        .wrapContentSize()
                        .focusProperties {
                            // Right and Up keep focus on the skip button. Down reaches the
                            // play/pause button only while the controller is showing and otherwise
                            // stays here too.
                            setRightUpDownFocus(skipRequester, model, trackRequester, this)
                        }
                        .onKeyEvent {
                            when (it.key) {
                                // Left shows the controller on both key down and key up, but moves
                                // focus only on key up and only when the link button exists. It is
                                // consumed either way, so default focus search never runs for it.
                                Key.DirectionLeft -> {
                                    model.updateControllerShowing(true)
                                    if (hasLink && it.type == KeyEventType.KeyUp) {
                                        goToLinkRequester.safeRequestFocus()
                                    }
                                    true
                                }

                                // Down is consumed in both phases and acts on key up: it shows the
                                // controller and then focuses the play/pause button through the
                                // track requester.
                                Key.DirectionDown -> {
                                    if (it.type == KeyEventType.KeyUp) {
                                        model.updateControllerShowing(true)
                                        trackRequester.safeRequestFocus()
                                    }
                                    true
                                }

                                else -> defaultMediaButton(
                                    dispatcher?.onBackPressedDispatcher, model, controller, it
                                )
                            }
                        },
                    text = "광고 건너뛰기",
                    requester = skipRequester,
                    lineHeight = 20.sp,
                    textAlign = TextAlign.Center,
                    textSize = 14.sp,
                    fontWeight = FontWeight(400),
                    vPadding = 8.dp,
                    hPadding = 10.dp,
                    corner = 6.dp,
                    clicked = { skipAndFocus(model, controller, trackRequester) },
                    bgColorList = ColorStateList(WDSColors.gray_600).apply {
                        addState(1, Color.White)
                    },
                    textColorList = ColorStateList(WDSColors.white_tv).apply {
                        addState(1, WDSColors.gray_900)
                    }
                )
            } else {
                // Same countdown as the mobile one, at TV text size. It takes no focus, so it
                // cannot be reached with arrow keys.
                Text(modifier = Modifier
                    .wrapContentSize()
                    .background(
                        WDSColors.bk_trans_40, RoundedCornerShape(6.dp)
                    )
                    .padding(10.dp, 8.dp), text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            fontWeight = FontWeight(700), color = WDSColors.yellow
                        )
                    ) {
                        append(skippableRemainTime.toString())
                    }
                    append("초 뒤 건너뛰기")
                }, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center, lineHeight = 20.sp
                )
            }
        }
    }
}

/**
 * Bottom progress row for TV: an 8 dp Track filled by position out of duration, then the ad label
 * with a slot counter and the remaining value. Only the track animates with controllerShowing; the
 * labels stay visible.
 */
@Composable
private fun TVControllerTrackArea(modifier: Modifier = Modifier, model: AdPlayerViewModel) {
    val currentSlotIndex by model.currentSlotIndex.collectAsStateWithLifecycle()
    val currentSlotCount by model.currentSlotCount.collectAsStateWithLifecycle()
    val mediaPosition by model.currentSlotMediaPosition.collectAsStateWithLifecycle()
    val mediaDuration by model.currentSlotMediaDuration.collectAsStateWithLifecycle()

    val controllerShowing by model.controllerShowing.collectAsStateWithLifecycle()

    Column(
        modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Top),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Slides up from one full height below over 600 ms while fading in over 200 ms,
                // and leaves the same way.
                androidx.compose.animation.AnimatedVisibility(
                    modifier = Modifier.wrapContentSize(),
                    visible = controllerShowing,
                    enter = fadeIn(tween(200, easing = EaseOut)) + slideInVertically(tween(600, easing = EaseOut)) { it },
                    exit = fadeOut(tween(200, easing = EaseOut)) + slideOutVertically(tween(600, easing = EaseOut)) { it },
                ) {
                    Track(
                        Modifier.fillMaxSize(),
                        8.dp,
                        8.dp,
                        backgroundColor = WDSColors.wh_trans_20,
                        progressColor = WDSColors.yellow,
                        value = mediaPosition.toFloat(),
                        max = mediaDuration.toFloat(),
                    )
                }
            }

            Row(
                modifier = Modifier.padding(
                    start = 8.dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The counter appears only with two or more slots; for example, index 2 of 3 reads
                // (2/3), and a single slot shows only the label.
                if (currentSlotCount > 1) {
                    StackedShadowText(
                        "광고 ($currentSlotIndex/$currentSlotCount) ·",
                        Modifier,
                        color = Color.White,
                        strokeColor = WDSColors.bk_trans_60,
                        strokeFontSize = 12.sp,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight(400),
                        shadowBlurRadius = 50f,
                        strokeWidth = 4f,
                    )
                } else {
                    StackedShadowText(
                        "광고 ·",
                        Modifier,
                        color = Color.White,
                        strokeColor = WDSColors.bk_trans_60,
                        strokeFontSize = 12.sp,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight(400),
                        shadowBlurRadius = 50f,
                        strokeWidth = 4f,
                    )
                }

                // The remaining value is duration minus position, printed as a whole number in a
                // 14 dp wide box; for example, 15 and 3 give 12.
                val textSize =
                    (mediaDuration - mediaPosition).toString()
                StackedShadowText(
                    textSize,
                    Modifier
                        .width(14.dp)
                        .wrapContentHeight(),
                    color = WDSColors.yellow,
                    strokeColor = WDSColors.bk_trans_60,
                    strokeFontSize = 12.sp,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight(400),
                    shadowBlurRadius = 40f,
                    strokeWidth = 4f,
                )
            }
        }
    }

}

/**
 * QR panel for the slot link, drawn only while qrCodeShowing is true. Showing it pauses the ad and
 * keeps focus on its confirm button. Confirm or back resumes playback, refocuses the link button
 * and hides the panel.
 */
@Composable
private fun TVQRCodeArea(
    modifier: Modifier = Modifier,
    linkUrl: String?,
    qrFocusRequester: FocusRequester,
    goToLinkRequester: FocusRequester,
    playerViewModel: AdPlayerViewModel,
    mediaController: AdMediaController
) {
    val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    val isQRCodeShowing by playerViewModel.qrCodeShowing.collectAsStateWithLifecycle()
    // Both early returns come before the LaunchedEffect, so the effect leaves composition with the
    // panel and runs again each time the panel appears.
    if (isQRCodeShowing.not()) return
    if (linkUrl == null) return

    LaunchedEffect(Unit) {
        // Pause first, then show the controller, then focus the confirm button, so arrow and enter
        // keys land here instead of on the buttons underneath.
        mediaController.pause()
        playerViewModel.updateControllerShowing(true)
        qrFocusRequester.safeRequestFocus()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(end = 40.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = modifier
                .background(color = WDSColors.bk_trans_80, shape = RoundedCornerShape(6.dp))
                .align(Alignment.CenterEnd),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "QR코드를 스마트폰 화면에 비추고\n링크를 눌러 정보를 확인해주세요.",
                color = WDSColors.white_tv,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
            Spacer(modifier = Modifier.height(20.dp).width(1.dp))

            QRCodeView(
                modifier = Modifier
                    .width(170.dp)
                    .height(170.dp),
                content = linkUrl,
            )

            Spacer(modifier = Modifier.height(30.dp).width(1.dp))

            val textButtonBackgroundColor = ColorStateList(
                WDSColors.gray_600
            ).apply {
                addState(1, Color.White)
            }

            val textButtonTextColor = ColorStateList(
                WDSColors.white_tv
            ).apply { addState(1, WDSColors.gray_900) }

            TextButton(
                modifier = Modifier
                    .width(180.dp)
                    .height(40.dp)
                    .focusProperties {
                        // Keep focus on the confirm button while the QR code is shown
                        up = qrFocusRequester
                        down = qrFocusRequester
                        left = qrFocusRequester
                        right = qrFocusRequester
                    }
                    .onKeyEvent { keyEvent ->
                        when (keyEvent.key) {
                            // Back is matched here before defaultMediaButton could see it, so it
                            // closes the panel instead of hiding the controller or leaving. Both
                            // key phases are consumed.
                            Key.Back, Key.Escape -> {
                                if (keyEvent.type == KeyEventType.KeyUp) {
                                    mediaController.resume()
                                    playerViewModel.updateControllerShowing(true)
                                    // The link button stays composed beneath the panel, since both
                                    // need hasLink, so focus can move to it before the panel
                                    // leaves composition.
                                    goToLinkRequester.safeRequestFocus()
                                    playerViewModel.updateQRCodeShowing(false)
                                }
                                true
                            }

                            else -> {
                                // Other keys go to the shared handler, so play and pause keys
                                // still control playback while the panel is open.
                                defaultMediaButton(
                                    onBackPressedDispatcher = dispatcherOwner?.onBackPressedDispatcher,
                                    playerViewModel = playerViewModel,
                                    mediaController = mediaController,
                                    keyEvent = keyEvent
                                )
                            }
                        }
                    },
                requester = qrFocusRequester,
                textSize = 14.sp,
                fontWeight = FontWeight(400),
                corner = 6.dp,
                text = "확인",
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                bgColorList = textButtonBackgroundColor,
                textColorList = textButtonTextColor,
                clicked = {
                    // Resume playback, close the QR code and return focus to the link button
                    mediaController.resume()
                    playerViewModel.updateControllerShowing(true)
                    goToLinkRequester.safeRequestFocus()
                    playerViewModel.updateQRCodeShowing(false)
                },
            )
        }
    }
}

private fun readBoolean(state: State<Boolean>): Boolean = state.value

private fun setFocusTargets(requester: FocusRequester, focusProperties: FocusProperties) {
    focusProperties.up = requester
    focusProperties.left = requester
    focusProperties.right = requester
    focusProperties.down = requester
}

private fun dismissQrCode(
    mediaController: AdMediaController,
    requester: FocusRequester,
    playerViewModel: AdPlayerViewModel,
) {
    mediaController.resume()
    requester.safeRequestFocus()
    playerViewModel.updateQRCodeShowing(false)
}

/**
 * Face of the TV play/pause button. Focus and key handling live in TVControlButtonArea, which
 * passes whether the button is focused and whether the controller is showing.
 */
@Composable
private fun TVStateButton(
    modifier: Modifier = Modifier,
    playerViewModel: AdPlayerViewModel,
    mediaController: AdMediaController,
    shouldPlayBeClickable: Boolean,
    isFocused: Boolean,
) {
    val playerState: State<com.quarania.wvadplayer.model.State> =
        playerViewModel.adPlayerState.collectAsStateWithLifecycle()
    val isPlaying: Boolean =
        playerState.value is com.quarania.wvadplayer.model.State.RESUME ||
            playerState.value == com.quarania.wvadplayer.model.State.START
    // Fades to fully transparent when the controller hides; the column keeps its space and its
    // place in focus order.
    val buttonAlpha: Float by animateFloatAsState(
        targetValue = if (shouldPlayBeClickable) 1f else 0f,
        label = "",
    )

    Column(
        modifier = modifier
            .graphicsLayer {
                alpha = buttonAlpha
            }.clickableWithNoEffect {
                // A click while the controller is hidden only reveals it. With the controller
                // showing, the click toggles playback by the same isPlaying test that picks the
                // icon.
                if (shouldPlayBeClickable) {
                    if (isPlaying) {
                        mediaController.pause()
                    } else {
                        mediaController.resume()
                    }
                }
                playerViewModel.updateControllerShowing(true)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = if (isFocused) {
                // Four drawables: a focused or normal variant, each as stop while playing and play
                // otherwise.
                if (isPlaying) painterResource(R.drawable.stop_focus) else painterResource(
                    R.drawable.play_focus
                )
            } else {
                if (isPlaying) painterResource(R.drawable.stop_normal) else painterResource(
                    R.drawable.play_normal
                )
            },
            contentDescription = "",
            modifier = Modifier.width(36.dp).height(36.dp),
        )
        Spacer(Modifier.height(4.dp).width(1.dp))
        // The text label appears only under focus; unfocused, the column holds just the icon and
        // the 4 dp spacer.
        if (isFocused) {
            Text(
                text = if (isPlaying) "일시정지" else "재생",
                modifier = Modifier,
                color = WDSColors.white_tv,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
                lineHeight = 16.sp,
            )
        }
    }
}

// Track area of the mobile controller: the animated track, the ad label with the slot
// counter, the remaining time and, when the mode value is 0, a full screen button.
@Composable
private fun MobileControllerTrackArea(modifier: Modifier = Modifier, model: AdPlayerViewModel, controller: AdMediaController) {
    val density = LocalDensity.current
    val currentSlotIndex = model.currentSlotIndex.collectAsStateWithLifecycle()
    val slotCount = model.currentSlotCount.collectAsStateWithLifecycle()
    val currentPosition = model.currentSlotMediaPosition.collectAsStateWithLifecycle()
    val currentMediaDuration = model.currentSlotMediaDuration.collectAsStateWithLifecycle()
    val controllerShowing = model.controllerShowing.collectAsStateWithLifecycle()
    // Value 0 adds the full-screen button and the hide slide; any other value, such as View.GONE
    // from the default controller, leaves only the labels.
    val fullScreenModeSupported = controller.fullScreenModeSupported.collectAsStateWithLifecycle()
    val isAltPlaying = model.isAltPlaying.collectAsStateWithLifecycle()

    // Same 12 or 20 dp inset rule as the skip row above, so both rows share their horizontal
    // edges.
    val xOffset: Dp = if (fullScreenModeSupported.value == 0) 12.dp else 20.dp
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = xOffset),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .height(4.dp)
            ,
            contentAlignment = Alignment.TopStart
        ) {
            // Slides up from one full height below over 600 ms while fading in over 200 ms, and
            // leaves the same way.
            this@Row.AnimatedVisibility(
                controllerShowing.value,
                modifier = Modifier.wrapContentSize(),
                enter = fadeIn(animationSpec = tween(200, easing = EaseOut)) + slideInVertically(
                    animationSpec = tween(600, easing = EaseOut),
                    initialOffsetY = { fullHeight -> fullHeight }
                ),
                exit = fadeOut(animationSpec = tween(200, easing = EaseOut)) + slideOutVertically(
                    animationSpec = tween(600, easing = EaseOut),
                    targetOffsetY = { fullHeight -> fullHeight }
                )
            ) {
                // Receives the States themselves, so the countdown bar reads position and duration
                // inside its own scope.
                TrackAreaCountdown(
                    currentPosition,
                    currentMediaDuration
                )
            }
        }
        Row(
            modifier = Modifier
                .padding(start = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (fullScreenModeSupported.value == 0) {
                // 30 dp is converted to pixels because offset takes an IntOffset. For example, at
                // density 2.0 the row shifts 60 px right when the controller hides and animates
                // back to 0 over 300 ms when it shows.
                val testOffsetX = if(!controllerShowing.value){
                    with(density){30.dp.toPx()}
                } else 0f
                val offsetX = animateFloatAsState(
                    targetValue = testOffsetX,
                    animationSpec = tween(300, easing = EaseOut),
                    label = "offsetX"
                )
                // Only the full-screen icon uses this alpha; the labels slide but stay opaque.
                val alpha = animateFloatAsState(
                    targetValue =  if( controllerShowing.value )1f else 0f,
                    animationSpec = tween(200, easing = EaseOut),
                    label = ""
                )
                Row(
                    modifier = Modifier.offset { IntOffset(offsetX.value.toInt(),0) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // During alternate playback only the plain label is shown, with no slot
                    // counter or remaining value.
                    if(isAltPlaying.value){
                        StackedShadowText(
                            modifier = Modifier,
                            color = Color.White,
                            strokeColor = WDSColors.bk_trans_60,
                            strokeWidth = 4f,
                            shadowBlurRadius = 50f,
                            text = "광고",
                            fontSize = 12.sp,
                            lineHeight = 18.sp,
                            strokeFontSize = 12.sp,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight(400)
                        )
                    }else{
                        if(slotCount.value > 1){
                            StackedShadowText(
                                modifier = Modifier,
                                color = Color.White,
                                strokeColor = WDSColors.bk_trans_60,
                                strokeWidth = 4f,
                                shadowBlurRadius = 50f,
                                text = "광고 (${currentSlotIndex.value}/${slotCount.value}) ·",
                                fontSize = 12.sp,
                                lineHeight = 18.sp,
                                strokeFontSize = 12.sp,
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight(400)
                            )
                        }else{
                            StackedShadowText(
                                modifier = Modifier,
                                color = Color.White,
                                strokeColor = WDSColors.bk_trans_60,
                                strokeWidth = 4f,
                                shadowBlurRadius = 50f,
                                text = "광고 ·",
                                fontSize = 12.sp,
                                lineHeight = 18.sp,
                                strokeFontSize = 12.sp,
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight(400)
                            )
                        }
                        // Remaining value is duration minus position; for example, 30 and 12 print
                        // 18.
                        StackedShadowText(
                            color = WDSColors.yellow,
                            strokeColor = WDSColors.bk_trans_60,
                            strokeWidth = 4f,
                            shadowBlurRadius = 40f,
                            strokeFontSize = 12.sp,
                            text = "${currentMediaDuration.value - currentPosition.value}",
                            fontSize = 12.sp,
                            lineHeight = 18.sp,
                            fontWeight = FontWeight(700),
                            textAlign = TextAlign.Center,
                            modifier = Modifier.width(14.dp).wrapContentHeight()
                        )
                    }
                    Row(
                        modifier = Modifier
                            .clickableWithNoEffect {
                                // The tap area includes the 12 dp spacer, so the target is wider
                                // than the 24 dp icon.
                                controller.onBtnFullScreenClicked()
                            }
                    ) {
                        Spacer(modifier = Modifier
                            .height(1.dp)
                            .width(12.dp))
                        Image(
                            painter = painterResource(R.drawable.ico_player_full),
                            contentDescription = "",
                            modifier = Modifier
                                .size(24.dp)
                                .graphicsLayer {
                                    this.alpha = alpha.value
                                }
                        )
                    }
                }
            } else {
                // Without the full-screen button the same labels are drawn with no offset or fade.
                if(isAltPlaying.value){
                    StackedShadowText(
                        modifier = Modifier,
                        color = Color.White,
                        strokeColor = WDSColors.bk_trans_60,
                        strokeWidth = 4f,
                        shadowBlurRadius = 50f,
                        text = "광고",
                        fontSize = 12.sp,
                        lineHeight = 18.sp,
                        strokeFontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight(400)
                    )
                }else{
                    if(slotCount.value > 1){
                        StackedShadowText(
                            modifier = Modifier,
                            color = Color.White,
                            strokeColor = WDSColors.bk_trans_60,
                            strokeWidth = 4f,
                            shadowBlurRadius = 50f,
                            text = "광고 (${currentSlotIndex.value}/${slotCount.value}) ·",
                            fontSize = 12.sp,
                            lineHeight = 18.sp,
                            strokeFontSize = 12.sp,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight(400)
                        )
                    }else{
                        StackedShadowText(
                            modifier = Modifier,
                            color = Color.White,
                            strokeColor = WDSColors.bk_trans_60,
                            strokeWidth = 4f,
                            shadowBlurRadius = 50f,
                            text = "광고 ·",
                            fontSize = 12.sp,
                            lineHeight = 18.sp,
                            strokeFontSize = 12.sp,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight(400)
                        )
                    }
                    StackedShadowText(
                        color = WDSColors.yellow,
                        strokeColor = WDSColors.bk_trans_60,
                        strokeWidth = 4f,
                        shadowBlurRadius = 40f,
                        strokeFontSize = 12.sp,
                        text = "${currentMediaDuration.value - currentPosition.value}",
                        fontSize = 12.sp,
                        lineHeight = 18.sp,
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.width(14.dp).wrapContentHeight()
                    )
                }
            }
        }
    }
}

/**
 * White bar on a translucent background whose width is the remaining fraction of the slot, so it
 * shrinks from full to empty as position advances.
 */
@Composable
private fun TrackAreaCountdown(
    currentSlotMediaPosition : State<Long>,
    currentSlotMediaDuration : State<Long>
) {
    Box(
        modifier = Modifier
            .background(WDSColors.bk_trans_30, RoundedCornerShape(2.dp))
            .fillMaxSize()
    ){
        val currentSlotContentTime = currentSlotMediaDuration.value - currentSlotMediaPosition.value
        // For example, duration 15 and position 5 leave 10, giving 10 / 15 ≈ 0.67, so the bar
        // fills two thirds of the width.
        val currentSlotContentProgress = (currentSlotContentTime.toFloat() / currentSlotMediaDuration.value.toFloat())
        // Each new target is reached through a 200 ms tween, so the width moves gradually between
        // position updates instead of jumping.
        val animatedProgress = animateFloatAsState(
            targetValue = currentSlotContentProgress,
            animationSpec = tween(durationMillis = 200)
        ).value
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(animatedProgress)
                .background(Color.White, RoundedCornerShape(2.dp))
                .align(Alignment.CenterStart)
        )
    }
}

private fun showingValue(state: State<Boolean>): Boolean {
    return state.value
}

private fun intValue(state: State<Int>): Int {
    return state.value
}

/**
 * Focusable wrapper around TVStateButton. It holds the requester passed as focusRequester
 * (TVController's track ref), tracks focus for the icon, and turns arrow keys into either
 * revealing the controller or moving focus.
 */
@Composable
private fun TVControlButtonArea(
    modifier: Modifier = Modifier,
    model: AdPlayerViewModel,
    controller: AdMediaController,
    goToLinkRequester: FocusRequester,
    skipRequester: FocusRequester,
    focusRequester: FocusRequester,
    hasLink: Boolean,
) {
    // Local focus flag fed by onFocusChanged; TVStateButton uses it to pick focused drawables and
    // show the label.
    val focused = remember { mutableStateOf(false) }
    val showing = model.controllerShowing.collectAsStateWithLifecycle()
    val backPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current

    // The focus modifiers come before TVStateButton appends its alpha and click handling, so the
    // button stays focusable even when faded out.
    TVStateButton(
        modifier
            .focusable()
            .focusRequester(focusRequester)
            .onKeyEvent { event ->
                when(event.key) {
                    // Arrow keys first reveal the controller; Up then moves focus to the link or skip button.
                    Key.DirectionUp, Key.DirectionDown, Key.DirectionRight, Key.DirectionLeft -> {
                        // Acts on key up only, but both phases return true, so arrows never reach
                        // default focus search from this button. Down, Left and Right do nothing
                        // once the controller is showing.
                        if (event.type == KeyEventType.KeyUp) {
                            if (!model.controllerShowing.value) {
                                model.updateControllerShowing(true)
                            } else if (event.key == Key.DirectionUp) {
                                // Up prefers the link button. The skip button is a target only
                                // when isSkippable is true, so during the countdown Up leaves
                                // focus where it is.
                                if (hasLink) {
                                    goToLinkRequester.safeRequestFocus()
                                } else if (model.isSkippable.value) {
                                    skipRequester.safeRequestFocus()
                                }
                            }
                            true
                        } else {
                            true
                        }
                    }
                    else -> defaultMediaButton(
                        backPressedDispatcherOwner?.onBackPressedDispatcher,
                        model,
                        controller,
                        event
                    )
                }
            }
            .onFocusChanged {
                focused.value = it.isFocused
            },
        model,
        controller,
        showing.value,
        focused.value,
    )
}

private fun dpSizeValue(state: MutableState<DpSize>): DpSize {
    return state.value
}

private fun setDpSize(
    state: MutableState<DpSize>,
    size: DpSize,
) {
    state.value = size
}

private fun invertX(x: Int): Int {
    return x * -1
}

private fun invertY(y: Int): Int {
    return y * -1
}

private fun storeSize(
    density: Density,
    state: MutableState<DpSize>,
    size: IntSize,
) {
    setDpSize(state, with(density) { DpSize(size.width.toDp(), size.height.toDp()) })
}

private fun goToLink(
    controller: AdMediaController,
) {
    controller.goToLink()
}

// Top title bar of the TV ad controller, shown while the controller is visible.
@Composable
private fun BoxScope.TVTopContainer(model: AdPlayerViewModel, mediaController: AdMediaController) {
    val controllerShowing by model.controllerShowing.collectAsStateWithLifecycle()

    AnimatedVisibility(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(start = 0.dp, top = 40.dp, end = 0.dp, bottom = 0.dp).align(Alignment.TopStart), // Top
        visible = controllerShowing,
        enter = fadeIn(
            animationSpec = tween(durationMillis = 200, easing = EaseOut) // 부드러운 페이드 인
        ) + slideInVertically(
            initialOffsetY = { -it }, // 위에서 아래로 슬라이드 인
            animationSpec = tween(durationMillis = 300, easing = EaseOut) // 부드러운 슬라이드 인
        ),
        exit = fadeOut(
            animationSpec = tween(durationMillis = 200, easing = EaseOut) // 부드러운 페이드 아웃
        ) + slideOutVertically(
            targetOffsetY = { -it }, // 아래에서 위로 슬라이드 아웃
            animationSpec = tween(durationMillis = 300, easing = EaseOut) // 부드러운 슬라이드 아웃
        )
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().align(Alignment.TopStart).padding(start = 40.dp, top = 0.dp, end = 40.dp, bottom = 0.dp), // Inside
            contentAlignment = Alignment.TopStart,
        ) {
            // title() is a plain call, not a flow, so a changed title appears only when something
            // else recomposes this block.
            Text(
                text = mediaController.title(),
                modifier = Modifier,
                fontSize = 32.sp,
                color = WDSColors.white_tv,
                fontWeight = FontWeight(400),
                lineHeight = 36.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // The notice is placed 46 dp below the top of the same Box by padding rather than
            // stacked under the title in a Column.
            Text(
                text = "광고 후 재생됩니다",
                modifier = Modifier.padding(top = 46.dp),
                fontSize = 14.sp,
                color = WDSColors.white_tv,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp,
            )
        }
    }
}

// Countdown notice shown during the last five seconds before an ad starts.
@Composable
internal fun TvAdBreakNotice(
    modifier: Modifier = Modifier,
    model: AdPlayerViewModel = viewModel(),
) {
    val adPlayerState by model.adPlayerState.collectAsStateWithLifecycle()

    // Only PREPARE carries remainTime; every other state hides the notice.
    if (adPlayerState !is com.quarania.wvadplayer.model.State.PREPARE) {
        return
    }

    val remainTime = (adPlayerState as com.quarania.wvadplayer.model.State.PREPARE).remainTime
    // Truncates to whole seconds and adds one, so the number counts down from 5 to 1. For example,
    // 4300 ms gives 4 + 1 = 5 and 999 ms gives 1, while 5000 ms gives 6, which hides the notice.
    val remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(remainTime) + 1
    if (remainingSeconds !in 1..5) {
        return
    }

    Box(
        modifier = modifier.background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(color = WDSColors.yellow, fontWeight = FontWeight(700))) {
                    append(remainingSeconds.toString())
                }
                append("초 뒤 광고 재생")
            },
            modifier = Modifier.align(Alignment.BottomStart),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            lineHeight = 20.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Only sets the flag; TVQRCodeArea's effect does the pausing and the focus move.
 */
private fun showQrCode(model: AdPlayerViewModel) {
    model.updateQRCodeShowing(true)
}

/**
 * Used by the skip button. Right and Up point back at itself, so those moves stay put. Down goes
 * to controllerAreaDownRef only while controllerShowing is true at the moment the focus properties
 * are evaluated.
 */
private fun setRightUpDownFocus(
    controllerAreaRef: FocusRequester,
    adPlayerViewModel: AdPlayerViewModel,
    controllerAreaDownRef: FocusRequester,
    focusProperties: FocusProperties
) {
    focusProperties.right = controllerAreaRef
    focusProperties.up = controllerAreaRef
    if (adPlayerViewModel.controllerShowing.value) {
        focusProperties.down = controllerAreaDownRef
    } else {
        focusProperties.down = controllerAreaRef
    }
}

/**
 * Hides the controller before skipping, then moves focus to the requester passed in, which
 * TVController hands over as the track ref on the play/pause button.
 */
private fun skipAndFocus(
    model: AdPlayerViewModel,
    adController: AdMediaController,
    controllerAreaRef: FocusRequester
) {
    model.updateControllerShowing(false)
    adController.onSkip()
    controllerAreaRef.safeRequestFocus()
}

/**
 * Counterpart of setRightUpDownFocus for the link button, pinning Left and Up instead of Right and
 * Up, with the same Down rule.
 */
private fun setLeftUpDownFocus(
    controllerAreaRef: FocusRequester,
    model: AdPlayerViewModel,
    controllerAreaDownRef: FocusRequester,
    focusProperties: FocusProperties
) {
    focusProperties.left = controllerAreaRef
    focusProperties.up = controllerAreaRef
    if (model.controllerShowing.value) focusProperties.down = controllerAreaDownRef
    else focusProperties.down = controllerAreaRef
}

internal fun readBooleanState(state: State<Boolean>): Boolean {
    return state.value
}

private fun readOtherBooleanState(state: State<Boolean>): Boolean {
    return state.value
}

private fun readIntState(state: State<Int>): Int {
    return state.value
}

// The TV container composable, which hosts the controller overlay, and the key handling
// that maps media and back keys to playback and controller visibility.

@Composable
private fun TvContainer(
    model: AdPlayerViewModel = viewModel()
) {
    // Full-area shadow frame that fades with controllerShowing; it draws beneath the other TV
    // controller children.
    val isControllerShowing by model.controllerShowing.collectAsStateWithLifecycle()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {
        AnimatedVisibility(
            visible = isControllerShowing,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            ControllerPlayShadow(this)
        }
    }
}

/**
 * Shared fallback key handler for the TV buttons. It returns true to consume an event and false to
 * let it continue. Most branches act only on key up but consume both phases, so one press and
 * release is handled once.
 */
internal fun defaultMediaButton(
    onBackPressedDispatcher: OnBackPressedDispatcher?,
    playerViewModel: AdPlayerViewModel,
    mediaController: AdMediaController,
    keyEvent: KeyEvent
): Boolean {
    return when (keyEvent.key) {
        Key.Spacebar, Key.MediaPlayPause -> {
            if (keyEvent.type == KeyEventType.KeyUp) {
                // Decides by the view model state, not by any icon: only PAUSE resumes, and START,
                // RESUME, PREPARE or any other state pauses.
                if (playerViewModel.adPlayerState.value is com.quarania.wvadplayer.model.State.PAUSE) {
                    mediaController.resume()
                } else {
                    mediaController.pause()
                }
                playerViewModel.updateControllerShowing(true)
            }
            true
        }

        Key.Back, Key.Escape -> {
            // Back first hides a visible controller; only when the controller is already hidden
            // does back reach the dispatcher.
            if (playerViewModel.controllerShowing.value) {
                if (keyEvent.type == KeyEventType.KeyUp) {
                    playerViewModel.updateControllerShowing(false)
                }
                true
            } else {
                if (keyEvent.type == KeyEventType.KeyUp) {
                    // onBackPressed returns Unit, so the elvis fires only when there is no
                    // dispatcher, returning false to let the event continue.
                    onBackPressedDispatcher?.onBackPressed() ?: return false
                }
                true
            }
        }

        // These keys have no playback effect here; they reveal the controller and are consumed in
        // both phases.
        Key.MediaAudioTrack,
        Key.MediaNext,
        Key.MediaPrevious,
        Key.MediaRewind,
        Key.MediaFastForward,
        Key.MediaStepForward,
        Key.MediaStepBackward,
        Key.MediaRecord,
        Key.MediaClose,
        Key.MediaEject,
        Key.MediaSkipBackward,
        Key.MediaSkipForward,
        Key.MediaTopMenu,
        Key.MediaStop -> {
            playerViewModel.updateControllerShowing(true)
            true
        }

        Key.MediaPause -> {
            if (keyEvent.type == KeyEventType.KeyUp) {
                mediaController.pause()
                playerViewModel.updateControllerShowing(true)
            }
            true
        }

        Key.MediaPlay -> {
            if (keyEvent.type == KeyEventType.KeyUp) {
                mediaController.resume()
                playerViewModel.updateControllerShowing(true)
            }
            true
        }

        else -> {
            // Any other key reveals the controller but returns false, so focus movement and clicks
            // still happen.
            playerViewModel.updateControllerShowing(true)
            false
        }
    }
}

/**
 * requestFocus throws when the requester is not attached to a composed focus target, such as a
 * link or skip button that is not on screen. This wrapper turns that into a false result instead
 * of a crash.
 */
fun FocusRequester.safeRequestFocus(): Boolean {
    return try {
        requestFocus()
        true
    } catch (e: Exception) {
        false
    }
}
