package com.quarania.wvbusiness.definition

enum class SearchResultType {
    KEYWORD, // 검색 결과
    MODIFIED, //수정된 검색 결과
    TAG, // 태그 검색
    RECOMMEND, // 추천 검색어
    RECOMMEND_KEYWORD, // 추천 검색어 - 필터매칭
    /**
     * Marks the no-result state rather than a kind of match.
     */
    EMPTY // 검색 결과가 없습니다.
}
