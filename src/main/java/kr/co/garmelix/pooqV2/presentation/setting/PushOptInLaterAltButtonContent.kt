/*
 * Supplies the alternate later button label as 16sp text from a string resource. It is only
 * callable where a RowScope receiver exists.
 */
package kr.co.garmelix.pooqV2.presentation.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import kr.co.garmelix.pooqV2.R

object PushOptInLaterAltButtonContent {
    @Composable
    fun RowScope.renderLaterAltButton() {
        // This reads the same string resource as the regular later button, so both variants
        // display the same wording.
        Text(
            text = stringResource(R.string.push_action_later_opt_in),
            fontSize = 16.sp,
        )
    }
}
