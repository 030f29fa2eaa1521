/*
 * Reads and writes two settings: the domain name goes through injected use cases, while the lab
 * flag builds its use cases anew on each call.
 */
package kr.co.garmelix.pooqV2.presentation.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarania.domain.usecase.GetCurrentDomainNameUseCase
import com.quarania.domain.usecase.SetCurrentDomainNameUseCase
import com.quarania.wvbusiness.domain.usecase.setting.GetLabEnabledStateUseCase
import com.quarania.wvbusiness.domain.usecase.setting.SetLabEnabledStateUseCase
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val getCurrentDomainNameUseCase: GetCurrentDomainNameUseCase,
    private val setCurrentDomainNameUseCase: SetCurrentDomainNameUseCase,
) : ViewModel() {

    fun getCurrentDomainName(): String = getCurrentDomainNameUseCase()

    fun setCurrentDomainName(domainName: String) {
        setCurrentDomainNameUseCase(domainName)
    }

    fun isLabEnabled(): Boolean = GetLabEnabledStateUseCase().execute()

    fun setLabEnabled(enabled: Boolean) {
        // The write runs in viewModelScope, so it is cancelled when the ViewModel is cleared; the
        // empty collect only starts the returned flow and discards its values.
        viewModelScope.launch {
            SetLabEnabledStateUseCase().execute(enabled).collect {}
        }
    }
}
