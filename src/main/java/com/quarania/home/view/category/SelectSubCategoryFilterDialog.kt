/*
 * Shows a full-screen dialog that lists a catalog filter's items as centered, tappable text and
 * highlights the item whose title matches the current selection. Padding for the close icon and
 * the list depends on the window width class. That padding is kept in remembered state and
 * refreshed by an effect whenever the size class changes. Tapping an item passes it to
 * onFilterSelected, and the close icon and outside dismiss requests call onDismiss. The list opens
 * already scrolled to firstIndexToScroll.
 */
package com.quarania.home.view.category

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass

/**
 * Selection is matched by title alone, so every item sharing the selected title is drawn
 * highlighted. Picking an item does not close the dialog here; closing is left to the caller.
 */
@Composable
fun SelectSubCategoryFilterDialog(
    windowSizeClass: WDSWindowSizeClass,
    catalogFilterModel: CatalogFilterModel,
    selectedCatalogFilterModel: CatalogFilterItemModel,
    firstIndexToScroll : Int = 0,
    onFilterSelected: (CatalogFilterItemModel) -> Unit,
    onDismiss: () -> Unit
) {
    // The remember block reads windowSizeClass only on first composition (Compact gives 12dp,
    // anything else 16dp). Later size changes reach this value only through the LaunchedEffect
    // below.
    var horizontalPaddingDpForCloseButton by remember {
        mutableStateOf(
            if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) 12.dp else 16.dp
        )
    }

    // This padding is applied both above and below the list: 124dp on Compact, 184dp otherwise. It
    // narrows the band in which items are centered.
    var verticalPaddingDpForLazyColumn by remember {
        mutableStateOf(
            if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) 124.dp else 184.dp
        )
    }

    // The effect runs on first composition, rewriting the same values, and again whenever
    // windowSizeClass changes. For example, going from Compact to a wider class moves the padding
    // from 12dp to 16dp and from 124dp to 184dp, one frame after the change.
    LaunchedEffect(windowSizeClass) {
        horizontalPaddingDpForCloseButton = if(windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) 12.dp else 16.dp
        verticalPaddingDpForLazyColumn = if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) 124.dp else 184.dp
    }

    // initialFirstVisibleItemIndex is used only when the state is first created, so a later
    // firstIndexToScroll does not scroll the list.
    val lazyListState = rememberLazyListState(
        initialFirstVisibleItemIndex = firstIndexToScroll
    )

    // With usePlatformDefaultWidth off, the content can fill the whole window. Inside the content,
    // the dim is set to 0.9 through the view's parent window. If that parent is not a
    // DialogWindowProvider, the cast yields null and the dim is left as it was.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = true
        )
    ) {
        (LocalView.current.parent as? DialogWindowProvider)?.window?.setDimAmount(0.9f)

        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The icon sits 60dp from the top, and its end padding follows the size class. Taps go
            // through clickableWithNoEffect.
            Image(
                painter = painterResource(com.quarania.home.R.drawable.ico_detail_close),
                contentDescription = "icon_category_filter_dialog_close",
                modifier = Modifier
                    .padding(
                        top = 60.dp,
                        end = horizontalPaddingDpForCloseButton
                    )
                    .size(24.dp)
                    .clickableWithNoEffect {
                        onDismiss()
                    }
                    .align(Alignment.TopEnd)
            )

            // A null itemList renders no list, leaving only the close icon over the dimmed window.
            val itemList = catalogFilterModel.itemList

            itemList?.let { filterItemList ->
                LazyColumn(
                    modifier = Modifier
                        .padding(
                            vertical = verticalPaddingDpForLazyColumn
                        )
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    state = lazyListState,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Items are supplied by count without a key lambda; the key() call below
                    // groups each item's composition by index and title.
                    items(filterItemList.size) { index ->
                        val catalogFilterModel: CatalogFilterItemModel = filterItemList[index]

                        key(
                            index,
                            catalogFilterModel.title
                        ) {
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 20.dp)
                                    .fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                // An item without a title is skipped entirely, including its spacer
                                Text(
                                    text = catalogFilterModel.title ?: return@items,
                                    modifier = Modifier
                                        .clickableWithNoEffect {
                                            onFilterSelected(catalogFilterModel)
                                        },
                                    style = if (catalogFilterModel.title == selectedCatalogFilterModel.title) {
                                        // The selected item is white at 20sp with a 28sp line
                                        // height.
                                        TextStyle(
                                            color = Color.White,
                                            fontSize = 20.sp,
                                            fontWeight = FontWeight(400),
                                            textAlign = TextAlign.Center,
                                            lineHeight = 28.sp,
                                        )
                                    } else {
                                        // Unselected items are gray_200 at 16sp with a 24sp line
                                        // height.
                                        TextStyle(
                                            color = WDSColors.gray_200,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight(400),
                                            textAlign = TextAlign.Center,
                                            lineHeight = 24.sp,
                                        )
                                    }
                                )
                            }

                            // The spacer separates items. With three items, spacers follow indices
                            // 0 and 1 only. If the last item has no title, the item before it
                            // still keeps its trailing spacer.
                            if (index != itemList.lastIndex) {
                                Spacer(modifier = Modifier.height(24.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}
