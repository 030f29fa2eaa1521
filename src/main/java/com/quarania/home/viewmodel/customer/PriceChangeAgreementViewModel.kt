/*
 * Drives the price-change agreement popup: each method launches an IO coroutine that collects a
 * use-case flow, reduces each response into a PriceChangeAgreementState or an error state, and
 * posts mutations for the UI to show or dismiss the view and display toasts. A fetch runs only
 * once seven days have passed since the stored disagreement time. The view is shown only when the
 * returned action type asks for a popup. Agree and disagree updates close the view on success and
 * choose a toast from the result flags.
 */
package com.quarania.home.viewmodel.customer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.quarania.home.R
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.customer.PriceChangeAgreementStatusModel
import com.quarania.wvbusiness.domain.usecase.customer.GetPriceChangeAgreementStatusUseCase
import com.quarania.wvbusiness.domain.usecase.customer.GetPriceChangeDisagreementTimeUseCase
import com.quarania.wvbusiness.domain.usecase.customer.UpdatePriceChangeAgreementStatusUseCase
import com.quarania.wvbusiness.domain.usecase.customer.UpdatePriceChangeDisagreementStatusUseCase
import com.quarania.wvbusiness.domain.usecase.customer.UpdatePriceChangeInvisibleTimeUseCase
import com.quarania.wvbusiness.reactor.Reactor
import com.quarania.wvbusiness.reactor.ReactorHost
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.io
import com.quarania.wvbusiness.reactor.extensions.postMutation
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvbusiness.reactor.toState
import com.quarania.wvuicomponent.reactor.reactor
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest

/**
 * Turns a dash-separated year-month-day string into the dot-separated form; any parse failure
 * prints the stack trace and returns the input unchanged.
 */
fun String.convertDateFormat(): String {
    return try {
        val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val outputFormatter = DateTimeFormatter.ofPattern("yyyy.MM.dd")

        val date = LocalDate.parse(this, inputFormatter)
        date.format(outputFormatter)
    } catch (e: Exception) {
        e.printStackTrace()
        this
    }
}
/**
 * Groups digits by thousands with the default locale's separator, e.g. "1234567" gives
 * "1,234,567"; blanks, decimals such as "12.5" and values beyond Long range give an empty string.
 */
fun String.formatWithCommasUsingStringFormat(): String {
    return this.toLongOrNull()?.let {
        String.format("%,d", it)
    }?:""
}
/**
 * Exact, case-sensitive match; any other action type means no popup.
 */
fun PriceChangeAgreementStatusModel.isNeededToShowPopup(): Boolean {
    return this.actionType == "SHOW_POPUP"
}

/**
 * The default exception handler does nothing, so uncaught coroutine exceptions are dropped
 * silently.
 */
