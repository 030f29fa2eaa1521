/*
 * Renders one slot of a horizontal band inside a lazy list and picks its content by index. An
 * index within the top model's cell list draws a portrait cell button at the band width, and its
 * clicks go through InnerBandClickAction back to onClickInnerBand. Any later index draws a rounded
 * grey tile that calls onViewMoreClick. Both branches use the same width. The tile's height is
 * read from shared mutable state on each composition, so it recomposes when that value changes.
 */
package com.quarania.wvuicomponent.view.common.cell.highlight

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.view.common.cell.portrait.PortraitBandCellButtonForMobile

/**
 * Holds everything a slot needs, so the composable takes only the lazy scope and an index, and one
 * instance can serve every index of a band.
 */
class HighlightBandCellItem(
    private val model: CellTopModel,
    private val calculatedBandWidth: Float,
    private val onViewMoreClick: () -> Unit,
    private val onClickInnerBand: (CellModel) -> Unit,
    private val innerBandHeight: MutableState<Dp>,
    private val fontFamily: FontFamily?,
) {
    @Composable
    operator fun invoke(items: LazyItemScope, index: Int) {
        // Keying by index ties this slot's composition state to its position, so state from one
        // index is not reused for another.
        key(index) {
            // For example, with three cells, indices 0 to 2 take this branch and index 3 or higher
            // falls to the trailing tile.
            if (index < model.cellList.size) {
                // The modifier uses calculatedBandWidth as dp, while the thumbnail size gets its
                // integer truncation.
                PortraitBandCellButtonForMobile(
                    modifier = Modifier.width(calculatedBandWidth.dp),
                    size = BandWidthThumbnailSize(calculatedBandWidth = calculatedBandWidth),
                    option = ImageConvertOption.RESIZE,
                    titleMaxLines = MultiSectionCellType.PORTRAIT_BAND_1.titleMaxLines,
                    model = model.cellList[index],
                    actionInteractor = InnerBandClickAction(
                        model = model,
                        index = index,
                        onClickInnerBand = onClickInnerBand,
                    ),
                )

            } else {
                // Trailing "view more" tile after the last cell
                Column(
                    modifier = Modifier
                        .width(calculatedBandWidth.dp)
                        .height(innerBandHeight.value)
                        .clip(RoundedCornerShape(6.dp))
                        .background(WDSColors.gray_700)
                        .clickableWithNoEffect {
                            // Only this tile's tap reaches onViewMoreClick, while cell taps go
                            // through InnerBandClickAction.
                            onViewMoreClick.invoke()
                        },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The icon and the label share one colour, and the column centres both on each
                    // axis within the tile.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_add_focus),
                        contentDescription = "icon_add_focus",
                        modifier = Modifier.size(32.dp),
                        tint = WDSExColors.color_ffeeeeee
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    // When fontFamily is null, Text uses the family from its style.
                    Text(
                        text = "\ub354\ubcf4\uae30",
                        fontSize = 12.sp,
                        color = WDSExColors.color_ffeeeeee,
                        fontFamily = fontFamily
                    )
                }

            }
        }


    }
}
