/*
 * Reports whether the job held in jobState is still running. The float argument is ignored, and a
 * null job counts as inactive.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

internal class IsJobActiveLambda(
    private val jobState: MutableState<Job?>,
) {
    public suspend operator fun invoke(value: Float): Boolean {
        val job = jobState.value
        return job != null && job.isActive
    }
}
