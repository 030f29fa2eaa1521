@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package kr.co.garmelix.pooqV2.presentation.playback.chat

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.clickables
import kr.co.garmelix.pooqV2.composeClockOfThisTest
import kr.co.garmelix.pooqV2.awaitScreen
import kr.co.garmelix.pooqV2.composeNode
import kr.co.garmelix.pooqV2.tapComposeText
import kr.co.garmelix.pooqV2.visibleTexts
import kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamSettingActivityTest
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity
import kr.co.garmelix.pooqV2.presentation.playback.ShadowCastContext
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer

/** Live chat: a person in a live channel's detail taps its chat entry and gets the channel's talk, where signed out they are asked to sign in, and the signed-in viewer's message is sent and shown. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class LiveChatEntryViewTest {

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /** Opens the live channel's detail and taps its chat entry. */
    private fun openTalk(activity: PlayerActivity) {
        val entry = MyTeamSettingActivityTest.await { activity.findViewById<LiveChatEntryView>(R.id.layout_live_chat_entry)?.takeIf { it.isShown } }
        assertNotNull(entry)
        val root = MyTeamSettingActivityTest.await { composeRoot(entry!!) }!!.apply { measureAndLayoutForTest() }
        // The entry's overlay: the last clickable node, laid over the chat widget.
        clickables(root.semanticsOwner.unmergedRootSemanticsNode).last().config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun chatEntryOpensTheChannelsTalk() {
        BackendServer.start()
        MyTeamSettingActivityTest.signOut()
        MyTeamSettingActivityTest.openApp()
        composeClockOfThisTest()
        val app = RuntimeEnvironment.getApplication()
        // Signed out, a tap on the talk's greyed field asks to sign in, and the dialog's button opens the login.
        MoveActivityUtils.moveToPlayer(app, "live", "K01", "y", null, false)
        Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { controller ->
            openTalk(controller.get())
            val decor = controller.get().window.decorView
            MyTeamSettingActivityTest.await { visibleTexts(decor).takeIf { t -> t.any { it.endsWith("오늘 회차 기대돼요") } } }
            // The greyed field takes the tap with a layer laid last over its row, which holds the send button.
            val send = MyTeamSettingActivityTest.await { composeNode(decor) { "메시지 보내기" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }!!
            send.parent!!.children.last().config[SemanticsActions.OnClick].action!!.invoke()
            val dialog = MyTeamSettingActivityTest.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!
            tapComposeText(dialog.window!!.decorView, "로그인")
            val login = awaitScreen(app) { it.component?.className == LoginActivity::class.java.name }
            assertNotNull(login)
            // Signed in there, the login's result reopens the channel once: one player.
            MyTeamSettingActivityTest.signIn("viewer@example.com", "viewer1234")
            shadowOf(controller.get()).receiveResult(login, Activity.RESULT_OK, null)
            assertEquals(1, generateSequence { shadowOf(app).nextStartedActivity }.count { it.component?.className == PlayerActivity::class.java.name })
        }
        MoveActivityUtils.moveToPlayer(app, "live", "K01", "y", null, false)
        Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { controller ->
            val activity = controller.get()
            openTalk(activity)
            // The talk's messages, each under its writer's name
            val seen = MyTeamSettingActivityTest.await { visibleTexts(activity.window.decorView).takeIf { t -> t.any { it.endsWith("오늘 회차 기대돼요") } } }
            assertNotNull(visibleTexts(activity.window.decorView).toString(), seen)
            // The viewer types a message key by key (more at once is taken for a paste) and sends it: it shows in the talk under the profile's name.
            val message = "반가워요"
            message.indices.forEach { i -> MyTeamSettingActivityTest.await { composeNode(activity.window.decorView) { SemanticsActions.SetText in it.config && SemanticsProperties.Disabled !in it.config } }?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(message.take(i + 1))) }
            tapComposeText(activity.window.decorView, "메시지 보내기")
            assertNotNull(visibleTexts(activity.window.decorView).toString(), MyTeamSettingActivityTest.await { visibleTexts(activity.window.decorView).takeIf { t -> "시청자  $message" in t } })
        }
    }
}
