/*
 * Keeps one NavHostFragment per bottom-navigation tab in the activity's fragment manager, tagged
 * with the tab id as a string, and shows only the tab at the end of a list-based back stack while
 * hiding the one below it. navigateTo creates a host from the graph id the TabIndexProvider
 * returns, or shows the existing host, then moves the tab to the top, reports it to the selection
 * listener and hides the previous top. Pages added with pushChildFragment live in the top host's
 * child manager, and onBackPressed and onNavigationItemReselected close them before switching tabs
 * or resetting screens. Each show or hide is passed on to the known child fragment types so they
 * can update visibility, playback and keyboard state.
 */
package kr.co.garmelix.pooqV2.presentation.navigation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.CutoutController
import kr.co.garmelix.pooqV2.presentation.category.CategoryMainFragment
import kr.co.garmelix.pooqV2.presentation.live.LiveMainFragment
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.InstantPlayListFragment
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.LiveInstantPlayFragment
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.NavMultiSectionFragment
import kr.co.garmelix.pooqV2.presentation.search.NavSearchFragmentByCompose
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventTracker

/**
 * Container of the fragments
 * @param context context that wraps the hosting activity
 * @param containerId root container id
 * @param startTabId app default start tab id
 * */
class BottomNavController(private val context: Context, private val containerId: Int, private val startTabId: Int) {

    /**
     * Tab ids in visiting order, with the visible tab last; it starts as just startTabId, and
     * navigateTo uses moveToTop so a tab id appears at most once.
     */
    private val backStack = BackStack.of(startTabId)
    private var nextId = 0

    /**
     * Returns the current counter value and then increments it, so the first call gives 0 and the
     * next gives 1.
     */
    fun nextId() = nextId++

    private var tabIndexProvider: TabIndexProvider? = null
    /**
     * Set through setSelectionListener; navigateTo calls it with every tab id it moves to the top.
     */
    private var selectionListener: SelectionListener? = null

    lateinit var fragmentManager: FragmentManager

    lateinit var activity: Activity

    /**
     * Walks the ContextWrapper chain until an Activity turns up; the cast throws if that activity
     * is not a FragmentActivity, and if no Activity is reached both lateinit properties stay unset
     * and their first read throws.
     */
    init {
        var mContext = context
        while (mContext is ContextWrapper) {
            if (mContext is Activity) {
                activity = mContext
                fragmentManager = (activity as FragmentActivity).supportFragmentManager
                break
            }
            mContext = mContext.baseContext
        }
    }

    /**
     * Null while the top tab's host has not been added yet, for example right after
     * restoreBackStack.
     */
    val currentFragment: Fragment?
        get() = findFragment(backStack.last())

    val currentChildFragments: List<Fragment>
        get() = currentFragment?.getChildFragments() ?: listOf()

    /**
     * A copy, so callers cannot change the live stack; restoreBackStack takes this same form back.
     */
    val backStackList: ArrayList<Int>
        get() = ArrayList(backStack)

    fun isTabVisible(id: Int): Boolean {
        return findFragment(id)?.isVisible ?: false
    }

    /**
     * The top tab's host must already exist or the !! throws; the tag is the caller's id as a
     * string.
     */
    fun pushChildFragment(fragment: Fragment, id: Int) {
        val rootFragment = fragmentManager.findFragmentByTag(backStack.last().toString())!!
        val childFragmentManager = rootFragment.childFragmentManager

        // The tab host is a NavHostFragment: its FragmentNavigator refuses a back stack entry that
        // navigate() did not make, so the page is added without one and popChildFragment takes it
        // off again.
        childFragmentManager.beginTransaction()
            .add(containerId, fragment, id.toString())
            .commit()
    }

    /**
     * Removes the page last pushed into a tab host; false when only the tab's own screen (the
     * navigator's primary fragment) is left.
     */
    private fun popChildFragment(childFragmentManager: FragmentManager): Boolean {
        // Runs commits that are still pending, such as one from pushChildFragment, so that a
        // just-pushed page is in the list searched below.
        childFragmentManager.executePendingTransactions()
        // The primary navigation fragment is the navigator's current destination, so the last
        // other fragment is the newest pushed page; with children [start, pageA, pageB], pageB is
        // removed.
        val page = childFragmentManager.fragments.lastOrNull { it !== childFragmentManager.primaryNavigationFragment }
            ?: return false
        // commitNow makes the removal visible at once to callers that read the child list right
        // after.
        childFragmentManager.beginTransaction().remove(page).commitNow()
        return true
    }

