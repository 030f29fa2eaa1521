/*
 * Checks search two ways against BackendServer: SearchResultUseCase's integrated result for a
 * keyword reports a total count of two, and SearchExpectedListPagingSource, driven directly with
 * Paging's load calls, splits the same two titles over pages of one item each.
 */
package com.quarania.wvbusiness.domain.usecase.search

import com.quarania.wvbusiness.TestWvApplication
import androidx.paging.PagingSource
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.search.remote.SearchRemoteDataSource
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiQuery
import com.quarania.wvbusiness.data.paging.search.SearchExpectedListPagingSource
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.OrderType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
        // Offset 0 with limit 20 is wider than the two matches, so totalCount is the whole match
        // count.
        val result = SearchResultUseCase().execute(ContentType.ALL, "바다", 0, 20, OrderType.SCORE).first()
        assertEquals(2, (result as DataResponse.Success).data.multiSectionListModel?.totalCount)
    }

    @Test
    fun expectedListPagesMoveOnByTheLimit() = runBlocking {
        BackendServer.start()
        // Two titles hold the keyword; with a limit of one, the second page holds the other one.
        val source = SearchExpectedListPagingSource(SearchRemoteDataSource(), "all", "바다", 1, QuaraniaApiHeader(), QuaraniaApiQuery())
        // A Refresh with a null key loads the first page, and with the source's limit of 1 it
        // holds one item; nextKey must be non-null because a second title remains.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 1, false)) as PagingSource.LoadResult.Page
        // Append with nextKey fetches the following page, and data that differs from the first
        // page shows the key moved past the first item rather than reloading it.
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 1, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(1, 1), listOf(first.data.size, second.data.size))
        assertNotEquals(first.data, second.data)
    }
}
