/*
 * Lists download screen tabs with a title resource and a numeric value.
 */
package kr.co.garmelix.pooqV2.presentation.download.model

import androidx.annotation.StringRes
import kr.co.garmelix.pooqV2.R

enum class DownloadTab(
    @StringRes
    val titleRes: Int,
    val value: Int,
) {
    STORAGE(R.string.download_storage, 100);

    companion object {
        /**
         * A null or unmatched value falls back to STORAGE. For example, 100 or 7 both yield
         * STORAGE.
         */
        fun fromValue(value: Int?): DownloadTab {
            return entries.firstOrNull {
                it.value == value
            } ?: STORAGE
        }
    }
}
