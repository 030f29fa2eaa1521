/*
 * Finds the first execute model of the given type among actions of the given type. A null list or
 * no match yields null.
 */
package com.quarania.wvbusiness.domain.translator

import com.quarania.wvbusiness.domain.model.catalog.ActionModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteModel

fun List<ActionModel>?.getExecuteModel(actionType: String = "", executeType: String = ""): ExecuteModel? {
    return this?.filter {
        it.type == actionType
    }?.mapNotNull {
        it.execute
    }?.firstOrNull {
        it.type == executeType
    }
}
