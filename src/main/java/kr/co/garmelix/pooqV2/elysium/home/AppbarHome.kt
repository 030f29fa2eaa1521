/*
 * Home app bar that inflates its layout through data binding as it is built, then sets its
 * background, logo, live button and cast button. The background drawable is picked once in
 * setupViews and later reapplied by the offset listener, which tracks a three-value scroll state
 * and only changes the background when that state changes. The logo and cast setup read the abroad
 * preference and the login zone flag once, at construction. setMediaRouteEnable is public, so the
 * cast button's visibility can be checked again after construction.
 */
package kr.co.garmelix.pooqV2.elysium.home

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlin.math.abs
import kr.co.garmelix.pooqV2.data.model.gnb.GnbMgr
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastManager
import kr.co.garmelix.pooqV2.cloverfield.multisection.MultiSectionFragment
import kr.co.garmelix.pooqV2.databinding.AppbarHomeBinding
import kr.co.garmelix.pooqV2.device.DeviceInfo2
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.manager.LoginMgr
import kr.co.garmelix.pooqV2.tracking.EventTracker
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr

class AppbarHome : AppBarLayout {
    /**
     * Runtime class name, so a subclass logs under its own name.
     */
    private val tag = this.javaClass.name

    private lateinit var binding: AppbarHomeBinding
    /**
     * Null until the first offset callback, so that first callback always counts as a state
     * change.
     */
    private var scrollState: ScrollState? = null

    /**
     * Assigned in setupViews before the offset listener is added, so the listener never reads it
     * before it is set.
     */
    private lateinit var mBackgroundColorDrawable: ColorDrawable

    var castManager: CastManager? = null

    /**
     * The one-argument constructor delegates here, so the binding is set up by either constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding()
    }

    constructor(context: Context) : this(context, null)

    private fun initBinding() {
        // attachToRoot is true, so the layout becomes a child of this bar and the findViewById
        // calls in setupViews find views inside it.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.appbar_home, this, true
        )

        // Must run after inflation, because setupViews reads the binding and looks up child views.
        setupViews()
    }

    private fun setupViews() {
        fitsSystemWindows = true
        // Starts transparent; on phones the opaque drawable is only applied once the bar scrolls
        // away from fully expanded.
        setBackgroundColor(Color.TRANSPARENT)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clearing the state list animator turns off the elevation animation AppBarLayout
            // drives through it.
            stateListAnimator = null
        }

        mBackgroundColorDrawable = if (DeviceInfo2.isTablet) {
            ColorDrawable(ContextCompat.getColor(context, R.color.transparent))
        } else {
            ColorDrawable(ContextCompat.getColor(context, R.color.dp_background))
        }

        // Tablets get the transparent drawable right away and a transparent content scrim, so the
        // bar stays see-through while collapsing.
        if (DeviceInfo2.isTablet) {
            background = mBackgroundColorDrawable

            val collapsingToolbarLayout: CollapsingToolbarLayout? =
                this.findViewById(R.id.toolbar_layout)
            collapsingToolbarLayout?.setContentScrimColor(
                ContextCompat.getColor(
                    collapsingToolbarLayout.context,
                    R.color.transparent
                )
            )
        }
        addOnOffsetChangedListener(object : OnOffsetChangedListener {
            // i is the vertical offset: 0 when fully expanded and negative while collapsing. With
            // totalScrollRange 200, i = -80 gives IDLE and i = -200 gives COLLAPSED.
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (i == 0) {
                        // The expanded branch only logs; it does not restore the transparent
                        // background, so on phones the drawable stays in place after the first
                        // scroll.
                        if (scrollState != ScrollState.EXPANDED) {
                            Log.d(tag, "Expanded")
                        }
                        scrollState = ScrollState.EXPANDED
                    } else if (abs(i) >= appBarLayout.totalScrollRange) {
                        if (scrollState != ScrollState.COLLAPSED) {
                            Log.d(tag, "Collapsed")
                            // Set only on entering the state, not on every offset callback during
                            // a scroll.
                            background = mBackgroundColorDrawable
                        }
                        scrollState = ScrollState.COLLAPSED
                    } else {
                        if (scrollState != ScrollState.IDLE) {
                            Log.d(tag, "Idle")
                            background = mBackgroundColorDrawable
                        }
                        scrollState = ScrollState.IDLE
                    }
                }
            }
        })

        // The abroad preference takes precedence over the login zone flag; if neither is set, the
        // default logo is used.
        if (PrefMgr.getBoolean("PREF_IS_ABROAD", false)) {
            findViewById<ImageView>(R.id.image_logo).setImageResource(R.drawable.ic_logo_global_white)
        } else if (LoginMgr.getInstance().isPooqzone) {
            findViewById<ImageView>(R.id.image_logo).setImageResource(R.drawable.ic_logo_wavveon)
        } else {
            findViewById<ImageView>(R.id.image_logo).setImageResource(R.drawable.bi_quarania_white)
        }

        binding.btnLive.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // Does nothing unless the hosting context is NavigationHomeActivity.
                if (context is NavigationHomeActivity) {
                    GnbMgr.run {
                        val position = getGnbPositionViaTitleCode("LIVE")
                        val args = MultiSectionFragment.SectionType.TIMELINE.name
                        val uiCode = getUicode(position)
                        val eventDto = getContentEvent(position)
                        val clickStream = getClickEvent(position)
                        getTitle("LIVE")

                        // The click event is sent before the live section fragment is added.
                        EventTracker.getInstance().send(clickStream)

                        (context as NavigationHomeActivity).addChildFragment(
                            fragment = MultiSectionFragment.newInstance(
                                contentEvent = eventDto,
                                uicode = uiCode,
                                type = args,
                                titleCode = null
                            ), containerViewId = R.id.fragment_navigation_detail_list
                        )

                        (context as NavigationHomeActivity).fullscreen = false
                    }
                }
            }
        })

        // In the zone case the cast button is never set up here and is hidden.
        if (!LoginMgr.getInstance().isPooqzone) {
            CastManager.getInstance().setButton(context, binding.btnMediaRoute)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) binding.btnMediaRoute.remoteIndicatorDrawable =
                context.getDrawable(R.drawable.ic_cast_player_media_route)
            // Calls setButton again when Play Services are available, so on this path the button
            // is set up twice.
            setMediaRouteEnable(true)
        } else {
            setMediaRouteEnable(false)
        }
    }

    fun getImageLogo(): ImageView = binding.imageLogo

    fun setMediaRouteEnable(enable: Boolean) {
        // The button is visible only if enable is true, Play Services report SUCCESS and castState
        // is not 1. If any of these fails, the button is GONE.
        val available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        val isVisible = CastManager.getInstance().castState != 1 && enable && available
        binding.btnMediaRoute.visibility = if (isVisible) View.VISIBLE else View.GONE

        // Sets up the button even when it is hidden, as long as Play Services are available.
        if (available) CastManager.getInstance().setButton(context, binding.btnMediaRoute)
    }

    private enum class ScrollState {
        EXPANDED, COLLAPSED, IDLE
    }
}
