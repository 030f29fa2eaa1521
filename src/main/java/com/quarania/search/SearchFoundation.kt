/*
 * Builds the search screen's Compose parts: a search field, result containers chosen by result
 * type, a tag result layout, a title bar and a quoted-keyword text helper. SearchFoundation checks
 * the leanback system feature and shows either the TV field or the mobile field. The mobile field
 * keeps its keyword in a saveable String state, takes in an external keyword through a keyed
 * effect, and sends edits, searches, clears and cancels back through callbacks.
 * SearchResultFoundation chooses a layout from the model's SearchResultType, with null treated as
 * EMPTY. Its list and grid layouts use the caller's scroll state when GridFoundation or
 * ListFoundation holds one, and a remembered fallback state when it does not.
 */
package com.quarania.search

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView.ScaleType
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.os.bundleOf
import com.quarania.search.utils.KeyboardShownState
import com.quarania.search.utils.rememberKeyboardShowState
import com.quarania.search.view.SearchEmptyView
import com.quarania.search.viewmodel.TagSearchEntryPath
import com.quarania.wvbusiness.definition.SearchResultType
import com.quarania.wvbusiness.domain.model.common.FilterModel
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvbusiness.domain.model.search.RecommendKeywordModel
import com.quarania.wvbusiness.domain.model.search.SearchResultModel
import com.quarania.wvbusiness.domain.model.search.TagModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.ColorStateList
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.IconSidebarButton
import com.quarania.wvuicomponent.view.common.TotalCountView
import com.quarania.wvuicomponent.view.common.search.TagButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private const val DELAY_MILLIS_FOR_CLEAR_IN_ON_VALUE_CHANGE = 100L

/**
 * Puts the total count at the start of the row and the filter buttons at the end; SpaceBetween
 * pushes the two groups apart. Clicking a button passes its FilterModel back unchanged.
 */
@Composable
private fun FilterHeader(
    modifier: Modifier,
    totalCount: Int,
    list: List<FilterModel>,
    onFilterClick: (FilterModel) -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TotalCountView(
            labelFontSize = 16.sp,
            count = totalCount,
            countFontSize = 16.sp,
        )
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            list.forEach { item ->
                IconSidebarButton(
                    text = item.title.orEmpty(),
                    endIcon = PainterStateList(painterResource(R.drawable.icon_12_12_ic_open_g_dark)),
                    colorStateList = ColorStateList(WDSColors.gray_200),
                    fontSize = 14.sp,
                    onClick = { onFilterClick(item) },
                )
                // A 16dp spacer follows every button, including the last one, so the button group
                // ends with that gap before the row's end edge.
                Spacer(Modifier.width(16.dp))
            }
        }
    }
}

/**
 * content 에서 header() extension 을 사용하면 header 항목이 추가 된다.
 *
 */
@Composable
fun FilterListFoundation(
    windowSizeClass: WDSWindowSizeClass,
    modifier: Modifier = Modifier,
    gridState: LazyGridState,
    count: Int,
    filterModelList: List<FilterModel>,
    onFilterClick: (FilterModel) -> Unit,
    columns: (WDSWindowSizeClass) -> Int = { 3 },
    content: LazyGridScope.() -> Unit,
) {
    // The column count comes from columns(windowSizeClass), which defaults to 3 whatever the size
    // class. The header is emitted before the caller's content, so grid index 0 is always the
    // header and the caller's first item is index 1. Keep this in mind when scrolling gridState to
    // an item index.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns(windowSizeClass)),
        modifier = modifier,
        state = gridState,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = {

            header {
                // Fills the width of its full-span header cell, so the count and filters line up
                // with the grid's edges.
                FilterHeader(
                    modifier = Modifier.fillMaxWidth(),
                    totalCount = count,
                    list = filterModelList,
                    onFilterClick = onFilterClick,
                )
            }

            content()
        },
    )
}

/**
 * Mobile 에서 사용되는 검색 SearchFoundation 컴포넌트
 */
