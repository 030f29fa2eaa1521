/*
 * One-off UI events posted by the agreement view model: show or dismiss the view, or show a toast.
 */
package com.quarania.home.viewmodel.customer

sealed class PriceChangeAgreementMutation {
    data object ShowPriceChangeAgreementView : PriceChangeAgreementMutation()
    data object DismissPriceChangeAgreementView : PriceChangeAgreementMutation()

    data class ShowToast(val toastRes: Int) : PriceChangeAgreementMutation()
}
