/*
 * Holds the push-disable dialog's composable content as fixed lambda values, each forwarding to
 * one content object. Callers reuse the same instances, so they pass identical references on every
 * recomposition.
 */
package kr.co.garmelix.pooqV2.presentation.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object PushDisableConfirmDialogSingletons {
    val benefitsContentLambda: @Composable () -> Unit = {
        PushDisableBenefitsContent.renderBenefits()
    }

    /**
     * run brings the object into scope so its RowScope extension can be called with this lambda's
     * own RowScope receiver.
     */
    val keepButtonLambda: @Composable RowScope.() -> Unit = {
        PushKeepButtonContent.run { renderKeepButton() }
    }

    val disableButtonLambda: @Composable RowScope.() -> Unit = {
        PushDisableButtonContent.run { renderDisableButton() }
    }
}
