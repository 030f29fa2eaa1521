/*
 * Exposes a fragment as a function that returns that same fragment on each call.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.fragment.app.Fragment

internal class FragmentProvider4(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
