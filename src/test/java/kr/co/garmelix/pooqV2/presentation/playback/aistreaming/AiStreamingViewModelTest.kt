/*
 * Signs a viewer in while Purchases.whileHolding is in force for that viewer and "PR_BASIC", then
 * sends AiStreamingViewModel two prompts in turn on the same instance. After each prompt it polls
 * uiState until the entry has settled. The first prompt must reach PREPARING with a playable
 * stream whose duration sums its scenes. The second must end in an entry error that carries the
 * server's message word for word.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import com.quarania.wvbusiness.TestWvApplication
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.definition.StreamType
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.Purchases

/** AI streaming: a typed prompt becomes a stream of the scenes it names, through AiStreamingViewModel and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestWvApplication::class)
class AiStreamingViewModelTest {

    /**
     * Checks uiState every 100 ms for up to 20 s and returns the first state that is past entry
     * loading. After the deadline it returns whatever state is current, so a stuck load fails at
     * the caller's asserts, not here.
     */
    private fun AiStreamingViewModel.awaitPhaseOtherThanLoading(): AiStreamingUiState {
        val until = System.currentTimeMillis() + 20_000L
        while (System.currentTimeMillis() < until) {
            val state = uiState.value
            // An error may be flagged while the phase still reads ENTRY_LOADING, so isEntryError
            // also ends the wait. Without it, the failing prompt would wait out the full 20 s.
            if (state.phase != AiStreamingPhase.ENTRY_LOADING || state.isEntryError) return state
            Thread.sleep(100L)
        }
        return uiState.value
    }

    @Test
    fun promptPlaysTheScenesItNamesAndAnUnknownOneShowsTheServerMessage() = Purchases.whileHolding("viewer@example.com", "PR_BASIC") {
        // The sign-in must succeed before the view model is built. Its response text is the assert
        // message, so a failed sign-in shows its reason.
        val signIn = runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "viewer@example.com", "viewer1234").first() }
        assertTrue(signIn.toString(), signIn is DataResponse.Success)

        val viewModel = AiStreamingViewModel()
        viewModel.prepareForRequest(
            AiStreamingStatus(contentId = "", title = "AI", source = AiStreamingErrorType.AiStreamingEnded("버디 장면 모아줘"), prompt = "버디 장면 모아줘"),
        )
        val state = viewModel.awaitPhaseOtherThanLoading()
        assertEquals(state.toString(), AiStreamingPhase.PREPARING, state.phase)
        assertEquals(StreamType.Playable, state.stream!!.play)
        // The two birdie scenes: 30 and 40 seconds.
        assertEquals(70_000L, state.durationMs)
        assertEquals("G_GOLF_001.2-5", state.stream!!.sharedKey)

        viewModel.prepareForRequest(
            AiStreamingStatus(contentId = "", title = "AI", source = AiStreamingErrorType.AiStreamingEnded("날씨"), prompt = "날씨 알려줘"),
        )
        // The unknown prompt ends in an error state rather than a thrown exception, so the message
        // is read from entryErrorMessage.
        val failed = viewModel.awaitPhaseOtherThanLoading()
        assertTrue(failed.isEntryError)
        assertEquals("요청하신 내용에 맞는 장면을 찾지 못했어요.", failed.entryErrorMessage)
    }
}
