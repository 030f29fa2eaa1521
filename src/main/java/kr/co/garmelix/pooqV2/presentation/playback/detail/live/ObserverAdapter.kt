/*
 * Wraps a one-argument function as an Observer and forwards each changed value to it. Equality and
 * hashing delegate to the wrapped function, so two adapters around the same function compare
 * equal.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.live

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter
/**
 * Creates an [Observer] from the given function.
 */(private val function: Function1<Any, Unit>) : Observer<Any>, FunctionAdapter {
    override fun onChanged(value: Any) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Only other Observers that also expose a function delegate can match. Any other object is
        // unequal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
