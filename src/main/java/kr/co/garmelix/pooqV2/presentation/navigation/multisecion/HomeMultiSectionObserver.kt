/*
 * Adapts a function into a lifecycle Observer. Equality and hash come from the wrapped function,
 * so separate wrappers around the same lambda compare equal.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class HomeMultiSectionObserver<T>(private val function: (T) -> Unit) :
    Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) = function(value)
}
