/*
 * Signs in, asks PushSettingViewModel to set three consents, then idles the main looper until its
 * state is filled. Finally it checks the three flags read back.
 */
package kr.co.garmelix.pooqV2.presentation.setting

import com.quarania.wvbusiness.TestWvApplication
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer

/** Settings: the push consents that the settings screen reads and sets through PushSettingViewModel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestWvApplication::class)
class PushSettingViewModelTest {

    @Test
    fun consentsSetAreReadBack() {
        BackendServer.start()
        // The sign-in result is not checked. If it fails, state likely stays null, the wait runs
        // out, and the !! below throws.
        runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "viewer@example.com", "viewer1234", "1", "").first() }
        val viewModel = PushSettingViewModel()
        viewModel.updatePushSettings(servicePush = true, eventPush = false, nightPush = true)
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 s, idling the main looper so results posted there can
        // reach state.
        while (viewModel.state.value == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val state = viewModel.state.value!!
        // The middle false comes from eventPush = false, read back as isAppPush.
        assertEquals(listOf(true, false, true), listOf(state.isServicePush, state.isAppPush, state.isNightPush))
    }
}
