/*
 * Holds the view binding for whichever of three tutorial layouts matches the device class, and
 * hands out its root, message, image and index bar views through one set of getters. inflateLayout
 * records the device class and inflates that layout attached to the given parent, and every getter
 * then switches on the recorded class. So inflateLayout must run before any getter, and the
 * getters always reflect the most recent inflation.
 */
package kr.co.garmelix.pooqV2.presentation.tutorial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import kr.co.garmelix.pooqV2.databinding.FragmentTutorialMainBinding
import kr.co.garmelix.pooqV2.databinding.FragmentTutorialMainTabletLandscapeBinding
import kr.co.garmelix.pooqV2.databinding.FragmentTutorialMainTabletPortraitBinding

class TutorialViewBinder {

    // Mobile
    private var mobileBinding: FragmentTutorialMainBinding? = null
    /**
     * Throws NullPointerException if read before the mobile layout is inflated; the two tablet
     * getters below behave the same way.
     */
    private val getMobileBinding get() = mobileBinding!!

    // Tablet Landscape
    private var tabletLandscapeBinding: FragmentTutorialMainTabletLandscapeBinding? = null
    private val getTabletLandscapeBinding get() = tabletLandscapeBinding!!

    // Tablet Portrait
    private var tabletPortraitBinding: FragmentTutorialMainTabletPortraitBinding? = null
    private val getTabletPortraitBinding get() = tabletPortraitBinding!!

    /**
     * Set only by inflateLayout. Bindings for other classes stay stored but are no longer read.
     */
    private var viewType: DeviceClass = DeviceClass.MOBILE

    fun getRootView(): View {
        return when(viewType) {
            DeviceClass.MOBILE -> {
                getMobileBinding.root
            }
            DeviceClass.TABLET_LANDSCAPE -> {
                getTabletLandscapeBinding.root
            }
            DeviceClass.TABLET_PORTRAIT -> {
                getTabletPortraitBinding.root
            }
        }
    }

    /**
     * The layouts name their views differently, for example textView, imageView and indexBarLayout
     * in the tablet landscape layout, so each getter maps the class to the matching field.
     */
    fun getMessageView(): TextView {
        return when(viewType) {
            DeviceClass.MOBILE -> {
                getMobileBinding.textMessage
            }
            DeviceClass.TABLET_LANDSCAPE -> {
                getTabletLandscapeBinding.textView
            }
            DeviceClass.TABLET_PORTRAIT -> {
                getTabletPortraitBinding.textMessage
            }
        }
    }

    fun getImageView(): ImageView {
        return when(viewType) {
            DeviceClass.MOBILE -> {
                getMobileBinding.imageTutorial
            }
            DeviceClass.TABLET_LANDSCAPE -> {
                getTabletLandscapeBinding.imageView
            }
            DeviceClass.TABLET_PORTRAIT -> {
                getTabletPortraitBinding.imageTutorial
            }
        }
    }

    fun getIndexBar(): LinearLayout {
        return when(viewType) {
            DeviceClass.MOBILE -> {
                getMobileBinding.indexBar
            }
            DeviceClass.TABLET_LANDSCAPE -> {
                getTabletLandscapeBinding.indexBarLayout
            }
            DeviceClass.TABLET_PORTRAIT -> {
                getTabletPortraitBinding.indexBar
            }
        }
    }

    /**
     * Passing true attaches the inflated root to parent when parent is non-null. A later call for
     * the same class replaces the stored binding.
     */
    fun inflateLayout(inflater: LayoutInflater, parent: ViewGroup?, viewType: DeviceClass) {
        this.viewType = viewType

        when(viewType) {
            DeviceClass.MOBILE -> {
                mobileBinding = FragmentTutorialMainBinding.inflate(inflater, parent, true)
            }
            DeviceClass.TABLET_LANDSCAPE -> {
                tabletLandscapeBinding = FragmentTutorialMainTabletLandscapeBinding.inflate(inflater, parent, true)
            }
            DeviceClass.TABLET_PORTRAIT -> {
                tabletPortraitBinding = FragmentTutorialMainTabletPortraitBinding.inflate(inflater, parent, true)
            }
        }
    }
}
