package kr.co.garmelix.pooqV2.presentation.search

import android.os.Bundle
import kr.co.garmelix.pooqV2.R

/**
 * The search screen that DeepLinkHandler opens for "search" links: it hosts NavSearchFragmentByCompose
 * in R.id.frame_lay, where that fragment also adds its result screens.
 */
class SearchActivityByCompose : Hilt_SearchActivityByCompose() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_by_compose)
        if (savedInstanceState == null) {
            // The link's keyword, offset, limit and orderby come in the "args" bundle that
            // MoveActivityUtils.startActivityByClassName puts on the intent.
            val navSearchFragment = NavSearchFragmentByCompose()
            navSearchFragment.arguments = intent?.getBundleExtra("args")
            supportFragmentManager.beginTransaction().replace(R.id.frame_lay, navSearchFragment).commit()
        }
    }
}
