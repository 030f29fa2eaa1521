package com.quarania.wvuicomponent.view.common.cell.instantplay

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * InstantPlay 를 보여주는 Band cell 을 생성합니다. <br/>
 *
 *
 * @param modifier  [Modifier]
 * @param windowSizeClass 디바이스 타입을 위한 [WDSWindowSizeClass]
 * @param isPortrait 레이아웃 방향을 변경 할 지 여부를 설정합니다.
 * @param cellType 이미지구조 타입을 설정합니다.
 * @param fixedThumbnailImageSize 고정된 썸네일 이미지 사이즈를 정의합니다.
 * @param imageOption      이미지 라운드설정 옵션 비율, 라운드 유무를 설정 합니다.
 * @param ratioWidth
 * @param ratioHeight
 * @param paddingStart
 * @param paddingEnd
 * @param fontFamily     텍스트에 사용될 [FontFamily]
 * @param titleTextStyle  타이틀 텍스트 스타일
 * @param titleMaxLines  CellTitle의 라인수를 설정합니다. [CellTypeTitleMaxLines]
 * @param requestManager
 * @param model          InstantPlayBand에서 사용될 CellModel로부터 정보를 얻어 뷰를 구성합니다.
 * @param actionInteractor  이벤트 / 클릭 리스너
 * @param refreshCell    특정 이벤트에 따라[CellModel] 의 속성이 변경 되었을 경우 Cell 을 새로 고칠 수 있습니다.
 * @param customView
 */
@Composable
fun InstantPlayBandCellButton(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    isPortrait: Boolean = false,
    cellType: DomainType = DomainType.RELEASE,
    fixedThumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    imageOption: ImageConvertOption? = null,
    ratioWidth: Float = 24f,
    ratioHeight: Float = 24f,
    paddingStart: Float = 5f,
    paddingEnd: Float = 5f,
    fontFamily: FontFamily? = null,
    titleTextStyle: TextStyle? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    requestManager: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor, // for ClickHandler
    refreshCell: Boolean = false,
    customView: @Composable BoxScope.() -> Unit = { },
) {
    // 모바일 디바이스 타입(0)에서만 그리고, 그 외에는 아무것도 그리지 않습니다.
    if (windowSizeClass.deviceType == 0) {
        // Every parameter passes through unchanged except the two body text styles, which callers
        // cannot set and which are built here on each call. Both styles use 12sp text, an 18sp
        // line height and weight 400, so a line is 1.5 times the font size. They differ only in
        // colour: content text is white and sub-content text is WDSColors.gray_200. Both take the
        // same fontFamily as the title, so a null fontFamily reaches all three styles alike. The
        // default ratio of 24f by 24f gives a 1:1 image. The default paddings add 10f of
        // horizontal space, 5f on each side. titleTextStyle and imageOption are forwarded as
        // given, including null.
        InstantPlayBandCellButtonForMobile(
            modifier = modifier,
            domainType = cellType,
            fixedThumbnailImageSize = fixedThumbnailImageSize,
            thumbnailImageConvertOption = imageOption,
            isLoadingToPlay = isPortrait,
            ageTagWidth = ratioWidth,
            ageTagHeight = ratioHeight,
            ageTagTopMargin = paddingStart,
            ageTagEndMargin = paddingEnd,
            fontFamily = fontFamily,
            altTextStyle = titleTextStyle,
            titleStyle = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                fontFamily = fontFamily,
                lineHeight = 18.sp,
            ),
            subtitleStyle = TextStyle(
                color = WDSColors.gray_200,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                fontFamily = fontFamily,
                lineHeight = 18.sp,
            ),
            titleMaxLines = titleMaxLines,
            thumbnailPlaceholderRequestBuilder = requestManager?.asDrawable(),
            model = model,
            actionInteractor = actionInteractor,
            isInstantVideoViewVisible = refreshCell,
            instantVideoView = customView,
        )
    }
}
