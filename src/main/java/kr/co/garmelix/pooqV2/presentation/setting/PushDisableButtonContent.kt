/*
 * Supplies the disable-reception button label as 16sp text from a string resource. It is declared
 * as a RowScope extension, so it can only be called where a RowScope receiver is available.
 */
package kr.co.garmelix.pooqV2.presentation.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import kr.co.garmelix.pooqV2.R

object PushDisableButtonContent {
    @Composable
    fun RowScope.renderDisableButton() {
        Text(
            text = stringResource(R.string.push_action_disable_reception),
            fontSize = 16.sp,
        )
    }
}
