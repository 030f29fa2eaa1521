/*
 * Carries a map of user attributes for DMP logging, empty by default.
 */
package com.quarania.wvbusiness.domain.model.log.dmp

data class DmpUserAttributeModel(
    val attributes: Map<String, Any> = mapOf()
): DmpLogModel()
