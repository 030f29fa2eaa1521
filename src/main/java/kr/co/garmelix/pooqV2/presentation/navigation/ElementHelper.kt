package kr.co.garmelix.pooqV2.presentation.navigation

import com.quarania.catalog.getActionModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import kr.co.garmelix.pooqV2.remote.model.EventListDto

/**
 * Turns a catalog element's action into the app's event: the execute of the given type gives the
 * URL and method, a "toast" pre-execute gives the toast text and a "check_adult" one the adult
 * flag. Without that action or execute, the URL stays empty.
 */
object ElementHelper {
    fun toEventListDto(element: ElementModel, actionType: String, executeType: String): EventListDto {
        val action = element.getActionModel(actionType)
        val data = action?.execute?.takeIf { it.type == executeType }?.data
        val preExecute = action?.preExecute
        return EventListDto(
            type = executeType,
            url = data?.url ?: "",
            method = data?.method ?: "",
            bodyList = data?.body,
            toast_text = if (preExecute?.type == "toast") preExecute.value ?: "" else "",
            adult = if (preExecute?.type == "check_adult") preExecute.value ?: "" else ""
        )
    }
}
