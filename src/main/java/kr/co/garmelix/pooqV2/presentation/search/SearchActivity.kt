/*
 * Hosts the search screen by placing a NavSearchFragment in the R.id.fragment container. On a
 * fresh start, the search extras from the launching intent (keyword, offset, limit, orderby,
 * tabIndex and an "args" bundle) are copied into that fragment's arguments. Activity results are
 * forwarded to the fragment, and start and stop are reported to an activity-scoped
 * ActivityStateViewModel.
 */
package kr.co.garmelix.pooqV2.presentation.search

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import jd.ScreenAnnotation
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel

@ScreenAnnotation
class SearchActivity : Hilt_SearchActivity() {

    /**
     * NONE skips synchronization, since the value is first read in onStart on the main thread;
     * ViewModelProvider(this) keeps the same instance across configuration changes.
     */
    private val activityStateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(ActivityStateViewModel::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Successful results of request 116 are passed on to the search fragment.
        if (requestCode == 116 && resultCode == RESULT_OK) {
            val currentFr = supportFragmentManager.findFragmentById(R.id.fragment)
            // A result goes to the fragment only when the container currently holds a
            // NavSearchFragment; super is still called for every result.
            if (currentFr is NavSearchFragment) {
                currentFr.onActivityResult(requestCode, resultCode, data)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        // After recreation the FragmentManager restores the earlier fragment with its arguments,
        // so adding a new one here would replace it and lose its state.
        if (savedInstanceState == null) intent?.let {
            // Extras that are absent come back as null and are stored as null in the bundle; only
            // tabIndex falls back to 0.
            val keyword = it.getStringExtra("keyword")
            val offset = it.getStringExtra("offset")
            val limit = it.getStringExtra("limit")
            val orderby = it.getStringExtra("orderby")
            val tabIndex = it.getIntExtra("tabIndex", 0)
            val segmentArgs = it.getBundleExtra("args")

            val navSearchFragment = NavSearchFragment()
            navSearchFragment.arguments = bundleOf(
                "keyword" to keyword,
                "offset" to offset,
                "limit" to limit,
                "orderby" to orderby,
                "tabIndex" to tabIndex,
                "args" to segmentArgs
            )

            showFragment(navSearchFragment)
        }
    }

    fun showFragment(fragment: Fragment) {
        // Replace removes whatever the container holds and is not added to the back stack; commit
        // throws if it runs after the activity state is saved.
        supportFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commit()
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
