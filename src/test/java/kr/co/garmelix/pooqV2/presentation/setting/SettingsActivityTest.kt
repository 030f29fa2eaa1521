package kr.co.garmelix.pooqV2.presentation.setting

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.model.auth.PushStatusModel
import com.quarania.wvbusiness.domain.usecase.auth.GetPushStatusUseCase
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase
import com.quarania.wvbusiness.domain.usecase.setting.SetPushSettingUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.awaitTexts
import kr.co.garmelix.pooqV2.launcherHasRun
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import standin.backend.BackendServer

/** Settings: the push settings page, as the app opens it, saves the consents a person taps on the server. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    private fun pushStatus(): PushStatusModel? = runBlocking {
        (GetPushStatusUseCase().execute(true).first() as? DataResponse.Success)?.data
    }

    @Before
    fun signIn() {
        BackendServer.start()
        launcherHasRun()
        runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "viewer@example.com", "viewer1234", "1", "").first() }
    }

    private fun openPushSettings(): ActivityController<SettingsActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java).setAction(DeepLinkHandler.ACTION_PUSH_SETTINGS)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().also { screen ->
            // The page shows the consents once the server has answered.
            val settings = ViewModelProvider(screen.get())[PushSettingViewModel::class.java]
            repeat(100) { if (settings.state.value == null) awaitTexts(screen.get()) }
        }
    }

    @Test
    fun tappedServicePushIsSaved() {
        openPushSettings().use { screen ->
            val before = pushStatus()!!.isServicePush
            screen.get().findViewById<View>(R.id.rlServicePush)!!.performClick()
            repeat(100) { if (pushStatus()?.isServicePush == before) awaitTexts(screen.get()) }
            assertEquals(!before, pushStatus()!!.isServicePush)
        }
    }

    @Test
    fun turningEventPushOffAsksFirst() {
        runBlocking { SetPushSettingUseCase().execute(null, true, null, false).first() }
        openPushSettings().use { screen ->
            screen.get().findViewById<View>(R.id.rlEventPush)!!.performClick()
            awaitTexts(screen.get())
            val settings = screen.get().supportFragmentManager.findFragmentByTag(PushSettingFragment::class.java.simpleName)!!
            assertNotNull(settings.childFragmentManager.findFragmentByTag("PushDisableConfirmDialogFragment"))
            assertTrue(pushStatus()!!.isAppPush)
        }
    }
}
