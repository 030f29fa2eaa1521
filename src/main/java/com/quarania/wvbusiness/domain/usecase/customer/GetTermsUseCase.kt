/*
 * Fetches terms of a given type through the customer repository and returns its Flow of
 * DataResponse as is.
 */
package com.quarania.wvbusiness.domain.usecase.customer

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.customer.CustomerRepositoryImpl
import com.quarania.wvbusiness.domain.model.customer.TermsModel
import com.quarania.wvbusiness.domain.repository.customer.CustomerRepository
import kotlinx.coroutines.flow.Flow

class GetTermsUseCase(
   private val _customerRepository: CustomerRepository
) {
   constructor(): this(
      CustomerRepositoryImpl()
   )
   
   /**
    * A caller that omits version sends the literal string "last" to the repository.
    */
   fun execute(type: String, version: String = "last"): Flow<DataResponse<TermsModel>> {
      return _customerRepository.getTerms(type, version)
   }
}
