/*
 * Draws a one-line top bar for a category screen: a back icon, the current category title and,
 * optionally, a tappable pill holding the subcategory title and a down arrow. All data comes in as
 * parameters and all taps go back to the caller through the three callbacks, so the bar keeps no
 * state of its own. The whole row reports taps to onClick, while the back icon and the pill each
 * have their own handler.
 */
package com.quarania.home.view.category

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.home.R
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors

/**
 * onClick defaults to doing nothing, so only the back action and the subcategory popup action must
 * be supplied; showSubCategory defaults to true.
 */
@Composable
fun CategoryTopBar(
    modifier: Modifier = Modifier,
    currentCategoryTitle: String,
    currentSubCategoryTitle: String,
    showSubCategory: Boolean = true,
    onClick: () -> Unit = {},
    onClickToShowSubCategoryPopup: () -> Unit,
    onBackPressed: () -> Unit
) {
    // Both styles use white text, weight 400 and a line height 8sp or 6sp above the font size.
    // They are rebuilt on each recomposition.
    val categoryStyle = TextStyle(
        color = Color.White,
        fontSize = 20.sp,
        fontWeight = FontWeight(400),
        lineHeight = 28.sp
    )

    val subCategoryStyle = TextStyle(
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight(400),
        lineHeight = 20.sp
    )

    // The bar is at least 56dp tall. Its 10dp top and bottom padding leaves at least 36dp for
    // content, which is centred vertically.
    Row(
        modifier = modifier
            .heightIn(min = 56.dp)
            .padding(
                horizontal = 12.dp,
                vertical = 10.dp
            ).clickableWithNoEffect(
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.icon_24_24_ic_gnb_back_w),
            contentDescription = "image_icon_back",
            modifier = Modifier
                .size(24.dp)
                .clickableWithNoEffect { onBackPressed() }
        )

        Spacer(modifier = Modifier.width(8.dp))

        // Weighted children are measured last. The 24dp icon, the 8dp spacer and, when shown, the
        // second spacer and the pill take their widths first, and the title gets what is left.
        // With fill = false the title keeps only the width it needs, so the pill stays right after
        // it. A title too long for the space left is cut with an ellipsis.
        Text(
            text = currentCategoryTitle,
            modifier = Modifier.weight(1f, fill = false),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = categoryStyle
        )

        if(showSubCategory) {
            Spacer(modifier = Modifier.width(8.dp))
            // The clickable modifier comes before padding, so the tappable area covers the whole
            // grey rounded background, padding included.
            Box(
                modifier = Modifier
                    .clickableWithNoEffect { onClickToShowSubCategoryPopup() }
                    .background(
                        color = WDSColors.gray_700,
                        shape = RoundedCornerShape(8.dp)
                    ).padding(
                        horizontal = 12.dp,
                        vertical = 8.dp
                    ).clip(
                        RoundedCornerShape(8.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Inside the pill, the 2dp spacer and the 12dp arrow are measured first. The
                    // subcategory title takes the rest and ellipsizes.
                    Text(
                        text = currentSubCategoryTitle,
                        modifier = Modifier.weight(1f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = subCategoryStyle
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    // The arrow comes from the shared UI-component resources, not from this
                    // module's R.
                    Image(
                        painter = painterResource(com.quarania.wvuicomponent.R.drawable.ico_arrow_down_white_ver2),
                        contentDescription = "icon_arrow_down",
                        modifier = Modifier
                            .size(12.dp)
                    )
                }
            }
        }
    }
}
