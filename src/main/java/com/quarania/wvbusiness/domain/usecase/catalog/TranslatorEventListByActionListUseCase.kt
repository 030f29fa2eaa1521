package com.quarania.wvbusiness.domain.usecase.catalog

import com.quarania.wvbusiness.domain.model.catalog.ActionModel
import com.quarania.wvbusiness.domain.model.common.EventModel

class TranslatorEventListByActionListUseCase(){
    /**
     * Each action can yield up to two events, a data one and then a logging one. The output keeps
     * actionList order. A null list gives an empty list.
     */
    fun execute(actionList: List<ActionModel>?):List<EventModel>{
        val events= mutableListOf<EventModel>()
        actionList?.forEach {
            if(it.execute?.data!=null){
                val it2=it.execute?.data
                if(it2!=null){
                    val event = EventModel()
                    event.addCommonParams = true
                    event.addCredential = true
                    // Unrecognised action types still produce an event, with an empty type.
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
                    event.url = it2.url
                    event.method = it2.method
                    event.bodyList = it2.body
                    event.apiType = it2.apiType
                    events.add(event)
                }
            }
            // Logging events are always sent as POST and leave apiType unset. Data events copy
            // both method and apiType from execute.data.
            if(it.execute!=null && it.execute?.logging!=null ){
                val it2= it.execute?.logging
                if(it2!=null){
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
                    event.method = "post"
                    event.url = it2.url
                    event.bodyList = it2.body
                    events.add(event)
                }
            }
        }
        return events
    }
}
