package com.quarania.wvadplayer.controller.view

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.quarania.wvadplayer.viewModel.AdPlayerViewModel
import com.quarania.wvuicomponent.resource.ColorStateList
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.view.automotive.QRCodeView
import com.quarania.wvuicomponent.view.common.TextButton

/**
 * Shows linkUrl as a QR code with a confirm button. It renders nothing unless the view model's
 * qrCodeShowing is true and linkUrl is non-null.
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
    // Read here because CompositionLocals cannot be read inside the onKeyEvent lambda; it may be
    // null when no owner is provided.
    val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    val isQRCodeShowing by playerViewModel.qrCodeShowing.collectAsStateWithLifecycle()
    // These early returns come before LaunchedEffect, so the effect leaves composition when the QR
    // code hides and runs again each time it reappears.
    if (isQRCodeShowing.not()) return
    if (linkUrl == null) return

    // Keyed on Unit, so it runs once per appearance: playback pauses, the controller stays visible
    // and focus moves to the confirm button.
    LaunchedEffect(Unit) {
        mediaController.pause()
        playerViewModel.updateControllerShowing(true)
        qrFocusRequester.safeRequestFocus()
    }
    // The caller's modifier styles only the panel; this box always fills the screen with a 40dp
    // end inset.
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
                            // Back and Escape are consumed on both down and up so the back
                            // dispatcher never sees them. The close runs only on KeyUp, so one
                            // press acts once.
                            Key.Back, Key.Escape -> {
                                if (keyEvent.type == KeyEventType.KeyUp) {
                                    // Same sequence as onClick; keep the two in sync.
                                    mediaController.resume()
                                    playerViewModel.updateControllerShowing(true)
                                    goToLinkRequester.safeRequestFocus()
                                    playerViewModel.updateQRCodeShowing(false)
                                }
                                true
                            }

                            else -> {
                                // All other keys fall through to the shared media key handling,
                                // which decides whether they are consumed.
                                defaultMediaButton(
                                    dispatcher = dispatcherOwner?.onBackPressedDispatcher,
                                    playerViewModel = playerViewModel,
                                    mediaController = mediaController,
                                    keyEvent = keyEvent
                                )
                            }
                        }
                    },
                focusRequester = qrFocusRequester,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                cornerRadius = 6.dp,
                text = "확인",
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                backgroundColor = textButtonBackgroundColor,
                textColor = textButtonTextColor,
                onClick = {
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
