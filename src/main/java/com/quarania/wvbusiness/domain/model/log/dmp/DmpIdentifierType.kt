/*
 * Lists the identifier kinds, each with the string value sent; only ADID exists.
 */
package com.quarania.wvbusiness.domain.model.log.dmp

enum class DmpIdentifierType(val value: String) {
    ADID("ADID"),
}