@Composable
fun MobileSearchFoundation(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    keyword: String = "",
    keywordStyle: TextStyle = TextStyle(),
    placeholder: String = "",
    placeholderStyle: TextStyle = TextStyle(),
    cancelText: String = "",
    cancelTextStyle: TextStyle = TextStyle(),
    isExternalRefreshKeyword: Boolean = false,
    showBackButton: Boolean = false,
    singleLine: Boolean = true,
    maxLines: Int = 1,
    cursorBrush: Brush,
    onFocusChanged: (Boolean) -> Unit,
    onTextChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    onClear: () -> Unit,
    onClearKeyword : () -> Unit = ::mobileSearchEmptyAction1,
    onBack : () -> Unit = ::mobileSearchEmptyAction2,
    onFinishHandlingInputKeyword : () -> Unit = ::mobileSearchEmptyAction3,
    onFinishHandlingRefreshKeyword : () -> Unit = ::mobileSearchEmptyAction4,
    trailingContent: @Composable BoxScope.() -> Unit,
) {
    // Clears focus in three places: when the keyboard closes, on a non-empty IME search, and on
    // cancel.
    val focusManager = LocalFocusManager.current

    // 입력창이 활성화되어있는지 여부 (커서 위치)
    val isFocused = remember { mutableStateOf(false) }
    // 입력된 키워드 state
    val keywordState = rememberSaveable { createMobileSearchTextState() }

    // 키보드 표시 상태
    val keyboardShowState = rememberKeyboardShowState()
    // The keyboard state is read during composition so that the LaunchedEffect below is keyed on
    // it and restarts every time the keyboard opens or closes.
    val keyboardShown = mobileKeyboardShownState(keyboardShowState)

    // ime visibility 변화 감지
    LaunchedEffect(keyboardShown) {
        // ime : 폐쇄 / field : 입력창 활성화 -> focus clear
        if (mobileKeyboardShownState(keyboardShowState) == KeyboardShownState.CLOSED &&
            isMobileSearchFocused(isFocused)
        ) {
            // Dropping focus when the user hides the keyboard (for example with the system back
            // key) also hides the clear icon, which is shown only while the field is focused and
            // has text.
            focusManager.clearFocus()
        }
    }

    // Runs on first composition and again whenever either key changes. This is how a parent pushes
    // a keyword into the field, for example after a recommended keyword is tapped.
    LaunchedEffect(isExternalRefreshKeyword, keyword) {
        // A non-empty keyword that differs from the field is applied. Example: keyword "abc" with
        // field "ab" gives true. An empty keyword gives false, so it never wipes typed text unless
        // the refresh flag is also set; in that case the field is set to "".
        val isHandleInputKeywordProcess = keyword.isNotEmpty() && keyword != mobileSearchText(keywordState)
        if (isExternalRefreshKeyword || isHandleInputKeywordProcess) {
            // Writing the state directly does not go through onMobileSearchValueChange, so
            // onTextChange and onClear are not called for text pushed in from outside.
            setMobileSearchText(keywordState, keyword)
            if (isExternalRefreshKeyword) {
                // Lets the caller reset its refresh flag. The resulting key change reruns this
                // effect, and with a false flag nothing happens.
                onFinishHandlingRefreshKeyword()
            }
            if (isHandleInputKeywordProcess) {
                // Lets the caller reset its external keyword. If it resets to "", the rerun finds
                // isHandleInputKeywordProcess false and does nothing. Both finish callbacks can
                // fire in the same run.
                onFinishHandlingInputKeyword()
            }
        }
    }

    // Used only to launch onClear after the text is emptied from the keyboard, so that call runs
    // after the current value-change callback has returned.
    val coroutineScope = rememberCoroutineScope()

    // The top part is the dark search bar; the Box below takes the remaining height for
    // trailingContent.
    Column(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(WDSColors.gray_800),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Top Spacer
            Spacer(modifier = Modifier
                .height(20.dp))

            // From start to end: an optional back icon, the weighted field area, then the cancel
            // text when there is a keyword.
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Back Image
                if (showBackButton) {
                    // Shown only when showBackButton is true; SearchFoundation passes
                    // isExternalEntry here.
                    Image(
                        painter = painterResource(
                            id = com.quarania.search.R.drawable.icon_24_24_ic_gnb_back_w
                        ),
                        contentDescription = "image_icon_back_button",
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .size(size = 24.dp)
                            .clickableWithNoEffect {
                                // Passes through to onBack, which defaults to a no-op function
                                // reference.
                                invokeMobileSearchAction(onBack)
                            }
                    )
                }

                // weight(1f) gives this row the width left over by the back icon and the cancel
                // text, so the underline and field shrink when either is shown.
                Row (
                    modifier = Modifier
                        .weight(1f)
                        .height(height = 48.dp)
                        .padding(horizontal = 12.dp)
                        // 밑줄
                        .drawBehind { drawMobileSearchUnderline() },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {

                    // Search 돋보기 Image
                    Image(
                        painter = painterResource(id = R.drawable.ic_search_in_search_bar),
                        contentDescription = "search_foundation_search_icon"
                    )

                    // The gap between the magnifier icon and the text field.
                    Spacer(modifier = Modifier.width(8.dp))

                    // 검색 텍스트 필드
                    BasicTextField(
                        value = mobileSearchText(keywordState),
                        onValueChange = {
                            onMobileSearchValueChange(
                                onTextChanged = onTextChange,
                                scope = coroutineScope,
                                textState = keywordState,
                                onTextCleared = onClear,
                                changedValue = it,
                            )
                        },
                        modifier = Modifier
                            .weight(1f)
                            .focusRequester(requester)
                            .onFocusChanged { onMobileSearchFocusChanged(onFocusChanged, isFocused, it) },
                        textStyle = keywordStyle,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Search,
                        ),
                        keyboardActions = KeyboardActions(
                            onSearch = {
                                onMobileSearchAction(
                                    onSearch,
                                    focusManager,
                                    keywordState
                                )
                            }
                        ),
                        singleLine = singleLine,
                        maxLines = maxLines,
                        cursorBrush = cursorBrush,
                        decorationBox = { innerTextField ->
                            innerTextFieldDecoration(
                                placeholder,
                                placeholderStyle,
                                keywordState,
                                innerTextField
                            )
                        }
                    )

                    // 입력창이 활성화되고, 입력한 문자가 있는 경우
                    if (isMobileSearchFocused(isFocused) && mobileSearchText(keywordState).isNotEmpty()) {
                        // 취소 버튼
                        Image(painter = painterResource(id = R.drawable.ic_delete_tag_dark), contentDescription = "search_foundation_search_cancel_icon",
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .size(20.dp)
                                .clickableWithNoEffect {
                                    // Clear icon order: the caller's onClear, then onClearKeyword,
                                    // then the text is emptied. Focus is kept, so the keyboard
                                    // stays up, unlike cancel.
                                    onMobileSearchClear(
                                        onClear = onClear,
                                        onTextCleared = onClearKeyword,
                                        textState = keywordState,
                                    )
                                })
                    }
                }

                // 키워드가 존재하는 경우
                if (mobileSearchText(keywordState).isNotEmpty()) {
                    // The cancel text depends only on the keyword being non-empty, so it stays
                    // visible after focus is lost, unlike the clear icon.
                    Text(
                        text = cancelText,
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .clickableWithNoEffect {
                                // Cancel runs onClear, drops focus and empties the text; it does
                                // not call onClearKeyword.
                                onMobileSearchCancel(
                                    onCancel = onClear,
                                    focusManager = focusManager,
                                    textState = keywordState
                                )
                            },
                        style = cancelTextStyle
                    )
                }
            }

            // Bottom Spacer
            Spacer(modifier = Modifier
                .height(8.dp))
        }

        // weight(1f) inside the outer Column gives the trailing content all the height below the
        // search bar.
        Box(modifier = Modifier
            .fillMaxWidth()
            .weight(1f), contentAlignment = Alignment.TopStart) {
            // Runs in BoxScope, so the caller can align children inside this area.
            trailingContent()
        }
    }
}

