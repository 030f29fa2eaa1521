/*
 * Helpers that read a weekly band's weekday filter from an ElementModel and fall back to a fixed
 * Monday-to-Sunday list and the "weekday" query key when that filter is absent. apiWithQuery sets
 * one query parameter on a fetch URL. Weekday items are compared only by value, and today() maps
 * the device calendar onto the default list so that isToday can mark the current day.
 */
package com.quarania.wvuicomponent.view.common.cell.weekly

import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel

import java.util.Calendar

/**
 * Replaces an existing key's value up to the next & or appends the pair with ? or &; e.g. key
 * weekday and value tue turn "list?weekday=mon&x=1" into "list?weekday=tue&x=1" and "list?x=1"
 * into "list?x=1&weekday=tue".
 */
fun String.apiWithQuery(key: String, value: String): String {
    return if (this.contains("$key=")) {
        this.replace("$key=[^&]*".toRegex(), "$key=$value")
    } else {
        val seperate = if (this.contains("?")) {
            "&"
        } else {
            "?"
        }
        "$this${seperate}${key}=${value}"
    }
}

fun defaultWeekdayFilterItemList(): List<CatalogFilterItemModel> {
    return listOf(
        CatalogFilterItemModel("n", "mon", "월"),
        CatalogFilterItemModel("n", "tue", "화"),
        CatalogFilterItemModel("n", "wed", "수"),
        CatalogFilterItemModel("n", "thu", "목"),
        CatalogFilterItemModel("n", "fri", "금"),
        CatalogFilterItemModel("n", "sat", "토"),
        CatalogFilterItemModel("n", "sun", "일")
    )
}

fun ElementModel.getWeeklyBandFetchUrl(): String {
    return this.filter?.api ?: ""
}

fun ElementModel.getWeeklyBandFilterQueryKey(): String {
    return this.filter?.filterList?.firstOrNull()?.key ?: "weekday"
}

fun ElementModel.getWeekdays(): List<CatalogFilterItemModel> {
    return this.filter?.filterList?.firstOrNull()?.itemList ?: defaultWeekdayFilterItemList()
}

/**
 * Returns a no-argument CatalogFilterItemModel rather than null when no item matches.
 */
fun ElementModel.findWeekdayByValue(value: String): CatalogFilterItemModel {
    return this.filter?.filterList?.firstOrNull()?.itemList?.firstOrNull { it.value == value }
        ?: CatalogFilterItemModel()
}

fun ElementModel.getDefaultSelectedWeekday(): CatalogFilterItemModel {
    return this.findWeekdayByValue(
        this.filter?.filterList?.firstOrNull()?.default ?: ""
    )
}

fun CatalogFilterItemModel.isSameDay(selectedDay: CatalogFilterItemModel) =
    this.value == selectedDay.value

fun CatalogFilterItemModel.isToday() =
    this.value == today().value

fun today(): CatalogFilterItemModel {
    // Reads the default calendar's current day; SUNDAY falls through to else.
    val targetValue = when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
        Calendar.MONDAY -> "mon"
        Calendar.TUESDAY -> "tue"
        Calendar.WEDNESDAY -> "wed"
        Calendar.THURSDAY -> "thu"
        Calendar.FRIDAY -> "fri"
        Calendar.SATURDAY -> "sat"
        else -> "sun"
    }
    return defaultWeekdayFilterItemList().firstOrNull { it.value == targetValue } ?: CatalogFilterItemModel()
}
