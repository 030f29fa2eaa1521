package kr.co.garmelix.pooqV2.presentation.detail.subview

import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.view.View
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

class SlideCallback(private val scaleDrawableRef: Ref.ObjectRef<ScaleDrawable?>, private val dialog: BottomSheetDialog?, private val layerDrawable: LayerDrawable?): BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }

    /**
     *
     * @param bottomSheet The bottom sheet view.
     * @param slideOffset The new offset of this bottom sheet within [-1,1] range. Offset increases
     * as this bottom sheet is moving upward. From 0 to 1 the sheet is between collapsed and
     * expanded states and from -1 to 0 it is between hidden and collapsed states.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Maps slideOffset from [-1,1] onto [0,1], so an offset of 0 becomes 0.5.
        val expatiatedOffset = ((slideOffset + 1)/2f)
        // skip the fully hidden and fully expanded endpoints
        if(expatiatedOffset != 0.0f && expatiatedOffset != 1.0f) {
            // Level 10000 draws the capture at full size and lower levels shrink it. For a value
            // of 0.5 the level is 8800 + (1 - 0.45) * 1200 = 9460, and near 1 it approaches 8920.
            var visibility = (8800 + (1 - expatiatedOffset * 0.9f) * 1200f).toInt()
            // The element stays null until the capture finishes, so early slides change nothing
            // here.
            scaleDrawableRef.element?.setLevel(visibility)
            // Tints the capture black, with alpha rising toward 0.9 as the sheet moves up.
            scaleDrawableRef.element?.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.valueOf(0.0f, 0.0f, 0.0f, expatiatedOffset * 0.9f).toArgb(), BlendModeCompat.SRC_ATOP))
            dialog?.window?.setBackgroundDrawable(layerDrawable)
        }
    }
}
