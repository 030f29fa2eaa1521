/*
 * Shows a dialog that asks the user to confirm turning off a push notification category. The first
 * composable draws a fixed layout: a title, a box of three benefit rows drawn by
 * PushDisableConfirmDialog.BenefitItem, a warning line, and two buttons. Each button runs its own
 * callback and then onDismissRequest. The overload at the end of the file picks the title from a
 * PushType2. Its disable action writes the change through PushSettingViewModel, emits the new
 * flags, and then closes the dialog.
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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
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
 * Only the title comes from the caller; every other text comes from string resources. Because
 * onDismissRequest is also passed to Dialog, a back press or an outside tap closes the dialog
 * without calling onDisAgree or onAgree.
 */
@Composable
fun PushDisableConfirmDialog(
    title: String = "",
    onDismissRequest: () -> Unit,
    onDisAgree: () -> Unit,
    onAgree: () -> Unit
) {
    // Compose's Dialog calls onDismissRequest on back press or outside tap under its default
    // properties, so those paths skip both choice callbacks.
    Dialog(onDismissRequest = onDismissRequest) {
        // fillMaxWidth fills the width the Dialog window allows, not the full screen, and the 16dp
        // corners round the whole panel.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(R.color.dp_background)
            )
        ) {
            // The 40dp vertical padding plus the spacers set the dialog's height, because no fixed
            // height is given.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 40.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // ---------------- Title ----------------
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(20.dp))

                // ---------------- Benefits Box ----------------
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    color = colorResource(R.color.dp_surface)
                ) {
                    // The 6dp padding insets the benefit rows from the rounded edge of the
                    // surrounding Surface.
                    Column(

                        modifier = Modifier.padding(6.dp)
                    ) {
                        // The three rows appear in this fixed order, and each takes its title and
                        // description from a matching pair of string resources. Adding a benefit
                        // needs another line and two more strings.
                        PushDisableConfirmDialog.BenefitItem(title = stringResource(R.string.push_dialog_text_event_benefit_1_title), desc = stringResource(R.string.push_dialog_text_event_benefit_1_desc))
                        PushDisableConfirmDialog.BenefitItem(title = stringResource(R.string.push_dialog_text_event_benefit_2_title), desc = stringResource(R.string.push_dialog_text_event_benefit_2_desc))
                        PushDisableConfirmDialog.BenefitItem(title = stringResource(R.string.push_dialog_text_event_benefit_3_title), desc = stringResource(R.string.push_dialog_text_event_benefit_3_desc))
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))

                // ---------------- Warning Text ----------------
                Text(
                    text = stringResource(R.string.push_dialog_text_warning_disable),
                    color = Color(0xFFA5A5A5),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )

                // This 40dp gap is twice the 20dp used between the other sections, which sets the
                // buttons apart from the text above.
                Spacer(modifier = Modifier.height(40.dp))

                // ---------------- Buttons ----------------
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {

                    // Both buttons use weight(1f), so they share the row equally after the 8dp
                    // gap. For example, a 280dp row leaves (280 - 8) / 2 = 136dp for each.
                    // onDisAgree runs before onDismissRequest, so the caller handles the choice
                    // before the dialog is closed.
                    Button(
                        onClick = {
                            onDisAgree()
                            onDismissRequest()
                        },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFF2F2F2F),
                            contentColor = Color.White
                        ),
                        modifier = Modifier.weight(1f),
                    ) {
                        Text(
                            text = stringResource(R.string.push_dialog_btn_accept),
                        )
                    }

                    // This button uses the light white-on-black style and calls onAgree before
                    // onDismissRequest, the same order as the other button.
                    Button(
                        onClick = {
                            onAgree()
                            onDismissRequest()
                        },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.White,
                            contentColor = Color.Black
                        ),
                        modifier = Modifier.weight(1f),
                    ) {
                        Text(
                            text = stringResource(R.string.push_dialog_btn_decline),
                        )
                    }
                }
            }
        }
    }
}

/**
 * The object gives BenefitItem a qualified name that matches the top-level composables, which is
 * how the dialog above calls it.
 */
object PushDisableConfirmDialog {

    /**
     * Each item stacks a white 14sp title over a grey 12sp description. The 2dp bottom padding is
     * applied both under the title and under the whole item.
     */
    @Composable
    fun BenefitItem(title: String, desc: String) {
        Column(
            modifier = Modifier.padding(bottom = 2.dp)
        ) {

            Text(
                text = title,
                color = Color.White,
                fontSize = 14.sp,
                modifier = Modifier.padding(bottom = 2.dp)
            )

            Text(
                text = desc,
                color = Color(0xFFBFBFBF),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * This overload resolves the title and the disable actions from a PushType2 and the view model.
 * Confirming only closes the dialog.
 */
@Composable
fun PushDisableConfirmDialog(
    viewModel: PushSettingViewModel,
    type: PushType2 = PushType2.EVENT,
    onDismissRequest: () -> Unit,
) {
    // This when is an expression, so it must cover every PushType2. A new type cannot compile until
    // it gets a title here and a branch in onDisAgree.
    val title = when (type) {
        // Each PushType2 maps to its own disable title string.
        PushType2.EVENT -> stringResource(R.string.push_dialog_title_disable_event)
        PushType2.NIGHT -> stringResource(R.string.push_dialog_title_disable_night)
    }
    // This overload calls the generic dialog with a viewModel-driven onDisAgree and an onAgree
    // that only closes the dialog.
    PushDisableConfirmDialog(
        title = title,
        onDismissRequest = onDismissRequest,
        onDisAgree = {
            when (type) {
                // For EVENT, the settings update turns off eventPush, and then both flags are
                // emitted as false.
                PushType2.EVENT -> {
                    viewModel.updatePushSettings(eventPush = false)
                    viewModel.emitSettings(eventPush = false, nightPush = false)
                }

                PushType2.NIGHT -> {
                    viewModel.updatePushSettings(nightPush = false)
                    // A null state gives false here, so with no loaded state NIGHT emits eventPush
                    // = false as well. Otherwise the emitted eventPush follows the current
                    // isAppPush value.
                    val appPush = viewModel.state.value?.isAppPush ?: false
                    viewModel.emitSettings(eventPush = appPush, nightPush = false)
                }
            }
            onDismissRequest.invoke()
        },
        onAgree = {
            onDismissRequest.invoke()
        }
    )
}
