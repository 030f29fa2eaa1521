/*
 * Holds the string keys the search screen uses for Bundle and saved-state entries, plus a private
 * 500-millisecond delay value.
 */
package com.quarania.search.viewmodel

private const val DELAY_FOR_FETCH_SEARCH_RESULT_MILLIS = 500L
const val SEARCH_INPUT_KEYWORD_BUNDLE_KEY = "keyword"
const val SEARCH_SELECTED_TAG_LIST_BUNDLE_KEY = "tags"
const val SEARCH_SELECTED_TAG_TAB_IDX_BUNDLE_KEY = "tagTabIdx"
const val REQUESTED_TAG_MODEL_KEY = "requestedTagModel"
const val ENTRY_PATH_KEY = "entryPath"
