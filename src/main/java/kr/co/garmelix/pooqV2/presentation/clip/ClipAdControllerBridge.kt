/*
 * Adapts a lifecycle owner and a view-model store owner into the ad player's ControllerDelegate.
 * Lifecycle and viewModelStore are forwarded to the wrapped owners. Title, media position,
 * duration, offset and play id are read through replaceable provider lambdas on every access, so
 * the caller can point them at live player state after construction.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.quarania.wvadplayer.delegate.ControllerDelegate

internal class ClipAdControllerBridge(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelStoreOwner: ViewModelStoreOwner,
) : LifecycleOwner,
    ViewModelStoreOwner,
    ControllerDelegate {
    var titleProvider: () -> String = { "" }
    /**
     * Until replaced, the media providers report -1.0.
     */
    var mediaPositionProvider: () -> Double = { -1.0 }
    var mediaDurationProvider: () -> Double = { -1.0 }
    var mediaOffsetProvider: () -> Double = { -1.0 }
    var playIdProvider: () -> String = { "" }
    var fullScreenClickHandler: () -> Unit = {}

    /**
     * Plain settable fields, left null until the caller assigns them.
     */
    override var playerLayout: ViewGroup? = null

    override var companionLayout: ViewGroup? = null

    override val lifecycle: Lifecycle
        get() = lifecycleOwner.lifecycle

    override val viewModelStore: ViewModelStore
        get() = viewModelStoreOwner.viewModelStore

    /**
     * Calls whatever handler is currently set; the default does nothing.
     */
    override fun onBtnFullScreenClicked() {
        fullScreenClickHandler.invoke()
    }

    override fun shouldShowAdPreNotification(): Boolean {
        return super.shouldShowAdPreNotification()
    }

    override val title: String
        get() = titleProvider.invoke()

    override val mediaDuration: Double
        get() = mediaDurationProvider.invoke()

    override val mediaPosition: Double
        get() = mediaPositionProvider.invoke()

    override val mediaOffset: Double
        get() = mediaOffsetProvider.invoke()

    override val playId: String
        get() = playIdProvider.invoke()
}
