package com.quarania.search

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.quarania.search.utils.KeyboardShownState
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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

private fun createMobileSearchTextState(): MutableState<String> {
return mutableStateOf("")
}

internal fun mobileSearchText(textState: MutableState<String>): String {
return textState.value
}

private fun setMobileSearchText(textState: MutableState<String>, newValue: String) {
textState.value = newValue
}

private fun mobileKeyboardShownState(keyboardState: State<KeyboardShownState>): KeyboardShownState {
return keyboardState.value
}

private fun invokeMobileSearchAction(action: () -> Unit): Unit {
action()
}

// Draws a 2px white line along the bottom edge of the search field.
private fun DrawScope.drawMobileSearchUnderline(): Unit {
// The line stops 2px short of the right edge and sits 2px above the bottom. For example, a 100×40
// size draws from (0, 38) to (98, 38).
val x = size.width - 2f
val y = size.height - 2f
drawLine(
color = Color.White,
start = Offset(0f, y),
end = Offset(x, y),
strokeWidth = 2f
)
}

private fun onMobileSearchFocusChanged(
onFocusChanged: (Boolean) -> Unit,
focusedState: MutableState<Boolean>,
focusState: FocusState
): Unit {
// The local focus state is updated before the caller is told, so the caller reads the new value.
setMobileSearchFocused(focusedState, focusState.isFocused)
onFocusChanged(focusState.isFocused)
}

private fun KeyboardActionScope.onMobileSearchAction(
onSearch: (String) -> Unit,
focusManager: FocusManager,
textState: MutableState<String>
): Unit {
// onSearch is called even for an empty query. Focus is only cleared when there is text, so an
// empty search leaves the field focused.
onSearch(mobileSearchText(textState))
if (mobileSearchText(textState).isNotEmpty()) {
focusManager.clearFocus()
}
}

private fun onMobileSearchValueChange(
onTextChanged: (String) -> Unit,
scope: CoroutineScope,
textState: MutableState<String>,
onTextCleared: () -> Unit,
changedValue: String
): Unit {
// Only a real change is acted on, so a repeated identical value fires neither onTextChanged nor
// onTextCleared.
if (mobileSearchText(textState) != changedValue) {
setMobileSearchText(textState, changedValue)
// onTextChanged never receives an empty string. Clearing the field goes to onTextCleared instead,
// launched in scope rather than called inline.
if (mobileSearchText(textState).isNotEmpty()) {
onTextChanged(mobileSearchText(textState))
} else {
scope.launch {
onTextCleared()
}
}
}
}

private fun onMobileSearchClear(
onClear: () -> Unit,
onTextCleared: () -> Unit,
textState: MutableState<String>
): Unit {
// Both callbacks run while textState still holds the old text. It is reset only afterwards.
onClear()
onTextCleared()
setMobileSearchText(textState, "")
}

private fun onMobileSearchCancel(
onCancel: () -> Unit,
focusManager: FocusManager,
textState: MutableState<String>
): Unit {
// The cancel callback runs before focus is cleared and the text is reset.
onCancel()
focusManager.clearFocus()
setMobileSearchText(textState, "")
}

@Preview
@Composable
private fun PreviewMobileSearchFoundation(): Unit {
MobileSearchFoundation(
modifier = Modifier.fillMaxSize(),
focusRequester = FocusRequester(),
searchHint = "제목, 장르, 배우로 찾아보세요",
placeholder = "취소",
onTextChanged = {
},
enabledTextStyle = TextStyle(
color = Color.White,
fontSize = 16.sp
),
hintTextStyle = TextStyle(
color = WDSExColors.color_ff717171,
fontSize = 16.sp
),
placeholderTextStyle = TextStyle(
color = WDSExColors.color_ffa6a6a6,
fontSize = 16.sp
),
cursorBrush = SolidColor(WDSColors.primary_200),
onSearch = {
},
onFocusChanged = {
},
onCancel = {
},
trailingContent = {
}
)
}

@Preview
@Composable
private fun PreviewTvSearchFoundation(): Unit {
TvSearchFoundation(
modifier = Modifier.fillMaxSize(),
focusRequester = FocusRequester(),
searchHint = "제목, 장르, 배우로 찾아보세요",
textStyle = TextStyle(
color = Color.White,
fontSize = 20.sp
),
hintTextStyle = TextStyle(
color = WDSExColors.color_ff717171,
fontSize = 20.sp
),
onTextChanged = {
},
cursorBrush = SolidColor(Color.Transparent),
onSearch = {
},
onFocusChanged = {
},
trailingContent = {
}
)
}
