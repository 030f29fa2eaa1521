/*
 * Signs in the guest account, then asks GetStreamUrlUseCase for two episodes through one helper:
 * the free one must yield a play URL naming its content id, and the paid one an Error with code
 * 550 and the server's message.
 */
package com.quarania.wvbusiness.domain.usecase.playback

import com.quarania.wvbusiness.TestWvApplication
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendServer

/** Play: a free episode gets a stream; a paid one stays refused to a user with no ticket. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestWvApplication::class)
class GetStreamUrlUseCaseTest {

    /**
     * Each call blocks with its own runBlocking and takes only the first emission, so the test
     * method needs no coroutine scope of its own.
     */
    private fun stream(contentId: String) = runBlocking {
        // As QuaraniaVideoView asks for it
        GetStreamUrlUseCase().execute("vod", contentId, "dash", "dash", "HD", "url", "", "y", "n", "n", "n", "n", "n", "", "", "").first()
    }

    @Test
    fun freeEpisodePlaysAndPaidOneIsRefused() {
        BackendServer.start()
        // Sign-in comes before both stream requests, so the refusal of E_001_2 is given to a
        // signed-in user.
        runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "guest@example.com", "guest5678", "1", "").first() }
        val free = stream("E_001_1")
        assertTrue((free as DataResponse.Success).data.playUrl!!.contains("contentid=E_001_1"))
        val paid = stream("E_001_2") as DataResponse.Error
        assertEquals(listOf("550", "이용권이 필요한 콘텐츠입니다."), listOf(paid.errorCode, paid.errorMessage))
    }
}
