/*
 * Roles a multi-view channel cell can hold: main, selected, unselected.
 */
package com.quarania.wvuicomponent.view.common.cell.multiview

enum class MultiViewSelectionChannelState {
    MAIN,
    SELECTED,
    UNSELECTED,
}
