package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import com.quarania.wvbusiness.data.datasource.DataResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * [MultiSectionViewModel.fetchFlow]의 응답 결과를 수신하는 FlowCollector.
 *
 * Success 시 부모 ViewModel의 [MultiSectionViewModel.handleSuccess]에 처리를 위임한다.
 * Error/Fail 시 부모 ViewModel의 [MultiSectionViewModel.emptyLiveData]를 true로 설정한다.
 */
class ResponseCollector(
    private val viewModel: MultiSectionViewModel
) : FlowCollector<DataResponse<*>> {

    override suspend fun emit(value: DataResponse<*>) {
        // Error and Fail both only flag the screen as empty. Loading is not changed and the
        // request is not retried.
        when (value) {
            is DataResponse.Success<*> -> viewModel.handleSuccess(value)
            is DataResponse.Error,
            is DataResponse.Fail -> viewModel.emptyLiveData.postValue(true)
        }
    }
}
