/*
 * Creates a fresh Compose state for the home model, starting at null until a model is assigned.
 */
package com.quarania.home.view.category

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.quarania.wvbusiness.domain.model.catalog.HomeModel

internal object HomeModelStateFactory : () -> MutableState<HomeModel?> {
    override fun invoke(): MutableState<HomeModel?> {
        return mutableStateOf(null)
    }
}
