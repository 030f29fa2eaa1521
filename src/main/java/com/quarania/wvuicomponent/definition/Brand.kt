package com.quarania.wvuicomponent.definition

/**
 * Marker value meaning no brand resource is set.
 */
const val BRAND_INVALID_RES = -1
