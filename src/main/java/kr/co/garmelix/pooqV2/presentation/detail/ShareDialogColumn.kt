/*
 * Shows a full-screen translucent dialog with four share entries and a close icon. Whether it
 * shows depends on the `showDialog` state: the dialog only composes while it is true, and both the
 * dismiss request and the close icon set it to false. Each entry is built by
 * `shareContentsComponent` with its own `SnsShareType` and the same `onShareTypeSelected`
 * callback, and nothing here hides the dialog after a choice.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.quarania.domain.model.SnsShareType
import kr.co.garmelix.pooqV2.R

/**
 * With the default state, the dialog opens on first composition. Once closed, this composable
 * can't reopen it, because only the remembered state could be set back to true.
 */
@Composable
fun ShareDialog(
    showDialog: MutableState<Boolean> = remember { mutableStateOf(true) },
    onShareTypeSelected: (SnsShareType) -> Unit = {}
) {
    // When the state is false nothing is composed, so setting it to false removes the `Dialog`
    // from the screen.
    if (showDialog.value) {
        // Turning off `usePlatformDefaultWidth` lets the content span the full window width, so
        // the dark backdrop below covers the whole screen instead of a narrow platform-width card.
        Dialog(
            onDismissRequest = { showDialog.value = false },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            ),
        ) {
            // Fills the dialog window with black at 0.8 alpha, which serves as the dimmed
            // background.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(color = Color.Black.copy(alpha = 0.8F)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // `weight(1F)` gives this column all the height left after the 40dp close icon and
                // the 84dp bottom spacer. The share entries are centred in that area, which pushes
                // the close icon toward the bottom.
                Column(
                    modifier = Modifier
                        .weight(1F)
                        .align(Alignment.CenterHorizontally)
                    ,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Every entry forwards the same callback, so the caller tells choices apart
                    // only by the `SnsShareType` argument.
                    shareContentsComponent(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                        ,
                        snsType = SnsShareType.KAKAO,
                        onShareTypeSelected
                    )
                    // Spacers of 24dp separate the entries. None follows the last entry, so the
                    // gap appears only between entries.
                    Spacer(
                        modifier = Modifier.height(24.dp)
                    )

                    shareContentsComponent(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                        ,
                        snsType = SnsShareType.FACEBOOK,
                        onShareTypeSelected
                    )
                    Spacer(
                        modifier = Modifier.height(24.dp)
                    )

                    shareContentsComponent(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                        ,
                        snsType = SnsShareType.TWITTER,
                        onShareTypeSelected
                    )
                    Spacer(
                        modifier = Modifier.height(24.dp)
                    )

                    shareContentsComponent(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                        ,
                        snsType = SnsShareType.LINK_COPY,
                        onShareTypeSelected
                    )
                }
                Image(
                    painter = painterResource(id = R.drawable.icon_circle_close_x),
                    contentDescription = stringResource(id = R.string.str_close),
                    modifier = Modifier
                        .size(40.dp)
                        .clickable {
                            // Does the same as `onDismissRequest`, so tapping the icon hides the
                            // dialog on the next recomposition.
                            showDialog.value = false
                        }
                )
                // Keeps the close icon 84dp above the bottom edge of the screen.
                Spacer(
                    modifier = Modifier
                        .height(84.dp)
                )

            }
        }
    }
}