    /**
     * Tells each child of host that it is being hidden. When targetTabId is given, a search child
     * also logs that tab, unless it is the search tab itself.
     */
    private fun notifyChildrenHidden(host: Fragment, targetTabId: Int? = null) {
        val visibleChildFragments = host.childFragmentManager.fragments
        // The second argument is true only for index 0 when there is more than one child, i.e. the
        // tab's base screen under pushed pages: with three children, index 0 gets true and the
        // rest false; a lone child gets false.
        visibleChildFragments.forEachIndexed { index, fragment ->
            when (fragment) {
                is NavMultiSectionFragment -> fragment.updateChildVisibility(false, visibleChildFragments.size > 1 && index == 0)
                is LiveInstantPlayFragment -> fragment.setVisibleState(false, visibleChildFragments.size > 1 && index == 0)
                is InstantPlayListFragment -> fragment.setVisibleState(false, visibleChildFragments.size > 1 && index == 0)
                is LiveMainFragment -> fragment.handleVisibility(false)
                is NavSearchFragmentByCompose -> {
                    fragment.setImeVisible(false)
                    if (targetTabId != null && targetTabId != R.id.navigation_search) {
                        fragment.sendTabBarEventLog(targetTabId)
                    }
                }
                is CategoryMainFragment -> fragment.onShowChanged(false)
            }
        }
    }

    /**
     * Steps run in order and each one that acts returns: tab-specific handling, closing a pushed
     * page, popping the tab stack, falling back to the start tab, and finally finishing the
     * activity.
     */
    fun onBackPressed() {
        // 1.
        val currentFragment = fragmentManager.findFragmentByTag(backStack.last().toString())
        if (currentFragment != null) {
            val currentChildFragmentManager = currentFragment.childFragmentManager
            // last() throws when the host has no children yet.
            val lastFragment =
                    currentChildFragmentManager.fragments.last()

            // Home reloads its screen and live pauses playback, then both fall through to the
            // later steps; search only stops here, after popping its own inner screen, when it is
            // not on its main screen.
            when (backStack.last()) {
                R.id.navigation_home -> {
                    if (lastFragment is NavMultiSectionFragment) {
                        lastFragment.reloadCurrentFragment()
                    }
                }
                R.id.navigation_search -> {
                    if (lastFragment is NavSearchFragmentByCompose) {
                        if (!lastFragment.isMainScreen()) {
                            lastFragment.popSearchBackStack()
                            return
                        }
                    }
                }
                R.id.navigation_live -> {
                    if (lastFragment is LiveMainFragment) {
                        lastFragment.pausePlayback()
                    }
                }
            }
        }

        // 2. LiveBroadcast Fragment 내부에 Child Stack 이 있는 경우 해당 Child Stack 의 pop 처리를 하기 위함
        val rootFragment = fragmentManager.findFragmentByTag(backStack.last().toString())!!
        val childFragmentManager = rootFragment.childFragmentManager

        // popChildFragment is synchronous, so the child list read below already reflects the
        // pop. A pushed child screen is closed before any tab switch happens.
        if (popChildFragment(childFragmentManager)) {
            // After a page closes, the host is shown again and the cutout mode is set from its
            // children: it is enabled when any child's simple class name is in
            // CutoutController.UNBLOCK_TARGETS.
            val fragmentToShow = fragmentManager.findFragmentByTag(backStack.last().toString())
            if (fragmentToShow != null) {
                fragmentManager.beginTransaction().show(fragmentToShow).commit()
                val visibleChildFragments = fragmentToShow.childFragmentManager.fragments
                val lastFragmentName = visibleChildFragments.map { it.javaClass.simpleName }
                val shouldShowCutout = lastFragmentName.any { it in CutoutController.UNBLOCK_TARGETS }
                CutoutController.setCutoutMode(activity, shouldShowCutout)
                // Only these three types are told they are visible again, using the same
                // base-screen flag as notifyChildrenHidden.
                visibleChildFragments.forEachIndexed { index, fragment ->
                    when (fragment) {
                        is NavMultiSectionFragment -> {
                            fragment.updateChildVisibility(true, visibleChildFragments.size > 1 && index == 0)
                        }
                        is CategoryMainFragment -> {
                            fragment.onShowChanged(true)
                        }
                        is LiveMainFragment -> {
                            fragment.handleVisibility(true)
                        }
                    }
                }
            }
            return
        }

        // 3. stack 이 있으면 stack pop
        if (backStack.size > 1) {
            val fragmentToHide = fragmentManager.findFragmentByTag(backStack.last().toString())
            if (fragmentToHide != null && fragmentToHide is NavHostFragment) {
                notifyChildrenHidden(fragmentToHide)
                fragmentManager.beginTransaction().hide(fragmentToHide).commit()
            }

            backStack.pop()
            navigateTo()
            return
        }

        // 4. 홈으로 옴..
        if (backStack.last() != startTabId) {
            val fragmentToHide = fragmentManager.findFragmentByTag(backStack.last().toString())
            if (fragmentToHide != null && fragmentToHide is NavHostFragment) {
                fragmentManager.beginTransaction().hide(fragmentToHide).commit()
            }

            backStack.pop()
            backStack.add(0, startTabId)
            navigateTo()
            return
        }

        // Reached only when the stack is [startTabId] and no pushed page is left, so back leaves
        // the activity.
        activity.finish()
    }

