/*
 * Shows a full-screen dimmed dialog that lists catalog filter items as centered, tappable titles,
 * with the selected one drawn larger and in white. The paddings for the close icon and the list
 * depend on the window width class. They are kept in remembered state and rewritten by an effect
 * when that class changes. The list opens scrolled to initialIndex. Tapping a title passes its
 * item to onFilterSelected, and tapping the close icon or a dismiss request calls onDismiss;
 * selecting an item does not close the dialog by itself.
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
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.quarania.home.R
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass

/**
 * Selection is matched by title equality, not by identity, so every item whose title equals the
 * selected model's title is styled as selected.
 */
@Composable
fun SelectCatalogFilterDialog(
    windowSizeClass: WDSWindowSizeClass,
    catalogFilterModel: CatalogFilterModel,
    selectedCatalogFilterItemModel: CatalogFilterItemModel,
    initialIndex: Int = 0,
    onFilterSelected: (CatalogFilterItemModel) -> Unit,
    onDismiss: () -> Unit
) {
    // remember only evaluates this initial value once, so the LaunchedEffect below is what keeps
    // it current after windowSizeClass changes: Compact gives 12.dp, any other width class gives
    // 16.dp.
    val horizontalPaddingDpForCloseButton = remember {
        mutableStateOf(
            if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) 12.dp else 16.dp
        )
    }

    // This padding is applied to both the top and the bottom of the list, so in Compact the list
    // loses 248.dp of the dialog's height (2 × 124.dp), and 368.dp in other classes.
    val verticalPaddingDpForLazyColumn = remember {
        mutableStateOf(
            if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact)
                124.dp
            else
                184.dp
        )
    }

    // Keyed on windowSizeClass, so it reruns on each change and writes the same rule as the
    // initial values. Because effects run after composition, the frame right after a change still
    // uses the old padding until the writes trigger a recomposition.
    LaunchedEffect(windowSizeClass) {
        horizontalPaddingDpForCloseButton.value =
            if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) 12.dp else 16.dp

        verticalPaddingDpForLazyColumn.value =
            if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact)
                124.dp
            else
                184.dp
    }

    // initialIndex is read only when this state is first created, so a later change to
    // initialIndex does not scroll the list.
    val lazyListState = rememberLazyListState(
        initialFirstVisibleItemIndex = initialIndex
    )

    // With usePlatformDefaultWidth off, the dialog window is not narrowed to the platform width,
    // so the Box below can fill the whole window.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = true
        )
    ) {
        (LocalView.current.parent as? DialogWindowProvider)?.window?.setDimAmount(0.9f)

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Pinned to the top-right corner, 60.dp below the top, with its right inset following
            // the width class.
            Image(
                painter = painterResource(R.drawable.ico_detail_close),
                contentDescription = "icon_category_filter_dialog_close",
                modifier = Modifier
                    .padding(
                        top = 60.dp,
                        end = horizontalPaddingDpForCloseButton.value
                    )
                    .size(24.dp)
                    .clickableWithNoEffect { onDismiss() }
                    .align(Alignment.TopEnd)
            )

            // When itemList is null, no list is composed and the dialog shows only the close icon.
            catalogFilterModel.itemList?.let { list ->
                LazyColumn (
                    modifier = Modifier
                        .padding(
                            vertical = verticalPaddingDpForLazyColumn.value
                        )
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    state = lazyListState,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Items are addressed by index into list, so `it` is both the position used
                    // for the spacer check and part of the key below.
                    items(list.size) {
                        val model = list[it]
                        // key ties this content to its index and title, so a different title at
                        // the same index is composed afresh instead of reusing earlier content.
                        key(it, model.title) {
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 20.dp)
                                    .fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                // Built before the title check, but only attached to a Text, so
                                // items without a title get no click handler.
                                val textModifier = Modifier
                                    .clickableWithNoEffect {
                                        onFilterSelected(model)
                                    }
                                // An item without a title is skipped entirely, including its spacer
                                val title = model.title ?: return@items
                                Text(
                                    text = title,
                                    modifier = textModifier,
                                    style =
                                        if (model.title == selectedCatalogFilterItemModel.title) {
                                            // Selected item: white, 20sp text on a 28sp line
                                            // height.
                                            TextStyle(
                                                color = Color.White,
                                                fontSize = 20.sp,
                                                fontWeight = FontWeight(400),
                                                textAlign = TextAlign.Center,
                                                lineHeight = 28.sp,
                                            )
                                        } else {
                                            // Unselected items: gray_200, 16sp text on a 24sp line
                                            // height, so they read smaller than the selected one.
                                            TextStyle(
                                                textAlign = TextAlign.Center,
                                                color = WDSColors.gray_200,
                                                fontSize = 16.sp,
                                                fontWeight = FontWeight(400),
                                                lineHeight = 24.sp,
                                            )
                                        }
                                )
                            }

                            // Spacers sit only between items: with three titled items, spacers
                            // follow indices 0 and 1 but not 2.
                            if (it != list.lastIndex) {
                                Spacer(Modifier.height(24.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}
