/*
 * Carries a search keyword plus extra event attributes, empty by default.
 */
package com.quarania.wvbusiness.domain.model.log.dmp

data class DmpSearchKeywordModel(
    val keyword: String, // 검색 키워드
    val eventAttributes: Map<String, Any> = mapOf()
) : DmpLogModel()
