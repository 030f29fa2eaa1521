package kr.co.garmelix.pooqV2.presentation.search

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel

/**
 * The search screen that DeepLinkHandler opens for "search" links: it hosts NavSearchFragmentByCompose
 * in R.id.frame_lay, where that fragment also adds its result screens.
 */
class SearchActivityByCompose : Hilt_SearchActivityByCompose() {

    private val activityStateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(ActivityStateViewModel::class.java)
    }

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

    override fun onStart() {
        super.onStart()
        activityStateViewModel.onActivityStarted(this)
    }

    override fun onStop() {
        super.onStop()
        activityStateViewModel.onActivityStopped(this)
    }
}
