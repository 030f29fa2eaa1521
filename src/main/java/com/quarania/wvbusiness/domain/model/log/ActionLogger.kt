/*
 * Groups an action type, item and parameters, each defaulting to null.
 */
package com.quarania.wvbusiness.domain.model.log

data class ActionLogger constructor(
        val actionType : String? = null,
        val actionItem : String? = null,
        val actionParam : ActionParamLogger? = null
)
