/*
 * Asks GetNoticeListUseCase twice against BackendServer, both times sorted by "new": once with the
 * second argument "n" for every notice, and once with "y" for the top notices only.
 */
package com.quarania.wvbusiness.domain.usecase.customer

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

/** Customer centre: the notices list, newest first, and the top notices alone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestWvApplication::class)
class GetNoticeListUseCaseTest {

    @Test
    fun noticesComeNewestFirstAndTopOnesAlone() = runBlocking {
        BackendServer.start()
        // Offset 0 and limit 20 cover all three notices of the data set, so the order N_003,
        // N_002, N_001 comes from the "new" sort and not from paging.
        val all = GetNoticeListUseCase().execute("all", "n", 0, 20, "new").first()
        assertEquals(listOf("N_003", "N_002", "N_001"), (all as DataResponse.Success).data.noticeList?.map { it.noticeId })
        val top = GetNoticeListUseCase().execute("all", "y", 0, 20, "new").first()
        assertEquals(listOf("연말 서버 점검 안내"), (top as DataResponse.Success).data.noticeList?.map { it.noticeTitle })
    }
}
