/*
 * Holds the price-change agreement dialog's arguments from construction. When invoked as a
 * composable, it forwards them unchanged to PriceChangeAgreementDialogScreen, so every composition
 * receives the values fixed at construction.
 */
package com.quarania.home.view.customer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 가격변경동의 다이얼로그
 */

internal class PriceChangeAgreementDialogContent(
    private val modifier: Modifier,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val savedStateHandle: SavedStateHandle,
    private val isEarlyBird: Boolean,
    private val productName: String,
    private val id: Int,
    private val startDate: String,
    private val dueDate: String,
    private val price: String,
    private val newPrice: String,
) {

    /**
     * The operator form lets an instance be called like a composable function, for example
     * content().
     */
    @Composable
    operator fun invoke() {

        // Each argument is passed straight through, with no checking or formatting of dates or
        // prices here.
        PriceChangeAgreementDialogScreen(
            modifier = modifier,
            viewModelStoreOwner = viewModelStoreOwner,
            savedStateHandle = savedStateHandle,
            isEarlyBird = isEarlyBird,
            productName = productName,
            id = id,
            startDate = startDate,
            dueDate = dueDate,
            price = price,
            newPrice = newPrice,
        )

    }
}
