/*
 * Shows a scrolling column of text labels built from (label, code) pairs and highlights the entry
 * whose code matches the current code. DialogItemList owns the scroll state and passes its
 * LazyListScope to populateItemList. That function picks SelectedLabel or UnSelectedLabel for each
 * pair. Both kinds of label detect taps and send the pair's code, not its text, to the shared
 * callback, so the caller sets the new current code and triggers recomposition.
 */
package kr.co.garmelix.pooqV2.presentation.detail.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kr.co.garmelix.pooqV2.R
import kotlin.Pair

/**
 * Each pair's first value is the text shown and its second is the code compared with
 * currentItemCode and passed to onClickAction.
 */
@Composable
fun DialogItemList(
    modifier: Modifier = Modifier,
    itemList : List<Pair<String,String>>,
    currentItemCode : String,
    onClickAction : (String)-> Unit
){
    val scrollState = rememberLazyListState()
    LazyColumn(modifier = modifier,state = scrollState){
        populateItemList(itemList,currentItemCode, onClickAction, this)
    }
}

private fun populateItemList(
    list : List<Pair<String,String>>,
    currentItemCode: String,
    onClickAction : (String)-> Unit,
    scope: LazyListScope
){
    // All labels go into one lazy item, so the column scrolls the whole list as a single block,
    // and an empty list gives one item with no content.
    scope.item {
        list.forEach {
            // The match is exact string equality on the code, so pairs sharing the current code
            // all show as selected, and none do if nothing matches.
            if(it.second == currentItemCode) {
                SelectedLabel(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, bottom = 12.dp), text = it.first, onClick = { onClickAction(it.second) })
            } else {
                UnSelectedLabel(
                    text = it.first,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp, bottom = 12.dp),
                    onClick = { onClickAction(it.second) }
                )
            }
        }
    }
}


@Composable
private fun SelectedLabel(modifier: Modifier, text: String, onClick : ()-> Unit){
    Text(
        text = text,
        modifier = modifier.pointerInput(onClick) {
            detectTapGestures(
                onTap = { onClick() },
            )
        },
        color = Color.White,
        fontSize = 20.sp,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}


@Composable
private fun UnSelectedLabel(
    text: String,
    modifier: Modifier,
    onClick: ()-> Unit = {}
) {
    Text(
        text = text,
        modifier = modifier.pointerInput(onClick) {
            detectTapGestures(
                onTap = { onClick() },
            )
        },
        color = colorResource(id = R.color.label_secondary),
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