class PriceChangeAgreementViewModel(
    savedStateHandle: SavedStateHandle,
    exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
    }
) : ViewModel(), ReactorHost<State, PriceChangeAgreementMutation> {
    override val reactor: Reactor<State, PriceChangeAgreementMutation> = reactor(
        initialState = PriceChangeAgreementState.Initialize,
        savedStateHandle = savedStateHandle,
        coroutineExceptionHandler = exceptionHandler
    )

    // Compares now with the stored disagreement time against a window of 604,800,000 ms; a time
    // six days old gives 518,400,000 ms and blocks the view.
    private fun isAbleToShowPriceChangeAgreementView(): Boolean {
        val lastTime = GetPriceChangeDisagreementTimeUseCase().execute()
        return System.currentTimeMillis() - lastTime >= TimeUnit.DAYS.toMillis(7)
    }

    fun fetchPriceChangeAgreementStatus(): Job = io {
        // Returning here also skips the Loading reduction, so the state is left untouched while
        // the view is suppressed.
        if (!isAbleToShowPriceChangeAgreementView()) return@io

        reduce { PriceChangeAgreementState.Loading }
        val user = GetPriceChangeAgreementStatusUseCase().execute()
        // collectLatest cancels handling of an emission if the flow emits again before that
        // handling finishes, so only the newest response is sure to be fully applied.
        user.collectLatest {
            when (it) {
                is DataResponse.Success -> {
                    reduce { PriceChangeAgreementState.FetchPriceChangeAgreementStatus(it.data) }

                    // The state is reduced either way; the show event is posted only for a popup
                    // action type.
                    if (it.data.isNeededToShowPopup()) {
                        postMutation(PriceChangeAgreementMutation.ShowPriceChangeAgreementView)
                    }
                }

                is DataResponse.Error -> {
                    reduce { it.toState() }
                }

                is DataResponse.Fail -> {
                    reduce { it.toState() }
                }
            }
        }
    }

    // Lets the UI feed any mutation back through the reactor's event stream from an IO coroutine.
    fun postPriceChangeAgreementMutation(
        mutation: PriceChangeAgreementMutation
    ): Job = io {
        postMutation(mutation)
    }

    fun updatePriceChangeAgreementStatus(id: Int): Job = io {
        reduce { PriceChangeAgreementState.Loading }
        val user = UpdatePriceChangeAgreementStatusUseCase().execute(id)
        user.collectLatest {
            when (it) {
                is DataResponse.Success -> {
                    reduce { PriceChangeAgreementState.UpdatePriceChangeAgreementStatus(it.data) }
                    // Dismiss is posted before the toast on every success.
                    postMutation(PriceChangeAgreementMutation.DismissPriceChangeAgreementView)
                    // An earlier agreement gets the already-agreed toast; otherwise the fresh
                    // agreement toast is shown.
                    if (it.data.isAlreadyAgree) {
                        postMutation(
                            PriceChangeAgreementMutation.ShowToast(R.string.price_change_agreement_toast_do_already_agree)
                        )
                    } else {
                        postMutation(
                            PriceChangeAgreementMutation.ShowToast(R.string.price_change_agreement_toast_do_agree)
                        )
                    }
                }

                is DataResponse.Error -> {
                    reduce { it.toState() }

                    // Any error code other than "401.000" leaves the view open with the time-out
                    // toast; that exact code closes the view and shows the unauthorized toast.
                    if (it.errorCode != "401.000") {
                        postMutation(
                            PriceChangeAgreementMutation.ShowToast(com.quarania.wvuicomponent.R.string.message_time_out_customer_center)
                        )
                    } else {
                        postMutation(PriceChangeAgreementMutation.DismissPriceChangeAgreementView)
                        postMutation(
                            PriceChangeAgreementMutation.ShowToast(R.string.price_change_agreement_toast_unauthorized)
                        )
                    }
                }

                is DataResponse.Fail -> {
                    // A Fail response never dismisses the view; it only reports the time-out
                    // message.
                    reduce { it.toState() }
                    postMutation(
                        PriceChangeAgreementMutation.ShowToast(com.quarania.wvuicomponent.R.string.message_time_out_customer_center)
                    )
                }
            }
        }
    }

    // Mirrors the agreement update, but picks the disagreement toast from both result flags.
    fun updatePriceChangeDisagreementStatus(id: Int): Job = io {
        reduce { PriceChangeAgreementState.Loading }
        val user = UpdatePriceChangeDisagreementStatusUseCase().execute(id)
        user.collectLatest {
            when (it) {
                is DataResponse.Success -> {
                    reduce { PriceChangeAgreementState.UpdatePriceChangeDisagreementStatus(it.data) }
                    postMutation(PriceChangeAgreementMutation.DismissPriceChangeAgreementView)
                    // Only a result with both flags false gets the disagree toast; if either flag
                    // is set, the already-disagreed toast is shown.
                    if (!it.data.isAlreadyAgree && !it.data.isAlreadyDisagree) {
                        postMutation(
                            PriceChangeAgreementMutation.ShowToast(R.string.price_change_agreement_toast_do_disagree)
                        )
                    } else {
                        postMutation(
                            PriceChangeAgreementMutation.ShowToast(R.string.price_change_agreement_toast_do_already_disagree)
                        )
                    }
                }

                is DataResponse.Error -> {
                    reduce { it.toState() }

                    // Same "401.000" split as in the agreement update.
                    if (it.errorCode != "401.000") {
                        postMutation(
                            PriceChangeAgreementMutation.ShowToast(com.quarania.wvuicomponent.R.string.message_time_out_customer_center)
                        )
                    } else {
                        postMutation(PriceChangeAgreementMutation.DismissPriceChangeAgreementView)
                        postMutation(
                            PriceChangeAgreementMutation.ShowToast(R.string.price_change_agreement_toast_unauthorized)
                        )
                    }

                }

                is DataResponse.Fail -> {
                    reduce { it.toState() }
                    postMutation(
                        PriceChangeAgreementMutation.ShowToast(com.quarania.wvuicomponent.R.string.message_time_out_customer_center)
                    )
                }
            }
        }
    }

    // Stores the current epoch milliseconds through the invisible-time use case and closes the
    // view with a one-week toast; no state is reduced, so the screen state stays as it was.
    fun updatePriceChangeDisagreementTime(): Job = io {
        UpdatePriceChangeInvisibleTimeUseCase().execute(System.currentTimeMillis())
        postMutation(PriceChangeAgreementMutation.DismissPriceChangeAgreementView)
        postMutation(
            PriceChangeAgreementMutation.ShowToast(R.string.price_change_agreement_toast_invisible_for_week)
        )
    }
}
