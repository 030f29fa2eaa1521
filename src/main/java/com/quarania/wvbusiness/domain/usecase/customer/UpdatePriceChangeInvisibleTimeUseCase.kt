/*
 * Writes a price-change invisible time, given as a Long, through the customer repository. It is
 * synchronous and returns nothing, and it pairs with the read in
 * GetPriceChangeDisagreementTimeUseCase.
 */
package com.quarania.wvbusiness.domain.usecase.customer

import com.quarania.wvbusiness.data.repository.customer.CustomerRepositoryImpl
import com.quarania.wvbusiness.domain.repository.customer.CustomerRepository

class UpdatePriceChangeInvisibleTimeUseCase(
   private val _customerRepository: CustomerRepository
) {
   constructor(): this(
      CustomerRepositoryImpl()
   )
   
   fun execute(time: Long) {
      _customerRepository.updatePriceChangeInvisibleTime(time)
   }
}
