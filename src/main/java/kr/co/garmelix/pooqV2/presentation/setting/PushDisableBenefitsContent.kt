/*
 * Renders three benefit lines as a top-arranged, left-aligned column inside 16dp padding on all
 * sides. Each line is grey 12sp text read from a string resource. The composable holds no state
 * and reads nothing but resources, so it can recompose freely. It is reached through the stored
 * benefits lambda in the confirm dialog singletons.
 */
package kr.co.garmelix.pooqV2.presentation.setting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kr.co.garmelix.pooqV2.R

object PushDisableBenefitsContent {
    @Composable
    fun renderBenefits() {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // All three Text calls repeat the same colour and size, so a change to the style has
            // to be made in each of them.
            Text(
                text = stringResource(R.string.push_dialog_text_benefit_1),
                color = Color(0xFFA5A5A5),
                fontSize = 12.sp,
            )
            // The 4dp spacers sit only between lines, with none after the last one, so the column
            // ends directly at its 16dp bottom padding.
            Spacer(Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.push_dialog_text_benefit_2),
                color = Color(0xFFA5A5A5),
                fontSize = 12.sp,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.push_dialog_text_benefit_3),
                color = Color(0xFFA5A5A5),
                fontSize = 12.sp,
            )
        }
    }
}
