/*
 * AppbarHome is a collapsing app bar that inflates its own layout in the constructor and then
 * configures everything in setupViews. Its offset listener tracks whether the bar is expanded,
 * collapsed or between the two, and it applies the chosen background only once the bar leaves the
 * expanded position. Preference and session flags select the logo and decide whether the cast
 * button is wired up. The live button sends the hosting navigation activity to the live timeline
 * fragment. setMediaRouteEnable is the single place where the cast button's visibility is decided.
 */
package kr.co.garmelix.pooqV2.presentation.navigation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.data.model.gnb.GnbMgr
import kr.co.garmelix.pooqV2.databinding.AppbarHomeBinding
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.LiveInstantPlayFragment
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastManager
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventLogger
import kotlin.math.abs

class AppbarHome(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {

    /**
     * This is assigned during construction; imageLogo and setMediaRouteEnable read it, so they
     * work only after init has finished.
     */
    private lateinit var binding: AppbarHomeBinding
    private val tag = AppbarHome::class.java.name
    /**
     * This is picked once in setupViews and then reused by the offset listener each time the bar
     * leaves the expanded position.
     */
    private lateinit var backgroundDrawable: ColorDrawable
    val imageLogo : ImageView
        get() = binding.imageLogo

    private enum class OffsetState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * This stays null until the first offset callback, so that first callback always counts as a
     * transition: it logs, and unless the bar is expanded it applies the background.
     */
    private var state: OffsetState? = null

    init {
        initBinding()
    }

    private fun initBinding() {
        // attachToRoot is true, so the inflated layout becomes a child of this AppBarLayout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.appbar_home, this, true
        )
        // This must run after binding is assigned, because every view it touches is reached
        // through binding.
        setupViews()
    }

    private fun setupViews() {
        fitsSystemWindows = true
        // On a tablet, the bar and its scrim are transparent so content behind shows through.
        backgroundDrawable = if (AppFlags.isTablet) {
            ColorDrawable(ContextCompat.getColor(context, R.color.transparent))
        } else {
            ColorDrawable(ContextCompat.getColor(context, R.color.dp_background))
        }
        // Starts transparent; backgroundDrawable is applied only once the bar leaves the expanded
        // position, or at once on a tablet.
        setBackgroundColor(Color.TRANSPARENT)
        // Clearing the state list animator stops state changes from animating view properties such
        // as elevation.
        stateListAnimator = null

        if (AppFlags.isTablet) {
            background = backgroundDrawable
            findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)?.apply {
                setContentScrimColor(ContextCompat.getColor(context, R.color.transparent))
            }
        }

        // Track the expand/collapse state; the background is re-applied when leaving the expanded state
        addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset: Int ->
            when {
                // An offset of 0 means the bar is fully expanded. Returning here does not restore
                // the transparent background; whatever was last applied stays.
                verticalOffset == 0 -> {
                    // The checks against the previous state make logging and background changes
                    // happen once per transition, not on every offset callback.
                    if (state != OffsetState.EXPANDED) {
                        Log.d(tag, "Expanded")
                    }
                    state = OffsetState.EXPANDED
                }

                // Offsets are zero or negative, so the absolute value is compared. For example,
                // with totalScrollRange 300, an offset of -300 is COLLAPSED and -150 falls to
                // IDLE.
                abs(verticalOffset) >= totalScrollRange -> {
                    if (state != OffsetState.COLLAPSED) {
                        Log.d(tag, "Collapsed")
                        background = backgroundDrawable
                    }
                    state = OffsetState.COLLAPSED
                }

                else -> {
                    if (state != OffsetState.IDLE) {
                        Log.d(tag, "Idle")
                        background = backgroundDrawable
                    }
                    state = OffsetState.IDLE
                }
            }
        })

        val isGoPackage = PrefMgr.getBoolean("PREF_IS_ABROAD", false)
        // The PREF_IS_ABROAD flag takes priority over isQuaraniaOn; otherwise the default logo is
        // used.
        when {
            isGoPackage -> binding.imageLogo.setImageResource(R.drawable.icon_quarania_go_logo_white_132_20)
            UserSessionManager.instance.isQuaraniaOn() -> binding.imageLogo.setImageResource(R.drawable.icon_quarania_on_logo_white_132_20)
            else -> binding.imageLogo.setImageResource(R.drawable.icon_quarania_logo_l_white_90_20)
        }


        binding.liveButton.setOnClickListener { view ->
            val hiltActivity = FragmentComponentManager.findActivity(context)
            if (hiltActivity is NavigationHomeActivity) {
                val titleCode = "LIVE"
                // The GNB position for the "LIVE" title code drives the ui code and both log
                // events used below.
                val position = GnbMgr.getGnbPositionViaTitleCode(titleCode)
                val navi = GnbMgr.getUicode(position)
                val clickLog = GnbMgr.getClickEvent(position)
                val contentLog = GnbMgr.getContentEvent(position)
                val gnbTitle = GnbMgr.getTitle(titleCode = titleCode)

                // Only the click event is guarded; contentLog is handed to the fragment even if it
                // is null.
                if (clickLog != null) {
                    UiEventLogger.helper.dispatch(clickLog)
                }

                // The fragment is placed in the detail list container, and fullscreen is then
                // turned off on the activity.
                hiltActivity.navigateToFragment(
                    LiveInstantPlayFragment.newInstance(
                        contentLog,
                        navi,
                        "TIMELINE",
                        null
                    ),
                    R.id.fragment_navigation_detail_list
                )
                hiltActivity.setFullscreen(false)

            }
        }

        // The cast button is set up only when isQuaraniaOn is false and the context is a
        // ComponentActivity; otherwise, with isQuaraniaOn false, its visibility is left as inflated.
        if (!UserSessionManager.instance.isQuaraniaOn()) {
            if (context is ComponentActivity) {
                CastManager.getInstance().setButton(context, binding.mediaRouteButton)
                binding.mediaRouteButton.setRemoteIndicatorDrawable(AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_cast_player_media_route
                ))
                setMediaRouteEnable(true)
            }
        } else {
            setMediaRouteEnable(false)
        }
    }

    /**
     * The button is shown only when enable is true and Play services reports SUCCESS. For example,
     * enable true with services unavailable gives GONE. The button is registered with CastManager
     * whenever Play services is available, even when enable is false.
     */
    fun setMediaRouteEnable(enable: Boolean) {
        val playAvailable =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        val connected = enable && playAvailable
        binding.mediaRouteButton.visibility = if (connected) View.VISIBLE else View.GONE

        if (playAvailable) {
            CastManager.getInstance().setButton(context, binding.mediaRouteButton)
        }
    }
}
