package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.quarania.domain.model.detail.VodDetailModel
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.detail.ui.DialogItemList
import kr.co.garmelix.pooqV2.utils.DebugLogger

@Composable
fun SeasonListDialog(
    state: MutableState<Boolean> = mutableStateOf(false),
    currentProgramId: String = "",
    list: List<VodDetailModel.SeasonItem> = emptyList(),
    onClickAction: (String) -> Unit
) {
    // Season entries as (title, id) pairs for the item list
    val seasonPairs = list.map { Pair(it.title, it.id) }
    // Choosing a season only forwards its id; the dialog stays open until the caller sets state to
    // false.
    val onItemClick: (String) -> Unit = { code -> onClickAction(code) }
    if (state.value) {
        // Logged on every composition while the dialog is shown, not once per opening.
        DebugLogger.logError("TCTD-1", "seasonListDialog / currentProgramId : $currentProgramId")
        // usePlatformDefaultWidth = false lets the Column below span the full screen width instead
        // of the platform's narrower dialog width.
        Dialog(
            onDismissRequest = { dismissDialog(state) },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(Color.Black.copy(alpha = 0.8f)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives the list all height left after the close icon, so the icon
                // always stays on screen at the bottom, however long the list is.
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .weight(1f)
                        .padding(vertical = 20.dp)
                        .align(Alignment.CenterHorizontally),
                    contentAlignment = Alignment.TopStart
                ) {
                    DialogItemList(
                        Modifier.fillMaxWidth(),
                        seasonPairs,
                        currentProgramId,
                        onItemClick
                    )
                }

                Image(
                    painter = painterResource(id = R.drawable.icon_circle_close_x),
                    contentDescription = stringResource(R.string.str_close),
                    modifier = Modifier
                        .padding(bottom = 84.dp)
                        .align(Alignment.CenterHorizontally)
                        .clickable { dismissDialog(state) }
                )
            }
        }
    }
}

@Composable
fun ContentsDetailComments(modifier: Modifier = Modifier, autoComment: String, manualComment: String) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top gap appears only when at least one comment is shown, so with both empty the
        // column adds no height.
        if (autoComment.isNotEmpty() || manualComment.isNotEmpty()) {
            Spacer(Modifier.height(16.dp))
        }
        if (autoComment.isNotEmpty()) {
            // Each comment is capped at one line and ends in an ellipsis when too long.
            Text(
                modifier = Modifier
                    .wrapContentSize(),
                text = autoComment,
                color = colorResource(id = R.color.white),
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        if (manualComment.isNotEmpty()) {
            // The 4dp top padding applies even when there is no autoComment above it.
            Text(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(
                        top = 4.dp
                    ),
                text = manualComment,
                color = colorResource(id = R.color.white),
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }

}

/**
 * Writing false recomposes SeasonListDialog without the Dialog. Back, outside taps and the close
 * icon all dismiss through here.
 */
private fun dismissDialog(state: MutableState<Boolean>) {
    state.value = false
}
