/*
 * Wraps a function as a lifecycle Observer that forwards each value to it, and exposes that
 * function as its delegate so equality depends on the wrapped function.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.list

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ViewMoreListObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, so two
     * wrappers around one lambda match.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the delegate so equal wrappers share a hash.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
