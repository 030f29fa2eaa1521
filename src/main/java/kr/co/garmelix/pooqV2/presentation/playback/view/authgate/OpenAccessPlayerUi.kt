/*
 * Checks playback access through AuthGateCoordinator from Compose and draws overlays with access
 * messages and action buttons. The two public remember functions both wrap one private request
 * builder. That builder runs at most one coroutine at a time. Each request copies the current
 * AuthGate with the requested view type and quality, then passes it with the host Activity to
 * coordinator.requestAuthGate. Grant callbacks run only while the contentId still matches the one
 * the request started with. Lifecycle and dispose handling cancel the job, call the coordinator's
 * cleanup methods and dismiss any error dialog.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.authgate

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.quarania.wvbusiness.definition.AuthGateType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.utils.Utils

/**
 * onStop에서 진행 중인 요청과 다이얼로그를 정리하고,
 * onDispose에서 옵저버를 제거한다.
 */
@Composable
internal fun rememberPlaybackAuthGate(
    info: AuthGate,
    onAction: ((String) -> (() -> Unit))? = null,
    onPermissionGranted: () -> Unit = { }
): (AuthGateViewType) -> Unit {
    val request = rememberPlaybackAuthGateRequest(
        info = info,
        onAction = onAction,
        onPermissionGranted = onPermissionGranted
    )

    // The returned lambda passes a null title, so the quality in info is used unchanged. Its
    // completion callback is a no-op, so a grant reaches the caller only through the coordinator's
    // onPermissionGranted callback.
    return remember(request) {
        { viewType -> request(null, viewType) { } }
    }
}

@Composable
internal fun rememberPlaybackQualityAuthGate(
    info: AuthGate,
    onAction: ((String) -> (() -> Unit))? = null,
    onPermissionGranted: () -> Unit = { }
): (String, () -> Unit) -> Unit {
    val request = rememberPlaybackAuthGateRequest(
        info = info,
        onAction = onAction,
        onPermissionGranted = onPermissionGranted
    )

    // The title replaces info.quality for this request only. onGranted runs when the coordinator
    // returns AuthGateType.NONE and the content has not changed.
    return remember(request) {
        { title, onGranted ->
            request(title, AuthGateViewType.Quality, onGranted)
        }
    }
}

@Composable
private fun rememberPlaybackAuthGateRequest(
    info: AuthGate,
    onAction: ((String) -> (() -> Unit))?,
    onPermissionGranted: () -> Unit
): (String?, AuthGateViewType, () -> Unit) -> Unit {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // rememberUpdatedState lets the request lambda, which is re-created only when context,
    // coordinator or scope changes, read the latest info and callbacks.
    val currentInfo by rememberUpdatedState(info)
    val currentOnAction by rememberUpdatedState(onAction)
    val currentOnPermissionGranted by rememberUpdatedState(onPermissionGranted)
    // Tablet is checked first, so a tablet in landscape still counts as TABLET. Orientation
    // decides only between the two mobile layouts.
    val layoutType by rememberUpdatedState(
        when {
            Utils.isTablet(context) -> DeviceLayoutType.TABLET
            configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> DeviceLayoutType.MOBILE_LANDSCAPE
            else -> DeviceLayoutType.MOBILE_PORTRAIT
        }
    )
    val coordinator = remember { AuthGateCoordinator() }
    val scope = rememberCoroutineScope()
    // job and dialog live in remembered state, so the lifecycle observer, the dispose block and
    // the request lambda all use the same instances.
    var job by remember { mutableStateOf<Job?>(null) }
    var dialog by remember { mutableStateOf<AlertDialog?>(null) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keying on contentId means switching content disposes this effect, cancelling any request
    // still running for the previous content, and then registers a fresh observer.
    DisposableEffect(info.contentId, lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                job?.cancel()
                coordinator.stop()
                dialog?.dismiss()
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // The coordinator is detached before the job is cancelled and cleared after it.
            coordinator.detach()
            job?.cancel()
            coordinator.clear()
            dialog?.dismiss()
        }
    }

    return remember(context, coordinator, scope) {
        { title, viewType, onPermissionGranted ->
            val activity = context.findActivity()
            // Taps are ignored while a request is running. A finished or cancelled job allows a
            // new request. Nothing happens if the context chain holds no Activity.
            if (activity != null && (job == null || job?.isActive == false)) {
                job = scope.launch {
                    try {
                        // The info is captured at launch so later contentId checks can tell
                        // whether the content changed during the request.
                        val requestedInfo = currentInfo
                        val authGateInfo = requestedInfo.copy(
                            quality = title ?: requestedInfo.quality,
                            viewType = viewType
                        )
                        // onDeepLink only stores the action returned by onAction for this quality.
                        // The action runs when onCloseCallback fires, so any navigation waits
                        // until the gate closes. It stays null if onAction is null.
                        var deepLinkAction: (() -> Unit)? = null
                        val result = coordinator.requestAuthGate(
                            activity = activity,
                            deviceLayoutType = layoutType,
                            authGateInfo = authGateInfo,
                            onCloseCallback = { deepLinkAction?.invoke() },
                            onDeepLink = {
                                deepLinkAction = currentOnAction?.invoke(authGateInfo.quality)
                            },
                            onPermissionGrantedCallback = {
                                if (currentInfo.contentId == authGateInfo.contentId) {
                                    currentOnPermissionGranted()
                                }
                            }
                        )

                        // Example: a request starts for content A and the user switches to B
                        // before it returns. currentInfo.contentId is then B, which differs from
                        // A, so onGranted is skipped.
                        if (result == AuthGateType.NONE && currentInfo.contentId == authGateInfo.contentId) {
                            onPermissionGranted()
                        }
                    } catch (error: CancellationException) {
                        // Cancellation from ON_STOP or dispose is rethrown so it ends the
                        // coroutine without showing an error dialog.
                        throw error
                    } catch (error: Exception) {
                        // Any earlier error dialog is dismissed first, so only one is on screen.
                        val errorDialog = dialog
                        if (errorDialog != null) {
                            errorDialog.dismiss()
                        }
                        // A null or blank exception message falls back to the play_n_error string.
                        dialog = AlertDialog.Builder(activity)
                            .setMessage(error.message?.takeIf { it.isNotBlank() } ?: context.getString(R.string.play_n_error))
                            .setPositiveButton(R.string.str_ok, null)
                            .show()
                    }
                }
            }
        }
    }
}

