package com.quarania.wvbusiness.domain.usecase.search

import com.quarania.wvbusiness.TestWvApplication
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.OrderType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendServer

/** Search: the search tab's integrated result for a keyword counts the titles that hold it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestWvApplication::class)
class SearchResultUseCaseTest {

    @Test
    fun resultCountsTheTitlesWithTheKeyword() = runBlocking {
        BackendServer.start()
        val result = SearchResultUseCase().execute(ContentType.ALL, "바다", 0, 20, OrderType.SCORE).first()
        assertEquals(2, (result as DataResponse.Success).data.multiSectionListModel?.totalCount)
    }
}
