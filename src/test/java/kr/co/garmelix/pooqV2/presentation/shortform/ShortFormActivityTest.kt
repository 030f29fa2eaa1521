package kr.co.garmelix.pooqV2.presentation.shortform

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.playback.StreamModel
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.garmelix.pooqV2.composeClockOfThisTest
import kr.co.garmelix.pooqV2.awaitStream
import kr.co.garmelix.pooqV2.bindPlayerMediaSession
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import standin.backend.BackendServer

/** Short-form: the screen opened with the clips of a band, at the second one, plays that clip's stream from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShortFormActivityTest {

    @Test
    fun clipStreamReachesThePlayer() {
        composeClockOfThisTest()
        BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        bindPlayerMediaSession()
        // Marks the intro as visited on the application object, as though the start screen had
        // already run.
        ReflectionHelpers.setField(app, "introVisited", true)
        val signIn = runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "viewer@example.com", "viewer1234").first() }
        // Fails here with the response text if sign-in went wrong.
        assertTrue(signIn.toString(), signIn is DataResponse.Success)
        // The stand-in's clip band (B_CLIP), opened at its second cell.
        val cells = listOf("C_001", "C_002", "C_003").map { CellModel(contentId = it, contentType = "clip") }
        // Index 1 is the start position, so C_002 is the clip whose stream is expected.
        val intent = ShortFormActivity.createIntent(app, cells, 1)
        Robolectric.buildActivity(ShortFormActivity::class.java, intent).setup().use { screen ->
            val stream = awaitStream<StreamModel>(screen.get(), "lastStreamModel")
            assertNotNull(stream)
            // A null play URL fails through !! rather than through an assertion.
            assertTrue(stream.toString(), stream!!.playUrl!!.endsWith("contentid=C_002"))
        }
    }
}
