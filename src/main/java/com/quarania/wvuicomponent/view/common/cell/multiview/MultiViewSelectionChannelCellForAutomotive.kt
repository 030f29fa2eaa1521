/*
 * Renders the automotive version of the multi-view channel selection cell. Taps and long presses
 * become ActionInteractor actions, and these are passed with focus wiring and a fixed aspect ratio
 * to the shared MultiViewSelectionChannelCellContent. The caller's FocusRequester is attached so
 * the caller can move focus onto this cell.
 */
package com.quarania.wvuicomponent.view.common.cell.multiview

import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.multiview.MultiChannelModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.extension.combinedClickableWithNoEffect

@Composable
internal fun MultiViewSelectionChannelCellForAutomotive(
        model: MultiChannelModel,
        state: MultiViewSelectionChannelCellState,
        modifier: Modifier = Modifier,
        focusRequester: FocusRequester,
        domainType: DomainType,
        actionInteractor: ActionInteractor
) {

    // Remembered per actionInteractor, so recomposition reuses the same lambda and the clickable
    // modifier sees unchanged callbacks until the interactor is replaced.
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

    // focusRequester comes before focusable so that it binds to that focus target.
    MultiViewSelectionChannelCellContent(
            model = model,
            state = state,
            domainType = domainType,
            modifier = modifier
                .focusRequester(focusRequester)
                .combinedClickableWithNoEffect(
                    onClick = onClick,
                    onLongClick = onLongClick
                )
                .focusable(),
    )
}