// The placeholder shows only while the keyword is empty, drawn under the inner field.
@Composable
private fun innerTextFieldDecoration(
placeholder: String,
placeholderStyle: TextStyle,
textState: MutableState<String>,
innerTextField: @Composable () -> Unit
): Unit {
Box {
// Checks the same saveable state that feeds the field's value, so the placeholder and the typed
// text never show together.
if (mobileSearchText(textState).isEmpty()) {
BasicText(text = placeholder, style = placeholderStyle)
}
// Comes after the placeholder inside the Box, so the cursor and the typed text draw above it at
// the same start position.
innerTextField()
}
}

/**
 * Four separate empty functions serve as default no-op references for the optional callbacks of
 * MobileSearchFoundation.
 */
private fun mobileSearchEmptyAction1(): Unit {}

private fun mobileSearchEmptyAction2(): Unit {}

private fun mobileSearchEmptyAction3(): Unit {}

private fun mobileSearchEmptyAction4(): Unit {}

private fun isMobileSearchFocused(focusedState: MutableState<Boolean>): Boolean {
return focusedState.value
}

private fun setMobileSearchFocused(focusedState: MutableState<Boolean>, focused: Boolean) {
focusedState.value = focused
}

/**
 * A plain String state. rememberSaveable can store it, so the keyword survives recreation; the
 * cursor position is not stored because only the text is kept.
 */
private fun createMobileSearchTextState(): MutableState<String> {
return mutableStateOf("")
}

/**
 * internal, so the rest of the module can read the keyword through this accessor as well.
 */
internal fun mobileSearchText(textState: MutableState<String>): String {
return textState.value
}

private fun setMobileSearchText(textState: MutableState<String>, newValue: String) {
textState.value = newValue
}

/**
 * Reading value inside composition subscribes the caller to keyboard visibility changes.
 */
private fun mobileKeyboardShownState(keyboardState: State<KeyboardShownState>): KeyboardShownState {
return keyboardState.value
}

private fun invokeMobileSearchAction(action: () -> Unit): Unit {
action()
}

// Draws a 2px white line along the bottom edge of the search field.
private fun DrawScope.drawMobileSearchUnderline(): Unit {
// Pixel values, not dp. Example: on a 300x48 px field the line runs from (0, 46) to (298, 46), 2px
// thick.
val x = size.width - 2f
val y = size.height - 2f
drawLine(
color = Color.White,
start = Offset(0f, y),
end = Offset(x, y),
strokeWidth = 2f
)
}

/**
 * The local flag is updated before the caller is told, so the clear icon check and the keyboard
 * effect see the new focus in the next composition.
 */
private fun onMobileSearchFocusChanged(
onFocusChanged: (Boolean) -> Unit,
focusedState: MutableState<Boolean>,
focusState: FocusState
): Unit {
setMobileSearchFocused(focusedState, focusState.isFocused)
onFocusChanged(focusState.isFocused)
}

/**
 * Searches with the current state text, not with anything the IME passes.
 */
private fun KeyboardActionScope.onMobileSearchAction(
onSearch: (String) -> Unit,
focusManager: FocusManager,
textState: MutableState<String>
): Unit {
// onSearch is called even with empty text; only a non-empty search then drops focus, so an empty
// search leaves the keyboard open.
onSearch(mobileSearchText(textState))
if (mobileSearchText(textState).isNotEmpty()) {
focusManager.clearFocus()
}
}

/**
 * Routes user edits: non-empty text goes to onTextChanged, and text that becomes empty goes to
 * onTextCleared.
 */
private fun onMobileSearchValueChange(
onTextChanged: (String) -> Unit,
scope: CoroutineScope,
textState: MutableState<String>,
onTextCleared: () -> Unit,
changedValue: String
): Unit {
// Identical values are ignored, so no callback fires twice for the same text.
if (mobileSearchText(textState) != changedValue) {
setMobileSearchText(textState, changedValue)
if (mobileSearchText(textState).isNotEmpty()) {
// Called synchronously with the new text.
onTextChanged(mobileSearchText(textState))
} else {
// Example: the field holds "a" and the user presses backspace. The state becomes "", onTextChanged
// is not called with "", and onTextCleared (the caller's onClear) is launched on the composition
// scope.
scope.launch {
onTextCleared()
}
}
}
}

/**
 * Both callbacks run before the text is emptied. Because the state is set directly, the field's
 * onValueChange does not fire, so onClear is not launched a second time.
 */
private fun onMobileSearchClear(
onClear: () -> Unit,
onTextCleared: () -> Unit,
textState: MutableState<String>
): Unit {
onClear()
onTextCleared()
setMobileSearchText(textState, "")
}

