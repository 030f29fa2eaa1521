/*
 * Forwards a paged notice-list request to a CustomerRepository and returns its Flow of
 * DataResponse unchanged. The no-argument constructor wires in CustomerRepositoryImpl, and the
 * primary constructor accepts any CustomerRepository.
 */
package com.quarania.wvbusiness.domain.usecase.customer

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.customer.CustomerRepositoryImpl
import com.quarania.wvbusiness.domain.model.customer.NoticeListModel
import com.quarania.wvbusiness.domain.repository.customer.CustomerRepository
import kotlinx.coroutines.flow.Flow

class GetNoticeListUseCase(
   private val _customerRepository: CustomerRepository
) {
   constructor(): this(
      CustomerRepositoryImpl()
   )
   
   fun execute(
      type: String,
      top: String,
      offset: Int,
      limit: Int,
      orderBy: String
   ): Flow<DataResponse<NoticeListModel>> {
      // The arguments pass through in the same order, and offset and limit are not checked here.
      return _customerRepository.getNoticeList(type, top, offset, limit, orderBy)
   }
}
