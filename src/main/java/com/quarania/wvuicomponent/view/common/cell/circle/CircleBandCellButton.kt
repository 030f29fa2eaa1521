/*
 * Renders a tappable cell made of a square area and an optional stack of titles below it. The
 * square holds a circular thumbnail inside a determinate progress ring, and can show an
 * age-restriction overlay on top. Any click or long click on the cell is forwarded to the caller's
 * ActionInteractor as an ActionType. Focus is tracked only on the square, through the
 * FocusRequester the caller passes in. Text styles the caller leaves null fall back to gray,
 * centered defaults, and two previews show the cell alone and in a row of variants.
 */
package com.quarania.wvuicomponent.view.common.cell.circle

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.extension.combinedClickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.view.common.ThumbnailImageView
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView

/**
 * Draws one circle band cell from a CellModel; the only state it keeps itself is the focus flag
 * and remembered values, while clicks are handed straight to actionInteractor.
 */
@Composable
fun CircleBandCellButton(
    modifier: Modifier = Modifier,
    isNoYouth: Boolean = false,
    domainType: DomainType = DomainType.RELEASE,
    focusRequester: FocusRequester = FocusRequester(),
    thumbnailSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    convertOption: ImageConvertOption? = null,
    fontFamily: FontFamily? = null,
    titleStyle: TextStyle? = null,
    subtitleStyle: TextStyle? = null,
    captionStyle: TextStyle? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    glide: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    // Set from onFocusChanged on the square box, so it follows focus of the thumbnail area only,
    // not of the whole column.
    var focus by remember { mutableStateOf(false) }

    // The click modifier sits on the Column, so a tap on the thumbnail or on the titles both send
    // ActionType.OnClick, and a long press sends ActionType.OnLongClick.
    Column(
        modifier = modifier.background(WDSColors.gray_800)
            .combinedClickableWithNoEffect(
                onClick = { actionInteractor.action(ActionType.OnClick) },
                onLongClick = { actionInteractor.action(ActionType.OnLongClick) })
    ) {
        // The FocusRequester is attached here rather than on the Column, so requesting focus
        // targets the square thumbnail area.
        Box(
            modifier = Modifier.fillMaxWidth().aspectRatio(RatioType.RATIO_TYPE_ONE_TO_ONE.ratio, true).focusRequester(focusRequester).onFocusChanged { focus = it.isFocused },
            contentAlignment = Alignment.Center
        ) {

            // Used both as the ring's stroke and as the thumbnail's padding, so the image sits
            // just inside the ring: in an 80dp wide cell the image is 80 - 2 × 4 = 72dp wide.
            val strokeWidth = 4f
            // Progress is delivered as text and read again whenever that text changes
            val progress = remember(model.progress) { model.progress?.toFloatOrNull() ?: 0.0f }
            // Determinate ring expecting 0 to 1: "0.5" draws half the circle, and a missing value
            // gives 0, which draws no arc. Text that is not a number also gives 0.
            CircularProgressIndicator(
                progress = progress,
                modifier = Modifier.matchParentSize(),
                color = WDSExColors.color_ff1351f9,
                strokeWidth = strokeWidth.dp
            )
            // A null thumbnail is passed on as an empty string. Like progress, it is remembered
            // per value, so a later model on the same cell shows its own thumbnail.
            val thumbnail = remember(model.thumbnail) { model.thumbnail ?: "" }

            // The circular clip comes after the padding, so the crop is a circle inset by the
            // stroke width; with glide null no placeholder request builder is passed.
            ThumbnailImageView(
                modifier = Modifier.padding(strokeWidth.dp).fillMaxSize().clip(shape = CircleShape),
                domainType = domainType,
                thumbnailUrl = thumbnail,
                fixedThumbnailImageSize = thumbnailSize,
                contentScale = ContentScale.Crop,
                imageConvertOption = remember { convertOption ?: ImageConvertOption.CROP },
                thumbnailPlaceholderRequestBuilder = glide?.asDrawable(),
            )

            // Declared after the thumbnail inside the same Box, so when the flag is set the
            // overlay is drawn over the image.
            if (isNoYouth) {
                // Padded by the same stroke width so the overlay stays inside the progress ring.
                Box(
                    modifier = Modifier.fillMaxWidth().padding(strokeWidth.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Both images are centered in this Box; the placeholder circle is drawn first
                    // and the age image is stacked on top of it.
                    Image(
                        painter = painterResource(id = R.drawable.thumbnail_placeholder_circle),
                        contentDescription = "image_no_youth_thumbnail_placeholder_circle"
                    )

                    Image(
                        painter = painterResource(id = R.drawable.img_age_19),
                        contentDescription = "image_no_youth_age_19"
                    )
                }
            }

        }

        // With an empty title list the whole text area is left out and the cell is only the
        // square.
        if (model.titleList.isNotEmpty()) {
            Box(
                modifier = Modifier.fillMaxWidth().background(color = Color.Transparent),
            ) {
                // At least 32dp high with 8dp padding on every side; titleMaxLines and the title
                // list are passed through unchanged.
                BandCellTitleColumnView(
                    modifier = Modifier.fillMaxWidth().heightIn(min = 32.dp).padding(8.dp),
                    firstModifier = Modifier.fillMaxWidth(),
                    secondModifier = Modifier.fillMaxWidth(),
                    restModifier = Modifier.fillMaxWidth(),
                    firstStyle = remember {
                        // Like the two styles below, this is remembered without a key: the first
                        // titleStyle, or the default built with the first fontFamily, stays fixed
                        // for the life of the cell. The default is 14sp, gray_200 and centered.
                        titleStyle
                            ?: TextStyle(
                                color = WDSColors.gray_200,
                                fontSize = 14.sp,
                                fontFamily = fontFamily,
                                textAlign = TextAlign.Center
                            )
                    },
                    secondStyle = remember {
                        // The fallback matches the first style at 14sp; a caller's subtitleStyle
                        // replaces it entirely rather than being merged with it.
                        subtitleStyle
                            ?: TextStyle(
                                color = WDSColors.gray_200,
                                fontSize = 14.sp,
                                fontFamily = fontFamily,
                                textAlign = TextAlign.Center
                            )
                    },
                    restStyle = remember {
                        // The fallback here is smaller, at 12sp, and is otherwise the same
                        // centered gray_200 style.
                        captionStyle
                            ?: TextStyle(
                                color = WDSColors.gray_200,
                                fontSize = 12.sp,
                                fontFamily = fontFamily,
                                textAlign = TextAlign.Center
                            )
                    },
                    titleMaxLines = titleMaxLines,
                    titles = model.titleList
                )
            }
        }
    }
}

/**
 * Preview of a single full-width cell with a thumbnail, three titles, no progress and no overlay.
 */
@Preview
@Composable
fun Preview_CircleBandCellButton() {
    CircleBandCellButton(
        modifier = Modifier.fillMaxWidth(),
        titleMaxLines = MultiSectionCellType.CIRCLE_BAND_1.titleMaxLines,
        model = CellModel(
            thumbnail = "https://images.example/BMS/Channelimage30/circle/C4101.png",
            titleList = listOf(
                TitleModel(text = "샘플채널"),
                TitleModel(text = "샘플채널"),
                TitleModel(text = "샘플채널"),
            )
        ),
        actionInteractor = object : ActionInteractor{
            // The preview ignores every action, so clicks in the preview do nothing.
            override fun action(actionType: ActionType) {
                // DO NOTHING
            }
        }
    )
}

/**
 * Preview placing three 80dp cells in a row with 50dp gaps: a plain cell, one with progress, and
 * one with the age overlay, each using a different CIRCLE_BAND title line limit.
 */
@Preview
@Composable
fun Preview_CircleBandCellButtons() {
    val cellModel = CellModel(
        thumbnail = "https://images.example/BMS/Channelimage30/circle/C4101.png",
        titleList = listOf(
            TitleModel(text = "샘플채널"),
            TitleModel(text = "샘플채널"),
            TitleModel(text = "샘플채널"),
        )
    )
    // The progress text "0.5" is parsed to 0.5f, so this cell draws half of the ring.
    val cellModelWithProgress = CellModel(
        thumbnail = "https://images.example/BMS/Channelimage30/circle/C4101.png",
        progress = "0.5",
        titleList = listOf(
            TitleModel(text = "샘플채널"),
            TitleModel(text = "샘플채널"),
            TitleModel(text = "샘플채널"),
        )
    )

    // Shared by all three cells so they have the same width and their rings and title areas line
    // up for comparison.
    val messureModifier = Modifier.width(80.dp)
    val space = Modifier.width(50.dp)
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        CircleBandCellButton(
            modifier = messureModifier,
            titleMaxLines = MultiSectionCellType.CIRCLE_BAND_1.titleMaxLines,
            model = cellModel,
            actionInteractor = object : ActionInteractor{
                override fun action(actionType: ActionType) {
                    // DO NOTHING
                }
            }
        )
        Spacer(modifier = space)
        CircleBandCellButton(
            modifier = messureModifier,
            titleMaxLines = MultiSectionCellType.CIRCLE_BAND_2.titleMaxLines,
            model = cellModelWithProgress,
            actionInteractor = object : ActionInteractor{
                override fun action(actionType: ActionType) {
                    // DO NOTHING
                }
            }
        )
        Spacer(modifier = space)
        // Same model as the first cell, but isNoYouth is true, so the placeholder and age images
        // cover the thumbnail.
        CircleBandCellButton(
            modifier = messureModifier,
            isNoYouth = true,
            titleMaxLines = MultiSectionCellType.CIRCLE_BAND_3.titleMaxLines,
            model = cellModel,
            actionInteractor = object : ActionInteractor{
                override fun action(actionType: ActionType) {
                    // DO NOTHING
                }
            }
        )
    }
}
