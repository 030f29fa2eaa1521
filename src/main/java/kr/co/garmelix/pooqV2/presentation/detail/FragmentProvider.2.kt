package kr.co.garmelix.pooqV2.presentation.detail

import androidx.fragment.app.Fragment

/**
 * Every call returns the same fragment instance it was constructed with.
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
