package kr.co.garmelix.pooqV2.presentation.navigation

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.quarania.home.viewmodel.home.HomeState
import com.quarania.home.viewmodel.home.HomeViewModel
import kr.co.garmelix.pooqV2.composeClockOfThisTest
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.HomeMultiSectionFragmentByCompose
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import standin.backend.BackendServer
import java.time.Duration

/** Browse home: the home tab as the app opens it loads the home's bands from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NavigationHomeActivityTest {

    @Test
    fun homeTabLoadsTheHomesBands() {
        BackendServer.start()
        composeClockOfThisTest()
        val app = RuntimeEnvironment.getApplication()
        // The intro has run in this process, as it has before the app opens home.
        ReflectionHelpers.setField(app, "introVisited", true)
        MoveActivityUtils.openHome(app)
        val home = Robolectric.buildActivity(NavigationHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        // The Compose home in the home tab, and the state its view model holds for it.
        val screen = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<HomeMultiSectionFragmentByCompose>().single()
        val state = ViewModelProvider(screen)[HomeViewModel::class.java].reactor.stateFlow.value as HomeState.FetchHome
        assertEquals(listOf("B_NEW", "B_POPULAR", "B_MOVIE", "B_LIVE", "B_CLIP"),
            state.homeModel.data?.layout?.catalog?.catalogList?.mapNotNull { it.id })
    }
}
