/*
 * Holds one content cell's display data as strings and lists, and derives view-ready values from
 * it: progress as a number, an absolute thumbnail URL, merged tags, a time-and-age line, and a
 * title with its line limit.
 */
package com.quarania.domain.model.cellitem

/**
 * progressToFloat is computed once at construction, so assigning progress later leaves it
 * unchanged, and non-numeric progress yields 0f.
 */
data class CellItemModel(
    var actors: String = "",
    var alt: String = "",
    var contentId: String = "",
    var movieId: String = "",
    var downloadable: String = "",
    var episodeNumber: String = "",
    var episodeTitle: String = "",
    var cellEventModelList: List<CellEventModel> = emptyList(),
    var forceRefresh: String = "",
    var groupTitle: String = "",
    var holdBackContent: String = "",
    var playTime: String = "",
    var playTimeLog: String = "",
    var progress: String = "",
    var releaseDate: String = "",
    var releaseWeekday: String = "",
    var synopsis: String = "",
    var thumbnail: String = "",
    var titleModelList: List<TitleModel> = emptyList(),
    var topTagList: List<String> = emptyList(),
    var bottomTagList: List<String> = emptyList(),
    var isSynopsisExpand: Boolean = false
) {
    // 진행도를 Float 타입으로 변환
    val progressToFloat: Float = progress.toFloatOrNull() ?: 0f

    // 전체 썸네일 URL 반환
    fun getFullThumbnailUrl(): String {
        return when {
            thumbnail.startsWith("http") -> thumbnail
            else -> "https://$thumbnail"
        }
    }

    // 상단 및 하단 태그 합치기
    fun getTagList(): List<String> {
        return topTagList + bottomTagList
    }

    // 시간 및 연령대 텍스트 처리
    fun getTimeAndAgeText(): String {
        return when {
            // Only the second title entry is used, with the literal "$O$" separator turned into a
            // middle dot, e.g. "24m$O$15" becomes "24m·15".
            titleModelList.size > 1 -> titleModelList[1].text.replace("\$O\$", "·")
            else -> ""
        }
    }

    // 타이틀과 최대 라인 수 반환
    fun getTitleFromList(): Pair<String, Int> {
        return if (titleModelList.isEmpty()) {
            groupTitle to 1
        } else {
            // A missing or non-numeric maxline falls back to one line.
            titleModelList[0].text to (titleModelList[0].maxline.toIntOrNull() ?: 1)
        }
    }
}
