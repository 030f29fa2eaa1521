/*
 * Deletes the stored files of each entity in list order through deleteSingleDownloadFiles; an
 * empty list does nothing.
 */
package kr.co.garmelix.pooqV2.presentation.download

import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntity

fun deleteDownloadFilesList(entities: List<DownloadEntity>) {
        for (entity in entities) {
            deleteSingleDownloadFiles(entity)
        }
    }
