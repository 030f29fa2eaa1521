/*
 * Defines the one-off events that ask the download screen to show a choice for a content item.
 * Each event carries the affected model, and its title defaults to a preset dialog heading.
 */
package kr.co.garmelix.pooqV2.presentation.download.model

import kr.co.garmelix.pooqV2.data.model.ResponseListQualities

sealed class DownloadContentEvent(
    private val initialTitle: String
) {
    abstract val title: String

    /**
     * Requests an option choice for content whose file has expired.
     */
    data class UpdateExpiredContent(
        override val title: String = "만료 파일 옵션 선택",
        val model: DownloadUiModel
    ) : DownloadContentEvent(title)

    data class ReDownloadContent(
        override val title: String = "파일 재다운로드 화질 선택",
        val model: DownloadUiModel,
        val qualityItemList: List<ResponseListQualities.Item>
    ) : DownloadContentEvent(title) {
        /**
         * Removes the quality the item already uses, matched by comparing each item id with the
         * model's quality title. For example, a title "HD" drops the item whose id is "HD".
         */
        fun filteredQualityItemList(): List<ResponseListQualities.Item> {
            return qualityItemList.filter {
                model.quality.title != it.id
            }
        }
    }
}
