@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package kr.co.garmelix.pooqV2.presentation.clip

import android.content.Intent
import kr.co.garmelix.pooqV2.composeClockOfThisTest
import kr.co.garmelix.pooqV2.awaitStream
import kr.co.garmelix.pooqV2.bindPlayerMediaSession
import kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamSettingActivityTest
import kr.co.garmelix.pooqV2.showsAWord
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.model.playback.StreamModel
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import standin.backend.BackendServer

/** Clips: the clip sheet opened with a clip's content id (the stand-in's clip C_001 is of episode E_001_1) plays that content's stream in its player. */
@RunWith(RobolectricTestRunner::class)
class ClipDetailBottomSheetActivityTest {

    /** Compose's main dispatcher outlives a test in the shared sandbox; it gets this test's frames, as a new process has them. */
    @Before
    fun freshComposeFrames() {
        composeClockOfThisTest()
        bindPlayerMediaSession()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun clipStreamReachesThePlayer() {
        BackendServer.start()
        // The app has been through its start (IntroActivityTest), so its screens are not sent back to the launcher.
        ReflectionHelpers.setField(RuntimeEnvironment.getApplication(), "introVisited", true)
        val signIn = runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "viewer@example.com", "viewer1234").first() }
        assertTrue(signIn.toString(), signIn is DataResponse.Success)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ClipDetailBottomSheetActivity::class.java).putExtra("contentId", "E_001_1")
        Robolectric.buildActivity(ClipDetailBottomSheetActivity::class.java, intent).setup().use { clip ->
            val stream = awaitStream<StreamModel>(clip.get(), "lastStreamModel")
            assertNotNull(stream)
            assertTrue(stream.toString(), stream!!.playUrl!!.endsWith("sample.mp4?contenttype=vod&contentid=E_001_1"))
            // Below the clip's description its like and share show their words, not bare squares.
            assertTrue(MyTeamSettingActivityTest.await { listOf("좋아요", "공유").all { showsAWord(clip.get(), it) } } == true)
        }
    }
}
