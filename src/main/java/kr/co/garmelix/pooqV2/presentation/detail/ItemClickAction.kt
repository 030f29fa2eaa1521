/*
 * Pairs a click handler with one cell item so the pair can be passed on as a no-argument callback.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import com.quarania.domain.model.cellitem.CellItemModel

internal class ItemClickAction(
    private val onClick: (CellItemModel) -> Unit,
    private val model: CellItemModel
) : () -> Unit {

    fun runClick() {
        onClick(model)
    }

    override fun invoke() {
        runClick()
    }
}
