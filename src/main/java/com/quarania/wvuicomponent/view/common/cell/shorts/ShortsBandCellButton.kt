/*
 * Draws a tappable card in the shorts shape: a rounded box locked to the shorts aspect ratio.
 * Inside it, a thumbnail fills the whole box, and a gradient strip along the bottom edge carries
 * the title lines. Taps and long presses go to the action interactor as OnClick and OnLongClick
 * through combinedClickableWithNoEffect. Image, font, selection and request-manager arguments pass
 * straight through to the thumbnail. The font family is also applied to the episode-number and
 * title text styles, so a null family leaves both on the default font.
 */
package com.quarania.wvuicomponent.view.common.cell.shorts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.extension.combinedClickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.view.common.cell.BandCellThumbnailView
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView

/**
 * 숏폼 전용 밴드 셀 버튼
 *
 * @param isSelected 선택 여부
 * @param type 도메인 타입
 * @param size 고정 썸네일 이미지 크기
 * @param option 이미지 변환 옵션
 * @param family 폰트 패밀리
 * @param titleMaxLines 제목 최대 라인 수
 * @param model 셀 모델
 * @param actionInteractor 액션
 */
@Composable
internal fun ShortsBandCellButton(
    modifier : Modifier = Modifier,
    isSelected: Boolean = false,
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    family: FontFamily? = null,
    requestManager: RequestManager? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    model: CellModel,
    actionInteractor: ActionInteractor,
) {
    // The caller's modifier comes first, so its constraints limit the width. Width is filled
    // before aspectRatio, which then sets height = width / RATIO_TYPE_SHORTS.ratio. Clipping to
    // 8dp rounded corners before the children draw keeps the thumbnail and gradient inside the
    // rounded shape.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(RatioType.RATIO_TYPE_SHORTS.ratio)
            .clip(RoundedCornerShape(8.dp))
            .combinedClickableWithNoEffect(
                onClick = { actionInteractor.action(ActionType.OnClick) },
                onLongClick = { actionInteractor.action(ActionType.OnLongClick) },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // This is the bottom layer and fills the card. The episode-number style is gray_100 at 12sp in the caller's font family.
        BandCellThumbnailView(
            modifier = Modifier.fillMaxSize(),
            isFocused = isSelected,
            domainType = type,
            fixedThumbnailImageSize = size,
            thumbnailImageConvertOption = option,
            fontFamily = family,
            altTextStyle = TextStyle(
                color = WDSColors.gray_100,
                fontSize = 12.sp,
                fontFamily = family,
            ),
            titleMaxLines = titleMaxLines,
            thumbnailPlaceholderRequestBuilder = requestManager?.asDrawable(),
            deviceType = 0,
            model = model,
        )

        // It is declared after the thumbnail, so it draws on top. The 80dp strip is pinned to the
        // bottom and fades vertically from transparent to WDSExColors.color_66000000 behind the
        // white title.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(80.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            WDSExColors.color_66000000
                        )
                    )
                ),
            contentAlignment = Alignment.TopStart,
        ) {

            // Title lines come from model.titleList and sit at the strip's bottom-left with 8dp
            // padding, left-aligned rather than centered. They use white 13sp medium text with an
            // 18sp line height, and the count is capped by titleMaxLines.
            BandCellTitleColumnView(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(8.dp),
                firstStyle = TextStyle(
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = family,
                    lineHeight = 18.sp
                ),
                titleMaxLines = titleMaxLines,
                titles = model.titleList
            )
        }
    }

}
