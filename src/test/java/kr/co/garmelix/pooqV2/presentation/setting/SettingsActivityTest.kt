package kr.co.garmelix.pooqV2.presentation.setting

import android.content.Intent
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.usecase.auth.GetPushStatusUseCase
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.awaitTexts
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer

/** Settings: the push settings page, as the app opens it, saves a tapped consent on the server. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    private fun servicePush(): Boolean? = runBlocking {
        (GetPushStatusUseCase().execute(true).first() as? DataResponse.Success)?.data?.isServicePush
    }

    @Test
    fun tappedServicePushIsSaved() {
        BackendServer.start()
        runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "viewer@example.com", "viewer1234", "1", "").first() }
        val before = servicePush()!!
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java).setAction(DeepLinkHandler.ACTION_PUSH_SETTINGS)
        Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().use { screen ->
            awaitTexts(screen.get())
            screen.get().findViewById<android.view.View>(R.id.rlServicePush)!!.performClick()
            repeat(100) { if (servicePush() == before) awaitTexts(screen.get()) }
            assertEquals(!before, servicePush())
        }
    }
}
