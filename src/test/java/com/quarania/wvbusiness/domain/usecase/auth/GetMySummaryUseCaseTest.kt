/*
 * Reads the signed-in user's summary through GetMySummaryUseCase while Purchases.whileHolding
 * gives that user the PR_BASIC product. The summary must list exactly one pass with product text
 * "베이직" and report purchase and download counts of "1" each.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.TestWvApplication
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.LoginType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.Purchases

/** My menu: the signed-in user's summary shows the pass in use and what the user holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestWvApplication::class)
class GetMySummaryUseCaseTest {

    @Test
    fun summaryShowsThePassInUse() = Purchases.whileHolding("viewer@example.com", "PR_BASIC") {
        // The coroutine runs inside the whileHolding block, so sign-in and the summary read both
        // happen while the product is held.
        runBlocking {
            SignInUserUseCase().execute(LoginType.GENERAL, "viewer@example.com", "viewer1234", "1", "").first()
            // Casting the first emission to DataResponse.Success makes any other response fail the
            // test with a ClassCastException.
            val summary = (GetMySummaryUseCase().execute().first() as DataResponse.Success).data
            assertEquals(listOf("베이직"), summary.myPass?.map { it.productText })
            // Both counts are strings; comparing them as one list shows both values when either
            // one differs.
            assertEquals(listOf("1", "1"), listOf(summary.purchaseCount, summary.downloadCount))
        }
    }
}
