/*
 * Signs a general user in against BackendServer, sets up the chat API with that user's credential,
 * and then checks messages in talk K01 in two ways. The first test uses LiveChatModule to send a
 * message, refresh, and wait for it in quaraniaMessages. The second test drives a MessageDelegate
 * through invalidate, reopen and startPolling. Each test waits up to ten seconds for a matching
 * list and closes what it opened.
 */
package com.quarania.chat.data

import com.quarania.chat.ChatDomainType
import com.quarania.chat.domain.usecase.InitialQuaraniaChatApiConfigUseCase
import com.quarania.wvbusiness.TestWvApplication
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendServer

/** Live chat: a signed-in viewer's message, sent in a channel's talk, comes back in its messages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestWvApplication::class)
class LiveChatModuleTest {

    @Test
    fun sentMessageIsInTheTalk() = runBlocking {
        BackendServer.start()
        SignInUserUseCase().execute(LoginType.GENERAL, "guest@example.com", "guest5678", "1", "").first()
        // The credential header is read from AuthInfoStorage, so this call must come after
        // sign-in; the !! fails the test at once if no credential was stored.
        InitialQuaraniaChatApiConfigUseCase().execute(headers = mapOf("quarania-credential" to AuthInfoStorage.getCredential()!!))
        // As LiveChatFeatureFactory builds it
        val module = LiveChatModule(dataSource = QuaraniaChatDataSource.create(ChatDomainType.DEV), talkId = "K01")
        module.init()
        assertEquals(SendingStatus.Success, module.sendMessage("채팅 시험"))
        // Refreshing after the send pulls the talk's messages again, so the sent text can show up
        // in quaraniaMessages.
        module.refreshMessages(false)
        // The predicate form of first suspends until a list holds the text flagged as the viewer's
        // own; withTimeout turns a message that never arrives into a failure instead of a hang.
        withTimeout(10_000) { module.quaraniaMessages.first { list -> list.any { it.text == "채팅 시험" && it.isMine } } }
        module.close()
    }

    /** Messages stopped by a failed talk refresh poll again when init reopens them, as LiveChatModule does. */
    @Test
    fun reopenedMessagesPollAgain() = runBlocking {
        BackendServer.start()
        SignInUserUseCase().execute(LoginType.GENERAL, "guest@example.com", "guest5678", "1", "").first()
        InitialQuaraniaChatApiConfigUseCase().execute(headers = mapOf("quarania-credential" to AuthInfoStorage.getCredential()!!))
        // The delegate uses the same data source and talk as the module test, with lambdas that
        // return default TalkSettings, return null, and do nothing.
        val messages = MessageDelegate(QuaraniaChatDataSource.create(ChatDomainType.DEV), "K01", { TalkSettings() }, { null }, {})
        messages.invalidate()
        // invalidate followed by reopen gives the stopped-then-reopened state under test;
        // startPolling after it has to bring messages back.
        messages.reopen()
        messages.startPolling()
        withTimeout(10_000) { messages.messages.first { list -> list.any { it.text == "오늘 회차 기대돼요" } } }
        messages.close()
    }
}
