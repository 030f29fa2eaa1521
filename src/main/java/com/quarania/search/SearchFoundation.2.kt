package com.quarania.search

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.quarania.search.utils.KeyboardShownState
import com.quarania.search.utils.rememberKeyboardShowState
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors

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
    onClearKeyword : () -> Unit = ::onClearKeywordDefault,
    onBack : () -> Unit = ::onBackDefault,
    onFinishHandlingInputKeyword : () -> Unit = ::onFinishInputDefault,
    onFinishHandlingRefreshKeyword : () -> Unit = ::onFinishRefreshDefault,
    trailingContent: @Composable BoxScope.() -> Unit,
) {
    // Captured during composition so the search action, the cancel click and the keyboard effect
    // all use the same focus manager.
    val focusManager = LocalFocusManager.current

    // 입력창이 활성화되어있는지 여부 (커서 위치)
    val isFocused = remember { mutableStateOf(false) }
    // 입력된 키워드 state
    val keywordState = rememberSaveable { createKeywordState() }

    // 키보드 표시 상태
    val keyboardShowState = rememberKeyboardShowState()
    // Read once here to key the effect. The effect reads the state again so it acts on the current
    // value when it runs.
    val keyboardShown = keyboardShownState(keyboardShowState)

    // ime visibility 변화 감지
    LaunchedEffect(keyboardShown) {
        // ime : 폐쇄 / field : 입력창 활성화 -> focus clear
        if (keyboardShownState(keyboardShowState) == KeyboardShownState.CLOSED &&
            isFieldFocused(isFocused)
        ) {
            // Dropping focus when the keyboard is closed by other means keeps isFocused in line
            // with what is on screen. That also hides the clear icon.
            focusManager.clearFocus()
        }
    }

    // Keyed on both values, so this runs again only when the refresh flag or the incoming keyword
    // changes. If the flag is left true, the same keyword will not be re-applied until one of the
    // keys changes.
    LaunchedEffect(isExternalRefreshKeyword, keyword) {
        // An empty incoming keyword never replaces the local text by itself, so the typed text
        // survives while the parent keyword is empty. Clearing from outside needs
        // isExternalRefreshKeyword.
        val isHandleInputKeywordProcess = keyword.isNotEmpty() && keyword != keywordText(keywordState)
        // The local text is written before either callback runs, so the parent sees the updated
        // field when it resets its flags. Both callbacks may fire in the same pass.
        if (isExternalRefreshKeyword || isHandleInputKeywordProcess) {
            setKeywordText(keywordState, keyword)
            if (isExternalRefreshKeyword) {
                onFinishHandlingRefreshKeyword()
            }
            if (isHandleInputKeywordProcess) {
                onFinishHandlingInputKeyword()
            }
        }
    }

    // This scope is cancelled when the component leaves composition, so work started from text
    // changes does not outlive the field.
    val coroutineScope = rememberCoroutineScope()

    // The header keeps its fixed height. The trailing box takes the rest through weight, which
    // needs a bounded height from the caller.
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

            // The row is fixed at 48dp, so the back icon, field and cancel text are centred on one
            // line.
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Back Image
                if (showBackButton) {
                    Image(
                        painter = painterResource(
                            id = com.quarania.search.R.drawable.icon_24_24_ic_gnb_back_w
                        ),
                        contentDescription = "image_icon_back_button",
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .size(size = 24.dp)
                            .clickableWithNoEffect {
                                onBackIconClick(
                                    onBack = onBack
                                )
                            }
                    )
                }

                // Weight lets this row fill the space left by the back icon and the cancel text.
                // The underline is drawn after the padding, so it is inset 12dp on each side.
                Row (
                    modifier = Modifier
                        .weight(1f)
                        .height(height = 48.dp)
                        .padding(horizontal = 12.dp)
                        // 밑줄
                        .drawBehind { drawUnderline(this) },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {

                    // Search 돋보기 Image
                    Image(
                        painter = painterResource(id = R.drawable.ic_search_in_search_bar),
                        contentDescription = "search_foundation_search_icon"
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    // 검색 텍스트 필드
                    BasicTextField(
                        value = keywordText(keywordState),
                        onValueChange = {
                            onValueChangeAction(
                                onTextChange = onTextChange,
                                coroutineScope = coroutineScope,
                                keywordState = keywordState,
                                onClear = onClear,
                                it = it,
                            )
                        },
                        modifier = Modifier
                            .weight(1f)
                            .focusRequester(requester)
                            .onFocusChanged { onFocusChangedAction(onFocusChanged, isFocused, it) },
                        textStyle = keywordStyle,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Search,
                        ),
                        keyboardActions = KeyboardActions(
                            onSearch = {
                                onImeSearchAction(
                                    onSearch,
                                    focusManager,
                                    keywordState,
                                    this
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
                    if (isFieldFocused(isFocused) && keywordText(keywordState).isNotEmpty()) {
                        // 취소 버튼
                        Image(painter = painterResource(id = R.drawable.ic_delete_tag_dark), contentDescription = "search_foundation_search_cancel_icon",
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .size(20.dp)
                                .clickableWithNoEffect {
                                    // Shown only while the field is focused and not empty. It also
                                    // calls onClearKeyword, which the cancel text does not.
                                    onClearIconClick(
                                        onClear = onClear,
                                        clearKeyword = onClearKeyword,
                                        keywordState = keywordState,
                                    )
                                })
                    }
                }

                // 키워드가 존재하는 경우
                if (keywordText(keywordState).isNotEmpty()) {
                    // The cancel text depends only on the keyword, so it stays visible after focus
                    // is lost.
                    Text(
                        text = cancelText,
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .clickableWithNoEffect {
                                // Unlike the clear icon, this gets the focus manager, so
                                // cancelling can also drop focus.
                                onCancelClick(
                                    onClear = onClear,
                                    focusManager = focusManager,
                                    state = keywordState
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

        // Weight fills the height left under the header, and content starts at the top-left.
        Box(modifier = Modifier
            .fillMaxWidth()
            .weight(1f), contentAlignment = Alignment.TopStart) {
            trailingContent()
        }
    }
}
