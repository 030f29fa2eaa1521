/*
 * Builds a bottom banner from a CelllistDto: on construction it inflates its layout and fills the
 * gradient background, title and icon from the data. It also wires a click that hands the
 * navigation URL to a listener and logs the click event. The listener is supplied afterwards
 * through setOnEvnetClickListener and is read only when the banner is clicked.
 */
package kr.co.garmelix.pooqV2.presentation.customview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.remote.model.EventListDto
import kr.co.garmelix.pooqV2.utils.ImageLoader
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventLogger

class BottomBannerView(context: Context, data: CelllistDto?) : FrameLayout(context) {

    private val className = BottomBannerView::class.java.name
    private var bannerData: CelllistDto?

    private lateinit var linearRoot : LinearLayout
    private lateinit var textTitleview : TextView
    private lateinit var imageTypeView : ImageView

    /**
     * lateinit, so clicking a banner that has a navigation URL before setOnEvnetClickListener is
     * called throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: EventClickListener

    init{
        bannerData = data
        // render runs from init, so the views and the click handler are ready as soon as the
        // constructor returns.
        render()
    }

    private fun render() {
        // Inflated with no parent and then added, so the layout root becomes this frame's child;
        // each !! lookup throws if its id is missing from the layout.
        val view: View? = View.inflate(context, R.layout.view_bottom_banner, null)
        view?.run {
            addView(this)

            linearRoot = findViewById<LinearLayout>(R.id.linear_root)!!
            imageTypeView = findViewById<ImageView>(R.id.image_type)!!
            textTitleview = findViewById<TextView>(R.id.text_title)!!
        }

        // With null data the views stay as inflated and no click handler is attached.
        bannerData?.run {
            // Empty or missing colours fall back to fixed defaults; Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            val startColor = if(startColor.isNullOrEmpty()) "#0075eb" else startColor
            val endColor = if(endColor.isNullOrEmpty()) "#00b1ab" else endColor

            val titleText : String? = if(titlelist.get(0) != null) titlelist.get(0)?.text else null
            val imageUrl = bannerIcon

            val eventUrl : String? = if(onNavigationEvent?.url != null) onNavigationEvent!!.url else null
            val event : EventListDto? = if(onClickEvent != null) onClickEvent else null

            //backgroundColor
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor)))
            // Radii come in x,y pairs for the top-left, top-right, bottom-right and bottom-left
            // corners, so the top corners round by 30 px and the bottom corners stay square.
            gradientDrawable.cornerRadii = floatArrayOf(30f, 30f, 30f, 30f, 0f, 0f, 0f, 0f)
            linearRoot.background = gradientDrawable

            //title text
            textTitleview.text = titleText

            //icon image
            if(!imageUrl.isNullOrEmpty()){
                // Loads the icon asynchronously with 0 as the placeholder; without a URL the icon
                // is set to GONE and takes no space.
                ImageLoader.getInstance().loadImageWithPlaceholderAsync(context, imageUrl, imageTypeView, 0)
            }else{
                imageTypeView.visibility = View.GONE
            }
            linearRoot.setOnClickListener {
                // Clicks do nothing when there is no navigation URL, and the event handed to the
                // logger may be null.
                if(eventUrl != null){
                    callback.onEventClick(eventUrl)
                    //UILOG
                    UiEventLogger.helper.dispatch(event)
                }

            }
        }
    }

    interface EventClickListener{
        fun onEventClick(url: String)
    }

    fun setOnEvnetClickListener(listener: EventClickListener){
        this.callback = listener
    }

}