/**
 * Differs from the clear icon: it also drops focus and does not call the keyword-deleted callback.
 */
private fun onMobileSearchCancel(
onCancel: () -> Unit,
focusManager: FocusManager,
textState: MutableState<String>
): Unit {
onCancel()
focusManager.clearFocus()
setMobileSearchText(textState, "")
}

@Preview
@Composable
private fun PreviewMobileSearchFoundation(): Unit {
// Preview with no-op callbacks and sample strings and styles, in the dark bar on a full-size
// canvas.
MobileSearchFoundation(
modifier = Modifier.fillMaxSize(),
requester = FocusRequester(),
placeholder = "제목, 장르, 배우로 찾아보세요",
cancelText = "취소",
onTextChange = {
},
keywordStyle = TextStyle(
color = Color.White,
fontSize = 16.sp
),
placeholderStyle = TextStyle(
color = WDSExColors.color_ff717171,
fontSize = 16.sp
),
cancelTextStyle = TextStyle(
color = WDSExColors.color_ffa6a6a6,
fontSize = 16.sp
),
cursorBrush = SolidColor(WDSColors.primary_200),
onSearch = {
},
onFocusChanged = {
},
onClear = {
},
trailingContent = {
}
)
}

@Preview
@Composable
private fun PreviewTvSearchFoundation(): Unit {
// Previews the TV variant with a transparent cursor brush and an empty content area.
TvSearchFoundation(
modifier = Modifier.fillMaxSize(),
focusRequester = FocusRequester(),
placeholder = "제목, 장르, 배우로 찾아보세요",
textStyle = TextStyle(
color = Color.White,
fontSize = 20.sp
),
placeholderTextStyle = TextStyle(
color = WDSExColors.color_ff717171,
fontSize = 20.sp
),
onValueChange = {
},
cursorBrush = SolidColor(Color.Transparent),
onSearch = {
},
onFocus = {
},
content = {
}
)
}

/**
 * Search field foundation: the TV field on leanback devices, the mobile field elsewhere.
 * When [autoFocus] is set, focus is requested once when the field is first shown.
 */
@Composable
fun SearchFoundation(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = FocusRequester(),
    autoFocus: Boolean = true,
    externalRefreshKeywordStatus: Boolean = false,
    externalInputKeyword: String = "",
    searchInputTextStyle: TextStyle = TextStyle(),
    placeholderText: String = "",
    placeholderTextStyle: TextStyle = TextStyle(),
    cancelText: String = "",
    cancelTextStyle: TextStyle = TextStyle(),
    isExternalEntry: Boolean = false,
    cursorBrush: Brush,
    textSelectionColors: TextSelectionColors,
    onKeywordFocusChanged: (Boolean) -> Unit,
    onKeywordInput: (String) -> Unit,
    onKeywordDone: (String) -> Unit,
    onSearchCancel: () -> Unit,
    onKeywordDeleted: () -> Unit = {},
    onBackPressedByEmpty: () -> Unit = {},
    resetExternalInputKeyword: () -> Unit = {},
    resetExternalRefreshKeywordStatus: () -> Unit = {},
    content: @Composable (BoxScope.() -> Unit),
) {
    // Only the package manager is read from the context, for the system feature check below.
    val context = LocalContext.current
    // Leanback feature marks a TV device
    val isVodFlavor = context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)

    // Starts equal to autoFocus and is saved across recreation. Example: with autoFocus true, the
    // first show requests focus and sets the flag to false, so a rotation afterwards does not
    // request focus again.
    var isFirstKeyboardShown by rememberSaveable { mutableStateOf(autoFocus) }

    // Gives both variants the caller's selection handle and highlight colors.
    CompositionLocalProvider(LocalTextSelectionColors provides textSelectionColors) {
        if (isVodFlavor) {
            // The TV variant gets only focus, input and search callbacks; the external keyword,
            // cancel, back and reset parameters are not passed to it.
            TvSearchFoundation(
                modifier = modifier,
                focusRequester = focusRequester,
                textStyle = searchInputTextStyle,
                placeholder = placeholderText,
                placeholderTextStyle = placeholderTextStyle,
                cursorBrush = cursorBrush,
                onFocus = onKeywordFocusChanged,
                onValueChange = onKeywordInput,
                onSearch = onKeywordDone,
                content = content,
            )
        } else {
            // Passes every callback and external keyword control through; onSearchCancel serves as
            // both onClear and the keyboard-emptied callback.
            MobileSearchFoundation(
                modifier = modifier,
                requester = focusRequester,
                keyword = externalInputKeyword,
                keywordStyle = searchInputTextStyle,
                placeholder = placeholderText,
                placeholderStyle = placeholderTextStyle,
                cancelText = cancelText,
                cancelTextStyle = cancelTextStyle,
                isExternalRefreshKeyword = externalRefreshKeywordStatus,
                showBackButton = isExternalEntry,
                cursorBrush = cursorBrush,
                onFocusChanged = onKeywordFocusChanged,
                onTextChange = onKeywordInput,
                onSearch = onKeywordDone,
                onClear = onSearchCancel,
                onClearKeyword = onKeywordDeleted,
                onBack = onBackPressedByEmpty,
                onFinishHandlingInputKeyword = resetExternalInputKeyword,
                onFinishHandlingRefreshKeyword = resetExternalRefreshKeywordStatus,
                trailingContent = content,
            )
        }
    }

    // LaunchedEffect(Unit) runs after the composition that attached focusRequester to the field,
    // so requestFocus has a node to target. The flag is cleared first, so the focus request
    // happens only once for each saved state.
    LaunchedEffect(Unit) {
        if (isFirstKeyboardShown) {
            isFirstKeyboardShown = false
            focusRequester.requestFocus()
        }
    }
}

