package kr.co.garmelix.pooqV2.presentation.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment

/**
 * Base of the screens shown inside the home's bottom navigation tabs: the arguments are read in
 * initData when the fragment is created, and the view is the layout getLayoutRes names.
 */
abstract class NavigationBaseFragment : BaseFragment() {
    abstract fun getLayoutRes(): Int

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutRes(), container, false)
}
