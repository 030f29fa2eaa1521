/*
 * Returns the same wrapped fragment on every call, as a function value.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
