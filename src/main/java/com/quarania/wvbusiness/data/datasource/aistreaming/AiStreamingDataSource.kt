/*
 * Defines how AI streaming prompts are fetched: each call takes a target URL plus header and query
 * values and returns the prompts wrapped in a DataResponse.
 */
package com.quarania.wvbusiness.data.datasource.aistreaming

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.aistreaming.AiStreamingPromptsModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery

interface AiStreamingDataSource {
  fun getPrompts(
    url: String,
    apiHeader: ApiHeader,
    apiQuery: ApiQuery,
  ): DataResponse<AiStreamingPromptsModelDTO>
}
