package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as a LiveData Observer. Equality and hash code follow the wrapped function, so
 * two adapters around the same function instance compare equal and either one matches the other on
 * removal.
 */
internal class ObserverAdapter(private val function: (t: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        return function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Observer<*> -> {
                // Only observers that also expose a function delegate can be equal. Any other
                // Observer never matches.
                if (other is FunctionAdapter) {
                    getFunctionDelegate() == other.getFunctionDelegate()
                } else false
            }

            else -> false
        }
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
