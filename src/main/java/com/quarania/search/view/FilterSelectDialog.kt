/*
 * Shows a dimmed overlay listing a filter's items by title, with the current filter highlighted
 * and a close button at the top right. Tapping a different item merges that item's parameter
 * string into the query of the event's URL and passes the rebuilt event to onFilterSelected.
 * Tapping the current item, a failed conversion or the close button calls onBackPressed. The
 * system back gesture instead asks the shared SearchViewModel to hide the dialog.
 */
package com.quarania.search.view

import android.net.Uri
import android.text.TextUtils
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarania.search.R
import com.quarania.search.viewmodel.SearchViewModel
import com.quarania.search.viewmodel.SearchViewModelFactory
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.common.FilterModel
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.ImageButton

@Composable
fun FilterSelectDialog(
    eventModel: EventModel?,
    modifier: Modifier,
    filterModel: FilterModel?,
    windowSizeClass: WDSWindowSizeClass,
    viewModelStoreOwner: ViewModelStoreOwner,
    savedStateHandle: SavedStateHandle = SavedStateHandle(),
    onFilterSelected: (EventModel) -> Unit,
    onBackPressed: () -> Unit
) {
    val factory = SearchViewModelFactory(savedStateHandle)
    // The view model is looked up in the given owner's store, so callers sharing that owner get
    // the same SearchViewModel instance. The factory and the saved state handle only matter the
    // first time it is created.
    val viewModel = viewModel<SearchViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = factory,
        extras = if(viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        },
        key = null,
        modelClass = SearchViewModel::class.java
    )

    // Back presses go to the view model rather than to onBackPressed, so the caller's back
    // callback only runs from taps inside the dialog.
    BackHandler (enabled = true) {
        viewModel.hideFilterDialog()
    }
    // The selected item is found by title alone. Every item whose title equals this one is shown
    // as selected, and a null title on both sides also counts as a match.
    val selectedFilter = filterModel?.title
    Box(modifier = modifier.background(WDSExColors.color_88000000)) {
        LazyColumn(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The row count comes from the list size, or zero when the model or list is null. Each
            // row then reads its item back by index and is remembered per filterModel and index.
            items((filterModel?.filterItemList?.size ?: 0)) { index ->
                val item = remember(filterModel, index) {filterModel?.filterItemList?.getOrNull(index)}
                if(item != null) {
                    key(index) {
                        val clickableModifier =
                            Modifier
                                .wrapContentSize()
                                .padding(vertical = 8.dp, horizontal = 0.dp)
                                .clickable {
                                    // Tapping the item that is already selected only closes the
                                    // dialog.
                                    if (selectedFilter == item.title) {
                                        onBackPressed()
                                    } else {
                                        // If the item has no parameters or the conversion returns
                                        // null, the dialog closes and no filter is reported.
                                        item.apiParameters?.convertFilter(eventModel)
                                            ?.let { filter ->
                                                onFilterSelected(filter)
                                            }
                                            ?: onBackPressed()
                                    }
                                }

                        Box(
                            modifier = clickableModifier
                        ) {
                            // The selected item is drawn larger and in white. The others are
                            // smaller and grey.
                            if (selectedFilter == item.title) {
                                Text(
                                    text = item.title ?: "",
                                    modifier = Modifier,
                                    style = TextStyle(
                                        color = Color.White,
                                        fontSize = 20.sp,
                                    )
                                )
                            } else {
                                Text(
                                    text = item.title ?: "",
                                    modifier = Modifier,
                                    style = TextStyle(
                                        color = WDSExColors.color_ff777777,
                                        fontSize = 16.sp,
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(57.dp)
                    .padding(horizontal = 9.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            // close 버튼
            ImageButton(
                modifier =
                Modifier
                    .size(39.dp)
                    .padding(start = 7.dp, end = 8.dp, top = 7.dp, bottom = 8.dp),
                painters = PainterStateList(painter = painterResource(id = R.drawable.icon_24_24_ic_gnb_close_w)),
                contentDescription = "closeButton",
                onClick = onBackPressed
            )
        }
    }
}

private fun String.convertFilter(eventModel: EventModel?): EventModel? =
    try {
        val uri = Uri.parse(eventModel?.url)
        val builder = Uri.parse(eventModel?.url).buildUpon().clearQuery()
        val paramMap = HashMap<String, String>()
        // Only the first value of a repeated query key is kept, since the map holds one value per
        // key.
        uri.queryParameterNames.forEach {
            uri.getQueryParameter(it)?.let { parameter ->
                paramMap.put(it, parameter)
            }
        }
        // Keys from the parameter string replace the URL's existing values. Empty pieces, as from
        // "a=1&&b=2", are skipped.
        this.split("&").forEach {
            if(!TextUtils.isEmpty(it)) {
                // A piece with no "=" has no second element, so the index lookup throws and the
                // whole conversion returns null.
                val params = it.split("=", limit = 2)
                // Everything after the first "=" is kept as the value, so "k=a=b"
                // stores "a=b".
                paramMap[params[0]] = params[1]
            }
        }
        // Parameters are appended in the HashMap's iteration order, so the query order of the
        // rebuilt URL may differ from the original.
        paramMap.forEach { empty ->
            builder.appendQueryParameter(empty.key, empty.value)
        }
        eventModel?.copy(
            url = builder.build().toString()
        )
    } catch (e: Exception) {
        // Callers treat null as "no change" and close the dialog.
        null
    }