/**
 * Shows an empty-result message with the quoted keyword, then the recommended keywords as tag
 * buttons that wrap across lines.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SearchRecommendKeywordResultFoundation(
    searchKeyword: String,
    modifier: Modifier,
    model: SearchResultModel,
    isVerticalPortraitOrHorizontalExpanded: WDSWindowSizeClass,
    onClickKeyword: (RecommendKeywordModel) -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter
    ) {
        // verticalScroll keeps long keyword lists reachable on short screens.
        Column(
            modifier = Modifier
                .wrapContentSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(60.dp))

            Image(
                painter = painterResource(id = R.drawable.icon_50_50_img_empty_dark),
                contentDescription = "icon_empty"
            )

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = buildEmphasisString(
                    emphasisString = searchKeyword.elipsisByChaNumber(limitNumber = 30),
                    emphasisColor = WDSColors.primary_200,
                    description = "검색결과가 없어요.\n이런 검색어는 어떠세요?",
                ),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(40.dp))

            // Tags are spaced 8dp apart and centered on each line, with 12dp between wrapped
            // lines.
            FlowRow(
                modifier = Modifier.wrapContentSize(),
                horizontalArrangement = Arrangement.spacedBy(
                    8.dp,
                    Alignment.CenterHorizontally
                ),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // A null list draws no buttons; the message above is still shown.
                model.recommendKeywordModelList?.forEach { recommendKeyword ->
                    TagButton(
                        modifier = Modifier,
                        text = recommendKeyword.text ?: "",
                        textStyle = TextStyle(fontSize = 14.sp),
                        colors = ColorStateList( WDSColors.gray_200 ).apply {
                            addState(1, Color.White)
                        },
                    ) {
                        // Passes the whole RecommendKeywordModel back so the caller can pick its
                        // text or other fields.
                        onClickKeyword.invoke(recommendKeyword)
                    }
                }
            }
        }
    }
}

/**
 * The header is item 0 and the caller's items start at index 1 of the shared LazyListState.
 */
@Composable
private fun SearchModifiedResultFoundation(
    searchKeyword: String,
    modifier: Modifier,
    model: SearchResultModel,
    isVerticalPortraitOrHorizontalExpanded: WDSWindowSizeClass,
    state: LazyListState,
    content: LazyListScope.() -> Unit,
) {
    // The caller's content runs in the same LazyListScope after the header item.
    LazyColumn(
        modifier = modifier,
        state = state,
        content = {
            item {
                SearchModifiedResultHeader(model = model)
            }

            content.invoke(this)
        }
    )
}

@Composable
private fun SearchKeywordResultFoundation(
    modifier: Modifier,
    state: LazyListState,
    content: LazyListScope.() -> Unit
) {
    // Adds no header, so the caller's items start at index 0.
    LazyColumn(
        modifier = modifier,
        state = state,
        content = {
            content.invoke(this)
        }
    )
}

/**
 * Picks one result layout from resultModel.type. Grid and list states come from gridFoundation or
 * listFoundation, or from a remembered fallback when those are null.
 */
@Composable
fun SearchResultFoundation(
    keyword: String,
    metaInfo: Bundle? = bundleOf(),
    tags: List<TagModel>? = emptyList(),
    modifier: Modifier,
    windowSizeClass: WDSWindowSizeClass,
    resultModel: SearchResultModel,
    gridFoundation: GridFoundation = GridFoundation(),
    listFoundation: ListFoundation = ListFoundation(),
    onClick: () -> Unit = {},
    onTagItemClicked: (
        entryPath: TagSearchEntryPath,
        item: TagModel
    ) -> Unit,
    onRecommendKeywordClick: (item: RecommendKeywordModel) -> Unit
) {
    // A null type is handled like EMPTY.
    val searchResultType = resultModel.type ?: SearchResultType.EMPTY

    when (searchResultType) {
        SearchResultType.RECOMMEND -> {
            // null whenever any link in the chain is missing or titleList is empty; the header
            // then shows only the no-result line.
            val recommendTitleModel = resultModel.listModel?.cellTopList?.titleList?.firstOrNull()
            val gridItemCount = gridFoundation.gridItemCount
            // The fallback state is remembered inside this branch only. Switching to another
            // result type drops it, and a later return starts at the top again.
            val lazyGridState = gridFoundation.lazyGridState ?: rememberLazyGridState()
            val lazyGridContent = gridFoundation.lazyGridContent

            SearchRecommendResultFoundation(
                keyword = keyword,
                modifier = modifier,
                windowSizeClass = windowSizeClass,
                model = recommendTitleModel,
                gridItemCount = gridItemCount,
                state = lazyGridState,
                content = lazyGridContent
            )
        }

        SearchResultType.RECOMMEND_KEYWORD -> {
            // This branch takes the recommend-keyword click callback; it does not take a scroll
            // state.
            SearchRecommendKeywordResultFoundation(
                searchKeyword = keyword,
                modifier = modifier,
                model = resultModel,
                isVerticalPortraitOrHorizontalExpanded = windowSizeClass,
                onClickKeyword = onRecommendKeywordClick
            )
        }

        SearchResultType.MODIFIED -> {
            // Same fallback rule as the grid branch: a remembered state that lasts only while the
            // type stays MODIFIED.
            val state = listFoundation.lazyListState ?: rememberLazyListState()
            SearchModifiedResultFoundation(
                searchKeyword = keyword,
                modifier = modifier,
                model = resultModel,
                isVerticalPortraitOrHorizontalExpanded = windowSizeClass,
                state = state,
                content = listFoundation.lazyListContent
            )
        }


        SearchResultType.KEYWORD -> {
            val state = listFoundation.lazyListState ?: rememberLazyListState()

            // Plain list branch: no header, only listFoundation's content.
            SearchKeywordResultFoundation(
                modifier = modifier,
                state = state,
                content = listFoundation.lazyListContent
            )
        }

        SearchResultType.TAG -> {
            val state = listFoundation.lazyListState ?: rememberLazyListState()
            val lazyListContent = listFoundation.lazyListContent
            SearchTagResultFoundation(
                list = tags.orEmpty(),
                modifier = modifier,
                bundle = metaInfo ?: bundleOf(),
                searchResult = resultModel,
                contentState = state,
                content = lazyListContent,
                onReSearchTagClick = onClick,
                onTagClick = onTagItemClicked,
            )
        }

        SearchResultType.EMPTY -> {
            // This branch does not use the caller's modifier; the view gets a fixed 60dp top
            // padding and full width.
            SearchEmptyView(
                modifier = Modifier
                    .padding(top = 60.dp)
                    .fillMaxWidth(),
                message = stringResource(id = R.string.search_popular_empty_message),
            )
        }
    }
}

