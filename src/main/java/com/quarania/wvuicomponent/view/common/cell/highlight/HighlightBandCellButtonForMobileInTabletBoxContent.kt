/*
 * Lays out a highlight band for tablet widths: a rounded background image, then a title column and
 * a row of thumbnails on top of it. The per-page count depends on the width size class, and the
 * thumbnail and title widths are derived from it and the available width. Height flows in a loop
 * through the caller-owned imageBoxHeight state. The content row measures itself and writes that
 * state, and the background box reads it on the next recomposition. The background therefore stays
 * hidden until the first measurement arrives.
 */
package com.quarania.wvuicomponent.view.common.cell.highlight

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass

/**
 * Takes all band inputs at construction and is called like a composable from inside a
 * BoxWithConstraints content block. The imageBoxHeight state belongs to the caller and is only
 * written here from the row's layout callback.
 */
internal class HighlightBandCellButtonForMobileInTabletBoxContent(
    private val windowSizeClass: WDSWindowSizeClass,
    private val model: CellTopModel,
    private val imageBoxHeight: MutableState<Dp>,
    private val domainType: DomainType,
    private val thumbnailPlaceholderRequestBuilder: RequestManager,
    private val density: Density,
    private val isNeededToShowSkeletonView: Boolean,
    private val onClickInnerBand: (CellModel) -> Unit,
    private val fontFamily: FontFamily,
    private val isViewMoreEventExisted: Boolean,
    private val onViewMoreClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Medium width uses 5 packages per page; every other width class uses 6.
        val packageSize =
            if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Medium) 5 else 6// 한 페이지당의 PACKAGE 개수
        val viewWidth = scope.maxWidth.value
        // Adds 16 to the width left after the 8 dp gaps, removes 5 percent of that, and splits the
        // rest evenly. For an 800 dp width with 5 packages: 800 - 40 + 16 = 776, 776 - 38.8 =
        // 737.2, and 737.2 / 5 = 147.44 dp per thumbnail.
        val mobileThumbnailWidth =
            ((viewWidth - 8.0f * packageSize + 16.0f) - (((viewWidth - 8.0f * packageSize + 16.0f) * 0.05f))) / packageSize

        // The title column spans two thumbnail slots including their 8 dp gaps. With the 147.44 dp
        // example this gives (147.44 + 8) * 2 = 310.88 dp.
        val mobileBoxTitleWidth = (mobileThumbnailWidth + 8.0f) * 2

        model.bgImageLandscape?.run {
            // A height of 0 dp means the row has not been measured yet, so the background is
            // skipped rather than drawn as a zero-height box.
            if (imageBoxHeight.value != 0.dp) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(imageBoxHeight.value)
                        .clip(RoundedCornerShape(8.dp)),
                    propagateMinConstraints = false,
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Requests 736 by 271 for Medium and 992 by 295 otherwise, cropped to fill the
                    // rounded box.
                    HighlightBandBackgroundImageView(
                        modifier = Modifier
                            .fillMaxSize()
                        ,
                        domainType,
                        this@run,
                        ContentScale.Crop,
                        null,
                        if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Medium) 736 else 992,
                        if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Medium) 271 else 295,
                        thumbnailPlaceholderRequestBuilder,
                    )
                }
            }
        }

        // Emitted after the background in the same box scope, so it stacks over the image from the
        // top-start corner.
        Box(
            modifier = Modifier.wrapContentSize(),
            propagateMinConstraints = false,
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 32.dp,
                        end = 0.dp,
                        bottom = 32.dp,
                    )
                    .fillMaxWidth()
                    .onGloballyPositioned {
                        // 밴드 내부 텍스트 영역의 높이에 64dp를 더해 배경 이미지 영역의 높이로 사용한다.
                        imageBoxHeight.value = with(density) { it.size.height.toDp() } + 64.dp
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Padding takes 102 dp out of the title width, leaving about 208.88 dp for text in
                // the 310.88 dp example.
                Column(
                    modifier = Modifier
                        .width(mobileBoxTitleWidth.dp)
                        .padding(
                            start = 32.dp,
                            top = 0.dp,
                            end = 70.dp,
                            bottom = 0.dp,
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    HighlightTitleView(
                        model = model,
                        domainType = domainType,
                        fontFamily = fontFamily,
                        isNeededToShowSkeletonView = isNeededToShowSkeletonView,
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // Under the skeleton view, the label is blanked so that no real text shows
                    // while placeholders are displayed.
                    if (isViewMoreEventExisted)
                        BandHighlightViewMoreButton(
                            text = if (isNeededToShowSkeletonView) {
                                ""
                            } else {
                                model.viewMoreActionButtonText
                            },
                            fontFamily,
                        ) {
                            onViewMoreClick.invoke()
                        }
                }

                // Gets the same computed thumbnail width that sized the title column, and passes
                // the tapped CellModel to onClickInnerBand.
                HighlightBandContentsRowView(
                    modifier = Modifier.fillMaxWidth(),
                    isNeededToShowSkeletonView = isNeededToShowSkeletonView,
                    mobileThumbnailWidth = mobileThumbnailWidth,
                    domainType = domainType,
                    model = model,
                    onClickMobileInnerBand = onClickInnerBand
                )
            }
        }

    }
}
