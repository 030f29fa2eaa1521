package com.quarania.domain.model

/**
 * 컨텐츠 메타정보에 사용되는 뱃지
 */
enum class MetaBadge(val title: String, val priority: Int) {
    /**
     * Priority values follow declaration order, starting at zero with CC.
     */
    CC("CC", 0),

    // 돌비비전 우선
    DOLBY_VISION("dolby_vision", 1),
    HDR10("HDR10", 2),

    DOLBY_ATMOS("dolby_atmos", 3)
}
