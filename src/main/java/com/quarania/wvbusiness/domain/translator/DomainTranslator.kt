/*
 * Contract for converting a domain model M back into a data-layer model D.
 */
package com.quarania.wvbusiness.domain.translator

interface DomainTranslator<out M : Any, out D : Any> {
    fun toData(domainModel: @UnsafeVariance M): D
}
