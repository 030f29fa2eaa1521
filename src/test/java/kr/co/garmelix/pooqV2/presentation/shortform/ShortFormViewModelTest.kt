package kr.co.garmelix.pooqV2.presentation.shortform

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** Short-form feed: the start page is kept in the list, an entry without an id is never loaded, and a clip the server doesn't know can be retried. */
@RunWith(RobolectricTestRunner::class)
class ShortFormViewModelTest {

    @Test
    fun feedMarksWhatCannotPlay() {
        BackendServer.start()
        val viewModel = ShortFormViewModel(RuntimeEnvironment.getApplication())
        viewModel.setItems(listOf(ShortFormItem(null, null), ShortFormItem("C_404", null), ShortFormItem("C_001", null)), 10)
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if ("C_001" in viewModel.uiState.value.models && 1 in viewModel.uiState.value.errors) break
            Thread.sleep(50)
        }
        val state = viewModel.uiState.value
        assertEquals(2, state.pageIndex)
        assertEquals("전설의 명장면 모음", state.models["C_001"]?.episodeTitle)
        assertEquals(false, state.errors[0]?.isRetryable)
        assertTrue(state.errors[1]?.isRetryable == true)
    }
}