@Composable
private fun SearchRecommendResultFoundation(
    keyword: String,
    modifier: Modifier,
    model: TitleModel? = null,
    windowSizeClass: WDSWindowSizeClass,
    gridItemCount: (windowSizeClass: WDSWindowSizeClass) -> Int = { 3 },
    state: LazyGridState,
    content: LazyGridScope.() -> Unit,
) {
    // The column count comes from gridItemCount, which defaults to 3; cells are 4dp apart
    // horizontally.
    LazyVerticalGrid(
        columns = GridCells.Fixed(gridItemCount(windowSizeClass)),
        modifier = modifier,
        state = state,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // A full-span header, so the caller's grid items begin on a fresh row at index 1.
        header {
            SearchRecommendResultHeader(
                keyword = keyword,
                model = model
            )
        }

        content()
    }
}

// 수정된 검색어로 찾은 결과임을 알리는 헤더
@Composable
private fun SearchModifiedResultHeader(model: SearchResultModel) {
    // Example: changeKeyword "abc" shows as 'abc' followed by a space and the description, with
    // abc in the accent color. A null changeKeyword shows empty quotes.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        text = buildEmphasisString(
            emphasisString = model.multiSectionListModel?.changeKeyword.orEmpty(),
            emphasisColor = WDSColors.primary_200,
            description = "(으)로 검색한 결과입니다.",
        ),
    )
}

// 검색결과가 없을 때 추천 콘텐츠 그리드 위에 놓이는 헤더
@Composable
private fun SearchRecommendResultHeader(keyword: String, model: TitleModel?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        // The keyword goes through the same 30 limit as the recommend-keyword screen.
        Text(
            text = buildEmphasisString(
                emphasisString = keyword.elipsisByChaNumber(limitNumber = 30),
                emphasisColor = WDSColors.primary_200,
                description = "검색결과가 없어요.",
            ),
        )
        // The title line and its spacer appear only when both the model and its text are non-null.
        model?.text?.let { title ->
            Spacer(modifier = Modifier.height(12.dp))
            Text(text = title, style = TextStyle(color = Color.White, fontSize = 16.sp))
        }
    }
}

// Dark 테마의 회색톤(배경~텍스트) 토큰
val DarkNavy = Color(0xFF101721)
val GrayD20 = Color(0xFF1A2029)
val GrayD30 = Color(0xFF293039)
val GrayD40 = Color(0xFF353B48)
val GrayD50 = Color(0xFF454C58)
val GrayD60 = Color(0xFF5B6270)
val GrayL20 = Color(0xFF757C8A)
val GrayL40 = Color(0xFF9AA3B5)
val GrayL50 = Color(0xFFB6BCCF)

/**
 * 16 is an Int divided by the Float 9f, so the result is a Float of about 1.78. Written as 16 / 9,
 * integer division would give 1.
 */
val THUMB_WEB_RATIO = 16 / 9f

