package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kr.co.garmelix.pooqV2.R

@Composable
fun DetailTopLayer(modifier: Modifier = Modifier, viewModel: VodDetailViewModel, onClose: () -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Google Play services availability is queried on each composition; the result is not used here.
    val googlePlayServiceAvailable = try {
        (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS)
            .coerceAtLeast(false)
    } catch (e: Exception) {
        // Any exception from the availability check counts as unavailable instead of failing
        // composition.
        false
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // `Arrangement.End` puts the close icon at the right edge, inset 12 dp from the side and
        // 16 dp from the top.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // `clickable` comes after the size modifiers, so the tap area is just the 24×24 dp
            // icon.
            Image(
                painterResource(id = R.drawable.ico_detail_close),
                contentDescription = "close",
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp)
                    .clickable { onClose() },
            )
        }
    }
}

/**
 * Stateless toggle: a tap reports the opposite of the current `favored` value. The caller must
 * pass the new value back, or the icon never changes.
 */
@Composable
fun ButtonFavor(favored: Boolean = false, onFavorChangeAction: (on: Boolean) -> Unit) {
    // The whole column, icon and label together, is one tap target.
    Column(
        modifier = Modifier.clickable { onFavorChangeAction(!favored) },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = if (favored) {
                painterResource(id = R.drawable.ic_detail_favor_on)
            } else {
                painterResource(id = R.drawable.ic_detail_favor_off)
            },
            contentDescription = stringResource(id = R.string.detail_button_favor),
            modifier = Modifier.size(24.dp),
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = stringResource(id = R.string.detail_button_favor),
            color = colorResource(id = R.color.label_secondary),
            fontSize = 10.sp,
        )
    }
}
