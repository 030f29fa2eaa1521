/*
 * Thresholds, spacing in dp and a no-index sentinel shared by catalog views.
 */
package com.quarania.catalog.utils

internal const val SPECIAL_BAND_DOUBLE_LINE_THRESHOLD_MOBILE = 8
internal const val SPECIAL_BAND_DOUBLE_LINE_THRESHOLD_TABLET = 10
internal const val PADDING_FOR_SPECIAL_BAND_CELL = 8
internal const val INDEX_NONE = -1
