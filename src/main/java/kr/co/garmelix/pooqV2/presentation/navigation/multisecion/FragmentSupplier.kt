/*
 * Wraps a fixed fragment as a function that returns the same instance on each call.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import androidx.fragment.app.Fragment

private class FragmentSupplier(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
