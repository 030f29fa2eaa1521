/*
 * Screen states the price-change agreement view model reduces into: an initial and a loading
 * marker, then one state per successful call carrying that call's result model. Each is
 * @Parcelize, so it can be written to a Parcel as a State.
 */
package com.quarania.home.viewmodel.customer

import com.quarania.wvbusiness.domain.model.customer.PriceChangeAgreementStatusModel
import com.quarania.wvbusiness.domain.model.customer.PriceChangeAgreementStatusResultModel
import com.quarania.wvbusiness.domain.model.customer.PriceChangeDisagreementStatusResultModel
import com.quarania.wvbusiness.reactor.State
import kotlinx.parcelize.Parcelize

sealed class PriceChangeAgreementState : State() {

    @Parcelize
    data object Initialize : PriceChangeAgreementState()

    /**
     * Reduced at the start of each call in the view model that reaches a use case.
     */
    @Parcelize
    data object Loading : PriceChangeAgreementState()

    @Parcelize
    data class FetchPriceChangeAgreementStatus(
        val model: PriceChangeAgreementStatusModel
    ) : PriceChangeAgreementState()

    @Parcelize
    data class UpdatePriceChangeAgreementStatus(
        val model: PriceChangeAgreementStatusResultModel
    ) : PriceChangeAgreementState()

    @Parcelize
    data class UpdatePriceChangeDisagreementStatus(
        val model: PriceChangeDisagreementStatusResultModel
    ) : PriceChangeAgreementState()

}
