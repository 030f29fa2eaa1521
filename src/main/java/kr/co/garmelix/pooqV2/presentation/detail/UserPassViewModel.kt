/*
 * Asks for the user's summary once, when the view model is created, and publishes through
 * passState whether the user's pass text contains quarania Lite. The reply arrives through a
 * NetworkManager listener. Both a null reply and a failed one leave the state unchanged, so it
 * stays false until a successful summary says otherwise.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager
import kr.co.garmelix.pooqV2.data.model.ResponseMySummary

class UserPassViewModel (
    savedStateHandle: SavedStateHandle
) : ViewModel(){

    private val mutablePassState = MutableStateFlow(false)
    val passState: StateFlow<Boolean> = mutablePassState.asStateFlow()

    init {
        loadMySummary()
    }

    private fun loadMySummary() {
        val nw = NetworkManager.getInstance()
        nw.requestMySummary(object : NetworkManager.OnNetworkListener<Any?> {
            override fun OnNetworkResult(url: APIConstants.URL?, res: Any?) {
                // The reply is cast to a nullable ResponseMySummary, so a null reply passes the
                // cast and is dropped in handleMySummary.
                handleMySummary(url, res as ResponseMySummary?)
            }

            private fun handleMySummary(url: APIConstants.URL?, res: ResponseMySummary?) {
                if (res == null) return

                // With mypass holding "Quarania Lite" and then "Basic", the loop ends on Basic and
                // sets false. An empty list writes nothing.
                if (res.isSuccess) {
                    // the last pass in the list decides the state
                    for (pass in res.mypass) {
                        // The match ignores case, so "QUARANIA LITE" counts too.
                        mutablePassState.value = pass.producttext.contains("quarania Lite", ignoreCase = true)
                    }
                }
            }
        })
    }
}
