package kr.co.garmelix.pooqV2.presentation.download.model

sealed class DownloadStatus(
    open val description: String
) {
    data class VALID(override val description: String) : DownloadStatus(description)

    data class ShouldBeDeleted(override val description: String) : DownloadStatus(description)

    data class EXPIRED(override val description: String) : DownloadStatus(description)

    data class DELETED(override val description: String) : DownloadStatus(description)

    /**
     * The one state with a fixed description rather than one passed in.
     */
    data object UNKNOWN : DownloadStatus(description = "에러 발생") {
        override fun toString(): String = "UNKNOWN"
    }

    /**
     * DELETED is not a deletion target; only ShouldBeDeleted and EXPIRED are.
     */
    val isDeletionTarget: Boolean
        get() {
            return this is ShouldBeDeleted || this is EXPIRED
        }
}
