/*
 * Caps vertical fling speed at 13000 in either direction and leaves horizontal velocity unchanged.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs
import kotlin.math.sign

import kr.co.garmelix.pooqV2.databinding.FragmentLiveInstantPlayBinding

class FlingLimitListener(
    private val binding: FragmentLiveInstantPlayBinding
) : RecyclerView.OnFlingListener() {
    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        val maxVelocity = 13000
        // For example, -20000 becomes -1 × 13000 = -13000. Returning true consumes the original
        // fling, and false lets the default handling run.
        if (abs(velocityY) > maxVelocity) {
            val limitedVelocityY = sign(velocityY.toDouble()).toInt() * maxVelocity
            binding.recyclerView.fling(velocityX, limitedVelocityY)
            return true
        }
        return false
    }
}
