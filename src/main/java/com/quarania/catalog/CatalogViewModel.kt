package com.quarania.catalog

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.gson.JsonObject
import com.quarania.catalog.view.mobile.isOutstreamBand
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.util.withHttps
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import com.quarania.wvuicomponent.util.parseColor

/**
 * Entries are split on ':' with only the first two pieces used, so "a:b:c" adds a=b; an entry
 * without ':' throws and the whole result becomes null.
 */
fun EventModel.getBodyJson(): JsonObject? = try {
    if (bodyJson == null) {
        bodyList?.let { bodyList ->
            val objectValue = JsonObject()
            bodyList.forEach { nameValuePairString ->
                val nameValuePair = nameValuePairString.split(":")
                // A repeated name replaces the earlier value.
                objectValue.addProperty(nameValuePair[0], nameValuePair[1])
            }
            objectValue
        }
    } else {
        bodyJson
    }
} catch (e: Exception) {
    e.printStackTrace()
    null
}

private const val FETCH_VIEW_MORE_CELL_MODEL_LIST_COUNT_LIMIT = 20

private const val DELAY_MILLIS_FOR_SKELETON = 500L

private const val THROTTLE_TIME_MILLIS_TO_CLICK_BAND = 500L

private const val QUERY_PARAM_LIMIT = "limit"

fun WDSWindowSizeClass.getCatalogHorizontalPaddingDp() =
    if (this.widthSizeClass == WDSWindowWidthSizeClass.compact) 12.dp else 16.dp

fun WDSWindowSizeClass.getCatalogItemMarginDp() = if (widthSizeClass == WDSWindowWidthSizeClass.compact) 24.dp else 32.dp

fun CategorySubModel.getElementModelInCategory(): ElementModel? {
    // Null when elementList is null or no element has type "category".
    return elementList?.find { it.type == "category" }
}

fun List<HomeCatalogModel>.getPreloadOutstreamAdFetchUrl() = this
    .filter {
        isOutstreamBand(it.getContainerUiTypeToMultiSectionCellType())
    }
    .map { it.getContainerDisplayFetchUrl().withHttps() }

internal fun DataResponse<MultiBandModel>.initInstantPlayRankBandBackgroundColorList(
    onInitialize: (List<Color>) -> Unit,
) {
    if (this is DataResponse.Success) {
        // One color per cell in cell order; a missing band or cell list gives an empty list, and
        // non-success responses never call onInitialize.
        onInitialize(
            data.bandModel?.cellList?.map {
                val bgColor = it.bgColor
                // Empty or missing colors fall back to transparent
                if (bgColor.isNullOrEmpty()) Color.Transparent else bgColor.parseColor(Color.Transparent)
            }.orEmpty()
        )
    }
}

/**
 * Receiver is the last accepted click time. Last 1000: now 1500 is rejected (gap not over 500),
 * now 1501 is accepted and 1501 is passed to the callback.
 */
internal fun Long.isAbleToClickInThrottleTimeMillis(
    onSetCurrentTimeMillis: (updateTimeMillis: Long) -> Unit,
): Boolean {
    val currentTimeMillis = System.currentTimeMillis()
    return (currentTimeMillis - this > THROTTLE_TIME_MILLIS_TO_CLICK_BAND).also { isAble ->
        if (isAble) onSetCurrentTimeMillis(currentTimeMillis)
    }
}

/**
 * The title is hidden only for ANIME_BOX_BAND containers.
 */
internal fun HomeCatalogModel.isCatalogTitleVisible() =
    this.getContainerUiTypeToMultiSectionCellType() != MultiSectionCellType.ANIME_BOX_BAND
