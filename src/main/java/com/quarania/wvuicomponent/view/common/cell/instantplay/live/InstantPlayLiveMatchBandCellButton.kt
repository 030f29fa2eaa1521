/*
 * Draws a landscape live-match cell with a thumbnail area, a title row and an alarm toggle, and
 * sends every tap to the caller's ActionInteractor as OnClick or OnAlarmClick. The public
 * composable chooses one of two thumbnail states from the model's live status. If a status exists
 * but is not live, it shows a dimmed overlay with the joined release text. Otherwise it shows the
 * regular thumbnail with a bottom progress bar, an optional content slot and an optional spinner.
 * A live or upcoming badge comes from topTagList, and the alarm icon appears under exactly the
 * same condition as the dim overlay.
 */
package com.quarania.wvuicomponent.view.common.cell.instantplay.live

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.CrossFade
import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.isLiveStatus
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.CellTagType
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.toFloatForProgress
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.view.common.ThumbnailImageView
import com.quarania.wvuicomponent.view.common.cell.ArtworkBadgeView
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView

/*******************************************************************************************************/

// 바로가기 라이브 매치 밴드 공용 버튼 뷰

/*******************************************************************************************************/

@Composable
fun InstantPlayLiveMatchBandCellButton(

    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    family: FontFamily? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    requestManager: RequestManager? = null,
    model: CellModel,
    modifier: Modifier = Modifier,
    actionInteractor: ActionInteractor,
    showCircularProgress: Boolean = false,
    showLinearProgress: Boolean = false,
    content: @Composable BoxScope.() -> Unit = {}

) {
    // The whole column is clickable and reports OnClick, so taps on the title row or the area
    // around the thumbnail reach the same action as taps on the thumbnail.
    Column(
        modifier = modifier
            .clickableWithNoEffect {
                // No effect is shown on tap; the interactor alone decides what a click does.
                actionInteractor.action(ActionType.OnClick)
            }
            .background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The height comes from the width through the landscape ratio, so the cell scales with
        // whatever width the parent modifier gives it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(RatioType.RATIO_TYPE_LANDSCAPE.ratio)
        ) {

            // Thumbnail 스켈레톤 이미지 표출 영역
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp))
            ) {

                // 이미지가 없을때 적용하는 default Image 적용
                Image(
                    painter = painterResource(id = R.drawable.thumbnail_default_image_horizontal),
                    contentDescription = "",
                    contentScale = ContentScale.Fit
                )

                // isDimVisible chooses the state: a non-empty status that is not live gets the dim
                // overlay; an empty or null status, or a live one, gets the playable thumbnail.
                if (model.isDimVisible()) {
                    // Children of this Box stack in order, so the thumbnail is drawn first and the
                    // translucent layer with the text is drawn over it.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {

                        // A null or empty thumbnail skips the image, and the overlay then sits
                        // over the default placeholder drawn above.
                        if (model.thumbnail.isNullOrEmpty().not()) {
                            // thumbnail 이 있을때만 Thumbnail View 출력, 없으면 텍스트만 표출
                            // Crop 비율, 500ms 속도 fade-in 적용
                            ThumbnailImageView(modifier = Modifier.fillMaxWidth(),
                                domainType = type,
                                thumbnailUrl = model.thumbnail ?: "",
                                fixedThumbnailImageSize = size,
                                contentScale = ContentScale.Crop,
                                imageConvertOption = option ?: ImageConvertOption.CROP,
                                thumbnailPlaceholderRequestBuilder = requestManager?.asDrawable(),
                                contentDescription = model.alt ?: "",
                                transition = CrossFade(
                                    tween(
                                        durationMillis = 500,
                                        easing = FastOutSlowInEasing
                                    )
                                ))
                        }

                        // The 60% black layer fills the area and centers its text, which keeps the
                        // white release text readable over any thumbnail.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(WDSColors.bk_trans_60),
                            contentAlignment = Alignment.Center
                        ) {

                            // Each title entry becomes one line, and a null text gives an empty
                            // line; for example, entries "A" and null join to "A\n". An empty list
                            // gives an empty string, so the overlay shows no text.
                            val liveReleaseText = model.liveReleaseTitleList.joinToString(separator = "\n") {
                                it.text ?: ""
                            }

                            // The text is white, bold and centered, with line height set so that
                            // several joined lines space evenly.
                            Text(
                                text = liveReleaseText,
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(700),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 20.sp
                                )
                            )

                        }
                    }

                } else {

                    // This inner clickable also reports OnClick, so the thumbnail area acts the
                    // same as the rest of the cell.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(WDSColors.gray_700)
                            .clickableWithNoEffect {
                                // This path uses the same action type as the outer column, so the
                                // interactor cannot tell which area was tapped.
                                actionInteractor.action(ActionType.OnClick)
                            }
                    ) {

                        // Unlike the dim branch, the thumbnail is requested even when
                        // model.thumbnail is null, with an empty string as its URL.
                        InstantPlayLiveMatchBandThumbnailView(
                            Modifier.fillMaxSize(),
                            type,
                            size,
                            option,
                            showCircularProgress,
                            requestManager,
                            model
                        )

                        // The flag gates only the caller's content slot; the progress bar below is
                        // drawn in either case.
                        if (showLinearProgress) {
                            Box(
                                modifier = Modifier.fillMaxSize()
                            ) {
                                // The content runs inside a full-size Box, so its BoxScope
                                // alignment is measured against the whole thumbnail area.
                                content()
                            }
                        }

                        // A null progress is read as the string "0" before conversion. The 4dp bar
                        // is pinned to the bottom edge and drawn last, so it sits above the
                        // thumbnail and the content slot.
                        LinearProgressIndicator(
                            progress = (model.progress ?: "0").toFloatForProgress(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(4.dp)
                                .align(Alignment.BottomCenter),
                            color = WDSColors.primary_100,
                            backgroundColor = WDSExColors.color_4d000000
                        )

                    }
                }
            }

            // The badge is added after the clipped thumbnail Box, so it stays on top. If a cell is
            // live and carries both tags, only the live badge shows; if a cell is not live, a LIVE
            // tag shows nothing.
            if (model.isLiveStatus()) {
                if (model.topTagList.any {
                        // Tags are matched by exact string equality against the enum's tagName.
                        it == CellTagType.LIVE.tagName
                    }
                ) {
                    // The padding keeps the badge 4dp in from the top and left edges, so it clears
                    // the 8dp rounded corner.
                    ArtworkBadgeView(
                        title = "live", // 라이브 (String 고정)
                        modifier = Modifier
                            .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                            .align(Alignment.TopStart)
                    )
                }
            } else {
                // Any non-live state, including a null status, can show the upcoming badge when
                // the tag is present.
                if (model.topTagList.any {
                        it == CellTagType.UPCOMING.tagName
                    }
                ) {
                    ArtworkBadgeView(
                        title = "upcoming", // 예정 (String 고정)
                        modifier = Modifier
                            .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                            .align(Alignment.TopStart)
                    )
                }
            }
        }

        // Title
        Row(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // The title takes weight 1f, so the alarm icon keeps its place at the right end; the
            // 12dp end padding keeps the text apart from it. Both text styles are the same, so
            // selection does not change how the title looks.
            if (model.titleList.isNotEmpty()) {
                BandCellTitleColumnView(
                    modifier = Modifier
                        .background(Color.Transparent)
                        .padding(end = 12.dp)
                        .weight(1f)
                        ,
                    textStyle = TextStyle(
                        color = WDSColors.wh_trans_70,
                        fontSize = 12.sp,
                        fontFamily = family,
                        lineHeight = 18.sp
                    ),
                    selectedTextStyle = TextStyle(
                        color = WDSColors.wh_trans_70,
                        fontSize = 12.sp,
                        fontFamily = family,
                        lineHeight = 18.sp
                    ),
                    titleMaxLines = titleMaxLines,
                    titleList = model.titleList
                )
            }

            // 오른쪽 끝에 알람 등등 표시
            if (model.liveStatus.isNullOrEmpty().not() && model.isLiveStatus().not()) {
                // alarmYn chooses between the on and off icons. The condition above is the same
                // one as isDimVisible, so the icon appears exactly when the thumbnail is dimmed.
                Image(
                    painter = painterResource(id = if (model.alarmYn) R.drawable.ico_alarm_on else R.drawable.ico_alarm_off),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(24.dp)
                        .clickableWithNoEffect {
                            // Alarm taps send their own action type, so the interactor can handle
                            // them apart from cell clicks.
                            actionInteractor.action(ActionType.OnAlarmClick)
                        }
                )
            }
        }
    }
}

