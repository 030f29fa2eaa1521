/*
 * Defines the two values a tag search's entry path can take.
 */
package com.quarania.search.viewmodel

enum class TagSearchEntryPath {
    Click,
    TagList
}
