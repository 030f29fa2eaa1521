@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import android.content.Intent
import android.os.Looper
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.composeClockOfThisTest
import kr.co.garmelix.pooqV2.awaitStream
import kr.co.garmelix.pooqV2.bindPlayerMediaSession
import kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamSettingActivityTest
import kr.co.garmelix.pooqV2.showsAWord
import java.time.Duration
import androidx.lifecycle.ViewModelProvider
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.model.aivod.AiVodStreamModel
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import standin.backend.BackendServer
import standin.backend.Purchases

/** AI streaming: the screen opened with a prompt plays the stand-in's cut of the scenes it names, in a game of any sport. */
@RunWith(RobolectricTestRunner::class)
class AiStreamingActivityTest {

    /** Compose's main dispatcher outlives a test in the shared sandbox; it gets this test's frames, as a new process has them. */
    @Before
    fun freshComposeFrames() {
        composeClockOfThisTest()
        bindPlayerMediaSession()
    }

    private fun promptedStream(prompt: String): AiVodStreamModel? {
        val intent = Intent(RuntimeEnvironment.getApplication(), AiStreamingActivity::class.java).putExtra("ai_prompt", prompt)
        return Robolectric.buildActivity(AiStreamingActivity::class.java, intent).setup().use { screen ->
            awaitStream<AiVodStreamModel>(screen.get(), "lastAiVodStreamModel").also {
                // Over the scenes its controls each show their word: back, -10초 and +10초.
                assertTrue(MyTeamSettingActivityTest.await { listOf("image_icon_back", screen.get().getString(R.string.content_description_controller_prev_ten_sec),
                    screen.get().getString(R.string.content_description_controller_forward_ten_sec)).all { showsAWord(screen.get(), it) } } == true)
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun promptPlaysTheScenesItNames() = Purchases.whileHolding("viewer@example.com", "PR_BASIC") {
        // The app has been through its start (IntroActivityTest), so its screens are not sent back to the launcher.
        ReflectionHelpers.setField(RuntimeEnvironment.getApplication(), "introVisited", true)
        val signIn = runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "viewer@example.com", "viewer1234").first() }
        assertTrue(signIn.toString(), signIn is DataResponse.Success)
        // The two birdie scenes of the golf game.
        val golf = promptedStream("버디 장면 모아줘")
        assertNotNull(golf)
        assertTrue(golf!!.playUrl, golf.playUrl.endsWith("sample.mp4?aivod=G_GOLF_001.2-5"))
        assertEquals("G_GOLF_001.2-5", golf.sharedKey)
        // The two knock-outs of the fight night, asked for with the same prompt type as every prompt.
        val mma = promptedStream("KO 장면 모아줘")
        assertNotNull(mma)
        assertEquals("G_MMA_001.2-4", mma!!.sharedKey)
    }

    private fun entryState(intent: Intent): AiStreamingUiState =
        Robolectric.buildActivity(AiStreamingActivity::class.java, intent).setup().use { screen ->
            val viewModel = ViewModelProvider(screen.get().viewModelStore, ViewModelProvider.NewInstanceFactory())[AiStreamingViewModel::class.java]
            for (i in 0 until 300) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (viewModel.uiState.value.phase != AiStreamingPhase.ENTRY_LOADING || viewModel.uiState.value.isEntryError) break
                Thread.sleep(50)
            }
            viewModel.uiState.value
        }

    @Test
    fun aChannelEntryWinsOverItsPromptAndAnUnpaidUserIsRefused() {
        BackendServer.start()
        // The app has been through its start (IntroActivityTest), so its screens are not sent back to the launcher.
        ReflectionHelpers.setField(RuntimeEnvironment.getApplication(), "introVisited", true)
        val signIn = runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "guest@example.com", "guest5678").first() }
        assertTrue(signIn.toString(), signIn is DataResponse.Success)
        val app = RuntimeEnvironment.getApplication()
        // A channel with no game: the channel's highlights are asked for, not the prompt's scenes.
        val live = entryState(Intent(app, AiStreamingActivity::class.java)
            .putExtra("ai_channel_id", "K01").putExtra("ai_title", "한빛 TV").putExtra("ai_prompt", "버디 장면 모아줘"))
        assertEquals("K01", live.request?.contentId)
        assertTrue(live.request?.source is AiStreamingErrorType.AiStreamingLive)
        assertEquals("경기가 시작되면 쓸 수 있어요.", live.entryErrorMessage)
        // The scenes are of a paid channel, and the guest holds no pass.
        val refused = entryState(Intent(app, AiStreamingActivity::class.java).putExtra("ai_prompt", "버디 장면 모아줘"))
        assertTrue(refused.isEntryError)
        assertEquals("이용권을 구매하시면 AI 기능을 사용할 수 있어요", refused.entryErrorMessage)
        assertEquals(null, refused.stream)
    }
}
