/*
 * Models a downloaded file's status, each with a display description. Unknown has a fixed
 * description and a fixed string form. The checks below tell expired content apart from content to
 * delete.
 */
package kr.co.garmelix.pooqV2.presentation.download.model

sealed class DownloadStatus(
    open val description: String
) {
    data class Valid(override val description: String) : DownloadStatus(description)

    data class ShouldBeDeleted(override val description: String) : DownloadStatus(description)

    data class Expired(override val description: String) : DownloadStatus(description)

    data class Deleted(override val description: String) : DownloadStatus(description)

    /**
     * A singleton, so every unknown status shares one description.
     */
    data object Unknown : DownloadStatus(description = "에러 발생") {
        override fun toString(): String = "UNKNOWN"
    }

    /**
     * True only for Expired, which is narrower than isDeletionTarget.
     */
    fun isExpired(): Boolean = this is Expired

    /**
     * Deleted is not a deletion target; only ShouldBeDeleted and Expired are.
     */
    val isDeletionTarget: Boolean
        get() {
            return this is ShouldBeDeleted || this is Expired
        }
}
