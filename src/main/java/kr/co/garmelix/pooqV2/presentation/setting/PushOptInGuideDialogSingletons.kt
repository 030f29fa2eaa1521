/*
 * Exposes the opt-in guide dialog's four button labels as fixed RowScope lambdas. Each lambda
 * enters one content object with run and calls its extension. The alternate and regular pairs
 * differ only in which object they call.
 */
package kr.co.garmelix.pooqV2.presentation.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object PushOptInGuideDialogSingletons {
    /**
     * The same lambda instance is handed out every time, so callers see an unchanged reference
     * across recompositions.
     */
    val agreeButtonLambda: @Composable RowScope.() -> Unit = {
        PushOptInAgreeButtonContent.run { renderAgreeButton() }
    }
    val laterButtonLambda: @Composable RowScope.() -> Unit = {
        PushOptInLaterButtonContent.run { renderLaterButton() }
    }
    val agreeAltButtonLambda: @Composable RowScope.() -> Unit = {
        PushOptInAgreeAltButtonContent.run { renderAgreeAltButton() }
    }
    val laterAltButtonLambda: @Composable RowScope.() -> Unit = {
        PushOptInLaterAltButtonContent.run { renderLaterAltButton() }
    }
}
