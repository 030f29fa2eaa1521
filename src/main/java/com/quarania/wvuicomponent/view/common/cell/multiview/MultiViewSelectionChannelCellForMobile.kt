/*
 * Renders the mobile version of the multi-view channel selection cell. Taps and long presses
 * become OnClick and OnLongClick actions on the ActionInteractor, and everything visible is drawn
 * by MultiViewSelectionChannelCellContent.
 */
package com.quarania.wvuicomponent.view.common.cell.multiview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.multiview.MultiChannelModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.extension.combinedClickableWithNoEffect

@Composable
internal fun MultiViewSelectionChannelCellForMobile(
        model: MultiChannelModel,
        state: MultiViewSelectionChannelCellState,
        modifier: Modifier = Modifier,
        domainType: DomainType,
        actionInteractor: ActionInteractor
) {

    // Both callbacks are remembered with actionInteractor as the key, so recomposition reuses them
    // until a different interactor arrives.
    val onClick: () -> Unit = remember(actionInteractor) {
        {
            actionInteractor.action(ActionType.OnClick)
        }
    }

    val onLongClick: () -> Unit = remember(actionInteractor) {
        {
            actionInteractor.action(ActionType.OnLongClick)
        }
    }

    // No focus modifiers are added here, and ratio is left out, so the content's own default ratio
    // applies.
    MultiViewSelectionChannelCellContent(
            model = model,
            state = state,
            domainType = domainType,
            modifier = modifier
                .combinedClickableWithNoEffect(
                    onClick = onClick,
                    onLongClick = onLongClick
                )
    )
}
