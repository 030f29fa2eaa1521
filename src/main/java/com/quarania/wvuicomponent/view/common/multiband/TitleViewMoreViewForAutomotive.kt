/*
 * Draws a one-line header row for a multi-section model: a white title and, when the model offers
 * a view-more action, a right-arrow icon at the end that calls the caller's callback when tapped.
 */
package com.quarania.wvuicomponent.view.common.multiband

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.util.getStyleText

/**
 * A null family leaves the text's font family unset, and the default function does nothing, so the
 * icon then has no effect when tapped.
 */
@Composable
fun TitleViewMoreViewForAutomotive(
    modifier: Modifier = Modifier,
    model: MultiSectionModel,
    family: FontFamily? = null,
    function: () -> Unit = {}
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null title shows no text; weight(1f) gives the title all width the icon leaves, so a
        // long title is cut to one line with an ellipsis.
        model.title?.let { title ->
            Text(
                modifier = Modifier.weight(1f),
                text = title.getStyleText(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 32.sp,
                    fontFamily = family,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 48.sp
                )
            )
        }

        // The result of getOnViewMore is only checked for null; a tap runs function, not that
        // value.
        model.getOnViewMore()?.run {
            Image(
                painter = painterResource(id = R.drawable.ico_right),
                contentDescription = "image_multiband_title_view_ico_right",
                modifier = Modifier.clickableWithNoEffect { function() }
            )
        }
    }
}
