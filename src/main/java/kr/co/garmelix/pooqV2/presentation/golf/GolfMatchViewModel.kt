/*
 * Drives a golf match schedule screen: screen actions arrive as intents, are collected one at a
 * time, and turn into state changes or network loads. A load rebuilds the request URL from the
 * stored year, month and url. It then stores the returned model along with the loading and
 * empty-screen flags. An alarm request sends the call that the game's action model describes and,
 * on success, flips that game's alarm flag in the held model. One-off outcomes such as errors and
 * messages go out through a separate shared flow, and every state change passes through
 * updateState.
 */
package kr.co.garmelix.pooqV2.presentation.golf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quarania.catalog.getBodyJson
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.golf.GolfMatchModel
import com.quarania.wvbusiness.domain.model.golf.GolfMatchTourGameCtaModel
import com.quarania.wvbusiness.domain.usecase.catalog.RequestApiUrlUseCase
import com.quarania.wvbusiness.domain.usecase.golf.GetGolfGamesUseCase

import java.time.Year

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import kr.co.garmelix.pooqV2.presentation.specialtheme.SpecialThemeUtil
import kr.co.garmelix.pooqV2.presentation.util.ApiUrlUtils

class GolfMatchViewModel : ViewModel() {

    /**
     * Filled only by dispatchIntent and read only by the collector started in init.
     */
    private val intents = MutableSharedFlow<GolfMatchIntent>()
    private val mutableState = MutableStateFlow(ViewState())
    val state = mutableState
    private val effects = MutableSharedFlow<OptionSource>()
    private var loadJob: Job? = null
    val effectFlow = effects

    init {
        handleIntent()
    }

