/*
 * Holds the push-notification status in a nullable StateFlow and sends setting changes through a
 * use case. fetchPushStatus collects the status use case on the IO dispatcher and stores only
 * successful responses. updatePushSettings passes the three optional flags on and, unless isAsync
 * is set, fetches the status again. emitSettings sends one-off triples through events, separate
 * from the stored status.
 */
package kr.co.garmelix.pooqV2.presentation.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.auth.PushStatusModel
import com.quarania.wvbusiness.domain.usecase.auth.GetPushStatusUseCase
import com.quarania.wvbusiness.domain.usecase.setting.SetPushSettingUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr

class PushSettingViewModel : ViewModel() {

    /**
     * Null until a fetch succeeds, and null again after clearState.
     */
    private val mutableState = MutableStateFlow<PushStatusModel?>(null)
    val state = mutableState.asStateFlow()

    /**
     * With replay 0 and no buffer, a value emitted while nothing collects is dropped, and late
     * collectors never see it.
     */
    private val mutableEvents = MutableSharedFlow<Triple<Boolean, Boolean, Boolean>>(replay = 0)
    val events = mutableEvents.asSharedFlow()

    fun fetchPushStatus() {
        viewModelScope.launch {
            GetPushStatusUseCase().execute(true)
                .flowOn(Dispatchers.IO)
                .collectLatest { result ->
                    when(result) {
                        is DataResponse.Success -> {
                            // Error and other non-success results are ignored, so the previous
                            // status stays in place.
                            mutableState.value = result.data
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * Null flags are passed to the use case unchanged.
     */
    fun updatePushSettings(servicePush: Boolean? = null, eventPush: Boolean? = null, nightPush: Boolean? = null, isAsync: Boolean = false) {
        viewModelScope.launch {
            SetPushSettingUseCase().execute(servicePush, eventPush, nightPush, isAsync)
                .flowOn(Dispatchers.IO)
                .collectLatest {
                    // Fetches the status again for each value the setting flow emits; with isAsync
                    // true nothing is fetched.
                    if(!isAsync) fetchPushStatus()
                }
        }
    }

    fun emitSettings(eventPush: Boolean, nightPush: Boolean) {
        viewModelScope.launch {
            // The first element is always true, so emitSettings(false, true) sends Triple(true,
            // false, true).
            mutableEvents.emit(Triple(true, eventPush, nightPush))
        }
    }

    fun pushStatusFlow() = state

    fun pushSettingFlow() = events

    /**
     * Reads the push status again; PushStatusWatcher shows the opt-in guide when the status asks
     * for it to be shown again.
     */
    fun checkPushAgreement() {
        fetchPushStatus()
    }

    /**
     * Called once the opt-in guide is shown: the check is not due again for three months.
     */
    fun markShown() {
        // Stores the current epoch time in milliseconds under the check timestamp key.
        PrefMgr.put(PrefMgr.PUSH_AGREEMENT_CHECK_TIMESTAMP, System.currentTimeMillis())
    }

    fun clearState() {
        mutableState.value = null
    }
}
