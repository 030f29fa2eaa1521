/*
 * Picks the cell composable to show for a content tab and passes the caller's layout, image, font
 * and data settings on to it. For the episode tab it calls ContentEpisodeCellButton and turns the
 * plain onClick lambda into an ActionInteractor. This adapter is the only way a click from the
 * episode cell reaches the caller. Every other tab emits no UI.
 */
package com.quarania.wvuicomponent.view.common.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontFamily

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.ContentTabType
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.ContentCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.content.episode.ContentEpisodeCellButton

/**
 * Content cell button; only the episode tab renders a cell, other tabs render nothing.
 */
@Composable
fun ContentCellButton(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    cellType: ContentCellType = ContentCellType.EPISODE_CELL,
    focusRequester: FocusRequester = FocusRequester(),
    domainType: DomainType = DomainType.RELEASE,
    thumbnailSize : FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    convertOption : ImageConvertOption? = null,
    contentTabType: ContentTabType,
    fontFamily: FontFamily? = null,
    requestManager: RequestManager? = null,
    model: CellModel,
    onClick:() -> Unit = {}
) {
    when (contentTabType) {
        ContentTabType.EPISODE -> {
            // contentTabType is not forwarded; the episode cell gets the remaining parameters,
            // with thumbnailSize passed as fixedSizeClass.
            ContentEpisodeCellButton(
                modifier = modifier,
                windowSizeClass = windowSizeClass,
                cellType = cellType,
                focusRequester = focusRequester,
                domainType = domainType,
                fixedSizeClass = thumbnailSize,
                imageConvertOption = convertOption,
                fontFamily = fontFamily,
                requestManager = requestManager,
                model = model,
                actionInteractor = object : ActionInteractor {
                    // The episode cell reports user input as ActionType values instead of calling
                    // a lambda, so this override is where those reports come back to this
                    // function.
                    override fun action(actionType: ActionType) {
                        // Only OnClick is passed on; every other ActionType is dropped here, so
                        // the caller hears nothing about them.
                        when(actionType) {
                            ActionType.OnClick -> {
                                onClick()
                            }else -> { }
                        }
                    }
                }
            )
        }
        // No composable is emitted for these tabs, so the modifier, focusRequester and onClick
        // given by the caller take no effect and nothing can take focus or clicks.
        ContentTabType.SERIES, ContentTabType.RELATED, ContentTabType.NONE -> {

        }
    }
}
