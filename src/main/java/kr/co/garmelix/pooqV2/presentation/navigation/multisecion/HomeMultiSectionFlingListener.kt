/*
 * Caps vertical fling speed on the fragment's RecyclerView. Flings at or under the limit go back
 * to the default handling. Faster ones are restarted at the limit in the same direction.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kr.co.garmelix.pooqV2.databinding.FragmentHomeMultiSectionBinding

class HomeMultiSectionFlingListener internal constructor(private val binding: FragmentHomeMultiSectionBinding) : RecyclerView.OnFlingListener() {
    companion object {
        private const val MAX_SCROLL_VELOCITY: Int = 13_000
    }

    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        // Compares the magnitude, so upward (negative) flings are capped too.
        val abs = abs(velocityY)
        return if (abs > MAX_SCROLL_VELOCITY) {
            // For example, -20000 gives sign -1, so the fling becomes -13000.
            val sign = Math.signum(velocityY.toDouble()).toInt()
            val boundedVelocityY: Int = MAX_SCROLL_VELOCITY * sign // 일정 속도 이상으로는 스크롤 되지 않도록 한다.
            binding.recyclerView.fling(velocityX, boundedVelocityY)
            // Returning true marks this fling as handled, so the RecyclerView does not also run
            // its own fling at the original speed.
            true
        } else {
            false
        }
    }
}
