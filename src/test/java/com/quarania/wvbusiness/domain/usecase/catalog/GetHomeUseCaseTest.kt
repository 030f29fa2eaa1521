package com.quarania.wvbusiness.domain.usecase.catalog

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

/** Browse home: the home and category layouts that the home tabs ask GetHomeUseCase for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestWvApplication::class)
class GetHomeUseCaseTest {

    @Test
    fun homeHoldsTheBandsOfTheDataSetsHome() = runBlocking {
        BackendServer.start()
        val home = GetHomeUseCase().execute("https://apis.service.example/v1/home", true).first()
        val bands = (home as DataResponse.Success).data.data?.layout?.catalog?.catalogList?.map { it.id }
        assertEquals(listOf("B_NEW", "B_POPULAR", "B_MYVIEW", "B_MOVIE", "B_LIVE", "B_CLIP"), bands)
    }

    /** A server error reaches the screen as DataResponse.Error with the server's code and message. */
    @Test
    fun unknownCategoryGivesTheServersError() = runBlocking {
        BackendServer.start()
        val category = GetHomeUseCase().execute("apis.service.example/v1/category/NONE", true).first() as DataResponse.Error
        assertEquals(listOf("404", "카테고리를 찾을 수 없습니다."), listOf(category.errorCode, category.errorMessage))
    }

    /** Each page keeps its own layout for five minutes: the live tab opened after home shows its own bands. */
    @Test
    fun pageOpenedAfterHomeShowsItsOwnBands() = runBlocking {
        BackendServer.start()
        GetHomeUseCase().execute("https://apis.service.example/v1/home").first()
        val live = GetHomeUseCase().execute("https://apis.service.example/v1/category/GN55").first()
        assertEquals(listOf("B_LIVE"), (live as DataResponse.Success).data.data?.layout?.catalog?.catalogList?.map { it.id })
    }
}