    private fun loadGames(year: Int, month: Int, url: String?) {
        // State is written first so that the URL below uses the new year, month and url; building
        // it beforehand would request the previous period.
        updateState(year = year, month = month, url = url, isLoading = true, isEmptyScreenVisible = false)
        val urlForRequest = ApiUrlUtils.toRequestUrl(GolfMatchHelper.buildUrl(state.value.url, state.value.year, state.value.month))
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            GetGolfGamesUseCase().execute(url = urlForRequest).collectLatest { result ->
                when (result) {
                    is DataResponse.Success -> {
                        val data = result.data
                        // 서비스 에러 코드 응답으로 data의 내려오는 값을 체크
                        if (GolfMatchHelper.isEmpty(data)) {
                            // An empty payload is handled like a failure, showing the empty screen
                            // and sending an error effect.
                            updateState(isLoading = false, isEmptyScreenVisible = true)
                            emitEffect(OptionSource.Error)
                        } else {
                            // Non-empty data can still show the empty screen when the helper finds
                            // nothing to display.
                            updateState(model = data,isLoading = false, isEmptyScreenVisible = GolfMatchHelper.isEmptyScreenVisible(data))
                        }
                    }

                    else -> {
                        updateState(isLoading = false, isEmptyScreenVisible = true)
                        emitEffect(OptionSource.Error)
                    }
                }
            }
        }
    }

    private fun handleIntent() {
        viewModelScope.launch {
            // collectLatest cancels handling of an intent when a newer one arrives, but loads keep
            // running because loadGames starts its own coroutine.
            intents.collectLatest {
                when (it) {
                    is GolfMatchIntent.Initialize -> {
                        // Initialize makes no request; it only resets the model, the period and
                        // url, so a FetchGames or Refresh must follow before games appear.
                        val currentYear = Year.now().value
                        updateState(model = GolfMatchModel(), year = currentYear, month = SpecialThemeUtil.defaultMonth(currentYear), url = "", isLoading = false, isEmptyScreenVisible = false)
                    }

                    // 이전 연도 호출
                    is GolfMatchIntent.PreviousYear -> loadGames(state.value.year.minus(1), state.value.month, state.value.url)
                    // 다음 연도 호출
                    is GolfMatchIntent.NextYear -> loadGames(state.value.year.plus(1), state.value.month, state.value.url)
                    // 월을 선택한 경우
                    is GolfMatchIntent.SelectMonth -> loadGames(state.value.year, it.month, state.value.url)
                    // 알람 신청하는 경우
                    is GolfMatchIntent.RequestAlarm -> requestGameAlarm(it.model, it.tourType, it.gameCode, it.isAlarmOn)
                    is GolfMatchIntent.ClearState -> {
                        // Only the empty-screen flag changes; the model, period and loading flag
                        // stay as they are.
                        updateState(isEmptyScreenVisible = true)
                    }
                    // 새로고침인 경우
                    is GolfMatchIntent.Refresh -> loadGames(state.value.year, state.value.month, state.value.url)

                    is GolfMatchIntent.FetchGames -> loadGames(it.year, it.month, it.url)
                }
            }
        }
    }

    /**
     * Emitting in its own coroutine means the caller is not suspended while effect collectors
     * receive the value.
     */
    private fun emitEffect(optionSource: OptionSource): Job {
        return viewModelScope.launch {
            effects.emit(optionSource)
        }
    }

    /**
     * Each argument defaults to the current value, so updateState(isLoading = false) keeps the
     * model, year, month, url and empty-screen flag unchanged.
     */
    private fun updateState(
        model: GolfMatchModel = state.value.model,
        year: Int = state.value.year,
        month: Int = state.value.month,
        url: String? = state.value.url,
        isLoading: Boolean = state.value.isLoading,
        isEmptyScreenVisible: Boolean = state.value.isEmptyScreenVisible
    ) {
        mutableState.value = state.value.copy(
            model = model,
            year = year,
            month = month,
            url = url,
            isLoading = isLoading,
            isEmptyScreenVisible = isEmptyScreenVisible
        )
    }

    fun dispatchIntent(intent: GolfMatchIntent) : Job {
        return viewModelScope.launch {
            intents.emit(intent)
        }
    }

    /**
     * 알림 신청
     */
    fun requestGameAlarm(golfMatchTourGameCtaModel: GolfMatchTourGameCtaModel, golfTourType: GolfTourType, gameCode: String, isAlarmOn: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing url, method or body, or a body that yields no JSON, ends the request with
            // no state change and no message.
            val url = golfMatchTourGameCtaModel.url ?: return@launch
            val method = golfMatchTourGameCtaModel.method ?: return@launch
            val body = golfMatchTourGameCtaModel.body ?: return@launch
            val bodyJson = body.getBodyJson() ?: return@launch
            RequestApiUrlUseCase().execute(url = url, method = method, body = bodyJson).collectLatest { result ->
                when (result) {
                    is DataResponse.Success -> {
                        // isAlarmOn describes the alarm before the tap, so the stored flag is its
                        // opposite: an active alarm becomes "n" and an inactive one becomes "y".
                        val isAlarmOnString = if (isAlarmOn) "n" else "y"
                        val existingModel = state.value.model

                        // If no target game data is found, the success is dropped without any
                        // state change or message.
                        val targetDataModels = GolfMatchHelper.findTargetDataModel(state.value)
                        val updatedDataModel = GolfMatchHelper.updateAlarmFlag(
                            targetDataModels ?: return@collectLatest,
                            tourType = golfTourType,
                            gameCode = gameCode,
                            isAlarmOnString
                        )

                        // Only gameData is replaced; every other field of the held model is kept.
                        updateState(model = existingModel.copy(gameData = updatedDataModel))
                        // The message also depends on the previous alarm state: a cancellation
                        // notice when it was on, a reservation notice when it was off.
                        emitEffect(OptionSource.Message(if (isAlarmOn) "시청 예약 알림이 취소되었어요." else "시청 예약 되었습니다."))
                    }
                    is DataResponse.Error -> { emitEffect(OptionSource.Message(result.errorMessage)) }
                    else -> { emitEffect(OptionSource.Message("서비스 연결이 지연되고 있습니다.\n잠시 후 이용해 주세요.\n증상 지속 시 Streamhub 고객센터로 문의해 주세요."))
                    }
                }
            }
        }
    }
}
