/*
 * Contract for converting a data-layer model D into a domain model M.
 */
package com.quarania.wvbusiness.domain.translator

interface DataTranslator<out D : Any, out M : Any> {
    fun toDomain(dataModel: @UnsafeVariance D): M
}