@Composable
private fun AccessButtons(
    list: List<String>,
    onAction: (String) -> Unit
) {
    val context = LocalContext.current
    val density = LocalDensity.current

    // Duplicate keys produce one button. Keys whose label is null or blank produce none.
    list.distinct().forEach { key ->
        val label = Utils.getButtonText(context, key)
        if (!label.isNullOrBlank()) {
            Box(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .height(26.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(colorResource(R.color.white))
                    .clickable(role = Role.Button) { onAction(key) }
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = label,
                    color = colorResource(R.color.black),
                    style = TextStyle(
                        fontSize = with(density) { 12.dp.toSp() },
                        platformStyle = PlatformTextStyle(includeFontPadding = true)
                    )
                )
            }
        }
    }
}

@Composable
internal fun PlaybackUnavailableContent(
    message: String?,
    buttons: String?,
    modifier: Modifier = Modifier,
    onAction: (String) -> Unit
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()

    Column(
        modifier = modifier
            .background(Color.Black.copy(alpha = 0.8f))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = message.orEmpty(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = Color.White,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
        Row(
            modifier = Modifier.padding(top = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Only the login and purchase keys are kept. A null or empty buttons string yields no
            // buttons.
            val actions = buttons.orEmpty().split(",")
                .map { it.trim() }
                .filter { it == "login" || it == "purchase" }
                .distinct()

            actions.forEach { key ->
                val buttonShape = RoundedCornerShape(20.dp)
                val label = Utils.getButtonText(context, key)!!
                val horizontalPaddingPx = with(density) { 39.dp.toPx() }
                // The largest size from 12 down to 8 is chosen whose single-line width fits in
                // 39dp, which is the 79dp width minus 20dp padding on each side. Example at
                // density 2: the limit is 78px. If a label measures 90px at 12sp, 82px at 11sp and
                // 75px at 10sp, 10sp is used. If nothing fits, 8 is used.
                val labelFontSize = (12 downTo 8).firstOrNull { fontSize ->
                    textMeasurer.measure(
                        text = label,
                        style = TextStyle(fontSize = fontSize.sp),
                        maxLines = 1
                    ).size.width <= horizontalPaddingPx
                } ?: 8

                Box(
                    modifier = Modifier
                        .border(1.dp, Color.White, buttonShape)
                        .width(79.dp)
                        .height(32.dp)
                        .clip(buttonShape)
                        .clickable(role = Role.Button) { onAction(key) }
                        .padding(horizontal = 20.dp, vertical = 6.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = label,
                        fontSize = labelFontSize.sp,
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * Walks down the baseContext chain of ContextWrappers. It returns null on reaching a context that
 * is neither an Activity nor a wrapper.
 */
internal tailrec fun Context.findActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

@Composable
internal fun PreviewAccessBanner(
    message: String?,
    buttons: String?,
    modifier: Modifier = Modifier,
    onAction: (String) -> Unit
) {
    // Blank entries are dropped, but any key is kept. AccessButtons later skips keys that have no
    // label.
    val actions = buttons.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
    // Nothing is drawn when there is neither a message nor an action.
    if (message.isNullOrBlank() && actions.isEmpty()) return

    val density = LocalDensity.current
    Row(
        modifier = modifier
            .background(colorResource(R.color.black_a80))
            .heightIn(min = 42.dp)
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the message all width left over, so the buttons sit at the end of the
        // row.
        Text(
            text = message.orEmpty(),
            color = colorResource(R.color.dp_surface_1),
            style = TextStyle(
                fontSize = with(density) { 12.dp.toSp() },
                platformStyle = PlatformTextStyle(includeFontPadding = true)
            ),
            modifier = Modifier.weight(1f)
        )

        AccessButtons(actions, onAction)
    }
}
