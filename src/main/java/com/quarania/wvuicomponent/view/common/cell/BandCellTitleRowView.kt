/*
 * Lays out a list of titles side by side in one Compose row, with one Text per title. A title's
 * position picks its modifier and style: indexes 0 and 1 each have their own, and every later
 * title shares the rest modifier and the other style. A title is drawn only when its text is
 * non-empty and its line count is above zero. That count is read from titleMaxLines at the same
 * index. Text that runs past its lines ends in an ellipsis.
 */
package com.quarania.wvuicomponent.view.common.cell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvuicomponent.util.getStyleText

@Composable
fun BandCellTitleRowView(
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween,
    firstTextModifier: Modifier = Modifier,
    secondTextModifier: Modifier = Modifier,
    restTextModifier: Modifier = Modifier,
    firstTextStyle: TextStyle = TextStyle(),
    secondTextStyle: TextStyle = TextStyle(),
    otherTextStyle: TextStyle = TextStyle(),
    titleMaxLines: CellTypeTitleMaxLines,
    titles: List<TitleModel>? = null
) {
    Row(
        modifier = modifier,
        verticalAlignment = verticalAlignment,
        horizontalArrangement = horizontalArrangement
    ) {
        // A null titles list leaves the row empty.
        titles?.forEachIndexed { index, title ->
            if (!title.text.isNullOrEmpty() && (titleMaxLines.value.getOrNull(index) ?: 1) > 0) {
                val textModifier = when (index) {
                    0 -> firstTextModifier
                    1 -> secondTextModifier
                    else -> restTextModifier
                }
                Text(
                    modifier = textModifier,
                    text = getStyleText(title.text),
                    style = when (index) {
                        0 -> firstTextStyle
                        1 -> secondTextStyle
                        else -> otherTextStyle
                    },
                    // Titles without a configured line count fall back to a single line.
                    maxLines = titleMaxLines.value.getOrNull(index) ?: 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
