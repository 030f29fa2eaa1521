/*
 * Builds a search-keyword log entry from shared common attributes and a keyword.
 */
package com.quarania.wvbusiness.domain.model.log.dmp

data class DmpSearchModel(
    val common: DmpCommonAttribute = DmpCommonAttribute(),
    val keyword: String
) {
    fun toLogType(): DmpLogType.SetSearchKeyword {
        return DmpLogType.SetSearchKeyword(
            DmpSearchKeywordModel(
                keyword = keyword,
                eventAttributes = common.toAttributes() + mapOf(
                    "keyword" to keyword
                )
            )
        )
    }
}
