/*
 * Builds a highlight band cell: an optional rounded cover image, then a column with the title, a
 * horizontal row of inner cards and an optional view-more button. The column writes its measured
 * height into the shared imageBoxHeight state, and coverImage reads that state to size the image.
 * So the image can only appear after the column has been measured once and the state has been
 * recomposed. Card width is worked out once from the incoming maxWidth and passed down to the row.
 * Content runs as a BoxWithConstraintsScope extension, so maxWidth is available and the image is
 * drawn before the column in the box.
 */
package com.quarania.wvuicomponent.view.common.cell.highlight

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel

/**
 * Holds the inputs for one band; imageBoxHeight is both read and written by Content, so the height
 * it stores carries over between compositions for as long as the caller keeps the same state.
 */
internal class HighlightBandBoxContent(
    private val model: CellTopModel,
    private val imageBoxHeight: MutableState<Dp>,
    private val domainType: DomainType,
    private val thumbnailPlaceholderRequestBuilder: RequestManager,
    private val fontFamily: FontFamily,
    private val isNeededToShowSkeletonView: Boolean,
    private val onClickInnerBand: (CellModel) -> Unit,

    private val isViewMoreEventExisted: Boolean,
    private val onViewMoreClick: () -> Unit,
) {

    @Composable
    private fun BoxWithConstraintsScope.coverImage(model: CellTopModel, boxHeight: Dp) {
        // Nothing is drawn when the model has no portrait background URL, or while boxHeight is
        // still 0.dp because the column has not yet been measured.
        model.bgImagePortrait?.let { url ->
            if (boxHeight != 0.dp) Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(boxHeight)
                    .clip(RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                HighlightBandBackgroundImageView(
                    modifier = Modifier.fillMaxSize(),
                    domainType = domainType,
                    imageUrl = url,
                    alpha = null,
                    alignment = Alignment.TopCenter,
                    sourceWidth = 351,
                    sourceHeight = 424,
                    thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder,
                )
            }
        }
    }

    @Composable
    fun BoxWithConstraintsScope.Content() {

        val density = LocalDensity.current

        val spacers: Int = remember { 2 }

        // The value is remembered without keys, so it is taken from maxWidth at first composition
        // and not recomputed if maxWidth later changes; for example, 360 - 2 * 8 - 28 = 316.
        val initialSpace: Float = remember {
            maxWidth.value - (spacers * 8F) - 28F
        }

        // Card width so the row shows the full cards plus most of the next one
        val defaultWidth: Float = remember {
            // Continuing the example, 316 / 2.9 ≈ 109 dp per card, passed to the row as a Float.
            initialSpace / (spacers + 0.9F)
        }

        // Called before the Column so it sits under it in the box, using the height from the most
        // recent measurement.
        coverImage(model, imageBoxHeight.value)

        // Each size change converts the column's pixel height to dp with the current density and
        // stores it in imageBoxHeight, which recomposes the cover image at that height; the
        // listener is remembered per density so the same lambda is reused across recompositions.
        val contentModifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .onSizeChanged(onSize = remember(density) {
                    { size: IntSize ->
                        imageBoxHeight.value = with(density) { size.height.toDp() }
                    }
                })
        Column(
            modifier = contentModifier,
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.Start
        ) {

            HighlightTitleView(
                modifier = Modifier.padding(start = 28.dp, top = 32.dp, end = 28.dp),
                domainType = domainType,
                model = model,
                fontFamily = fontFamily,
                isNeededToShowSkeletonView = isNeededToShowSkeletonView
            )

            Spacer(modifier = Modifier.height(24.dp))

            HighlightBandContentsRowView(
                modifier = Modifier.fillMaxWidth(),
                isNeededToShowSkeletonView = isNeededToShowSkeletonView,
                calculatedBandWidth = defaultWidth,
                domainType = domainType,
                model = model,
                onClickInnerBand = onClickInnerBand
            )

            Spacer(modifier = Modifier.height(20.dp))

            // The button is added only when a view-more event exists; in skeleton mode it gets
            // empty text instead of the model's label.
            if (isViewMoreEventExisted) {
                BandHighlightViewMoreButton(
                    modifier = Modifier.padding(start = 28.dp, end = 28.dp, bottom = 20.dp),
                    buttonText = if (isNeededToShowSkeletonView) "" else model.viewMoreActionButtonText,
                    onClick = onViewMoreClick
                )
            }
        }
    }
}
