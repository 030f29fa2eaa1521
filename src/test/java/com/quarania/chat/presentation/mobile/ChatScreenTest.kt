/*
 * Composes the mobile ChatScreen for talk K01 in a bare ComponentActivity and checks that the
 * talk's messages reach its view model's state. First come the backend, the test's compose clock
 * and app opening; then the screen is composed, the main looper runs briefly, and the view model
 * is fetched by key and awaited until it holds two messages.
 */
package com.quarania.chat.presentation.mobile

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.quarania.chat.ChatDomainType
import com.quarania.chat.ChatExternalEvent
import com.quarania.chat.presentation.viewmodel.ChatViewModel
import java.time.Duration
import kotlinx.coroutines.flow.MutableSharedFlow
import kr.co.garmelix.pooqV2.composeClockOfThisTest
import kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamSettingActivityTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** Live chat: the chat screen of a channel's talk takes the messages the stand-in holds in it. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {

    @Test
    fun talkMessagesReachTheScreen() {
        BackendServer.start()
        composeClockOfThisTest()
        MyTeamSettingActivityTest.openApp()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            // As a host shows it for a channel's talk
            controller.get().setContent {
                ChatScreen(talkId = "K01", type = ChatDomainType.DEV, onCloseChat = {}, externalEventSender = MutableSharedFlow<ChatExternalEvent>())
            }
            // Running the main looper for 50 ms lets the first composition happen, so the view
            // model under the key exists before it is looked up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The screen's view model, kept under the talk's key
            val chat = ViewModelProvider(controller.get())["${ChatDomainType.DEV}:K01", ChatViewModel::class.java]
            // takeIf gives null until the state holds at least two messages; orEmpty turns a null
            // result into an empty list, so the assertion fails and prints it.
            val messages = MyTeamSettingActivityTest.await { chat.uiState.value.messages.map { it.text }.takeIf { it.size >= 2 } }.orEmpty()
            assertTrue(messages.toString(), messages.containsAll(listOf("오늘 회차 기대돼요", "재방송도 좋네요")))
        }
    }
}
