/*
 * Shows or stops the instant video for a cell, and stores the given CellModel even when hiding or
 * when the model is null.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableState
import com.quarania.wvbusiness.domain.model.common.CellModel

internal class InstantVideoStateHandler(
    private val viewModel: InstantVideoViewModel,
    private val showInstantVideo: MutableState<Boolean>,
    private val selectedCellModel: MutableState<CellModel?>,
) : (Boolean, CellModel?) -> Unit {

    override fun invoke(isVisible: Boolean, model: CellModel?) {
        // The flag is cleared first and ends true only when isVisible is true. Hiding instead
        // posts a Stop state to the view model.
        showInstantVideo.value = false
        selectedCellModel.value = model
        if (isVisible) {
            showInstantVideo.value = true
        } else {
            viewModel.postInstantVideoViewState(InstantVideoViewState.Stop)
        }
    }
}
