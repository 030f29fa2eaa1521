package com.quarania.wvbusiness.definition

//홈과 검색에서 같은 모듈이라도 다른 형태로 보여지는 경우 사용
enum class MultiSectionViewType {
    /**
     * Constant names alone tell the two layouts apart; no string lookup exists.
     */
    HOME, SEARCH
}
