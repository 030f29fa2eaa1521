/*
 * A toast is either hidden or shown for an error at a recorded time.
 */
package com.quarania.wvuicomponent.definition

sealed interface ToastUiState {
    object Hide : ToastUiState
    data class Shown(
        val toastErrorType: ToastErrorType,
        val occurrenceTime: Long, // 토스트 발생 시각
    ) : ToastUiState
}
