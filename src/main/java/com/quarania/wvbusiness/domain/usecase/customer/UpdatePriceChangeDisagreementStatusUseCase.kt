/*
 * Submits disagreement with a price change, identified by an Int id, through the customer
 * repository and returns the resulting Flow of DataResponse.
 */
package com.quarania.wvbusiness.domain.usecase.customer

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.customer.CustomerRepositoryImpl
import com.quarania.wvbusiness.domain.model.customer.PriceChangeDisagreementStatusResultModel
import com.quarania.wvbusiness.domain.repository.customer.CustomerRepository
import kotlinx.coroutines.flow.Flow

class UpdatePriceChangeDisagreementStatusUseCase(
   private val _customerRepository: CustomerRepository
) {
   constructor(): this(
      CustomerRepositoryImpl()
   )
   
   fun execute(id: Int): Flow<DataResponse<PriceChangeDisagreementStatusResultModel>> {
      // The repository takes the id as a String, so it is converted with toString; for example, 7
      // becomes "7".
      return _customerRepository.updatePriceChangeDisagreementStatus(id.toString())
   }
}
