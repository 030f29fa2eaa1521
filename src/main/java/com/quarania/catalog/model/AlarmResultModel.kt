/*
 * Holds a fetch URL, an item index (INDEX_NONE by default) and the alarm state.
 */
package com.quarania.catalog.model

import com.quarania.catalog.utils.INDEX_NONE

data class AlarmResultModel(
    val fetchUrl: String = "",
    val itemIndex: Int = INDEX_NONE,
    val isAlarmOn: Boolean = false
)
