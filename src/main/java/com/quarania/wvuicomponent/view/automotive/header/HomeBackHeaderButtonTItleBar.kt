/*
 * Draws a header row with a back icon and a one-line title. The icon takes 12% of the row width
 * and the title the other 88%. A tap on the icon first clears a remembered flag that turns off its
 * click handling, then calls onBackPressed. Later taps are therefore ignored while this instance
 * stays in composition.
 */
package com.quarania.wvuicomponent.view.automotive.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.util.getStyleText

@Composable
fun HomeBackHeaderButtonTitleBar(
    modifier: Modifier = Modifier,
    titleText: String,
    titleTextStyle: TextStyle,
    onBackPressed: () -> Unit,
) {
    // Disables the back button after the first press so it fires only once
    val isFire = remember { mutableStateOf(true) }
    // The caller's modifier goes on this outer Box, while the inner Row always fills the full
    // width with fixed top and bottom padding.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(top = 36.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both children are weighted, so they split the row by ratio: a 400dp row gives the
            // icon 48dp and the title 352dp. Setting indication to null removes any visual press
            // feedback.
            Image(
                painter = painterResource(R.drawable.ico_back),
                contentDescription = "image_icon_back",
                modifier = Modifier.weight(0.12f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = isFire.value,
                    ) {
                        // The flag is cleared before the callback runs, and nothing here sets it
                        // back to true.
                        isFire.value = false
                        onBackPressed()
                    },
            )

            // Long titles are cut to a single line ending in an ellipsis inside their 88% share.
            Text(
                text = getStyleText(titleText),
                style = titleTextStyle,
                modifier = Modifier.weight(0.88f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
