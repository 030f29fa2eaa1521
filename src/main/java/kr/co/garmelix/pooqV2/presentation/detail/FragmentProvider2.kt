/*
 * Function object that always returns the Fragment it was constructed with.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.fragment.app.Fragment

private class FragmentProvider2(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