@Composable
private fun SearchTagResultFoundation(
    list: List<TagModel>,
    modifier: Modifier,
    bundle: Bundle,
    searchResult: SearchResultModel,
    contentState: LazyListState,
    content: LazyListScope.() -> Unit,
    onReSearchTagClick: () -> Unit = {},
    onTagClick: (TagSearchEntryPath, TagModel) -> Unit,
) {
    // Reads the "entryPath" entry; a missing key, or a value that is not a TagSearchEntryPath,
    // gives TagList.
    val entryPath =
        (bundle.getSerializable("entryPath") as? TagSearchEntryPath)
            ?: TagSearchEntryPath.TagList
    Column(modifier = modifier) {
        // Tags scroll sideways in one row instead of wrapping.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
        ) {
            list.forEach { tagModel ->
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(end = 8.dp)
                ) {
                    // getParcelableArray returns null for a missing key, and hasRequestedTag then
                    // reports false; it also always reports false on the TagList path.
                    val tagIsSelected = bundle.getParcelableArray("requestedTagModel").hasRequestedTag(entryPath, tagModel)
                    // TagList shows the bare title; every other path adds a leading "#".
                    TagButton(
                        text = tagModel.title(entryPath),
                        colors = ColorStateList(if (tagIsSelected) Color.White else WDSColors.gray_200).apply {
                            addState(1, Color.White)
                        },
                        endImage = if (entryPath == TagSearchEntryPath.Click) null else R.drawable.icon_20_20_ic_popup_close,
                        textStyle = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = if (tagIsSelected) FontWeight.ExtraBold else FontWeight.Normal,
                        ),
                        onClick = { isSelected -> onTagClick.invoke(entryPath, tagModel) },
                        modifier = Modifier
                    )
                }
            }
        }

        // The re-search control appears only on the TagList path.
        if (entryPath == TagSearchEntryPath.TagList) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .clickableWithNoEffect { onReSearchTagClick.invoke() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_16_16_ic_replay),
                        contentDescription = "replay",
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "태그 재검색",
                        style = TextStyle(
                            color = WDSColors.gray_200,
                            fontSize = 14.sp
                        )
                    )
                }
            }

        }

        val multiSectionList = searchResult.multiSectionListModel?.multiSectionList
        // A null or empty section list leads to the empty view in the else branch.
        if (multiSectionList.isNullOrEmpty().not()) {
            // Sums item counts across sections. Example: counts [0, 0] give 0 and the empty view;
            // [0, 3] give 3 and the list. The null-safe call is needed because the smart cast is
            // lost after the negated check.
            if (multiSectionList?.sumOf { it.count } == 0) {
                SearchEmptyView(
                    message = stringResource(id = R.string.search_tag_empty_message),
                    modifier = Modifier
                        .padding(top = 60.dp)
                        .fillMaxWidth()
                )
            } else {
                // Fills the space left under the tag row and runs the caller's content in this
                // LazyListScope with contentState.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = contentState,
                    content = { content() }
                )
            }
        } else {
            // Same message as the zero-count case, so a missing section list and an all-zero one
            // look the same.
            SearchEmptyView(
                message = stringResource(id = R.string.search_tag_empty_message),
                modifier = Modifier
                    .padding(top = 60.dp)
                    .fillMaxWidth()
            )
        }
    }
}

/** Compose: 검색엔진용 공통 타이틀바 */
@Composable
fun SearchTitleFoundation(
    title: String? = "",
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = TextStyle(),
    onBackPressed: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // The background comes before the click modifier, so the whole white area takes taps and stops
    // them from reaching anything underneath.
    Column(
        modifier = modifier.background(Color.White).clickableWithNoEffect {
            // no-op: 클릭 이벤트만 소비
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The full-width centered title and the back image share one Box. The image is drawn
        // later, at the start, so the title stays centered across the bar whatever the icon's
        // width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(WDSColors.gray_800)
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // A null title shows as empty text.
            Text(
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                text = title ?: "",
                style = titleStyle
            )
            // Uses the standard clickable with its indication, unlike the no-effect clicks used
            // elsewhere in this file.
            Image(
                modifier = Modifier.size(24.dp)
                    .clickable { onBackPressed() },
                painter = painterResource(id = R.drawable.icon_24_24_ic_gnb_back_w),
                contentDescription = "뒤로가기버튼"
            )
        }
        // fillMaxSize here takes the height left under the 56dp bar.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}

// TV search screen: a search field with its icon on top and the given content below it.
@Composable
private fun TvSearchFoundation(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = FocusRequester(),
    textStyle: TextStyle = TextStyle(),
    placeholder: String = "",
    placeholderTextStyle: TextStyle = TextStyle(),
    singleLine: Boolean = true,
    maxLines: Int = 1,
    cursorBrush: Brush,
    onFocus: (Boolean) -> Unit,
    onValueChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // Clears focus after every IME search on TV, whether or not text was entered.
    val focusManager = LocalFocusManager.current
    // Drives only the underline color; the same value is also sent to onFocus.
    val isFocused = remember { mutableStateOf(false) }
    // TextFieldValue.Saver keeps both the text and the selection across recreation.
    var searchField by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue())
    }

    Column(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(WDSColors.gray_800)) {
            Spacer(modifier = Modifier.height(50.dp))
            // Fixed 120dp start and 90dp end insets frame the field on a wide TV screen.
            Row(
                modifier = Modifier
                    .padding(start = 120.dp, end = 90.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .drawBehind {
                        // underline below the field, highlighted while it has focus
                        val strokeWidth = 2.dp.toPx()
                        // Half a stroke up from the bottom, so the whole stroke stays inside the
                        // row. Example: a 2dp stroke at density 2 is 4px; in a 96px-high row, y is
                        // 94 and the line covers 92 to 96.
                        val y = size.height - strokeWidth / 2
                        drawLine(
                            color = if (isFocused.value) Color.White else Color.Gray,
                            start = Offset(0f, y),
                            end = Offset(size.width, y),
                            strokeWidth = strokeWidth
                        )
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The TextFieldValue overload also calls onValueChange when only the cursor or
                // selection moves, so the caller may receive the same text more than once.
                BasicTextField(
                    value = searchField,
                    onValueChange = {
                        searchField = it
                        onValueChange(it.text)
                    },
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(focusRequester)
                        .onFocusChanged {
                            // Stored before onFocus is called, so the underline redraws with the
                            // new focus color.
                            isFocused.value = it.isFocused
                            onFocus(it.isFocused)
                        },
                    textStyle = textStyle,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Search
                    ),
                    keyboardActions = KeyboardActions(onSearch = {
                        onSearch(searchField.text)
                        focusManager.clearFocus()
                    }
                    ),
                    singleLine = singleLine,
                    maxLines = maxLines,
                    cursorBrush = cursorBrush,
                    decorationBox = { innerTextField ->
                        Box {
                            // Reads the saved TextFieldValue, so the placeholder hides as soon as
                            // any character is present.
                            if (searchField.text.isEmpty()) {
                                BasicText(text = placeholder, style = placeholderTextStyle)
                            }
                            innerTextField()
                        }
                    }
                )
                // The icon switches between a dim and a normal drawable depending on whether the
                // field holds text.
                Image(
                    painter = if (searchField.text.isEmpty())
                        painterResource(R.drawable.ic_search_dim)
                    else
                        painterResource(R.drawable.ic_search_normal)
                    ,
                    contentDescription = "search_foundation_search_icon",
                    modifier = Modifier.size(38.dp)
                )
            }
            // 30dp of dark bar below the field before the content area starts.
            Spacer(modifier = Modifier.height(30.dp))
        }
        // weight(1f) gives the content the rest of the column's height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) { content() }
    }
}

