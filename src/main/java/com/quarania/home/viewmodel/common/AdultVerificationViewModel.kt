package com.quarania.home.viewmodel.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarania.wvbusiness.util.adult.plus.AdultPlusEvent
import com.quarania.wvbusiness.util.adult.plus.AdultPlusVerificationManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 성인 인증과 관련된 상태를 관리하는 ViewModel
 */
class AdultVerificationViewModel : ViewModel() {
    /**
     * 성인 인증과 관련된 상태를 정의하는 sealed interface
     */
    sealed interface AdultUiState {
        /** 초기 상태 */
        data object Idle : AdultUiState
        /** 성인 인증 다이얼로그 표시 */
        data object ShowAdultVerificationDialog : AdultUiState
        /** 성인 인증 완료 */
        data object Completed : AdultUiState
        /** 성인 인증 취소 */
        data object Canceled : AdultUiState
    }

    private val _adultUiState = MutableStateFlow<AdultUiState>(AdultUiState.Idle)
    /**
     * 현재 성인 인증 상태를 관리하는 StateFlow
     * 외부에서는 불변 상태로 접근 가능
     */
    val adultUiState: StateFlow<AdultUiState> = _adultUiState.asStateFlow()

    /**
     * Stays null until setViewHashCode; until then expiry events are ignored.
     */
    private var viewHashCode: Int? = null

    init {
        collectAdultPlusEvent()
    }

    private fun collectAdultPlusEvent() {
        // 성인 인증 이벤트 감지 (어덜트 플러스 인증 거부)
        viewModelScope.launch {
            AdultPlusVerificationManager.adultPlusEvent.collectLatest { event ->
                when (event) {
                    is AdultPlusEvent.AdultPlusDeclined -> {
                        // 성인 인증이 거부된 경우
                        updateState(AdultUiState.Canceled)
                    }

                    else -> {
                        // 다른 이벤트는 무시
                    }
                }
            }
        }

        // 성인 인증 유효시간 만료 감지
        viewModelScope.launch {
            // Expiry events carry a view hash code; only the one matching this view's reopens the
            // dialog, and never while it is unset.
            AdultPlusVerificationManager.adultPlusTimerExpiredEvent.collectLatest { viewHashCode ->
                if (this@AdultVerificationViewModel.viewHashCode != null &&
                    this@AdultVerificationViewModel.viewHashCode == viewHashCode
                ) {
                    // 성인 인증 유효시간이 만료된 경우
                    // 인증 다이얼로그 다시 표시
                    updateState(AdultUiState.ShowAdultVerificationDialog)
                }
            }
        }
    }

    /**
     * 성인 인증 상태를 업데이트하는 내부 메서드
     * @param newState 새로운 성인 인증 상태
     */
    private fun updateState(newState: AdultUiState) {
        // StateFlow skips equal values, so repeating the current state emits nothing; resetState
        // to Idle lets the same state fire again.
        _adultUiState.update { newState }
    }

    /**
     * 성인 인증 다이얼로그 표시 요청
     */
    fun showAdultPlusDialog() {
        updateState(AdultUiState.ShowAdultVerificationDialog)
    }

    /**
     * 성인 인증 완료 처리
     */
    fun verifyAdultPlus() {
        // The timer starts only once a hash code is set, but Completed is reported either way.
        viewHashCode?.let { AdultPlusVerificationManager.start(it) }
        updateState(AdultUiState.Completed)
    }

    /**
     * 성인 인증 거부 처리
     */
    fun declineAdultPlus() {
        // State is not set here; the event comes back through adultPlusEvent, where the collector
        // sets Canceled.
        AdultPlusVerificationManager.emitAdultPlusEvent(AdultPlusEvent.AdultPlusDeclined)
    }

    /**
     * 성인 인증 상태 초기화
     * Idle 상태로 복귀
     */
    fun resetState() {
        updateState(AdultUiState.Idle)
    }

    /**
     * 성인 인증 관련 뷰 해시코드 설정
     * @param hashCode 뷰의 해시코드
     */
    fun setViewHashCode(hashCode: Int) {
        this.viewHashCode = hashCode
    }

    /**
     * 현재 성인 인증 관련 해시코드 정리
     */
    fun cleanupHashCode() {
        // Does nothing if no hash code was set; the stored value is kept.
        viewHashCode?.let {
            AdultPlusVerificationManager.emitAdultPlusEvent(AdultPlusEvent.DestroyAdultPlusScreen(it))
        }
    }
}
