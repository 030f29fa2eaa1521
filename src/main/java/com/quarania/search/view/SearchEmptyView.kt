/*
 * Draws an empty-result placeholder: a 50dp icon above the given message, stacked in one column
 * and centered horizontally.
 */
package com.quarania.search.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.resource.color.WDSColors

@Composable
fun SearchEmptyView(modifier: Modifier = Modifier, message: String) {
	// The caller's modifier goes on the outer column only, so it sets size and placement while the
	// icon and text keep fixed styling.
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Image(
			painter = painterResource(id = R.drawable.ico_empty),
			contentDescription = "image_icon_empty",
			modifier = Modifier.size(50.dp)
		)
		// A fixed 12dp gap separates the icon from the message.
		Spacer(Modifier.height(12.dp))
		// Color and 16sp size are set directly here instead of coming from a theme, so the message
		// always looks the same.
		Text(
			text = message,
			style = TextStyle(
				color = WDSColors.gray_200,
				fontSize = 16.sp
			)
		)
	}
}