/**
 * Builds the non-dimmed thumbnail by stacking a gray background, the default placeholder, the
 * cropped thumbnail and an optional spinner, all inside the caller's modifier.
 */
@Composable
private fun InstantPlayLiveMatchBandThumbnailView(

    modifier: Modifier = Modifier,
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    showCircularProgress: Boolean = false,
    requestManager: RequestManager? = null,
    model: CellModel

) {

    // The gray background shows through wherever the placeholder and thumbnail leave transparent
    // pixels.
    Box(
        modifier = modifier
            .background(WDSColors.gray_700) // Thumbnail View background Color
    ) {

        // 이미지가 없을때 적용하는 default Image 적용
        Image(
            painter = painterResource(id = R.drawable.thumbnail_default_image_horizontal),
            contentDescription = "",
            contentScale = ContentScale.Fit
        )

        // Crop 비율, 500ms 속도 fade-in 적용
        ThumbnailImageView(modifier = Modifier.fillMaxWidth(),
            domainType = type,
            thumbnailUrl = model.thumbnail ?: "",
            fixedThumbnailImageSize = size,
            contentScale = ContentScale.Crop,
            imageConvertOption = option ?: ImageConvertOption.CROP,
            thumbnailPlaceholderRequestBuilder = requestManager?.asDrawable(),
            contentDescription = model.alt ?: "",
            transition = CrossFade(
                tween(
                    durationMillis = 500,
                    easing = FastOutSlowInEasing
                )
            ))

        // The spinner is drawn last, so it sits above the thumbnail in the bottom-right corner,
        // 8dp in from the right edge and 12dp up from the bottom.
        if (showCircularProgress) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(end = 8.dp, bottom = 12.dp)
                    .size(20.dp)
                    .align(Alignment.BottomEnd),
                color = Color.White,
                strokeWidth = 2.dp
            )
        }
    }
}

/**
 * Returns true only when liveStatus is non-empty and isLiveStatus is false; a null or empty status
 * always gives false, and so does any live status.
 */
private fun CellModel.isDimVisible(): Boolean {
    return liveStatus.isNullOrEmpty().not() &&
    isLiveStatus().not()
}
