/*
 * Shows a modal card with three benefit lines above two equal-width buttons, one to close and one
 * to agree. The close button and a request to dismiss the dialog only call onDismiss. The agree
 * button reads viewModel.state when it is tapped. It then turns on the push named by pushType
 * through updatePushSettings. It calls emitSettings with both flags, keeping the other flag from
 * that state, and then dismisses. Both button labels come from PushOptInGuideDialogSingletons: one
 * pair for EVENT and the alternate pair for any other type.
 */
package kr.co.garmelix.pooqV2.presentation.setting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import kr.co.garmelix.pooqV2.R

/**
 * 푸시 수신 동의 안내 팝업 (PushOptInGuideDialogFragment).
 * 동의하면 pushType 의 푸시를 켜고 설정 값을 알린다. 나중에는 닫기만 한다.
 */
@Composable
fun PushNotificationDialog(
    viewModel: PushSettingViewModel,
    pushType: PushType2 = PushType2.EVENT,
    onDismiss: () -> Unit,
) {
    // The same onDismiss serves the back key or an outside tap, so closing this way changes no
    // setting, just like the close button.
    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(R.color.dp_background)
            )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 40.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The list order is the display order; each resource becomes one centred white
                // line with 6dp below it.
                listOf(
                    R.string.push_dialog_text_benefit_1,
                    R.string.push_dialog_text_benefit_2,
                    R.string.push_dialog_text_benefit_3,
                ).forEach {
                    Text(
                        text = stringResource(it),
                        color = Color.White,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(bottom = 6.dp)
                    )
                }

                // Keeps 40dp between the last benefit line and the buttons.
                Spacer(modifier = Modifier.height(40.dp))

                // Both buttons use weight 1f, so they split the width left after the 8dp gap in
                // half.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Only closes the dialog; the label lambda depends on pushType alone.
                    Button(
                        onClick = onDismiss,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFF2F2F2F),
                            contentColor = Color.White
                        ),
                        modifier = Modifier.weight(1f),
                        content = if (pushType == PushType2.EVENT) PushOptInGuideDialogSingletons.laterButtonLambda
                        else PushOptInGuideDialogSingletons.laterAltButtonLambda
                    )

                    // The state is read inside the click, not during composition, so the flags are
                    // the latest ones; a null state makes the carried-over flag false.
                    Button(
                        onClick = {
                            val state = viewModel.state.value
                            when (pushType) {
                                PushType2.EVENT -> {
                                    // Only the event flag is passed here; the night flag is left
                                    // to updatePushSettings' own handling.
                                    viewModel.updatePushSettings(eventPush = true)
                                    // Example: with isNightPush true this emits (true, true); with
                                    // a null state it emits (true, false).
                                    viewModel.emitSettings(eventPush = true, nightPush = state?.isNightPush ?: false)
                                }

                                PushType2.NIGHT -> {
                                    viewModel.updatePushSettings(nightPush = true)
                                    // The event flag is taken from isAppPush. For example, with
                                    // isAppPush false it emits (false, true).
                                    viewModel.emitSettings(eventPush = state?.isAppPush ?: false, nightPush = true)
                                }
                            }
                            onDismiss()
                        },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.White,
                            contentColor = Color.Black
                        ),
                        modifier = Modifier.weight(1f),
                        content = if (pushType == PushType2.EVENT) PushOptInGuideDialogSingletons.agreeButtonLambda
                        else PushOptInGuideDialogSingletons.agreeAltButtonLambda
                    )
                }
            }
        }
    }
}
