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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.detail.ui.DownloadIcon

// Detail screen composables: the download button,
// the detail title, and the top layer with its close icon.

@Composable
fun ButtonDownload(
    onClick: () -> Unit
) {
    // The whole column is clickable, so taps on the label or the spacer also call onClick, not
    // just taps on the icon.
    Column(
        modifier = Modifier.clickable {
            onClick.invoke()
        },
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        // The icon is given the same callback as the surrounding column.
        DownloadIcon(onClick)
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(id = R.string.download),
            fontSize = 10.sp,
            color = colorResource(id = R.color.label_secondary)
        )
    }
}

@Composable
fun DetailTitle(modifier: Modifier = Modifier, title: String = "") {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The explicit fontSize, fontWeight and lineHeight take precedence over the same values in
        // headlineLarge, so only the style's other attributes apply. Titles longer than two lines
        // end in an ellipsis.
        Text(
            modifier = Modifier,
            text = title,
            color = colorResource(id = R.color.white),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.headlineLarge,
            lineHeight = 28.sp
        )
    }
}

@Composable
fun DetailTopLayer(
    modifier: Modifier = Modifier,
    viewModel: MovieDetailViewModel,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val isValidGooglePlay =
        (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS).coerceAtLeast(false)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Arrangement.End keeps the close icon at the right edge of the full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp, horizontal = 12.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.End
        ) {
            // Only the 24dp icon responds to taps; the rest of the row does not close.
            Image(
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        onClose()
                    },
                painter = painterResource(id = R.drawable.ico_detail_close),
                contentDescription = "close"
            )
        }
    }
}
