/*
 * Reads the stored price-change invisible time from the customer repository and returns it
 * directly as a Long. The call is synchronous rather than through a Flow.
 */
package com.quarania.wvbusiness.domain.usecase.customer

import com.quarania.wvbusiness.data.repository.customer.CustomerRepositoryImpl
import com.quarania.wvbusiness.domain.repository.customer.CustomerRepository

class GetPriceChangeDisagreementTimeUseCase(
   private val _customerRepository: CustomerRepository
) {
   constructor(): this(
      CustomerRepositoryImpl()
   )
   
   fun execute(): Long {
      return _customerRepository.getPriceChangeInvisibleTime()
   }
}
