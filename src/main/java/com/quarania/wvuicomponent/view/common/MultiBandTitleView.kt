/*
 * Lays out a one-line title row. The styled title text fills the width, and an optional
 * right-arrow icon sits at the end. The icon is drawn only when a click handler is given, and only
 * the icon responds to taps, not the text.
 */
package com.quarania.wvuicomponent.view.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.getStyleText
import com.quarania.wvuicomponent.util.textDp

@Composable
fun MultiBandTitleView(
    modifier: Modifier = Modifier,
    titleText: String,
    style: TextStyle = TextStyle(),
    onClick: (() -> Unit)? = null,
) {
    // SpaceBetween has no visible effect while the text carries weight, because the text already
    // takes all space the icon does not use.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weighted children are measured after unweighted ones, so the icon keeps its full size.
        // The title gets what remains and is cut to one line with an ellipsis.
        Text(
            modifier = Modifier.weight(1f),
            text = titleText.getStyleText(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style
        )
        // With onClick null the text spans the whole row and there is nothing to tap.
        if(onClick != null) {
            Image(
                modifier = Modifier.clickableWithNoEffect { onClick() },
                painter = painterResource(R.drawable.ico_right),
                contentDescription = "image_multiband_title_view_ico_right"
            )
        }

    }
}

@Composable
@Preview
private fun MultiBandTitleViewPreview() {
    // The long repeated title shows truncation: at 32 text size it overflows the row and ends in
    // an ellipsis before the arrow.
    MultiBandTitleView(
        modifier = Modifier.fillMaxWidth().height(76.dp),
        titleText = "testtesttesttesttesttesttesttesttest",
        style = TextStyle(
            fontSize = 32.textDp(),
            color = WDSColors.white
        ),
        onClick = {}
    )
}
