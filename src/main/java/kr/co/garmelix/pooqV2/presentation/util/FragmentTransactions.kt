package kr.co.garmelix.pooqV2.presentation.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

object FragmentTransactions {
    /**
     * Utility method that removes an existing fragment with the given tag within the given transaction.
     *
     * @param manager The FragmentManager instance.
     * @param transaction The system FragmentTransaction that executes the action.
     * @param tag The unique tag identifier of the Fragment item.
     */
    @JvmStatic
    private fun replaceExistingInContainer(
        manager: FragmentManager,
        transaction: FragmentTransaction,
        tag: String,
    ) {
        // This only stages the removal. Nothing happens until the caller commits the transaction.
        val existingFragment = manager.findFragmentByTag(tag)
        if (existingFragment != null) {
            transaction.remove(existingFragment)
        }
    }

    /**
     * Swaps out whatever is in the container without adding a back stack entry.
     * commitAllowingStateLoss still commits after state is saved, but the change can be lost if
     * the activity is restored.
     */
    @JvmStatic
    fun replaceFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        container_id: Int,
        tag: String?,
    ) {
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(container_id, fragment, tag)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Utility method to add a fragment instance to a container without adding the transaction to the back stack.
     *
     * @param fragmentManager The FragmentManager instance.
     * @param fragment The system Fragment basic item.
     * @param container_id The layout ID that contains the Fragment item.
     * @param tag The unique tag identifier of the Fragment item.
     */
    @JvmStatic
    fun addFragmentWithoutBackStack(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        container_id: Int,
        tag: String?,
    ) {
        val transaction = fragmentManager.beginTransaction()
        transaction.add(container_id, fragment, tag)
        // commit() throws IllegalStateException if the manager's state has already been saved.
        transaction.commit()
    }

    /**
     * Utility method to add a fragment instance to a container and to the back stack.
     *
     * @param fragmentManager The FragmentManager instance.
     * @param fragment The system Fragment basic item.
     * @param container_id The layout ID that contains the Fragment item.
     * @param tag The unique tag identifier of the Fragment item.
     */
    @JvmStatic
    fun addFragment(fragmentManager: FragmentManager, fragment: Fragment, container_id: Int, tag: String?) {
        val transaction = fragmentManager.beginTransaction()
        transaction.add(container_id, fragment, tag)
        // The tag doubles as the back stack entry name, so popBackStack(tag, ...) can target it. A
        // null tag gives an unnamed entry.
        transaction.addToBackStack(tag)
        transaction.commit()
    }

    /**
     * Utility method that removes any fragment with the same tag and adds the given one with custom animations.
     *
     * @param fragmentManager The FragmentManager instance.
     * @param fragment The system Fragment basic item.
     * @param container_id The layout ID that contains the Fragment item.
     * @param tag The unique tag identifier of the Fragment item.
     */
    @JvmStatic
    fun replaceFragmentWithAnimation(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        container_id: Int,
        tag: String,
        enter: Int,
        exit: Int,
        popEnter: Int,
        popExit: Int,
    ) {
        val transaction = fragmentManager.beginTransaction()
        // The old fragment with this tag is removed in the same transaction, so two fragments
        // never share the tag.
        replaceExistingInContainer(fragmentManager, transaction, tag)
        // Custom animations apply only to operations staged after this call, so the removal above
        // is not animated.
        transaction.setCustomAnimations(enter, exit, popEnter, popExit)
        // Uses add rather than replace, so other fragments in the container stay.
        transaction.add(container_id, fragment, tag)
        transaction.commit()
    }

    /**
     * Utility methods that check if a fragment instance exists for a specific tag within the container.
     *
     * @param fragmentManager The FragmentManager instance.
     * @param tag The unique tag identifier of the Fragment item.
     * @return Returns True if a Fragment instance with the same tag name exists in the fragment contained.
     */
    @JvmStatic
    fun hasFragment(fragmentManager: FragmentManager, tag: String): Boolean {
        return fragmentManager.findFragmentByTag(tag) != null
    }

    /**
     * Utility method to remove an existing instance from within a container.
     *
     * @param fragmentManager The FragmentManager instance.
     * @param tag The unique tag identifier of the Fragment item.
     */
    @JvmStatic
    fun removeFragment(fragmentManager: FragmentManager, tag: String) {
        val transaction = fragmentManager.beginTransaction()
        val fragment = fragmentManager.findFragmentByTag(tag)
        // When no fragment has the tag, the transaction is dropped uncommitted and nothing
        // changes.
        if (fragment != null) {
            transaction.remove(fragment)
            transaction.commit()
        }
    }

    /**
     * Utility method to remove an existing instance from within a container.
     *
     * @param fragmentManager The FragmentManager instance.
     * @param tag The unique tag identifier of the Fragment item.
     */
    @JvmStatic
    fun removeFragmentWithAnimation(
        fragmentManager: FragmentManager,
        tag: String,
        enter: Int,
        exit: Int,
        popEnter: Int,
        popExit: Int,
    ) {
        val transaction = fragmentManager.beginTransaction()
        // Set before remove so the animations apply to that removal.
        transaction.setCustomAnimations(enter, exit, popEnter, popExit)
        val fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            transaction.remove(fragment)
            transaction.commit()
        }
    }
}
