/*
 * Wires a BottomNavigationView to a BottomNavController in both directions: taps and reselects go
 * to the controller, and each tab the controller brings to the top is checked in the menu.
 */
package kr.co.garmelix.pooqV2.presentation.navigation

import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView

fun Fragment.getChildFragments(): List<Fragment> {
    return childFragmentManager.fragments
}

fun BottomNavigationView.bind(bottomNavController: BottomNavController, onReselected: ((MenuItem) -> Unit)? = null) {
    // navigateTo's result decides whether the tapped item shows as selected.
    setOnNavigationItemSelectedListener { onItemSelected(bottomNavController, it) }
    setOnNavigationItemReselectedListener { onItemReselected(bottomNavController, onReselected, it) }
    bottomNavController.setSelectionListener { selectTab(this, it) }
}

private fun selectTab(view: BottomNavigationView, tabId: Int) {
    // Throws when tabId is not in the menu, since findItem then returns null.
    view.menu.findItem(tabId).isChecked =true
}

private fun onItemSelected(bottomNavController: BottomNavController, item: MenuItem): Boolean {
    return bottomNavController.navigateTo(item.itemId)
}

private fun onItemReselected(bottomNavController: BottomNavController, onReselected: ((MenuItem) -> Unit)?, item: MenuItem) {
    // The controller handles the reselect before the optional callback runs.
    bottomNavController.onNavigationItemReselected(item)
    onReselected?.invoke(item)
}
