/*
 * Submits agreement to a price change, identified by an Int id, through the customer repository
 * and returns the resulting Flow of DataResponse.
 */
package com.quarania.wvbusiness.domain.usecase.customer

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.customer.CustomerRepositoryImpl
import com.quarania.wvbusiness.domain.model.customer.PriceChangeAgreementStatusResultModel
import com.quarania.wvbusiness.domain.repository.customer.CustomerRepository
import kotlinx.coroutines.flow.Flow

class UpdatePriceChangeAgreementStatusUseCase(
   private val _customerRepository: CustomerRepository
) {
   constructor(): this(
      CustomerRepositoryImpl()
   )
   
   fun execute(id: Int): Flow<DataResponse<PriceChangeAgreementStatusResultModel>> {
      // The repository takes the id as a String, so it is converted with toString; for example, 42
      // becomes "42".
      return _customerRepository.updatePriceChangeAgreementStatus(id.toString())
   }
}
