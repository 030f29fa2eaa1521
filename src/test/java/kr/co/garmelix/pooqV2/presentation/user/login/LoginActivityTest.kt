package kr.co.garmelix.pooqV2.presentation.user.login

import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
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

    private fun login(id: String, password: String): ActivityController<LoginActivity> {
        BackendServer.start()
        // The start (IntroActivity) has run, as before any screen a person opens.
        ReflectionHelpers.setField(app, "introVisited", true)
        val intent = Intent("ACTION_FROM_APP_START").setClassName(app, LoginActivity::class.java.name).putExtra("handleAfterLogin", false)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        // The screen is drawn before the button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        login.get().loginViewModel.loginGeneral(id, password)
        return login
    }

    /** A wrong password shows the server's message; the right one, for an account with two profiles, opens the profile choice. */
    @Test
    fun wrongPasswordShowsTheServersErrorThenSignInOpensTheProfileChoice() {
        login("viewer@example.com", "wrong").use {
            val error = await { shownDialog() }
            assertEquals("아이디 또는 비밀번호가 일치하지 않습니다.", error!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
            assertNull(shadowOf(app).nextStartedActivity)
        }
        login("viewer@example.com", "viewer1234").use {
            val profile = await { shadowOf(app).nextStartedActivity }
            assertNotNull(profile)
            assertEquals("kr.co.garmelix.pooqV2.presentation.user.profile.UserProfileActivity", profile!!.component?.className)
        }
    }
}
