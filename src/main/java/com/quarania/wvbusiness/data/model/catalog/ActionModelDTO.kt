/*
 * Describes a catalog action as a type string plus optional pre-execute and execute parts, each
 * left null when its JSON key is absent.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

data class ActionModelDTO(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("pre_execute")
    var preExecute: PreExecuteModelDTO? = null,
    @SerializedName("execute")
    var execute: ExecuteModelDTO? = null
)
