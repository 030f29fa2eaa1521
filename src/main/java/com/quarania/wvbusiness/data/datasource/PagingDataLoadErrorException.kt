package com.quarania.wvbusiness.data.datasource

/**
 * Lets a paging load throw an Error response while keeping its code and message.
 */
data class PagingDataLoadErrorException(
	val response: DataResponse.Error
): Exception()
