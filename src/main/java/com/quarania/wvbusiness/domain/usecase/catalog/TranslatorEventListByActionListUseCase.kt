/*
 * Expands each ActionModel into up to two EventModels: one from execute.data that calls an API,
 * and one from execute.logging that posts a log request. Events keep the input order, with an
 * action's data event before its logging event; a null or empty list yields an empty list.
 */
package com.quarania.wvbusiness.domain.usecase.catalog

import com.quarania.wvbusiness.domain.model.catalog.ActionModel
import com.quarania.wvbusiness.domain.model.common.EventModel

class TranslatorEventListByActionListUseCase(){
    fun execute(actionList: List<ActionModel>?):List<EventModel>{
        val events= mutableListOf<EventModel>()
        actionList?.forEach {
            if(it.execute?.data!=null){
                val data=it.execute?.data
                if(data!=null){
                    val event = EventModel()
                    event.addCommonParams = true
                    event.addCredential = true
                    // For example, a "click" action carrying both data and logging yields
                    // on-viewmore here and then on-click below; an unknown type gives "" in both.
                    event.type = when (it.type) {
                        "display" -> {
                            "on-content"
                        }
                        "click" -> {
                            "on-viewmore"
                        }
                        else -> {
                            ""
                        }
                    }
                    event.url = data.url
                    event.method = data.method
                    event.bodyList = data.body
                    event.apiType = data.apiType
                    events.add(event)
                }
            }
            // Checked independently of the data branch, so an action with both blocks adds two
            // events and one with neither adds none.
            if(it.execute!=null && it.execute?.logging!=null ){
                val logging= it.execute?.logging
                if(logging!=null){
                    val event = EventModel()
                    event.addCommonParams = true
                    event.addCredential = true
                    event.type = when (it.type) {
                        "display" -> {
                            "on-display"
                        }
                        "click" -> {
                            "on-click"
                        }
                        else -> {
                            ""
                        }
                    }
                    // Logging events are always sent as post and get no apiType, whereas data
                    // events copy method and apiType from the action's data.
                    event.method = "post"
                    event.url = logging.url
                    event.bodyList = logging.body
                    events.add(event)
                }
            }
        }
        return events
    }
}
