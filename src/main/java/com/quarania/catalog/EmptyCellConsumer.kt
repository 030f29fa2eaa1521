/*
 * A cell callback that ignores its argument, for places that need a handler without behaviour.
 */
package com.quarania.catalog

import com.quarania.wvbusiness.domain.model.common.CellModel

private object EmptyCellConsumer : (com.quarania.wvbusiness.domain.model.common.CellModel) -> Unit {
    override fun invoke(cell: CellModel) {
    }
}
