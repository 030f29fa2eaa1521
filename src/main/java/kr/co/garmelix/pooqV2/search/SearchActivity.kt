/*
 * Hosts the search screen: on first creation it copies the launching Intent's keyword, paging,
 * ordering, tab and nested args extras into a new NavSearchFragment's arguments and puts it in the
 * container.
 */
package kr.co.garmelix.pooqV2.search

import android.os.Bundle
import androidx.fragment.app.Fragment
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity
import kr.co.garmelix.pooqV2.elysium.search.NavSearchFragment

class SearchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        // The null check stops a restored fragment from being replaced by a new one after
        // recreation, and intent?.run skips setup when there is no intent.
        if (savedInstanceState == null) intent?.run {
            val keyword = getStringExtra("keyword")
            val offset = getStringExtra("offset")
            val limit = getStringExtra("limit")
            val orderby = getStringExtra("orderby")
            // tabIndex falls back to 0 when the extra is missing, while absent string extras stay
            // null and are stored as null.
            val tabIndex = getIntExtra("tabIndex", 0)
            val args = getBundleExtra("args")

            replaceFragment(
                NavSearchFragment().apply {
                    arguments = Bundle().apply {
                        putString("keyword", keyword)
                        putString("offset", offset)
                        putString("limit", limit)
                        putString("orderby", orderby)
                        putInt("tabIndex", tabIndex)
                        putBundle("args", args)
                    }
                }
            )
        }
    }

    /**
     * replace removes any fragment already in R.id.fragment, and commit only schedules the
     * transaction to run later on the main thread.
     */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, fragment)
            .commit()
    }
}
