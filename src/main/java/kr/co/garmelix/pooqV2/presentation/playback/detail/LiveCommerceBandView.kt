/*
 * Shows a commerce product band on a live detail screen by hosting a Compose view inside a
 * FrameLayout. Callers push a section through setCommerceUiState. An idle section, or a context
 * with no Activity behind it, only resets the state to idle. Any other section is stored, and the
 * content is set again using the window size class taken from the Activity. Product taps go to the
 * listener given to setOnClickProductListener.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.quarania.wvuicomponent.util.calculateWindowSizeClass
import kr.co.garmelix.pooqV2.presentation.commerce.CommerceBand
import kr.co.garmelix.pooqV2.presentation.commerce.model.CommerceCell
import kr.co.garmelix.pooqV2.presentation.commerce.model.CommerceSection
import kr.co.garmelix.pooqV2.utils.log.amplitude.AmplitudeCategory

class LiveCommerceBandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is read at tap time, so a listener set after the content still receives clicks.
     */
    private var clickProductListener: ((CommerceCell) -> Unit)? = null
    private val commerceUiState: MutableState<CommerceSection> = mutableStateOf(CommerceSection.IdleState)
    private val composeView: ComposeView = ComposeView(context).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
    }

    init {
        addView(
            composeView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            ),
        )
    }

    /**
     * Walks the ContextWrapper chain through baseContext until it reaches an Activity. It returns
     * null as soon as a context is not a wrapper.
     */
    private fun findActivity(context: Context): Activity? {
        var currentContext = context
        while (currentContext !is Activity) {
            currentContext = (currentContext as? ContextWrapper)?.baseContext ?: return null
        }
        return currentContext
    }

    fun setCommerceUiState(commerceUiState: CommerceSection) {
        val activity = findActivity(context)
        if (activity == null || commerceUiState is CommerceSection.IdleState) {
            this.commerceUiState.value = CommerceSection.IdleState
            return
        }
        this.commerceUiState.value = commerceUiState
        // The content reads the state holder rather than the parameter, so a later idle call still
        // recomposes the band that is already shown.
        composeView.setContent {
            val windowSize = calculateWindowSizeClass(activity)
            CommerceBand(
                originData = this.commerceUiState.value,
                layoutSize = windowSize,
                amplitudeCategory = AmplitudeCategory.LIVE,
                onClickItem = { cell -> clickProductListener?.invoke(cell) },
            )
        }
    }

    fun setOnClickProductListener(onClickProduct: ((CommerceCell) -> Unit)) {
        clickProductListener = onClickProduct
    }
}
