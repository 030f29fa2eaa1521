/*
 * Renders a column of titles, one Text per title, centred vertically and aligned to the start.
 * Each title's line limit is looked up in titleMaxLines.value by the title's position. Its
 * modifier and style come from the first, second or rest parameters, also chosen by position.
 */
package com.quarania.wvuicomponent.view.common.cell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvuicomponent.util.getStyleText

@Composable
fun BandCellTitleColumnView(
    modifier: Modifier = Modifier,
    firstModifier: Modifier = Modifier,
    secondModifier: Modifier = Modifier,
    restModifier: Modifier = Modifier,
    firstStyle : TextStyle = TextStyle(),
    secondStyle : TextStyle = TextStyle(),
    restStyle : TextStyle = TextStyle(),
    titleMaxLines: CellTypeTitleMaxLines,
    titles: List<TitleModel> = emptyList()
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The index counts every title, including skipped ones, so a null first title still leaves
        // the second title using the second modifier and style.
        titles.forEachIndexed { index, it ->
            val maxLines = remember(titleMaxLines, index) {
                // An index past the end of the configured list falls back to one line; for
                // example, with value [2, 1] a third title gets 1 line. The value is recomputed
                // only when titleMaxLines or the index changes.
                titleMaxLines.value.getOrElse(index) { 1 }
            }
            // A title whose configured line count is below one is not shown
            if (it.text != null && maxLines >= 1) {
                // Every branch below shows this converted text rather than the raw string.
                val styleText = getStyleText(it.text)
                // Indexes 0 and 1 each get their own modifier and style, and all later indexes
                // share the rest pair. Every branch ends text that runs past maxLines with an
                // ellipsis.
                when(index) {
                    0 -> {
                        Text(
                            text = styleText,
                            modifier = firstModifier,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = maxLines,
                            style = firstStyle
                        )
                    }
                    1 -> {
                        Text(
                            text = styleText,
                            modifier = secondModifier,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = maxLines,
                            style = secondStyle
                        )
                    }
                    else -> {
                        Text(
                            text = styleText,
                            modifier = restModifier,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = maxLines,
                            style = restStyle
                        )
                    }
                }
            }
        }
    }
}
