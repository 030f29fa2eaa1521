/*
 * Renders one episode cell by choosing a device-specific composable from
 * windowSizeClass.deviceType and forwarding the shared inputs (model, modifier, font family,
 * domain type, image convert option, Glide request manager and actionInteractor) to it. Each
 * branch reads only some of the parameters, so a value passed for a device type whose branch does
 * not read it has no effect on what is drawn.
 */
package com.quarania.wvuicomponent.view.common.content.episode

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.definition.celltype.ContentCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * Default for downloadIconRes when the caller supplies no icon; only the mobile branch receives
 * it, as iconRes, while the leanback and automotive branches are not given downloadIconRes at all.
 */
private const val NO_DOWNLOAD_ICON = -1

/** 디바이스 유형에 따라 알맞은 에피소드 셀 버튼을 그림 */
@Composable
fun ContentEpisodeCellButton(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    cellType: ContentCellType,
    focusRequester: FocusRequester = FocusRequester(),
    domainType: DomainType = DomainType.RELEASE,
    fixedSizeClass: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    imageConvertOption: ImageConvertOption? = null,
    isSelected: Boolean = false,
    fontFamily: FontFamily? = null,
    titleStyle: TextStyle? = null,
    subtitleStyle: TextStyle? = null,
    requestManager: RequestManager? = null,
    model: CellModel,
    @DrawableRes downloadIconRes: Int = NO_DOWNLOAD_ICON,
    isDownloaded: Boolean = false,
    isSecondary: Boolean = false,
    actionInteractor: ActionInteractor
) {
    // Mobile maps isSelected to isHighlighted, isDownloaded to hideDownload and isSecondary to
    // showHoldBackTag, and builds its own CellTypeTitleMaxLines instead of reading cellType.
    // Leanback alone takes titleStyle and subtitleStyle. Leanback and automotive both take
    // focusRequester and fixedSizeClass, and automotive takes cellType.titleMaxLines. Any other
    // device type, including 2, falls to else and emits nothing, so no cell appears.
    when (windowSizeClass.deviceType) {
        // 모바일
        0 -> ContentEpisodeCellButtonForMobile(
            modifier = modifier,
            family = fontFamily,
            domainType = domainType,
            option = imageConvertOption,
            requestManager = requestManager,
            isHighlighted = isSelected,
            model = model,
            titleMaxLines = CellTypeTitleMaxLines(
                listOf(2, 1, 0)
            ),
            iconRes = downloadIconRes,
            hideDownload = isDownloaded,
            showHoldBackTag = isSecondary,
            actionInteractor = actionInteractor
        )

        // 리백
        1 -> ContentEpisodeCellButtonForLeanback(
            modifier = modifier,
            focusRequester = focusRequester,
            fontFamily = fontFamily,
            domainType = domainType,
            thumbnailImageSize = fixedSizeClass,
            convertOption = imageConvertOption,
            requestManager = requestManager,
            model = model,
            titleFontStyle = titleStyle,
            infoFontStyle = subtitleStyle,
            actionInteractor = actionInteractor
        )

        // 오토모티브
        3 -> ContentEpisodeCellButtonForAutomotive(
            modifier = modifier,
            focusRequester = focusRequester,
            fontFamily = fontFamily,
            domainType = domainType,
            thumbnailImageSize = fixedSizeClass,
            convertOption = imageConvertOption,
            requestManager = requestManager,
            model = model,
            titleMaxLines = cellType.titleMaxLines,
            actionInteractor = actionInteractor
        )

        else -> Unit
    }
}
