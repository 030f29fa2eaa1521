/*
 * Exposes the customer's price-change agreement status as the repository's Flow of DataResponse,
 * with no transformation.
 */
package com.quarania.wvbusiness.domain.usecase.customer

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.customer.CustomerRepositoryImpl
import com.quarania.wvbusiness.domain.model.customer.PriceChangeAgreementStatusModel
import com.quarania.wvbusiness.domain.repository.customer.CustomerRepository
import kotlinx.coroutines.flow.Flow

class GetPriceChangeAgreementStatusUseCase(
   private val _customerRepository: CustomerRepository
) {
   /**
    * When no repository is supplied, CustomerRepositoryImpl is used.
    */
   constructor(): this(
      CustomerRepositoryImpl()
   )
   
   fun execute(): Flow<DataResponse<PriceChangeAgreementStatusModel>> {
      return _customerRepository.getPriceChangeAgreementStatus()
   }
}
