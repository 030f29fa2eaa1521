package com.quarania.search

import android.content.pm.PackageManager
import android.os.Parcelable
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.quarania.search.viewmodel.TagSearchEntryPath
import com.quarania.wvbusiness.domain.model.search.TagModel
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors

private var MutableState<Boolean>.focused: Boolean
    get() = value
    set(v) { value = v }

@Composable
private fun rememberTextFieldState(): MutableState<TextFieldValue> {
    return remember { mutableStateOf(TextFieldValue()) }
}

private val MutableState<TextFieldValue>.textValue: TextFieldValue
    get() = value

private var MutableState<TextFieldValue>.textValue2: TextFieldValue
    get() = value
    set(v) { value = v }

private fun DrawScope.drawFocusUnderline(
    focusState: MutableState<Boolean>
) {
    val dp2 = 2f
    val width = size.width - dp2
    // The line sits 2 px above the bottom edge and stops 2 px short of the right edge. For
    // example, a 100x40 area draws from (0,38) to (98,38).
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
    focusState.focused = focus.isFocused
    focusChanged(focus.isFocused)
}

private fun onKeyboardDone(
    onDone: (String) -> Unit,
    focusManager: FocusManager,
    textState: MutableState<TextFieldValue>,
    keyboardAction: KeyboardActionScope
) {
    onDone(textState.textValue.text)
    // onDone always gets the text, even when it is empty. Focus is cleared only for non-empty
    // text, so an empty submit keeps the field focused.
    if (textState.textValue.text.isNotEmpty()) {
        focusManager.clearFocus()
    }
}

private fun onTvValueChanged(
    onValueChanged: (String) -> Unit,
    textState: MutableState<TextFieldValue>,
    newValue: TextFieldValue
) {
    // The whole TextFieldValue, including selection, is kept here; the callback receives only the
    // text.
    textState.textValue2 = newValue
    onValueChanged(newValue.text)
}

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
            // For ("drama", c, "results") this gives 'drama' results, with only drama in colour c.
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
    return if (hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
        TextSelectionColors(
            handleColor = Color.Transparent,
            backgroundColor = Color.Transparent
        )
    } else {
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
    // The TagList path never reports a requested tag, whatever the array holds. A null array also
    // gives false.
    if (pathSearchTag == TagSearchEntryPath.TagList) return false
    if (this == null) return false
    // Matching uses TagModel equality, not identity.
    return this.find { it == item } != null
}

private fun LazyGridScope.header(
    content: @Composable LazyGridItemScope.() -> Unit,
) {
    // maxLineSpan makes the header fill a whole row, whatever the column count.
    item(
        span = { GridItemSpan(maxLineSpan) },
        content = content,
    )
}

private fun TagModel.title(pathSearchTag: TagSearchEntryPath): String {
    // Only the TagList path shows the bare title. Every other path adds "#", so a null title gives
    // "" or "#".
    return if (pathSearchTag == TagSearchEntryPath.TagList) title.orEmpty() else "#" + title.orEmpty()
}
