/*
 * Drives LiveMainViewModel only through sendIntent and checks its state flow, isLiveHome and
 * isGenreFilterVisible, and the one-off effects it emits. Each test starts a collector on the main
 * dispatcher that appends every effect from effectFlow to a list, sends intents, idles the main
 * looper so queued work runs, then asserts on the state and list before cancelling the collector's
 * scope.
 */
package kr.co.garmelix.pooqV2.presentation.live

import android.os.Looper
import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Live tab: the genre list's rules that the live tab's view model keeps (dialog position, home or genre screen). */
@RunWith(RobolectricTestRunner::class)
class LiveMainViewModelTest {

    @Test
    fun dialogOpensAtTheCurrentGenreAndAChoiceSwitchesBetweenHomeAndGenre() {
        val viewModel = LiveMainViewModel()
        val effects = mutableListOf<LiveSideEffect>()
        // The collector is launched before any intent is sent, so effects emitted afterwards land
        // in the list.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { viewModel.effectFlow.collect { effects += it } }
        val genres = listOf(CategorySubModel("01"), CategorySubModel("02"), CategorySubModel("03"))

        viewModel.sendIntent(LiveGenreAction.InitGenreList("02", genres))
        viewModel.sendIntent(LiveGenreAction.ShowGenreFilterDialog)
        // Idling runs the posted work, so the dialog effect is in the list before single() demands
        // exactly one.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = effects.single() as LiveSideEffect.ShowGenreFilterDialog
        // The current genre 02 sits at index 1 of 01, 02, 03, so the dialog scrolls to 1.
        assertEquals(listOf("02", "1"), listOf(dialog.currentGenreCategorySubModel.code, dialog.firstIndexToScroll.toString()))

        viewModel.sendIntent(LiveGenreAction.SelectGenre("03", "grid"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.isLiveHome())
        assertEquals(LiveSideEffect.DismissGenreFilterDialog, effects.last())

        // The code default_home selects the live home rather than a genre, while the list type
        // from this choice is still stored.
        viewModel.sendIntent(LiveGenreAction.SelectGenre("default_home", "grid"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.isLiveHome())
        assertEquals("grid", viewModel.stateFlow.value.currentGenreListType)
        // Cancelling ends the collector, which would otherwise keep running after the test.
        scope.cancel()
    }

    /** With the list cleared the current genre is kept, and the dialog has nothing to show. */
    @Test
    fun clearedListOpensNoDialog() {
        val viewModel = LiveMainViewModel()
        val effects = mutableListOf<LiveSideEffect>()
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { viewModel.effectFlow.collect { effects += it } }

        viewModel.sendIntent(LiveGenreAction.InitGenreList("01", listOf(CategorySubModel("01"))))
        viewModel.sendIntent(LiveGenreAction.ClearGenreList)
        viewModel.sendIntent(LiveGenreAction.ShowGenreFilterDialog)
        shadowOf(Looper.getMainLooper()).idle()
        // The clear leaves the current genre as it was, but the filter turns invisible and the
        // dialog intent emits no effect.
        assertEquals("01", viewModel.stateFlow.value.currentGenreCode)
        assertFalse(viewModel.isGenreFilterVisible())
        assertTrue(effects.isEmpty())
        scope.cancel()
    }
}
