/*
 * Supplies CreationExtras lazily. A producer given by the caller takes priority, and the host
 * activity's default extras are the fallback.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.live

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) :
    Function0<CreationExtras> {
    /**
     * Calls the producer at most once. If the producer is absent or returns null, it falls back to
     * the activity, and requireActivity throws if the fragment is detached.
     */
    override fun invoke(): CreationExtras {
        var result: CreationExtras?
        return (if ((extrasProducer?.invoke().also { result = it }) != null) result
        else fragment.requireActivity().defaultViewModelCreationExtras)!!
    }
}