/**
 * Gives Boolean states a focused name; reading and writing both go straight to value.
 */
private var MutableState<Boolean>.focused: Boolean
    get() = value
    set(v) { value = v }

@Composable
private fun rememberTextFieldState(): MutableState<TextFieldValue> {
    // remember, not rememberSaveable, so this state is lost on recreation, unlike the saved field
    // state above.
    return remember { mutableStateOf(TextFieldValue()) }
}

private val MutableState<TextFieldValue>.textValue: TextFieldValue
    get() = value

private var MutableState<TextFieldValue>.textValue2: TextFieldValue
    get() = value
    set(v) { value = v }

/**
 * Draws a 2px underline that is White while focused and gray otherwise. Example: on a 200x40 px
 * area it runs from (0, 38) to (198, 38).
 */
private fun DrawScope.drawFocusUnderline(
    focusState: MutableState<Boolean>
) {
    // Pixels, not dp, so the line's thickness on screen changes with density.
    val dp2 = 2f
    val width = size.width - dp2
    val height = size.height - dp2
    val lineColor = if (focusState.focused) Color.White else WDSExColors.color_ff717171
    drawLine(
        color = lineColor,
        start = Offset(0f, height),
        end = Offset(width, height),
        strokeWidth = dp2
    )
}

private fun onTvFocusChanged(
    focusChanged: (Boolean) -> Unit,
    focusState: MutableState<Boolean>,
    focus: FocusState
) {
    // The state is updated before the caller's callback, in the same order as the mobile focus
    // handler.
    focusState.focused = focus.isFocused
    focusChanged(focus.isFocused)
}

private fun onKeyboardDone(
    onDone: (String) -> Unit,
    focusManager: FocusManager,
    textState: MutableState<TextFieldValue>,
    keyboardAction: KeyboardActionScope
) {
    // Like the mobile search action: the text is always reported, and focus is cleared only when
    // it is non-empty.
    onDone(textState.textValue.text)
    if (textState.textValue.text.isNotEmpty()) {
        focusManager.clearFocus()
    }
}

private fun onTvValueChanged(
    onValueChanged: (String) -> Unit,
    textState: MutableState<TextFieldValue>,
    newValue: TextFieldValue
) {
    // Stores the whole value, including the selection, before reporting only its text.
    textState.textValue2 = newValue
    onValueChanged(newValue.text)
}

/**
 * Example: ("abc", accent, "x") builds 'abc' x. The whole string is gray at 16sp, and the nested
 * style recolors only abc. The quotes and the space before the description are added here, so
 * callers pass bare text.
 */
fun buildEmphasisString(
    emphasisString: String,
    emphasisColor: Color,
    description: String
): AnnotatedString {
    return buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = WDSColors.gray_200,
                fontSize = 16.sp
            )
        ) {
            this.append("'")
            withStyle(
                SpanStyle(
                    color = emphasisColor,
                    fontSize = 16.sp
                )
            ) {
                this.append(emphasisString)
            }
            this.append("' $description")
        }
    }
}

// Leanback (TV) devices hide the selection handle and highlight.
private fun PackageManager.getTextSelectionColorsBySystemFeature(): TextSelectionColors {
    // The same leanback check used by SearchFoundation to choose the TV layout.
    return if (hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
        TextSelectionColors(
            handleColor = Color.Transparent,
            backgroundColor = Color.Transparent
        )
    } else {
        // On other devices the handle and the selection background both use the primary accent.
        TextSelectionColors(
            handleColor = WDSColors.primary_200,
            backgroundColor =  WDSColors.primary_200
        )
    }
}

private fun Array<Parcelable>?.hasRequestedTag(
    pathSearchTag: TagSearchEntryPath,
    item: TagModel,
): Boolean {
    // The TagList path never marks tags as selected, whatever the array holds.
    if (pathSearchTag == TagSearchEntryPath.TagList) return false
    if (this == null) return false
    // Matching uses equals between each Parcelable and the TagModel. Example: an array holding an
    // equal TagModel returns true; an array of other Parcelable types returns false.
    return this.find { it == item } != null
}

private fun LazyGridScope.header(
    content: @Composable LazyGridItemScope.() -> Unit,
) {
    // GridItemSpan(maxLineSpan) spans every column. With 3 columns the header fills row 0, and the
    // next item starts at column 0 of the next row.
    item(
        span = { GridItemSpan(maxLineSpan) },
        content = content,
    )
}

private fun TagModel.title(pathSearchTag: TagSearchEntryPath): String {
    // Example: title "drama" shows as "#drama" on non-TagList paths and as "drama" on TagList; a
    // null title gives "#" or "".
    return if (pathSearchTag == TagSearchEntryPath.TagList) title.orEmpty() else "#" + title.orEmpty()
}
