/*
 * Orders download entities newest first. The arguments are swapped in compareValues, so a later
 * downloadedDate sorts earlier and null dates sort last.
 */
package kr.co.garmelix.pooqV2.presentation.download

import kotlin.comparisons.compareValues
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntity

class DownloadedDateComparator : Comparator<DownloadEntity> {
    override fun compare(o1: DownloadEntity?, o2: DownloadEntity?): Int =
        compareValues(o2?.downloadedDate, o1?.downloadedDate)
}
