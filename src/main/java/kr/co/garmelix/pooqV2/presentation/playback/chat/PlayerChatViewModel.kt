/*
 * Holds the player's chat visibility as a state flow that observers collect and that showChat and
 * hideChat toggle. It also maps the app's current server domain onto the chat library's
 * environment type.
 */
package kr.co.garmelix.pooqV2.presentation.playback.chat

import androidx.lifecycle.ViewModel
import com.quarania.chat.ChatDomainType
import com.quarania.domain.model.DomainType
import com.quarania.domain.usecase.GetCurrentDomainNameUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PlayerChatViewModel(
    private val getCurrentDomainNameUseCase: GetCurrentDomainNameUseCase,
) : ViewModel() {

    private val chatVisibleState = MutableStateFlow(false)
    val chatVisible: StateFlow<Boolean> = chatVisibleState.asStateFlow()

    fun showChat() {
        chatVisibleState.value = true
    }

    fun hideChat() {
        chatVisibleState.value = false
    }

    fun getChatDomainType(): ChatDomainType {
        // Resolves the current DNS name to a DomainType and maps each of its three values one to
        // one. The when needs no else branch.
        return when (DomainType.findByDnsName(getCurrentDomainNameUseCase())) {
            DomainType.DEV -> ChatDomainType.DEV
            DomainType.QA -> ChatDomainType.QA
            DomainType.RELEASE -> ChatDomainType.RELEASE
        }
    }
}
