/*
 * Decides whether and how a landscape ranking cell for live broadcasts is drawn, based on the
 * window size class. On each composition the device type is read. For device type 0, the shared
 * arguments are renamed and handed to the mobile composable, and the width class is reduced to a
 * single compact flag. Every other device type emits nothing.
 */
package com.quarania.wvuicomponent.view.common.cell.ranking.landsapce

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass

/**
 * 라이브방송 전용 가로형 스틸 셀(Ranking용)
 */
@Composable
fun RankingLandscapeLiveBandCellButton(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    requester: FocusRequester = FocusRequester(),
    isLive: Boolean = false,
    type: DomainType = DomainType.RELEASE, // 스틸 타입
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null, // 이미지 처리를 위한 옵션
    family: FontFamily? = null,
    titleStyle: TextStyle? = null,
    subtitleStyle: TextStyle? = null,
    descriptionStyle: TextStyle? = null,
    labelStyle: TextStyle? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    requestManager: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    // 모바일(deviceType 0)에서만 셀을 그린다
    when (windowSizeClass.deviceType) {
        // Device type 0 is the only branch that composes content, so a window reporting any other
        // device type shows no cell at all.
        0 -> {
            // Only the Compact width class turns on the compact rank layout; any other width class
            // on the same device type passes false.
            val isPhone = windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact
            // isLive is forwarded as the age-tag visibility flag, and the nullable Glide request
            // manager is passed through unchanged, so the mobile composable must accept a null
            // manager.
            RankingLandscapeLiveBandCellButtonForMobile(
                modifier = modifier,
                isCompactRank = isPhone,
                isAgeTagVisible = isLive,
                domainType = type,
                thumbnailSize = size,
                convertOption = option,
                fontFamily = family,
                titleMaxLines = titleMaxLines,
                requestManager = requestManager,
                model = model,
                actionInteractor = actionInteractor
            )
        }

        else -> Unit
    }
}