    /**
     * Handles reselection of the current tab: pops its child stack, or resets its screens
     * */
    fun onNavigationItemReselected(item: MenuItem) {
        // Pop fragment inside backstack, if it has child fragment
        val currentFragment = fragmentManager.findFragmentByTag(backStack.last().toString())
        if (currentFragment != null) {
            val currentChildFragmentManager = currentFragment.childFragmentManager

            // When a page was closed, a second pop closes one more if there is one, so a reselect
            // closes up to two pages: [start, A, B] keeps start only, while [start, A, B, C] keeps
            // A.
            val popResult = popChildFragment(currentChildFragmentManager)
            if (popResult) { // Child Stack 이 존재할 경우 Show Fragment 처리
                popChildFragment(currentChildFragmentManager) // 남은 자식 스택을 한 번 더 pop 처리
                val fragmentToShow = fragmentManager.findFragmentByTag(backStack.last().toString())
                if (fragmentToShow != null) {
                    fragmentManager.beginTransaction().show(fragmentToShow).commit()
                    val visibleChildFragments = fragmentToShow.childFragmentManager.fragments
                    val lastFragmentName = visibleChildFragments.map { it.javaClass.simpleName }
                    val shouldShowCutout = lastFragmentName.any { it in CutoutController.UNBLOCK_TARGETS }
                    CutoutController.setCutoutMode(activity, shouldShowCutout)
                    // Only NavMultiSectionFragment and LiveMainFragment are told they are visible
                    // on this path.
                    visibleChildFragments.forEachIndexed { index, fragment ->
                        when (fragment) {
                            is NavMultiSectionFragment -> {
                                fragment.updateChildVisibility(true, visibleChildFragments.size > 1 && index == 0)
                            }
                            is LiveMainFragment -> {
                                fragment.handleVisibility(true)
                            }
                        }
                    }
                }
            } else { // Child Stack 이 존재하지 않는다. 현재 화면을 처음으로 세팅 처리
                // No pushed page: each known child resets itself to its first screen instead.
                val backStackLastIndex = backStack.last()
                val visibleFragment = fragmentManager.findFragmentByTag(backStackLastIndex.toString())

                if (visibleFragment != null) {
                    val visibleChildFragments = visibleFragment.childFragmentManager.fragments
                    visibleChildFragments.forEach { fragment ->
                        when (fragment) {
                            is NavMultiSectionFragment -> {
                                fragment.refreshCurrentFragment()
                            }
                            is NavSearchFragmentByCompose -> {
                                fragment.handleBack()
                            }
                            is LiveMainFragment -> {
                                fragment.resetToDefaultHome()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Null leaves the stack as it is; otherwise its contents are replaced in the given order. No
     * fragment is created or shown here, so navigateTo has to follow, and an empty list leaves a
     * stack on which later last() calls throw.
     */
    fun restoreBackStack(backStackState: ArrayList<Int>?) {
        backStackState?.let {
            while (backStack.size > 0) {
                backStack.pop()
            }
            for (index in it) {
                backStack.add(index)
            }
        }
    }

    /**
     * navigate to the selected tab
     * @param id selected tabs index [MenuItem.getItemId]
     * */
    fun navigateTo(id: Int = backStack.last(), bundle: Bundle? = null): Boolean {
        // 1. 현재 레벨의 fragment 확인
        val currentFragment = fragmentManager.findFragmentByTag(id.toString())
        // getTabIndex returns a non-null Int, so this is null only when no provider is set; then
        // the call returns true and leaves stack and selection unchanged.
        if (currentFragment == null) { // 현재 레벨의 fragment 가 없으면 add
            if (tabIndexProvider?.getTabIndex(id) == null) {
                return true
            }
            // Only the live tab gets bundle, as the start destination's arguments; other tabs
            // ignore bundle when their host is created.
            val target =
                    if (id == R.id.navigation_live) {
                        // LIVE 는 bundle 을 start destination 인자로 전달
                        NavHostFragment.create(tabIndexProvider?.getTabIndex(id)!!, bundle)
                    } else {
                        NavHostFragment.create(tabIndexProvider?.getTabIndex(id)!!)
                    }
            // The host goes onto the fragment manager's own back stack under its tab id, apart
            // from the list this class keeps.
            fragmentManager.beginTransaction()
                .add(containerId, target, id.toString())
                .addToBackStack(id.toString())
                .commit()
        } else { // 현재 레벨의 fragment 가 있어야 show
            // An existing host is shown and each known child told it is visible; bundle reaches
            // only LiveMainFragment.
            fragmentManager.beginTransaction().show(currentFragment).commit()
            val visibleChildFragments = currentFragment.childFragmentManager.fragments
            visibleChildFragments.forEachIndexed { index, fragment ->
                when (fragment) {
                    is NavMultiSectionFragment -> {
                        fragment.updateChildVisibility(true, visibleChildFragments.size > 1 && index == 0)
                    }
                    is LiveInstantPlayFragment -> {
                        fragment.setVisibleState(true, visibleChildFragments.size > 1 && index == 0)
                    }
                    is InstantPlayListFragment -> {
                        fragment.setVisibleState(true, visibleChildFragments.size > 1 && index == 0)
                    }
                    is LiveMainFragment -> {
                        fragment.handleVisibility(true, bundle)
                    }
                    is NavSearchFragmentByCompose -> {
                        fragment.setImeVisible(true)
                    }
                    is CategoryMainFragment -> {
                        fragment.onShowChanged(true)
                    }
                }
            }
        }

        // Only the search tab's selection is tracked here.
        if (id == R.id.navigation_search) {
            UiEventTracker.trackTabClick(id)
        }

        // With [home, live, search], navigating to live gives [home, search, live], so search is
        // the second-to-last entry hidden below.
        backStack.moveToTop(id)
        selectionListener?.onSelected(id)

        // 2. 이전 레벨의 fragment 를 숨김
        if (backStack.size > 1) {
            val fragmentToHide =
                    fragmentManager.findFragmentByTag(backStack[backStack.size - 2].toString())
            if (fragmentToHide != null && fragmentToHide is NavHostFragment) {
                // Passing id lets a search child log which tab was opened.
                notifyChildrenHidden(fragmentToHide, id)
                fragmentManager.beginTransaction().hide(fragmentToHide).commit()
            }
        }

        // Always true, so the bottom navigation view marks the tapped item as selected.
        return true
    }

    /**
     * set navigation graph provider of the container
     * @param provider returns the navigation graph id that should load for the given tab id
     * */
    fun setTabIndexProvider(provider: TabIndexProvider) {
        tabIndexProvider = provider
    }

    fun setSelectionListener(listener: (Int) -> Unit) {
        selectionListener = SelectionListenerWrapper(listener)
    }

    /**
     * Null when the tab's host was never added.
     */
    fun findFragment(id: Int) = fragmentManager.findFragmentByTag(id.toString())

    /**
     * Maps a tab's menu item id to the navigation graph resource id passed to
     * NavHostFragment.create.
     */
    fun interface TabIndexProvider {
        fun getTabIndex(id: Int): Int
    }

    /**
     * Adapts a plain lambda to SelectionListener for setSelectionListener.
     */
    private class SelectionListenerWrapper(val listener: (Int) -> Unit) : SelectionListener {
        override fun onSelected(index: Int) = listener(index)
    }

    fun interface SelectionListener {
        fun onSelected(index: Int)
    }

    private class BackStack : ArrayList<Int>() {
        /**
         * Throws IndexOutOfBoundsException when the list is empty.
         */
        fun pop() = removeAt(size - 1)

        fun moveToTop(id: Int) {
            // Removes the element equal to id, not the one at that index, then appends it; an id
            // that was not present is just appended.
            remove(id)
            add(id)
        }

        companion object {

            fun of(vararg elements: Int) = BackStack().apply {
                addAll(elements.toTypedArray())
            }
        }
    }
}
