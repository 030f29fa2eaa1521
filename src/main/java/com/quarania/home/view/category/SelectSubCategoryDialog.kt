/*
 * Shows a full-screen dimmed dialog that lists sub-categories as centred text entries, with a
 * close icon in the top-end corner. The entry whose code matches currentCategorySubModel is drawn
 * larger and in white, and the others are drawn smaller and in gray. Tapping an entry passes it to
 * onCategorySubModelSelected. The close icon and the dialog's own dismiss request both call
 * onDismiss. The padding for the icon and the list depends on whether the width class is Compact,
 * and it is kept in remembered state that is refreshed whenever windowSizeClass changes.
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
import com.quarania.home.utils.getElementModel
import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass

@Composable
fun SelectSubCategoryDialog(
    windowSizeClass: WDSWindowSizeClass,
    currentCategorySubModel: CategorySubModel? = null,
    categorySubModelList: List<CategorySubModel>,
    initialIndex: Int = 0,
    onCategorySubModelSelected: (CategorySubModel) -> Unit,
    onDismiss: () -> Unit,
) {
    // remember computes this only on first composition, so the LaunchedEffect below is what keeps
    // it in step with later width classes: 12dp for Compact, 16dp otherwise.
    val horizontalPaddingDpForCloseButton = remember {
        mutableStateOf(
            if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) 12.dp else 16.dp,
        )
    }
    // This is applied as both top and bottom padding of the list, so it limits how tall the list
    // can grow: 124dp each side for Compact, 184dp otherwise.
    val verticalPaddingDpForLazyColumn = remember {
        mutableStateOf(
            if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) 124.dp else 184.dp,
        )
    }
    // This re-runs whenever windowSizeClass changes and writes the same rules into the states,
    // which triggers recomposition. The effect runs after composition, so the first frame with a
    // new size class still uses the old padding.
    LaunchedEffect(windowSizeClass) {
        horizontalPaddingDpForCloseButton.value =
            if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) 12.dp else 16.dp
        verticalPaddingDpForLazyColumn.value =
            if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) 124.dp else 184.dp
    }
    // initialIndex is read only when the state is first created, so changing it later does not
    // scroll the list.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex)
    Dialog(
        onDismissRequest = {
            onDismiss()
        },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = true,
        ),
    ) {
        // If the content view's parent is not a DialogWindowProvider, the cast yields null and the
        // dim amount is left unchanged.
        val dialogWindowProvider = LocalView.current.parent as? DialogWindowProvider
        dialogWindowProvider?.window?.setDimAmount(0.9f)
        Box(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            // The icon is pinned 60dp from the top, and its end inset follows the remembered
            // horizontal padding.
            Image(
                painter = painterResource(R.drawable.ico_detail_close),
                contentDescription = "icon_category_filter_dialog_close",
                modifier = Modifier
                    .padding(
                        top = 60.dp,
                        end = horizontalPaddingDpForCloseButton.value,
                    )
                    .size(24.dp)
                    .clickableWithNoEffect {
                        onDismiss()
                    }
                    .align(Alignment.TopEnd),
            )
            // The list is centred in the Box, and Arrangement.Center groups short lists in the
            // middle.
            LazyColumn(
                modifier = Modifier
                    .padding(
                        vertical = verticalPaddingDpForLazyColumn.value,
                    )
                    .fillMaxWidth()
                    .align(Alignment.Center),
                state = listState,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The item count is the full list size, but an element with no code or no
                // "category" text returns early and emits nothing for that index.
                items(categorySubModelList.size) { index ->
                    val categorySubModel =
                        remember(categorySubModelList, index) { categorySubModelList[index] }
                    val code = remember(categorySubModel) { categorySubModel.code } ?: return@items
                    val text =
                        remember(categorySubModel) { categorySubModel.getElementModel("category")?.property?.text }
                            ?: return@items
                    // The key includes the current code, so the highlight updates when a different
                    // current sub-category is passed in. A null current code never matches,
                    // because code is non-null here.
                    val isSelectedCategorySubModel =
                        remember(code, currentCategorySubModel?.code) {
                            code == currentCategorySubModel?.code
                        }
                    // The group is keyed by index, code and text, so its content is rebuilt when
                    // any of the three changes for this slot.
                    key(index, code, text) {
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 20.dp)
                                .fillMaxWidth(),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = text,
                                style = if (isSelectedCategorySubModel) {
                                    TextStyle(
                                        color = Color(0xFFFFFFFF),
                                        fontSize = 20.sp,
                                        fontWeight = FontWeight(400),
                                        textAlign = TextAlign.Center,
                                        lineHeight = 28.sp,
                                    )
                                } else {
                                    TextStyle(
                                        color = WDSColors.gray_200,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight(400),
                                        textAlign = TextAlign.Center,
                                        lineHeight = 24.sp,
                                    )
                                },
                                modifier = Modifier
                                    .clickableWithNoEffect {
                                        // The whole CategorySubModel is passed on, not only its
                                        // code or text.
                                        onCategorySubModelSelected(categorySubModel)
                                    },
                            )
                        }
                        // The check uses the list position, not the entries actually shown, so a
                        // skipped final element still leaves a spacer after the last visible
                        // entry.
                        if (index != categorySubModelList.lastIndex) {
                            Spacer(modifier = Modifier.height(24.dp))
                        }
                    }
                }
            }
        }
    }
}
