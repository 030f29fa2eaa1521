/*
 * Shows one page of a six-page tutorial. The page index comes from the arguments set by
 * newInstance. The page's message, image, scale type and gravity are applied to whichever layout
 * TutorialViewBinder inflated for the current device class. The layout is inflated in onCreateView
 * and again on each configuration change, and each inflation is followed by updateTutorialPage,
 * which also fills the page indicator bar. The device class comes from the tablet screen check
 * plus the current orientation.
 */
package kr.co.garmelix.pooqV2.presentation.tutorial

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.utils.Utils

class TutorialMainFragment : BaseFragment() {

    /**
     * Created once on first access and kept for the fragment's lifetime, so the same binder swaps
     * layouts across configuration changes.
     */
    private val binder by lazy { createBinder() }

    private var pageIndex = 0

    private val binding: TutorialViewBinder get() = binder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments fall back to page 0. An index outside 0..5 matches no branch in
        // updateTutorialPage, so only the indicator bar is filled and no button is selected.
        pageIndex = arguments?.getInt("index") ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding.inflateLayout(inflater, container, getDeviceType(inflater.context))

        return binding.getRootView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The new layout is inflated into the fragment's current root view, using the application
        // for the device check. The page content is then reapplied, since the freshly inflated
        // views carry none of it. getInstance must return non-null here, or the !! throws.
        val viewGroup = view as ViewGroup?
        val application = PooqApplication.getInstance()!!

        binding.inflateLayout(layoutInflater, viewGroup, getDeviceType(application))

        updateTutorialPage(application)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateTutorialPage(view.context)
    }

    /**
     * The tablet check uses the fragment's own context and the orientation uses the given one. A
     * tablet in landscape gives TABLET_LANDSCAPE, a tablet in any other orientation gives
     * TABLET_PORTRAIT, and a non-tablet gives MOBILE whatever its orientation.
     */
    private fun getDeviceType(context: Context): DeviceClass {
        return if(Utils.isTabletScreen(requireContext())) {
            if(Utils.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
                DeviceClass.TABLET_LANDSCAPE
            } else {
                DeviceClass.TABLET_PORTRAIT
            }
        } else {
            DeviceClass.MOBILE
        }
    }

    /**
     * Acts only when the image's params are FrameLayout params. The params are assigned back so
     * the view picks up the new gravity.
     */
    private fun setImageGravity(imageView: ImageView, gravities: Int) {
        (imageView.layoutParams as? FrameLayout.LayoutParams)?.run {
            gravity = gravities
            imageView.layoutParams = this
        }
    }

    private fun updateTutorialPage(context: Context) {
        when(pageIndex) {
            0 -> {
                binding.getMessageView().text = resources.getString(R.string.str_tutorial_message_1)
                binding.getImageView().setImageResource(R.drawable.img_tutorial_02)
                binding.getImageView().scaleType = ImageView.ScaleType.FIT_CENTER
            }
            1 -> {
                binding.getMessageView().text = resources.getString(R.string.str_tutorial_message_2)
                binding.getImageView().setImageResource(R.drawable.img_tutorial_03)
                binding.getImageView().scaleType = ImageView.ScaleType.FIT_END

                // The image is pinned to the bottom only in portrait when this is not a tablet.
                if(!AppFlags.isTablet && Utils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
                    setImageGravity(binding.getImageView(), Gravity.BOTTOM)
                }
            }
            // Example: a tablet in landscape shows img_tutorial_04_landscape with FIT_END, while a
            // non-tablet in portrait shows img_tutorial_04 pinned to the bottom with FIT_START.
            2 -> {
                binding.getMessageView().text = resources.getString(R.string.str_tutorial_message_3)

                // The landscape image is used only on a tablet. When not a tablet, every
                // orientation shows the portrait image.
                if(AppFlags.isTablet) {
                    if(Utils.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
                        binding.getImageView().setImageResource(R.drawable.img_tutorial_04_landscape)
                    } else {
                        binding.getImageView().setImageResource(R.drawable.img_tutorial_04)
                    }
                } else {
                    binding.getImageView().setImageResource(R.drawable.img_tutorial_04)

                    if(Utils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
                        setImageGravity(binding.getImageView(), Gravity.BOTTOM)
                    }
                }

                // Scale type here depends only on orientation, for tablets and non-tablets alike.
                if(Utils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
                    binding.getImageView().scaleType = ImageView.ScaleType.FIT_START
                } else {
                    binding.getImageView().scaleType = ImageView.ScaleType.FIT_END
                }
            }
            3 -> {
                binding.getMessageView().text = resources.getString(R.string.str_tutorial_message_4)
                binding.getImageView().setImageResource(R.drawable.img_tutorial_06)
                binding.getImageView().scaleType = ImageView.ScaleType.FIT_CENTER
            }
            4 -> {
                binding.getMessageView().text = resources.getString(R.string.str_tutorial_message_5)
                binding.getImageView().setImageResource(R.drawable.img_tutorial_05)
                binding.getImageView().scaleType = ImageView.ScaleType.FIT_CENTER
            }
            5 -> {
                binding.getMessageView().text = resources.getString(R.string.str_tutorial_message_6)
                binding.getImageView().setImageResource(R.drawable.img_tutorial_07)
                binding.getImageView().scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }

        // Adds one indicator button per page and selects the one for this page, so page 1 selects
        // the second button. The bar is not cleared first, so this relies on running once per
        // freshly inflated layout.
        for(i in 0 until PAGE_COUNT) {
            (View.inflate(context, R.layout.page_index_button, null) as ImageButton).run {
                isSelected = i == pageIndex
                binding.getIndexBar().addView(this)
            }
        }
    }

    private fun createBinder(): TutorialViewBinder {
        return TutorialViewBinder()
    }

    companion object {
        fun newInstance(index: Int): TutorialMainFragment {
            return TutorialMainFragment().apply {
                val args = Bundle()
                args.putInt("index", index)
                arguments = args
            }
        }

        private const val PAGE_COUNT = 6
    }
}
