/*
 * Wraps one mutable id string, empty by default, as a data class.
 */
package com.quarania.domain.model.permission

data class ContentPermissionModel(
        var id: String = ""
)
