/*
 * Runs the user and adult-restriction use cases in viewModelScope, so their work is cancelled when
 * the ViewModel is cleared; each flow is produced on IO and collected on Main.
 */
package kr.co.garmelix.pooqV2.presentation.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarania.wvbusiness.domain.usecase.auth.GetAdultRestrictStatusUseCase
import com.quarania.wvbusiness.domain.usecase.auth.GetUserUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager

class UserViewModel : ViewModel() {

    fun refreshAdultRestrictStatus() {
        // Passing null still runs the request but drops every emitted status.
        requestAdultRestrictStatus(null)
    }

    fun requestAdultRestrictStatus(listener: AdultRestrictManager.ResultCallback2?) {
        viewModelScope.launch(Dispatchers.Main) {
            GetAdultRestrictStatusUseCase()
                .execute()
                .flowOn(Dispatchers.IO)
                .collect {
                    listener?.onResult(it)
                }
        }
    }

    fun fetchUser() {
        viewModelScope.launch(Dispatchers.Main) {
            GetUserUseCase()
                .execute()
                .flowOn(Dispatchers.IO)
                .collect()
        }
    }
}
