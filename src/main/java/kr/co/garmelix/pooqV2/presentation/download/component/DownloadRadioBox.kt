/*
 * Renders a 24dp tappable check image that switches between on and off drawables based on checked.
 * It keeps no state of its own, so the caller must change checked in onSelectChange for the image
 * to change.
 */
package kr.co.garmelix.pooqV2.presentation.download.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.quarania.wvuicomponent.extension.clickableWithNoEffect

import kr.co.garmelix.pooqV2.R

@Composable
fun DownloadRadioBox(
    checked: Boolean,
    onSelectChange: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The drawable is chosen again on every recomposition, so the image follows the latest checked
    // value.
    val img = if (checked) R.drawable.btn_check_on else R.drawable.btn_check_off
    Box(
        modifier = modifier
            .size(24.dp)
            .clickableWithNoEffect { onSelectChange() }
    ) {
        Image(
            painter = painterResource(img),
            contentDescription = "radio",
        )
    }
}
