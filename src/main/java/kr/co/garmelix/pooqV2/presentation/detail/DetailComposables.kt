package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.quarania.domain.model.detail.TagItem
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.detail.ui.DialogItemList

// Dialog that lists movie groups, sorted by their numeric sort key
// (a missing or non-numeric key counts as 0).
@Composable
fun MovieGroupListDialog(flag: MutableState<Boolean> = mutableStateOf(false),
                         selected: String = "",
                         list: List<TagItem> = emptyList(), onClickAction: (String) -> Unit) {
    if (flag.value) {
        // Turning off the platform default width lets the dialog span the full screen width. A
        // back press or outside tap only clears the flag.
        Dialog(
            onDismissRequest = { flag.value = false },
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
                // sortedBy is stable, so items with equal keys keep their input order, and missing
                // or non-numeric keys sort as 0, after any negative keys. Each pair holds the
                // item's text first and its value second.
                val itemList: List<Pair<String, String>> = list.sortedBy { it.sort.toIntOrNull() ?: 0 }.map { item ->
                    val pair = Pair(item.text, item.value)
                    pair
                }
                // weight(1f) gives the list all the remaining height, which keeps the close icon
                // at the bottom.
                Box(
                    modifier = Modifier
                        .wrapContentSize().weight(1f)
                        .padding(top = 20.dp, bottom = 20.dp)
                        .align(Alignment.CenterHorizontally)
                ) {
                    // Picking an item only forwards its code and never closes the dialog, so the
                    // caller must clear the flag if it should close.
                    DialogItemList(Modifier.fillMaxWidth(),
                        itemList, selected, { code ->
                            onClickAction(code)
                        })
                }

                Image(
                    painter = painterResource(R.drawable.icon_circle_close_x),
                    contentDescription = stringResource(R.string.str_close),
                    modifier = Modifier
                        .padding(bottom = 84.dp)
                        .align(Alignment.CenterHorizontally)
                        .clickable {
                            flag.value = false
                        },
                )
            }
        }
    }
}
