/*
 * Supplies the keep-reception button label as 16sp text from a string resource. Its RowScope
 * receiver means it is only callable inside a row scope.
 */
package kr.co.garmelix.pooqV2.presentation.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import kr.co.garmelix.pooqV2.R

object PushKeepButtonContent {
    @Composable
    fun RowScope.renderKeepButton() {
        Text(
            text = stringResource(R.string.push_action_keep_reception),
            fontSize = 16.sp,
        )
    }
}
