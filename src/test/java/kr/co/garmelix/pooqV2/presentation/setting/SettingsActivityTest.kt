package kr.co.garmelix.pooqV2.presentation.setting

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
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
import kr.co.garmelix.pooqV2.shownView
import kr.co.garmelix.pooqV2.tapComposeText
import kr.co.garmelix.pooqV2.visibleTexts
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer

/**
 * Settings, as the player's settings button opens it: its rows show their texts and open their screens (push, parental
 * controls, terms and policies with their pages, open-source licences, the lab after ten taps on the app version); the
 * push settings page saves the consents a person taps on the server; parental controls keep their state.
 */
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

    private fun openSettings(): ActivityController<SettingsActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java).setAction(DeepLinkHandler.intentActionStart)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
    }

    private fun nextScreen(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun rowsShowTheirTextsAndOpenTheirScreens() {
        openSettings().use { screen ->
            val rows = listOf("설정", "알림 설정", "자녀 보호 설정", "약관 및 정책", "오픈소스 라이선스")
            val seen = awaitTexts(screen.get(), *rows.toTypedArray())
            assertTrue(seen.toString(), seen.containsAll(rows))
            val push = screen.get().findViewById<View>(R.id.rl_push_setting)!!
            assertTrue(push.height > 0)

            screen.get().findViewById<View>(R.id.rl_parental_controls_setting)!!.performClick()
            assertEquals(ParentalControlsActivity::class.java.name, nextScreen().component!!.className)
            screen.get().findViewById<View>(R.id.btn_open_source)!!.performClick()
            val licences = nextScreen()
            assertEquals(OpenSourceLicenseActivity::class.java.name, licences.component!!.className)
            Robolectric.buildActivity(OpenSourceLicenseActivity::class.java, licences).setup().use {
                assertTrue(awaitTexts(it.get()).contains("오픈소스 라이선스"))
            }
            // Terms and policies: a tab a page, each page reachable.
            screen.get().findViewById<View>(R.id.btn_service_agreement)!!.performClick()
            val terms = nextScreen()
            assertEquals(ServiceAgreementActivity::class.java.name, terms.component!!.className)
            Robolectric.buildActivity(ServiceAgreementActivity::class.java, terms).setup().use {
                val tabs = it.get().findViewById<TabLayout>(R.id.tabLayout)!!
                assertEquals(6, tabs.tabCount)
                assertTrue((0 until 6).all { i -> !tabs.getTabAt(i)!!.text.isNullOrBlank() })
                // The tabs read their pages' names in Korean, as the screen shows them.
                val names = listOf("서비스 이용약관", "유료 서비스 이용약관", "개인정보 처리방침", "청소년 보호정책", "콰라니아 온 이용약관", "콰라니아 온 개인정보 처리방침")
                val shown = awaitTexts(it.get(), *names.toTypedArray())
                assertTrue(shown.toString(), shown.containsAll(names))
                // The pages show under the screen's one title bar: no bar of their own (뒤로, 닫기) below it.
                assertFalse(shown.toString(), "닫기" in shown)
                tabs.getTabAt(5)!!.select()
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(5, it.get().findViewById<ViewPager2>(R.id.vp_contents)!!.currentItem)
            }

            push.performClick()
            val page = awaitTexts(screen.get(), "알림 허용")
            assertTrue(page.toString(), page.contains("알림 허용"))
            screen.get().findViewById<View>(R.id.titleLeftBtn0)!!.performClick()
            assertTrue(awaitTexts(screen.get(), "약관 및 정책").contains("약관 및 정책"))
        }
    }

    @Test
    fun tenTapsOnTheAppVersionOpenTheLab() {
        openSettings().use { screen ->
            awaitTexts(screen.get())
            val version = screen.get().findViewById<View>(R.id.layout_app_version)!!
            repeat(10) { version.performClick() }
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
            val password = dialog.findViewById<EditText>(R.id.etPassword)!!
            password.setText("lab")
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertNotNull(password.error)
            assertTrue(dialog.isShowing)
            password.setText("7.2.50.apple")
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            awaitTexts(screen.get(), "실험실")
            val lab = screen.get().findViewById<View>(R.id.btn_app_lab)!!
            assertTrue(lab.isShown)
            lab.performClick()
            val next = nextScreen()
            assertEquals(LabActivity::class.java.name, next.component!!.className)
            Robolectric.buildActivity(LabActivity::class.java, next).setup().use {
                val seen = awaitTexts(it.get(), "release", "dev", "qa")
                assertTrue(seen.toString(), seen.containsAll(listOf("release", "dev", "qa")))
            }
        }
    }

    /** A tapped option asks first; cancelled, the option in force stays checked. The verified viewer's ask is the adult password's page. */
    @Test
    fun parentalControlsKeepTheirStateWhenCancelled() {
        // As the guest, whose age isn't verified: the tap asks to confirm the adult PIN's page (a verified viewer's asks the adult password).
        runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "guest@example.com", "guest5678", "1", "").first() }
        val intent = Intent(RuntimeEnvironment.getApplication(), ParentalControlsActivity::class.java).setAction(DeepLinkHandler.intentActionStart)
        Robolectric.buildActivity(ParentalControlsActivity::class.java, intent).setup().use { screen ->
            val free = screen.get().findViewById<RadioButton>(R.id.first_radio_button)!!
            val lock = screen.get().findViewById<RadioButton>(R.id.second_radio_button)!!
            // A tap on an option before the option in force has come does nothing.
            screen.get().findViewById<View>(R.id.second_option_layout)!!.performClick()
            assertFalse(screen.get().isFinishing)
            repeat(100) { if (!free.isChecked) { awaitTexts(screen.get()); Thread.sleep(50) } }
            assertTrue(free.isChecked)
            lock.performClick()
            val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertTrue(dialog.isShowing)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(free.isChecked)
            assertFalse(lock.isChecked)
        }
        // As the age-verified viewer, the tap asks the adult password: a page with its title, its four boxes and its words.
        runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "viewer@example.com", "viewer1234", "1", "").first() }
        Robolectric.buildActivity(ParentalControlsActivity::class.java, intent).setup().use { screen ->
            val free = screen.get().findViewById<RadioButton>(R.id.first_radio_button)!!
            repeat(100) { if (!free.isChecked) { awaitTexts(screen.get()); Thread.sleep(50) } }
            screen.get().findViewById<RadioButton>(R.id.second_radio_button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val pin = (screen.get().supportFragmentManager.findFragmentByTag("AdultPasswordDialog") as DialogFragment).dialog!!.window!!.decorView
            val words = listOf("성인 인증 비밀번호", "닫기", "비밀번호 초기화", "취소", "확인")
            val boxes = listOf(R.id.password_digit1, R.id.password_digit2, R.id.password_digit3, R.id.password_digit4)
            assertTrue(visibleTexts(pin).toString(), words.all { w -> shownView(pin, TextView::class.java) { it.text.toString() == w && it.height > 0 } != null }
                && boxes.all { id -> shownView(pin, View::class.java) { it.id == id && it.height > 0 } != null })
        }
    }

    /** A wrong PIN whose answer comes after the person closed the adult password's page leaves the option in force, and the app open. */
    @Test
    fun aWrongPinAnsweredAfterClosingLeavesTheOptionInForce() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ParentalControlsActivity::class.java).setAction(DeepLinkHandler.intentActionStart)
        Robolectric.buildActivity(ParentalControlsActivity::class.java, intent).setup().use { screen ->
            val free = screen.get().findViewById<RadioButton>(R.id.first_radio_button)!!
            val lock = screen.get().findViewById<RadioButton>(R.id.second_radio_button)!!
            fun pinPage() = (screen.get().supportFragmentManager.findFragmentByTag("AdultPasswordDialog") as DialogFragment).dialog!!.window!!.decorView
            repeat(100) { if (!free.isChecked) { awaitTexts(screen.get()); Thread.sleep(50) } }
            // The first PIN given becomes the viewer's, and locks.
            lock.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            pinPage().findViewById<EditText>(R.id.password_digit5)!!.setText("1357")
            pinPage().findViewById<View>(R.id.btn_ok)!!.performClick()
            repeat(100) { if (!lock.isChecked) { awaitTexts(screen.get()); Thread.sleep(50) } }
            assertTrue(lock.isChecked)
            // Freeing asks again: a wrong PIN, and the page closed before the answer comes.
            free.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            pinPage().findViewById<EditText>(R.id.password_digit5)!!.setText("2468")
            pinPage().findViewById<View>(R.id.btn_ok)!!.performClick()
            pinPage().findViewById<View>(R.id.btn_close)!!.performClick()
            repeat(40) { awaitTexts(screen.get()); Thread.sleep(50) }
            assertTrue(lock.isChecked)
            assertFalse(free.isChecked)
        }
    }

    private fun openPushSettings(): ActivityController<SettingsActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java).setAction(DeepLinkHandler.ACTION_PUSH_SETTINGS)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().also { screen ->
            // The page shows the consents once the server has answered.
            val settings = ViewModelProvider(screen.get())[PushSettingViewModel::class.java]
            repeat(100) { if (settings.state.value == null) { awaitTexts(screen.get()); Thread.sleep(50) } }
        }
    }

    @Test
    fun tappedServicePushIsSaved() {
        openPushSettings().use { screen ->
            val before = pushStatus()!!.isServicePush
            // The page's first row has height (the others show while the app's push is on).
            assertTrue(screen.get().findViewById<View>(R.id.rlAppPush)!!.height > 0)
            screen.get().findViewById<View>(R.id.rlServicePush)!!.performClick()
            repeat(100) { if (pushStatus()?.isServicePush == before) awaitTexts(screen.get()) }
            assertEquals(!before, pushStatus()!!.isServicePush)
        }
    }

    @Test
    fun turningEventPushOffAsksFirst() {
        runBlocking { SetPushSettingUseCase().execute(null, true, null, false).first() }
        openPushSettings().use { screen ->
            // With the app's push turned on and event push on, every row shows with a height, below the one before it.
            screen.get().findViewById<View>(R.id.rlAppPush)!!.performClick()
            awaitTexts(screen.get())
            assertTrue(listOf(R.id.rlAppPush, R.id.rlServicePush, R.id.rlEventPush, R.id.rlNightEventPush).map { screen.get().findViewById<View>(it)!! }
                .zipWithNext().all { (a, b) -> a.isShown && b.isShown && a.height > 0 && b.height > 0 && a.bottom <= b.top })
            screen.get().findViewById<View>(R.id.rlEventPush)!!.performClick()
            awaitTexts(screen.get())
            val settings = screen.get().supportFragmentManager.findFragmentByTag(PushSettingFragment::class.java.simpleName)!!
            assertNotNull(settings.childFragmentManager.findFragmentByTag("PushDisableConfirmDialogFragment"))
            assertTrue(pushStatus()!!.isAppPush)
            // Its 받지 않기 turns event push off.
            tapComposeText(ShadowDialog.getLatestDialog().window!!.decorView, "받지 않기")
            repeat(100) { if (pushStatus()?.isAppPush != false) awaitTexts(screen.get()) }
            assertFalse(pushStatus()!!.isAppPush)
        }
    }
}
