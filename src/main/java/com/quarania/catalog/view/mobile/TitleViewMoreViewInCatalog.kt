/*
 * Draws one catalog header row with an optional single-line title on the left and an optional
 * right-arrow icon on the right that calls onClick. The title text comes from titleModel's
 * property text and goes through getStyleText. It uses the given style or, when none is passed, a
 * bold white 18sp style.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarania.catalog.R
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.util.getStyleText

@Composable
fun TitleViewMoreViewInCatalog(
    modifier: Modifier = Modifier,
    titleModel: ElementModel? = null,
    moreModel: ElementModel? = null,
    style: TextStyle? = null,
    onClick: () -> Unit = {},
    ) {

    // SpaceBetween pushes the arrow to the far end, while the weighted title takes all remaining
    // width.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {

        // A null model, property or text, or an empty string, shows no title, so the row holds
        // only the arrow.
        titleModel?.property?.text?.let {
            if(it.isNotEmpty()){
                // With weight(1f), the title shrinks beside the 24dp icon and is cut with an
                // ellipsis on one line instead of wrapping.
                Text(
                    text = it.getStyleText(),
                    style = style ?: TextStyle(
                        fontWeight = FontWeight(700),
                        fontSize = 18.sp,
                        lineHeight = 26.sp,
                        color = Color.White,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    modifier = Modifier.weight(1f),
                )
            }
        }

        // The arrow depends only on moreModel being non-null, not on its contents, and its tap
        // shows no click effect.
        moreModel?.let {
            Image(
                painter = painterResource(id = R.drawable.ico_arrow_right),
                contentDescription = "image_multiband_title_view_ico_right",
                modifier = Modifier.size(24.dp).clickableWithNoEffect { onClick() },
            )

        }
    }
}
