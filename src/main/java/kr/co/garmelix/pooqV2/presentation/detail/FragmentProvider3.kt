/*
 * Holds one fragment and returns that same instance from every invoke call.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.fragment.app.Fragment

class FragmentProvider3(
    private val fragment: Fragment
) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
