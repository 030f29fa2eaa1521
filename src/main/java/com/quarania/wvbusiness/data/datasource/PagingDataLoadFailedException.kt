package com.quarania.wvbusiness.data.datasource

/**
 * Lets a paging load throw a Fail response while keeping its exception.
 */
data class PagingDataLoadFailedException(
	val response: DataResponse.Fail
): Exception()
