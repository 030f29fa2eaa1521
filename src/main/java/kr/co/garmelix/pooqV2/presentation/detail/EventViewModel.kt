/*
 * Loads the event banner for one content item and exposes it as a StateFlow that starts as an
 * empty ContentEventModel. loadContentEvent runs in viewModelScope and reads only the first value
 * the use case's flow emits. A result that is not UIResult.Success leaves the current value in
 * place.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarania.domain.base.UIResult
import com.quarania.domain.model.event.ContentEventModel
import com.quarania.domain.usecase.GetContentEventBanner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class EventViewModel (
    private val getContentEventBanner: GetContentEventBanner
) : ViewModel() {
    private val contentEventState = MutableStateFlow<ContentEventModel>(ContentEventModel())
    val contentEventFlow: StateFlow<ContentEventModel> = contentEventState.asStateFlow()

    fun loadContentEvent(contentId: String) {
        viewModelScope.launch {
            val ret = getContentEventBanner(contentId).first()
            if(ret is UIResult.Success) {

                // Only the first model of the list is shown. An empty list resets the state to a
                // default model instead of keeping the old banner.
                val model = ret.data.firstOrNull()?: ContentEventModel()
                contentEventState.value = model
            }
        }
    }
}
