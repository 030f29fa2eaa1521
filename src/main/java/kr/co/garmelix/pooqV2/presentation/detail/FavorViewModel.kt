/*
 * Registers and deletes a zzim for a content item through the NetworkManager singleton and reports
 * the outcome through a Boolean callback. Each public method sends a request, and the network
 * reply is passed to a matching handler. When the reply has the expected response type and
 * isSuccess is set, the handler updates favorState and calls back with true. It sets the state to
 * true after a register and to false after a delete. Any other reply calls back with false and
 * leaves the state as it was.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager
import kr.co.garmelix.pooqV2.data.model.ResponseZzimDelete
import kr.co.garmelix.pooqV2.data.model.ResponseZzimReg

class FavorViewModel (
    savedStateHandle: SavedStateHandle
) : ViewModel(){

    private var favorState = MutableStateFlow(false)

    /**
     * The type check comes before isSuccess is read, so a reply of another type, such as a
     * register response, gives false instead of a cast failure.
     */
    private fun handleZzimDelete(model: FavorViewModel, callback: (Boolean) -> Unit, url: APIConstants.URL?, res: Any) {
        if(res is ResponseZzimDelete) {
            if(res.isSuccess) {
                model.favorState.value = false
                callback.invoke(true)
            } else {
                callback.invoke(false)
            }
        }
        else {
            callback.invoke(false)
        }
    }

    private fun handleZzimReg(model: FavorViewModel, callback: (Boolean) -> Unit, url: APIConstants.URL?, res: Any) {
        if (res is ResponseZzimReg) {
            if(res.isSuccess) {
                model.favorState.value = true
                callback.invoke(true)
            } else {
                callback.invoke(false)
            }
        } else {
            callback.invoke(false)
        }
    }

    /**
     * The view model passes itself as this so that the handler changes this instance's favorState.
     */
    fun deleteZzim(contentsType: String, contentsId: String, callback: (Boolean) -> Unit) {
        val nw = NetworkManager.getInstance()
        nw.requestZzimDelete(contentsType, contentsId, "y") { url,res -> handleZzimDelete(this, callback, url, res) }
    }

    fun addZzim(contentsType: String, contentsId: String, callback: (Boolean) -> Unit) {
        val nw = NetworkManager.getInstance()
        nw.requestZzimReg(contentsId, contentsType, "y") { url,res -> handleZzimReg(this,callback, url, res) }
    }
}
