/*
 * Supplies the opt-in agree button label as 16sp text from a string resource. It is written as a
 * RowScope extension so it runs only within row content.
 */
package kr.co.garmelix.pooqV2.presentation.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import kr.co.garmelix.pooqV2.R

object PushOptInAgreeButtonContent {
    @Composable
    fun RowScope.renderAgreeButton() {
        Text(
            text = stringResource(R.string.push_action_agree_opt_in),
            fontSize = 16.sp,
        )
    }
}
