package com.quarania.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.quarania.wvuicomponent.resource.color.WDSColors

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
    val focusManager = LocalFocusManager.current
    // Held as state and read inside drawBehind, so a focus change redraws the underline colour.
    val isFocused = remember { mutableStateOf(false) }
    // TextFieldValue.Saver keeps the text and selection across saved-state restore. isFocused uses
    // plain remember, so it starts as false again after restore.
    var searchField by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue())
    }

    Column(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(WDSColors.gray_800)) {
            Spacer(modifier = Modifier.height(50.dp))
            Row(
                modifier = Modifier
                    .padding(start = 120.dp, end = 90.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .drawBehind {
                        // underline below the field, highlighted while it has focus
                        val strokeWidth = 2.dp.toPx()
                        // The stroke is centred on y, so moving it up by half its width keeps the
                        // whole line inside the row. For example, 2.dp at density 2 is 4px; in a
                        // 48.dp (96px) row, y is 94 and the stroke covers 92..96px.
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
                // On the IME search action, the current text is passed to onSearch first, and then
                // focus is cleared.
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
                            // Local state and the caller are updated together. The clearFocus call
                            // after a search also reaches here, so onFocus(false) follows
                            // onSearch.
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
                            // The placeholder shows only while the text is empty. It is drawn
                            // before innerTextField so the cursor stays on top of it.
                            if (searchField.text.isEmpty()) {
                                BasicText(text = placeholder, style = placeholderTextStyle)
                            }
                            innerTextField()
                        }
                    }
                )
                // The dim icon is shown for empty text and the normal icon otherwise.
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
            Spacer(modifier = Modifier.height(30.dp))
        }
        // weight(1f) gives the content all height left below the header.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) { content() }
    }
}
