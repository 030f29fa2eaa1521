/*
 * Shows a full-screen dialog with the titles of a filter model's items in a centered vertical
 * list. The selected title is drawn larger and in white, and the others smaller and in gray.
 * Tapping a title passes that item to onFilterSelected, while the close icon or a dismiss request
 * calls onDismiss. Nothing here hides the dialog itself; that is left to whoever owns those
 * callbacks. Padding for the close icon and the list depends on the window width class and is held
 * as state that follows changes to it.
 */
package com.quarania.home.view.viewmore

import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.quarania.home.R
import com.quarania.home.model.IntegratedFilterItemModel
import com.quarania.home.model.IntegratedFilterModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass

/**
 * The selected item is matched by title rather than by object, and initialIndex sets which row is
 * first visible when the list opens.
 */
@Composable
internal fun SelectViewMoreListFilterDialog(
    windowSizeClass: WDSWindowSizeClass,
    integratedFilterModel: IntegratedFilterModel,
    selectedIntegratedFilterItemModel: IntegratedFilterItemModel,
    initialIndex: Int = 0,
    onFilterSelected: (IntegratedFilterItemModel) -> Unit,
    onDismiss: () -> Unit,
) {
    // remember has no key, so this starting value is fixed at first composition. The
    // LaunchedEffect below keeps it in step with later width classes. Compact gives 12dp here and
    // 124dp for the list; any other class gives 16dp and 184dp.
    var horizontalPaddingDpForCloseButton: Dp by remember {
        mutableStateOf(
            value = if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) { 12.dp } else { 16.dp }
        )
    }

    var verticalPaddingDpForLazyColumn: Dp by remember {
        mutableStateOf(
            value = if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) { 124.dp } else { 184.dp }
        )
    }

    // Runs on first composition and again whenever windowSizeClass changes. Because it runs after
    // composition, one frame can still use the previous padding before the state write triggers
    // recomposition.
    LaunchedEffect(key1 = windowSizeClass) {
        horizontalPaddingDpForCloseButton = if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) { 12.dp } else { 16.dp }
        verticalPaddingDpForLazyColumn = if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) { 124.dp } else { 184.dp }
    }

    // The starting index is read only when the state is first created, so a later change to
    // initialIndex does not scroll the list.
    val localLazyListState: LazyListState = rememberLazyListState(
        initialFirstVisibleItemIndex = initialIndex
    )

    // With usePlatformDefaultWidth off, the content can fill the whole window instead of the
    // platform's default dialog width.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = true,
        ),
    ) {
        // Inside Dialog content, the view's parent normally provides the dialog window. If it does
        // not, the as? cast yields null and the dim call below is skipped.
        val dialogWindow: Window? = (LocalView.current.parent as? DialogWindowProvider)?.window

        // Darken the screen behind the dialog
        dialogWindow?.setDimAmount(0.90F)

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The close icon sits 60dp below the top edge at the top end, with end padding that
            // follows the width class. It has an empty content description.
            Image(
                modifier = Modifier
                    .padding(
                        top = 60.dp,
                        end = horizontalPaddingDpForCloseButton,
                    )
                    .size(size = 24.dp)
                    .clickableWithNoEffect(
                        onClick = { onDismiss() },
                    )
                    .align(alignment = Alignment.TopEnd),
                painter = painterResource(id = R.drawable.ico_detail_close),
                contentDescription = ""
            )

            // When the list is empty, only the close icon is shown.
            if (integratedFilterModel.integratedFilterItemModelList.isNotEmpty()) {
                // The Box fills the window, so the list's height is the window height minus twice
                // the vertical padding, for example 248dp less on Compact. Arrangement.Center
                // centers the rows when they fit inside that space.
                LazyColumn(
                    modifier = Modifier
                        .padding(
                            vertical = verticalPaddingDpForLazyColumn,
                        )
                        .fillMaxWidth()
                        .align(alignment = Alignment.Center),
                    state = localLazyListState,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    items(
                        count = integratedFilterModel.integratedFilterItemModelList.size,
                    ) { index: Int ->
                        val integratedFilterItemModel: IntegratedFilterItemModel =
                            integratedFilterModel.integratedFilterItemModelList[index]

                        // Keying on both index and title gives rows with duplicate titles distinct
                        // keys, because their indices differ.
                        key(index, integratedFilterItemModel.title) {
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                // Because the comparison is by title, every item sharing the
                                // selected title is highlighted. Selected rows use 20sp text on a
                                // 28sp line, and the rest use 16sp on 24sp.
                                val titleTextStyle = if (integratedFilterItemModel.title == selectedIntegratedFilterItemModel.title) {
                                    TextStyle(
                                        color = Color.White,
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
                                }

                                // Only the text itself takes taps, not the full-width row around
                                // it. Long titles are cut to one line with an ellipsis.
                                Text(
                                    modifier = Modifier.clickableWithNoEffect(
                                        onClick = { onFilterSelected(integratedFilterItemModel) }
                                    ),
                                    text = integratedFilterItemModel.title,
                                    style = titleTextStyle,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }

                            // The spacer sits inside each item except the last, so it scrolls with
                            // its row. Three items give two 24dp gaps.
                            if (index != integratedFilterModel.integratedFilterItemModelList.lastIndex) {
                                Spacer(
                                    modifier = Modifier.height(height = 24.dp)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
