package kr.co.garmelix.pooqV2.presentation.live

import android.os.Looper
import com.quarania.wvbusiness.extension.getSubCategoryModelList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** Live tab's genre page, as LiveGenreFragment asks its view model for it: the genre list it offers, and the server's error. */
@RunWith(RobolectricTestRunner::class)
class LiveGenreViewModelTest {

    /** Loads the genre page as LiveGenreFragment.requestGenreList does, until its layout or an error arrives. */
    private fun load(genreCode: String): LiveHomeResult {
        BackendServer.start()
        val viewModel = LiveGenreViewModel()
        viewModel.handleIntent(LiveHomeAction.FetchLiveHome("https://api.service.example/v1/category/GN55/sub/$genreCode"))
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel.state.value
            if (state !is LiveHomeResult.Empty) return state
            Thread.sleep(50)
        }
        return viewModel.state.value
    }

    @Test
    fun genrePageHoldsTheLiveHomeAheadOfTheGenres() {
        val page = load("03") as LiveHomeResult.Success
        assertEquals(listOf("default_home", "01", "02", "03"), page.model.getSubCategoryModelList().map { it.code })
    }

    /** A genre the server does not know reaches the page as the server's error. */
    @Test
    fun unknownGenreGivesTheServersError() {
        assertEquals(LiveHomeResult.Error("카테고리를 찾을 수 없습니다."), load("99"))
    }
}
