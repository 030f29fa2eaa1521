/*
 * Runs GetLiveContentsUseCase for channel K01 against BackendServer and checks the channel name
 * and that a current title is present.
 */
package com.quarania.wvbusiness.domain.usecase.content

import com.quarania.wvbusiness.TestWvApplication
import com.quarania.wvbusiness.data.datasource.DataResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendServer

/** Live: what a channel of the data set is showing now. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestWvApplication::class)
class GetLiveContentsUseCaseTest {

    @Test
    fun channelShowsItsCurrentProgramme() = runBlocking {
        BackendServer.start()
        // Only the first emission counts, and an Error result fails the test at the cast rather
        // than at an assertion.
        val live = (GetLiveContentsUseCase().execute("K01").first() as DataResponse.Success).data
        assertEquals("한빛 TV", live.channelName)
        assertTrue(!live.title.isNullOrEmpty())
    }
}
