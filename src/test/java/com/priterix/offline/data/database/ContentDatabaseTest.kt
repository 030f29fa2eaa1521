package com.priterix.offline.data.database

import com.priterix.offline.data.database.dao.download.DownloadDao
import com.priterix.offline.data.model.download.DownloadContentModel2
import com.priterix.offline.definition.DownloadState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Offline downloads: the SDK's download store, as the app opens it, keeps each download and finds it by id and state. */
@RunWith(RobolectricTestRunner::class)
class ContentDatabaseTest {

    @Test
    fun downloadsAreKeptAndFoundByIdAndState() = runBlocking {
        val dao = DownloadDao.getDao(RuntimeEnvironment.getApplication())
        dao.insert(DownloadContentModel2(downloadId = "M_1001", contentType = "movie", contentId = "M_1001",
            downloadState = DownloadState.STATE_DOWNLOADING.title, requestTime = 5L))
        dao.insert(DownloadContentModel2(downloadId = "E_2001", contentType = "vod", contentId = "E_2001",
            downloadState = DownloadState.STATE_COMPLETED.title, requestTime = 2L))
        // REPLACE: the same id written again is one download, with the new state
        dao.insert(DownloadContentModel2(downloadId = "E_2001", contentType = "vod", contentId = "E_2001",
            downloadState = DownloadState.STATE_DOWNLOADING.title, requestTime = 2L))

        assertEquals(listOf("E_2001", "M_1001"),
            dao.getByStates(listOf(DownloadState.STATE_DOWNLOADING.title)).map { it.downloadId }.sorted())
        assertEquals("vod", dao.getById("E_2001")?.contentType)
        assertEquals(2, dao.observeAll().first().size)
    }
}
