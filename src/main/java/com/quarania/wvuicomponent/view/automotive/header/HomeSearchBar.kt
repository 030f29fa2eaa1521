/*
 * Builds a search header with a back button, a rounded black search box (search icon, text field
 * and, while text exists, a clear icon) and a trailing blank area. The text is held in this
 * composable's own saveable state, not passed in. Each edit is forwarded to onValueChanged, the
 * keyboard's Search action sends the current text to onSearchResult, and the clear icon resets the
 * text and calls onClear. Focus gains and losses go to onFocusChanged, and a caller can pass its
 * own requester to move focus into the field.
 */
package com.quarania.wvuicomponent.view.automotive.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.extension.clickableWithNoEffect

/**
 * The caller only receives callbacks and cannot set or reset the text from outside, because the
 * field's value lives in the state created below.
 */
@Composable
fun HomeSearchBar(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    textStyle: TextStyle = TextStyle(),
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
    placeholderText: String? = null,
    placeholderTextStyle: TextStyle = TextStyle(),
    singleLine: Boolean = true,
    maxLines: Int = 1,
    onFocusChanged: (Boolean) -> Unit,
    onValueChanged: (TextFieldValue) -> Unit,
    onSearchResult: (String) -> Unit,
    onClear: () -> Unit,
    onBackPressed: () -> Unit
) {
    // TextFieldValue.Saver keeps both the text and the cursor/selection across recreation, and the
    // field starts empty.
    val textFieldState = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue())
    }

    // The focus manager is read during composition and used later in the onSearch handler to drop
    // focus after a non-empty search.
    val focusManager = LocalFocusManager.current
    // The back button works once: the flag is set to false on the first press, and nothing here
    // sets it back to true. Because it is saveable, the disabled state survives recreation too.
    val btnBackClickEnabled = rememberSaveable { mutableStateOf(true) }

    // The inner Row is aligned to the bottom of this Box, so when the Box is taller than the 84dp
    // search box (120dp in the preview), the controls sit at its bottom edge.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The weights 0.12, 0.76 and 0.12 add to 1, so on a 1000px-wide row the back icon gets
        // 120px, the search box 760px and the trailing spacer 120px.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // back button
            Image(
                painter = painterResource(id = R.drawable.ico_back),
                contentDescription = "image_icon_back",
                modifier = Modifier
                    .weight(0.12f)
                    .clickableWithNoEffect(btnBackClickEnabled.value) {
                        // The button is disabled before onBackPressed runs, so a second tap
                        // arriving before navigation finishes is not delivered.
                        btnBackClickEnabled.value = false
                        onBackPressed()
                    }
                    .align(Alignment.Top)
            )

            // search bar
            Row(
                modifier = Modifier
                    .weight(0.76f)
                    .height(84.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.Black),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // search icon
                Image(
                    painter = painterResource(id = R.drawable.ico_search_nor),
                    contentDescription = "image_icon_search",
                    modifier = Modifier
                        .padding(start = 12.dp, end = 0.dp, top = 4.dp, bottom = 4.dp)
                        .size(76.dp)
                )

                // text field
                TextField(
                    value = textFieldState.value,
                    onValueChange = {
                        textFieldState.value = it
                        onValueChanged(textFieldState.value)
                    },
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(requester)
                        .onFocusChanged {
                            // This reports both gaining and losing focus, including the loss
                            // caused by clearFocus after a search.
                            onFocusChanged(it.isFocused)
                        },
                    textStyle = textStyle,
                    placeholder = {
                        Text(
                            text = placeholderText ?: "",
                            style = placeholderTextStyle
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Search
                    ),
                    keyboardActions = KeyboardActions(
                        onSearch = {
                            // on search result
                            onSearchResult(textFieldState.value.text)

                            if (textFieldState.value.text.isNotEmpty()) {
                                // An empty search is still reported, as onSearchResult(""), but
                                // the field keeps focus so the user can go on typing. Only a
                                // search with text clears focus.
                                focusManager.clearFocus()
                            }
                        }
                    ),
                    singleLine = singleLine,
                    maxLines = maxLines,
                    colors = colors
                )

                // search close icon : text length > 0 대상
                if (textFieldState.value.text.isNotEmpty()) {
                    // The clear icon exists only while the text is non-empty. Clicking it empties
                    // the text, so the next recomposition removes the icon.
                    Image(
                        painter = painterResource(id = R.drawable.ico_close_s),
                        contentDescription = "image_icon_close",
                        modifier = Modifier
                            .padding(start = 0.dp, end = 12.dp, top = 4.dp, bottom = 4.dp)
                            .size(76.dp)
                            .clickableWithNoEffect {
                                // Setting the state directly does not trigger the TextField's
                                // onValueChange, so onValueChanged is not called for this reset.
                                // Only onClear tells the caller.
                                textFieldState.value = TextFieldValue()
                                onClear()
                            }
                    )
                }
            }

            // blank
            Spacer(
                modifier = Modifier.weight(0.12f)
            )
        }
    }
}

/**
 * The preview uses no-op callbacks and the default null placeholder, which shows as an empty Text.
 */
@Preview
@Composable
private fun SearchBarPreview() {
    HomeSearchBar(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp),
        onFocusChanged = {},
        onValueChanged = {},
        onSearchResult = {},
        onClear = {},
        onBackPressed = {}
    )
}
