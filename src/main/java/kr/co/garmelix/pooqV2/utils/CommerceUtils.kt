package kr.co.garmelix.pooqV2.utils

import com.quarania.wvbusiness.domain.model.commerce.CommerceBandModel
import com.quarania.wvbusiness.domain.model.commerce.CommerceContainerModel
import com.quarania.wvbusiness.manager.AmplitudeLogToolkit
import kr.co.garmelix.pooqV2.presentation.commerce.model.CommerceCell

/**
 * Commerce band helpers: the band's fetch URL and display type from its container, the product
 * cells from the band response, and the band's impression and click logs.
 */
object CommerceUtils {

    /**
     * The URL of the container's display/fetch action, or null when it has none.
     */
    fun getCommerceApiUrl(container: CommerceContainerModel): String? =
        container.detailBandContainer?.actionList
            ?.find { it.type == "display" }
            ?.execute
            ?.takeIf { it.type == "fetch" }
            ?.data?.url
            ?.takeIf { it.isNotEmpty() }

    fun getDisplayOptions(container: CommerceContainerModel): String? =
        container.detailBandContainer?.property?.uiType

    fun toCommerceCells(band: CommerceBandModel?): List<CommerceCell> =
        band?.data.orEmpty().mapIndexed { index, product -> CommerceCell(index, product) }

    fun onCommerceBandShown(container: CommerceContainerModel) {
        AmplitudeLogToolkit.impCommerceBand(getBandName(container))
    }

    fun handleCell(container: CommerceContainerModel, cell: CommerceCell) {
        AmplitudeLogToolkit.clickCommerceBand(
            displayIndex = cell.index,
            productName = cell.commerceItem.goodsName,
            title = getBandName(container)
        )
    }

    private fun getBandName(container: CommerceContainerModel): String =
        container.detailBandTitle?.property?.text.orEmpty()
}
