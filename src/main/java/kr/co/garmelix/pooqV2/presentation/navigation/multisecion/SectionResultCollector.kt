package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kr.co.garmelix.pooqV2.presentation.navigation.CatalogDtoMapper2
import kr.co.garmelix.pooqV2.remote.model.EventListDto

/**
 * [MultiSectionViewModel]의 각 섹션 API 로드 결과를 수신하는 FlowCollector.
 *
 * 성공 시: 홈 데이터에서 이 섹션의 [eventListDto] url과 일치하는 catalog를 찾아
 *          응답과 함께 BandJsonDto로 변환하고, [MultiSectionViewModel.bandFlow]로 방출한다.
 *          일치하는 catalog가 없으면 null로 전달된다.
 * 실패 시(변환 결과가 없는 경우 포함): [MultiSectionViewModel.failedPositions]에 해당 포지션을 게시한다.
 */
class SectionResultCollector(
    private val viewModel: MultiSectionViewModel,
    private val position: Int,
    private val eventListDto: EventListDto
) : FlowCollector<DataResponse<*>> {

    /**
     * Matching uses homeData as it is when this result arrives. If it is unset, or no group has an
     * action URL equal to the section URL, the band is built with a null catalog.
     */
    override suspend fun emit(value: DataResponse<*>) {
        when (value) {
            is DataResponse.Success<*> -> {
                // 홈 데이터에서 이 섹션의 url과 일치하는 catalog 추출
                val catalogItemModel: HomeCatalogModel? = viewModel.homeData.value
                    ?.layout
                    ?.catalog
                    ?.catalogList
                    ?.firstOrNull { catalogGroupModel ->
                        catalogGroupModel.elementList?.any { elementModel ->
                            elementModel.actionList?.any { actionModel ->
                                actionModel.execute?.data?.url == eventListDto.url
                            } == true
                        } == true
                    }

                val retVal = CatalogDtoMapper2.parseBandJson(value, catalogItemModel)
                // A null parse result is reported as a failed position, the same as Error and
                // Fail.
                if (retVal != null) {
                    // This suspends only when subscribers are present and the buffer of 10 is
                    // full.
                    viewModel.bandFlow.emit(Pair(position, retVal))
                } else {
                    withContext(Dispatchers.Main) { viewModel.failedPositions.value = position }
                }
            }
            is DataResponse.Error,
            is DataResponse.Fail -> {
                withContext(Dispatchers.Main) { viewModel.failedPositions.value = position }
            }
        }
    }
}
