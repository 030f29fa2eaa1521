/*
 * Shows a full-screen genre picker as a centered vertical column of titles. The entry whose code
 * equals currentGenre's code is highlighted, and tapping a title passes its code to
 * onGenreSelected without closing the dialog. Padding comes from the window width class and is
 * recomputed whenever that class changes. The list opens scrolled to initialIndex, and back press,
 * an outside tap and the close icon all end in onDismiss.
 */
package kr.co.garmelix.pooqV2.presentation.live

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import kr.co.garmelix.pooqV2.R

@Composable
fun SelectLiveGenreDialog(
    windowSizeClass: WDSWindowSizeClass,
    currentGenre: CategorySubModel,
    genreList: List<CategorySubModel>,
    initialIndex: Int = 0,
    onGenreSelected: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // Compact width puts the close icon 12dp from the end edge and other width classes 16dp; the
    // value is held in state so the effect below can replace it.
    var endPadding by remember { mutableStateOf(if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) 12.dp else 16.dp) }
    // Compact width insets the list 124dp from the top and bottom, and other width classes 184dp.
    var verticalPadding by remember { mutableStateOf(if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) 124.dp else 184.dp) }
    // remember runs its initializer only once, so without this effect a new width class would keep
    // the old padding; going from Compact to another class turns 12dp/124dp into 16dp/184dp.
    LaunchedEffect(windowSizeClass) {
        endPadding = if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) 12.dp else 16.dp
        verticalPadding = if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) 124.dp else 184.dp
    }
    // initialIndex only sets the first visible item when this state is first created; a later
    // value does not scroll the list.
    val lazyListState = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex)
    // With usePlatformDefaultWidth off, the dialog window is not held to the platform width, so
    // the Box below can cover the whole screen.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = true
        )
    ) {
        // 다이얼로그 배경 어둡게
        val view = LocalView.current
        // When the parent of the dialog's content view is a DialogWindowProvider, its window dim
        // is set to 0.9; otherwise the cast gives null and the dim step is skipped.
        val dialogWindowProvider = (view.parent as? DialogWindowProvider)
        dialogWindowProvider?.window?.setDimAmount(0.9f)

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // 닫기 버튼
            Image(
                painter = painterResource(id = R.drawable.ico_detail_close),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 60.dp, end = endPadding)
                    .size(24.dp)
                    .clickableWithNoEffect {
                        // The close icon calls the same onDismiss as back press and an outside
                        // tap.
                        onDismiss()
                    }
                    .align(Alignment.TopEnd)
            )
            // The icon spans 60dp to 84dp from the top, so even the Compact inset of 124dp keeps
            // the list clear of it.
            LazyColumn(
                modifier = Modifier
                    .padding(vertical = verticalPadding)
                    .fillMaxWidth()
                    .align(Alignment.Center),
                state = lazyListState,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Rows are produced by position, and an entry with a null code composes nothing.
                items(genreList.size) { index ->
                    val categoryItem = remember(genreList, index) { genreList[index] }
                    val code = categoryItem.code

                    // 코드가 없는 항목은 표시하지 않음
                    if (code != null) {
                        // The code "default_home" shows a localized string resource in place of
                        // the model's own title.
                        val title = when (categoryItem.code) {
                            "default_home" -> stringResource(R.string.live_genre_title_home)

                            else -> categoryItem.getCategoryTitle()
                        }

                        // Selection compares codes, so every entry sharing currentGenre's code is
                        // styled as selected.
                        val isSelected = code == currentGenre.code
                        key(index, code, title) {
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 20.dp)
                                    .fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = title,
                                    modifier = Modifier.clickableWithNoEffect {
                                        // The code is read again when the tap happens and is
                                        // passed on only if it is not null.
                                        categoryItem.code?.let { onGenreSelected(it) }
                                    },
                                    style = if (isSelected) {
                                        // The selected title is white at 20sp on a 28sp line,
                                        // against gray at 16sp on a 24sp line for the other
                                        // titles.
                                        TextStyle(
                                            color = Color.White,
                                            fontSize = 20.sp,
                                            fontWeight = FontWeight(400),
                                            textAlign = TextAlign.Center,
                                            lineHeight = 28.sp
                                        )
                                    } else {
                                        TextStyle(
                                            color = WDSColors.gray_200,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight(400),
                                            textAlign = TextAlign.Center,
                                            lineHeight = 24.sp
                                        )
                                    }
                                )
                            }
                            // The spacer is skipped only by position in genreList, so if the last
                            // entry has a null code, the visible item before it still gets its
                            // 24dp gap.
                            if (index != genreList.lastIndex) {
                                Spacer(modifier = Modifier.height(24.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}
