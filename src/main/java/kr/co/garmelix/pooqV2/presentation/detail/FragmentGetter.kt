/*
 * Returns the fragment it was built with, on every call.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.fragment.app.Fragment

internal class FragmentGetter(private val fragment: Fragment) {
    operator fun invoke(): Fragment {
        return fragment
    }
}
