/*
 * Three lookups over an element's action, context action and top context action lists. Each keeps
 * actions of the given type and returns the first non-null execute model whose type matches.
 */
package com.quarania.wvbusiness.domain.translator

import com.quarania.wvbusiness.domain.model.catalog.ElementModel

fun ElementModel.getExecuteModelInActionModel(
    actionType: String = "",
    executeType: String = ""
) = this.actionList?.filter {
    it.type == actionType
}?.mapNotNull {
    it.execute
}?.firstOrNull {
    it.type == executeType
}

/**
 * Returns null when contextActionList is null or when nothing matches.
 */
fun ElementModel.getExecuteModelInContextActionModel(
    actionType: String = "",
    executeType: String = ""
) = this.contextActionList?.filter {
    it.type == actionType
}?.mapNotNull {
    it.execute
}?.firstOrNull {
    it.type == executeType
}

fun ElementModel.getExecuteModelInTopContextActionModel(
    actionType: String = "",
    executeType: String = ""
) = this.topContextActionList?.filter {
    it.type == actionType
}?.mapNotNull {
    it.execute
}?.firstOrNull {
    it.type == executeType
}
