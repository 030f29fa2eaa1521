package com.quarania.wvuicomponent.definition

/**
 * Marker value meaning no cell tag resource is set.
 */
const val CELL_TAG_INVALID_RES = -1
