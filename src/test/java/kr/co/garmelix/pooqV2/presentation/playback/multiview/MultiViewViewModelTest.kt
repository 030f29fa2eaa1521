/*
 * Starts the backend, opens selection on K01 and waits for the multiview list to load fully. It
 * then checks the selection rules in a fixed order. Confirming before any pick fails, and the main
 * channel can't be toggled. Two picks beside it succeed, and a third hits the cap. Only then does
 * confirming succeed, with the main channel first in playingChannels.
 */
package kr.co.garmelix.pooqV2.presentation.playback.multiview

import android.os.Looper
import com.quarania.wvbusiness.TestWvApplication
import kr.co.garmelix.pooqV2.presentation.playback.multiview.MultiViewViewModel.AudioSwitchResult
import kr.co.garmelix.pooqV2.presentation.playback.multiview.MultiViewViewModel.SelectResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendServer

/** Multi-view: the main channel's multiview list from the stand-in, and the rules of picking up to two channels beside it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestWvApplication::class)
class MultiViewViewModelTest {

    /**
     * Idles the main looper every 100 ms so work posted there runs, until done holds or 20 s pass.
     * The last state is returned either way.
     */
    private fun MultiViewViewModel.awaitState(done: (MultiViewUiState) -> Boolean): MultiViewUiState {
        val until = System.currentTimeMillis() + 20_000L
        while (System.currentTimeMillis() < until && !done(uiState.value)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100L)
        }
        return uiState.value
    }

    @Test
    fun pickingChannelsBesideTheMainOne() {
        BackendServer.start()
        val viewModel = MultiViewViewModel()
        viewModel.startSelection("K01", "K01")
        // Leaving LOADING is not enough: a channel still marked isRequested may lack its
        // liveContent, which the next asserts need.
        val loaded = viewModel.awaitState { it.loadStatus != LoadStatus.LOADING && it.channels.none { c -> c.isRequested } }
        assertEquals(LoadStatus.SUCCESS, loaded.loadStatus)
        assertEquals(listOf("K01", "K03", "K02"), loaded.channels.map { it.channelId })
        assertTrue(loaded.channels.all { it.liveContent != null })

        assertTrue(viewModel.confirmSelection() is AudioSwitchResult.AudioSwitchError)
        assertTrue(viewModel.toggleChannelSelection("K01") is SelectResult.SelectError)
        assertEquals(SelectResult.SelectSuccess, viewModel.toggleChannelSelection("K03"))
        assertEquals(SelectResult.SelectSuccess, viewModel.toggleChannelSelection("K02"))
        // With K03 and K02 picked beside K01, the cap is reached. K04 is not among the three
        // loaded channels.
        assertEquals(SelectResult.MaxSelectionReached, viewModel.toggleChannelSelection("K04"))
        assertEquals(AudioSwitchResult.AudioSwitchSuccess, viewModel.confirmSelection())
        assertEquals(listOf("K01", "K03", "K02"), viewModel.uiState.value.playingChannels.map { it.channelId })
    }
}
