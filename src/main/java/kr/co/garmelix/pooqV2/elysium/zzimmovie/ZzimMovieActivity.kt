/*
 * Shows the liked-movie list as a web page. onCreate sets the layout and toolbar, then places a
 * HistoryWebFragment into frame_content under the fixed tag. The fragment is built from the
 * zzim-movie title and WebUrlBuilder's likeMovieUrl. A back press either pops that tagged fragment
 * or closes the activity.
 */
package kr.co.garmelix.pooqV2.elysium.zzimmovie

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.main.mypooq.HistoryWebFragment
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl

class ZzimMovieActivity : AppCompatActivity() {
    /**
     * replaceFragment, onBackPressed and getName all use this tag, so the fragment added here is
     * the same one removed on back.
     */
    private val fragmentTag = "MyZzimMovie"

    private fun replaceFragment(fragment: Fragment) {
        FragmentTransactions.replaceFragment(supportFragmentManager, fragment, R.id.frame_content, fragmentTag)
    }

    fun getName(): String {
        return fragmentTag
    }

    public override fun onBackPressed() {
        // With more than one entry, say two, the tagged fragment is removed and one entry is
        // popped; with zero or one, the activity finishes.
        if (supportFragmentManager.backStackEntryCount > 1) {
            FragmentTransactions.removeFragment(supportFragmentManager, fragmentTag)
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zzim_movie)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // application must be a PooqApplication, otherwise the cast throws ClassCastException.
        replaceFragment(HistoryWebFragment.newInstance(ItemWebUrl(getString(R.string.title_zzim_movie), WebUrlBuilder.getInstance(application as PooqApplication).likeMovieUrl)))
    }
}
