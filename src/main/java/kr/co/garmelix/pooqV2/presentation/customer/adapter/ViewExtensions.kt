/*
 * Static helpers, exposed to Java through @JvmStatic, that set a view's margins, padding, remote
 * image, text size, a paint flag and an age badge. Margin and padding arguments are in dp,
 * converted with DisplayUtils.dpToPixels and rounded to whole pixels, and a null argument leaves
 * that side as it was.
 */
package kr.co.garmelix.pooqV2.presentation.customer.adapter

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.util.DisplayUtils
import kr.co.garmelix.pooqV2.utils.ImageLoadUtils
import kotlin.math.roundToInt

object ViewExtensions {

    @JvmStatic
    fun setMargins(view: View, start: Int?, top: Int?, end: Int?, bottom: Int?) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Only views whose layout params are margin params are changed; any other view is left
            // untouched.
            start?.let { this.marginStart = DisplayUtils.dpToPixels(it).roundToInt() }
            top?.let { this.topMargin = DisplayUtils.dpToPixels(it).roundToInt() }
            end?.let { this.marginEnd = DisplayUtils.dpToPixels(it).roundToInt() }
            bottom?.let { this.bottomMargin = DisplayUtils.dpToPixels(it).roundToInt() }
            // Reassigning the params makes the view request a new layout, so the changed margins
            // take effect.
            view.layoutParams = this
        }
    }

    @JvmStatic
    fun setPadding(view: View, start: Int?, top: Int?, end: Int?, bottom: Int?) {
        // Uses relative padding, so start and end follow the layout direction.
        view.setPaddingRelative(
            start?.let { DisplayUtils.dpToPixels(it).roundToInt() } ?: view.paddingStart,
            top?.let { DisplayUtils.dpToPixels(it).roundToInt() } ?: view.paddingTop,
            end?.let { DisplayUtils.dpToPixels(it).roundToInt() } ?: view.paddingEnd,
            bottom?.let { DisplayUtils.dpToPixels(it).roundToInt() } ?: view.paddingBottom
        )
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?, width: Int, height: Int) {
        // Nothing loads for a null or empty URL, and the view keeps whatever image it already
        // shows.
        if (!url.isNullOrEmpty() && (imageView.context != null)) {
            // The path is built for the current domain type, with the width passed through
            // ImageLoadUtils.tripleValue.
            val path = WDSImagePathBuilder()
                .domainType(GetCurrentDomainTypeUseCase().execute())
                .imageUrl(url)
                .width(ImageLoadUtils.tripleValue(width))
                .buildImagePath(true)
            ImageLoadUtils.loadImageWithCache(imageView.context, path, imageView, true)
        }
    }

    @JvmStatic
    fun setTextSize(textView: TextView, textSize: Float) {
        // The TextView textSize setter takes the value in sp units.
        textView.textSize = textSize
    }

    @JvmStatic
    fun setStrikeThrough(textView: TextView, isApply: Boolean) {
        textView.paintFlags =
            if (isApply) {
                // OR-ing sets the flag and AND-ing with its inverse clears it, so every other
                // paint flag stays as it was.
                textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            } else {
                textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            }
    }

    @JvmStatic
    fun setAgeBadge(imageView: ImageView, ageText: String?) {
        // Only the exact strings "19" and "adult" show a badge; null or any other text hides the
        // view.
        if (ageText == "19") {
            imageView.isVisible = true
            imageView.setImageResource(R.drawable.ico_age_19)
        } else if (ageText == "adult") {
            imageView.isVisible = true
            imageView.setImageResource(R.drawable.tag_age_adult)
        } else {
            imageView.isVisible = false
        }
    }

}
