/*
 * Bundle key strings for the view-more URL, title and cell type.
 */
@file:JvmName("SearchHomeScreensKt")

package com.quarania.search

const val KEY_EVENT_MODEL_BUNDLE_KEY = "viewMoreApiUrl"

const val KEY_TITLE_BUNDLE_KEY = "viewMoreTitle"

const val KEY_CELL_TYPE_BUNDLE_KEY = "viewMoreCellType"
