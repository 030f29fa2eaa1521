/*
 * Searches a home catalog's elements by type. It returns either the first matching element or, by
 * walking through those elements' action lists, the first execute model of the requested type.
 */
package com.quarania.wvbusiness.domain.translator

import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel

// 같은 Object인 경우
fun HomeCatalogModel.getElementModel(elementType: String = "") = elementList?.firstOrNull {
        elementModel -> elementModel.type == elementType
}

// 서로 다른 Object인 경우
fun HomeCatalogModel.getExecuteModelInActionModel(elementType: String = "", actionType: String = "", executeType: String = "") =
    elementList?.asSequence()?.filter {
        it.type == elementType
    }?.flatMap {
        it.actionList ?: emptyList()
    }?.filter {
        it.type == actionType
    }?.mapNotNull {
        it.execute
    }?.firstOrNull {
        it.type == executeType
    }

fun HomeCatalogModel.getExecuteModelInContextActionModel(elementType: String = "", actionType: String = "", executeType: String = "") =
    this.elementList?.asSequence()?.filter {
        it.type == elementType
    }?.flatMap {
        it.contextActionList ?: emptyList()
    }?.filter {
        it.type == actionType
    }?.mapNotNull {
        it.execute
    }?.firstOrNull{
        it.type == executeType
    }
