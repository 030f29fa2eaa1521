/*
 * Runs GetVodContentDetailUseCase for episode E_001_2 against BackendServer and checks that the
 * detail carries the episode id, its programme id and the programme's title.
 */
package com.quarania.wvbusiness.domain.usecase.content

import com.quarania.wvbusiness.TestWvApplication
import com.quarania.wvbusiness.data.datasource.DataResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendServer

/** Content detail: an episode's detail names its programme. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestWvApplication::class)
class GetVodContentDetailUseCaseTest {

    @Test
    fun episodeDetailNamesItsProgramme() = runBlocking {
        BackendServer.start()
        val detail = (GetVodContentDetailUseCase().execute("E_001_2").first() as DataResponse.Success).data
        // Comparing one list of three values puts all three in a single failure message when any
        // of them differs.
        assertEquals(listOf("E_001_2", "P_001", "푸른 바다의 전설"), listOf(detail.contentId, detail.programId, detail.programTitle))
    }
}
