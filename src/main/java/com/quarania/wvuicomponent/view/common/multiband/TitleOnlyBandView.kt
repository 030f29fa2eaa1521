/*
 * Draws one horizontal header row for a multi-section band: an optional Glide-loaded icon, the
 * styled title, an optional count, and a right arrow that calls onClick. The model gates each
 * piece. The icon shows when it is non-null and the title when its styled text is non-empty. The
 * count shows when validationCountText allows it, and the arrow when the model has a view-more or
 * move-tab event.
 */
package com.quarania.wvuicomponent.view.common.multiband

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.util.getStyleText

/**
 * Preview with a title and one event of type on-viewmore; its onClick does nothing.
 */
@Preview
@Composable
private fun Preview_TitleOnlyBandView_Count_Visible() {
    TitleOnlyBandView(
        modifier = Modifier.fillMaxWidth(),
        model = MultiSectionModel(
            title = "에디터 pick",
            bgColor = "#ff0000",
            eventList = mutableListOf(EventModel(type = "on-viewmore")),
        ),
        onClick = {},
    )
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun TitleOnlyBandView(
    modifier: Modifier = Modifier,
    model: MultiSectionModel,
    onClick: () -> Unit,
) {
    // Padding covers only start, top and end, so the row adds no bottom gap.
    Row(
        modifier = modifier
            .background(Color.Transparent)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 4 dp spacer is only added with the icon, so a row without one starts the title at
        // the 16 dp padding.
        model.icon?.let {
            GlideImage(
                it,
                "title_only_icon",
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
        // An empty styled title skips the Text, so no blank text is drawn.
        model.title.getStyleText().let { title ->
            if (title.isNotEmpty()) {
                Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    ),
                )
            }
        }

        // Weight 1f lets the count fill the leftover width, pushing the arrow to the row's end.
        if (validationCountText(model)) {
            Text(
                text = model.count.toString(),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp)
                )
        }

        // Either event shows the arrow, and the ripple-free click simply forwards to onClick.
        if (model.getOnViewMore() != null || model.getOnMoveTabEvent() != null) {
            Image(
                painter = painterResource(R.drawable.ic_arrow_right_s),
                contentDescription = "icon_right",
                modifier = Modifier.clickableWithNoEffect(onClick = { onClick() }),
            )
        }
    }
}

/**
 * For example, count 0 hides the text even when isVsbCount is true.
 */
private fun validationCountText(model: MultiSectionModel): Boolean =
    model.isVsbCount && model.count > 0
