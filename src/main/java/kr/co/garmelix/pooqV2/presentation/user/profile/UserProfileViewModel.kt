/*
 * Loads the user's profile list and exposes its progress as a StateFlow of State. The flow starts
 * at Loading, and the first load begins as soon as the ViewModel is constructed. Each DataResponse
 * from the use case is mapped to either Done.Profile or Error.
 */
package kr.co.garmelix.pooqV2.presentation.user.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.OrderType
import com.quarania.wvbusiness.domain.model.auth.ProfileListModel
import com.quarania.wvbusiness.domain.usecase.auth.GetProfileListUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class UserProfileViewModel : ViewModel() {
    private val mutableState = MutableStateFlow<State>(State.Loading)
    val stateFlow: StateFlow<State> = mutableState.asStateFlow()

    init {
        loadProfiles()
    }

    /**
     * Each call launches a new collection on the IO dispatcher. Repeated calls run side by side,
     * and whichever emits last sets the state. collectLatest only cancels handling of earlier
     * emissions within the same flow.
     */
    fun loadProfiles() {
        viewModelScope.launch(Dispatchers.IO) {
            GetProfileListUseCase().execute(
                0,
                10,
                OrderType.OLD
            ).collectLatest { response ->
                when (response) {
                    is DataResponse.Success -> {
                        mutableState.value = State.Done.Profile(response.data)
                    }
                    is DataResponse.Error -> {
                        mutableState.value = State.Error(message = response.errorMessage)
                    }
                    is DataResponse.Fail -> {
                        // A failure whose exception has no message produces an Error with an empty
                        // message.
                        mutableState.value = State.Error(message = response.exception.message?:"")
                    }
                }
            }
        }
    }

    sealed class State {
        object Initialized : State()
        object Loading : State()
        /**
         * Done groups the success outcomes, so an observer can match on Done alone or on a
         * specific subtype.
         */
        sealed class Done : State() {
            data class Profile(val profile: ProfileListModel) : Done()
            object EditProfile : Done()
        }
        data class Error(val message: String) : State()
    }
}
