/*
 * Enumerates three band kinds; declaration order fixes each ordinal.
 */
package com.quarania.wvbusiness.definition.celltype

enum class BandType {
    MULTI_SECTION, SEARCH, CONTENT
}
