/*
 * Supplies shared attributes for every event; it holds no state and adds no entries, and
 * fromApplication ignores its arguments.
 */
package com.quarania.wvbusiness.domain.model.log.dmp

class DmpCommonAttribute {
    fun toAttributes(): Map<String, Any> = emptyMap()

    companion object {
        fun fromApplication(
            identifierType: String = DmpIdentifierType.ADID.value,
            occurredAt: String = currentDmpDate(),
        ): DmpCommonAttribute = DmpCommonAttribute()
    }
}
