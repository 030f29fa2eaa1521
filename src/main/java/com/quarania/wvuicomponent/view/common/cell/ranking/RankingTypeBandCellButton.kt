/*
 * Picks one of three ranking band cell composables based on the multi-section cell type, and
 * passes the caller's layout, image, text and interaction arguments to it. The generic flags and
 * styles are mapped differently in each branch, so the same argument means something different
 * depending on the cell type. Each branch reads its title line limit from the cell type entry
 * itself. Cell types outside the listed ranking groups render nothing.
 */
package com.quarania.wvuicomponent.view.common.cell.ranking

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType.*
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.cell.ranking.landsapce.RankingLandscapeBandCellButton
import com.quarania.wvuicomponent.view.common.cell.ranking.landsapce.RankingLandscapeLiveBandCellButton
import com.quarania.wvuicomponent.view.common.cell.ranking.portrait.RankingPortraitBandCellButton

/**
 * The window size class, model and actionInteractor have no defaults and must be supplied. Every
 * other argument falls back to a default or null, which is forwarded unchanged to the chosen cell.
 */
@Composable
fun RankingTypeBandCellButton(
    multiSectionCellType: MultiSectionCellType,
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    focusRequester: FocusRequester = FocusRequester(),
    hasTitle: Boolean = false,
    hasSubtitle: Boolean = false,
    domainType: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    fontFamily: FontFamily? = null,
    titleStyle: TextStyle? = null,
    subtitleStyle: TextStyle? = null,
    rankStyle: TextStyle? = null,
    infoStyle: TextStyle? = null,
    requestManager: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor
) {

    // Any cell type not listed below falls to the else branch, which emits no UI, so a new ranking
    // variant renders empty until it is added here.
    when (multiSectionCellType) {

        // All seven landscape variants share one layout and differ here only by the titleMaxLines
        // value of the entry.
        RANKING_LANDSCAPE_BAND_1,
        RANKING_LANDSCAPE_BAND_2,
        RANKING_LANDSCAPE_BAND_3,
        RANKING_LANDSCAPE_BAND_4,
        RANKING_LANDSCAPE_BAND_5,
        RANKING_LANDSCAPE_BAND_6,
        RANKING_LANDSCAPE_BAND_7 -> {
            // hasTitle becomes isBandFirstItem and hasSubtitle becomes isAdultCell. The subtitle,
            // rank and info styles become firstStyle, secondStyle and thirdStyle, in that order,
            // and the Glide request manager is passed as glide.
            RankingLandscapeBandCellButton(
                modifier = modifier,
                windowSizeClass = windowSizeClass,
                requester = focusRequester,
                isBandFirstItem = hasTitle,
                isAdultCell = hasSubtitle,
                size = size,
                option = option,
                type = domainType,
                family = fontFamily,
                style = titleStyle,
                firstStyle = subtitleStyle,
                secondStyle = rankStyle,
                thirdStyle = infoStyle,
                titleMaxLines = multiSectionCellType.titleMaxLines,
                glide = requestManager,
                model = model,
                actionInteractor = actionInteractor
            )
        }

        // The seven portrait variants likewise share one layout, with only the per-entry title
        // line limit varying.
        RANKING_PORTRAIT_BAND_1,
        RANKING_PORTRAIT_BAND_2,
        RANKING_PORTRAIT_BAND_3,
        RANKING_PORTRAIT_BAND_4,
        RANKING_PORTRAIT_BAND_5,
        RANKING_PORTRAIT_BAND_6,
        RANKING_PORTRAIT_BAND_7 -> {
            // Portrait cells take hasTitle as isSelected and hasSubtitle as isLive, and receive
            // only titleStyle. subtitleStyle, rankStyle and infoStyle are not forwarded on this
            // path.
            RankingPortraitBandCellButton(
                modifier = modifier,
                windowSizeClass = windowSizeClass,
                requester = focusRequester,
                isSelected = hasTitle,
                isLive = hasSubtitle,
                size = size,
                option = option,
                type = domainType,
                family = fontFamily,
                style = titleStyle,
                titleMaxLines = multiSectionCellType.titleMaxLines,
                requestManager = requestManager,
                model = model,
                actionInteractor = actionInteractor
            )
        }

        // The live variant ignores hasTitle, maps hasSubtitle to isLive, and uses rankStyle for
        // its description and infoStyle for its label.
        RANKING_LANDSCAPE_LIVE_BAND -> RankingLandscapeLiveBandCellButton(
            modifier = modifier,
            windowSizeClass = windowSizeClass,
            requester = focusRequester,
            isLive = hasSubtitle,
            size = size,
            option = option,
            type = domainType,
            family = fontFamily,
            titleStyle = titleStyle,
            subtitleStyle = subtitleStyle,
            descriptionStyle = rankStyle,
            labelStyle = infoStyle,
            titleMaxLines = multiSectionCellType.titleMaxLines,
            requestManager = requestManager,
            model = model,
            actionInteractor = actionInteractor
        )

        else -> Unit
    }
}
