@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package kr.co.garmelix.pooqV2.presentation.user.login

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.google.android.material.bottomnavigation.BottomNavigationView
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.awaitScreen
import kr.co.garmelix.pooqV2.awaitTexts
import kr.co.garmelix.pooqV2.clickables
import kr.co.garmelix.pooqV2.composeClockOfThisTest
import kr.co.garmelix.pooqV2.composeNode
import kr.co.garmelix.pooqV2.launcherHasRun
import kr.co.garmelix.pooqV2.shownView
import kr.co.garmelix.pooqV2.tapComposeText
import kr.co.garmelix.pooqV2.visibleTexts
import kr.co.garmelix.pooqV2.presentation.download.util.WebDownloadService
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.presentation.setting.SettingsActivity
import kr.co.garmelix.pooqV2.presentation.user.profile.UserProfileActivity
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.presentation.web.QuaraniaJavascriptInterface
import kr.co.garmelix.pooqV2.presentation.web.WebViewActivity
import kr.co.garmelix.pooqV2.presentation.web.legacy.WebActivity
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import standin.backend.BackendServer

/** Sign-in: the login screen as the cover page opens it, its login button's action with an account of the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper (the sign-in runs off it) until [found] gives something. */
    private fun <T> await(found: () -> T?): T? {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            found()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun shownDialog(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun login(id: String, password: String): ActivityController<LoginActivity> {
        BackendServer.start()
        composeClockOfThisTest()
        // The start (IntroActivity) has run, as before any screen a person opens.
        ReflectionHelpers.setField(app, "introVisited", true)
        val intent = Intent("ACTION_FROM_APP_START").setClassName(app, LoginActivity::class.java.name).putExtra("handleAfterLogin", false)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        // The screen is drawn before the button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        login.get().loginViewModel.loginGeneral(id, password)
        return login
    }

    /**
     * A wrong password shows the server's message; 카카오 and 네이버 show their SDKs' answers; the right password, for an
     * account with two profiles, opens the profile choice.
     */
    @Test
    fun wrongPasswordShowsTheServersErrorThenSignInOpensTheProfileChoice() {
        login("viewer@example.com", "wrong").use {
            val error = await { shownDialog() }
            assertEquals("아이디 또는 비밀번호가 일치하지 않습니다.", error!!.message())
            // Its button reads the app's word.
            assertEquals("확인", error.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
            assertNull(shadowOf(app).nextStartedActivity)
            // The login button with the email left empty asks for it under the field.
            tapComposeText(it.get().window.decorView, "로그인")
            assertTrue(awaitTexts(it.get(), "이메일을 입력해 주세요.").contains("이메일을 입력해 주세요."))
            // 카카오 and 네이버, the first and third of the buttons under the social caption, each reach their SDK (stand-ins
            // that have no sign-in here), whose failure the app shows.
            val decor = it.get().window.decorView
            val caption = composeNode(decor) { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "또는 다른 서비스 계정으로 로그인" } }!!
            val toasts = clickables(composeRoot(decor)!!.semanticsOwner.unmergedRootSemanticsNode).filter { b -> b.positionInRoot.y >= caption.positionInRoot.y + caption.size.height }
                .slice(listOf(0, 2))
                .map { button -> button.config[SemanticsActions.OnClick].action!!(); ShadowToast.getTextOfLatestToast() }
            assertEquals(listOf("Kakao sign-in is not available", "Naver login is not available"), toasts)
            // 아이디 찾기 opens the member site's page under its title, with its close button.
            tapComposeText(it.get().window.decorView, "아이디 찾기")
            Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { page ->
                val bar = page.get().window.decorView
                assertEquals("아이디 찾기" to true, shownView(bar, TextView::class.java) { v -> v.id == R.id.titleTxt }?.text?.toString() to
                        (shownView(bar, View::class.java) { v -> v.id == R.id.titleRightBtn1 } != null))
            }
        }
        login("viewer@example.com", "viewer1234").use {
            val profile = await { shadowOf(app).nextStartedActivity }
            assertNotNull(profile)
            assertEquals("kr.co.garmelix.pooqV2.presentation.user.profile.UserProfileActivity", profile!!.component?.className)
            // Login closes as it hands its result on to the profile choice, so the profile's result reaches the cover page, which goes home.
            assertTrue(it.get().isFinishing)
        }
    }

    /** An account with one profile goes home once the person has answered the event push question and its notice. */
    @Test
    fun guestSignsInAndReachesHome() {
        login("guest@example.com", "guest5678").use {
            val home = await {
                visibleTexts(it.get().window.decorView)
                shownDialog()?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick()
                shadowOf(app).nextStartedActivity
            }
            assertEquals(NavigationHomeActivity::class.java.name, home?.component?.className)
            // Home opens as the task's new root: the cover page below the sign-in closes with it, so back on home leaves the app.
            assertTrue(home!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        }
    }

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /** The tappable picture above the caption [text] (the nearest tappable node before it among its siblings). */
    private fun clickable(node: SemanticsNode, text: String): SemanticsNode? {
        val caption = node.children.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        if (caption > 0) node.children.subList(0, caption).lastOrNull { SemanticsActions.OnClick in it.config }?.let { return it }
        return node.children.firstNotNullOfOrNull { clickable(it, text) }
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** Taps the locked profile; its PIN page opens for the profile screen's result, and its page reports [pin] as verified. */
    private fun enterPin(profile: Activity, pin: String) {
        val root = composeRoot(profile.window.decorView)!!.also { it.measureAndLayoutForTest() }.semanticsOwner.rootSemanticsNode
        while (shadowOf(profile).nextStartedActivityForResult != null) Unit
        clickable(root, "아이")!!.config[SemanticsActions.OnClick].action!!.invoke()
        val forResult = shadowOf(profile).nextStartedActivityForResult
        assertEquals(forResult?.intent.toString(), 120, forResult?.requestCode)
        Robolectric.buildActivity(WebViewActivity::class.java, forResult.intent).setup().use { pinPage ->
            val page = await { webView(pinPage.get().window.decorView) }!!
            (shadowOf(page).getJavascriptInterface("Android") as QuaraniaJavascriptInterface)
                .profileLockPinVerificationSuccess("""{"profile_number":2,"profile_lock_password":"$pin"}""")
            await { pinPage.get().takeIf { it.isFinishing } }
            shadowOf(profile).receiveResult(forResult.intent, shadowOf(pinPage.get()).resultCode, shadowOf(pinPage.get()).resultIntent)
        }
    }

    /** The locked profile asks its PIN on its page: a wrong one shows the message, 0000 enters the profile. */
    @Test
    fun lockedProfileEntersWithItsPinOnly() {
        val profileIntent = login("viewer@example.com", "viewer1234").use { await { shadowOf(app).nextStartedActivity } }
        Robolectric.buildActivity(UserProfileActivity::class.java, profileIntent).setup().use { profile ->
            awaitTexts(profile.get(), "아이")
            enterPin(profile.get(), "1234")
            assertEquals("프로필 비밀번호가 일치하지 않습니다.", await { visibleTexts(profile.get().window.decorView); shownDialog() }!!.message())
            shownDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            assertFalse(profile.get().isFinishing)

            enterPin(profile.get(), "0000")
            await {
                visibleTexts(profile.get().window.decorView)
                shownDialog()?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick()
                profile.get().takeIf { it.isFinishing }
            }
            assertEquals(Activity.RESULT_OK, shadowOf(profile.get()).resultCode)
            assertEquals("아이", AuthInfoStorage.profileModel.value?.profileName)
        }
    }

    /** The page's sign-out button leads to the app's logout link. */
    private fun tapLogout(page: WebView) {
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, object : WebResourceRequest {
            override fun getUrl() = Uri.parse("captvpooq://logout")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }

    /**
     * The member page, opened from home by its link, signs the person out: home goes to the cover page.
     * So does the account page that settings (the My tab's settings button, 내 정보 수정) opens. Each shows its title.
     */
    @Test
    fun signOutOnTheMemberPageLandsOnTheCoverPage() {
        BackendServer.start()
        composeClockOfThisTest()
        runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "guest@example.com", "guest5678", "1", "").first() }
        launcherHasRun()
        MoveActivityUtils.openHome(app)
        Robolectric.buildActivity(NavigationHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { home ->
            DeepLinkHandler.handleCaptvpooqUrl(home.get(), "captvpooq://member/me/info", false)
            val started = generateSequence { shadowOf(home.get()).nextStartedActivityForResult }.toList()
            val forResult = started.firstOrNull { it.intent.component?.className == WebActivity::class.java.name }
            assertNotNull(started.joinToString { "${it.intent} ${it.requestCode}" }, forResult)
            forResult!!
            assertEquals(103, forResult.requestCode)
            Robolectric.buildActivity(WebActivity::class.java, forResult.intent).setup().use { member ->
                assertEquals("회원 정보", shownView(member.get().window.decorView, TextView::class.java) { v -> v.id == R.id.titleTxt }?.text?.toString())
                tapLogout(webView(member.get().window.decorView)!!)
                assertTrue(member.get().isFinishing)
                // Home binds the download service on its way out, as a device gives it.
                shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, WebDownloadService::class.java),
                    Robolectric.setupService(WebDownloadService::class.java).onBind(Intent(app, WebDownloadService::class.java)))
                shadowOf(home.get()).receiveResult(forResult.intent, shadowOf(member.get()).resultCode, shadowOf(member.get()).resultIntent)
            }
            val cover = awaitScreen(app) { it.component?.className == "kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageActivity" }
            assertNotNull(cover)
            // The sign-out request's answer clears the session.
            assertNotNull(await { true.takeIf { !UserSessionManager.getInstance().isLoggedIn } })
        }

        runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "guest@example.com", "guest5678", "1", "").first() }
        MoveActivityUtils.openHome(app)
        Robolectric.buildActivity(NavigationHomeActivity::class.java, generateSequence { shadowOf(app).nextStartedActivity }.last()).setup().use { home ->
            home.get().findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_my
            awaitTexts(home.get(), "손님님")
            shownView(home.get().window.decorView, View::class.java) { it.contentDescription == app.getString(R.string.settings_title) }!!.performClick()
            val settings = generateSequence { shadowOf(home.get()).nextStartedActivityForResult }.first { it.intent.component?.className == SettingsActivity::class.java.name }
            Robolectric.buildActivity(SettingsActivity::class.java, settings.intent).setup().use { screen ->
                awaitTexts(screen.get(), "설정")
                screen.get().findViewById<View>(R.id.rl_edit_user_info)!!.performClick()
                val account = generateSequence { shadowOf(screen.get()).nextStartedActivityForResult }.first { it.intent.component?.className == WebActivity::class.java.name }
                Robolectric.buildActivity(WebActivity::class.java, account.intent).setup().use { page ->
                    assertEquals("내 정보 수정", shownView(page.get().window.decorView, TextView::class.java) { v -> v.id == R.id.titleTxt }?.text?.toString())
                    tapLogout(webView(page.get().window.decorView)!!)
                    shadowOf(screen.get()).receiveResult(account.intent, shadowOf(page.get()).resultCode, shadowOf(page.get()).resultIntent)
                }
                shadowOf(home.get()).receiveResult(settings.intent, shadowOf(screen.get()).resultCode, shadowOf(screen.get()).resultIntent)
            }
            assertNotNull(awaitScreen(app) { it.component?.className == "kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageActivity" })
        }
    }
}
