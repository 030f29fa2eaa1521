/*
 * Shows playback diagnostics as a vertical stack of white TextViews, one row for each entry in
 * viewLabels. The rows exist only while the view is attached to a window: onAttachedToWindow
 * builds them and onDetachedFromWindow removes them, so update has no effect outside that window.
 * update writes each value by its position in viewLabels, so its argument order must match that
 * array. An orientation change resizes the text of every row.
 */
package com.priterix.player.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.priterix.player.utils.Logger
import com.priterix.player.utils.StreamProtocol
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class DebugViewer(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val TAG: String = this::class.java.simpleName
    /**
     * The order of these labels sets both the row order on screen and the index that update passes
     * to setFieldText, from 0 for Date to 16 for HDCPMaxLevel.
     */
    private val viewLabels = arrayOf("Date","Bitrate","ContentUri","Protocol", "Resolution", "DrmHost", "FrameRate", "FPS","SegUri", "SegDuration", "SegBitrate", "SegIndex", "CurrentTime", "RemainTime", "PlaybackRate", "HDCPLevel", "HDCPMaxLevel")
    /**
     * Maps each label to its row so setFieldText can find it. createLabelViews fills it and reset
     * empties it.
     */
    private val views = HashMap<String, TextView>()

    private var attached = false

    /**
     * Adds one row for each label in array order, so child index i holds viewLabels[i]. If an
     * exception is thrown, the loop stops and only the rows made so far remain.
     */
    private fun createLabelViews() {
        try {
            val length = viewLabels.size
            for (i in 0 until length) {
                val textView = TextView(context)
                setChildTextViewParams(textView)

                // Rows start with the label and an empty value, using the same "Label : " prefix
                // that setFieldText writes later.
                textView.text = viewLabels[i] + " : "
                addView(textView)
                views[viewLabels[i]] = textView
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Runs on every attach. reset has already removed all rows on the previous detach, so
     * reattaching does not duplicate them.
     */
    private fun init() {
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        this.attached = true
        setLinearLayoutParams(layoutParams)
        createLabelViews()
    }

    private fun updateTextSize(orientation : Int) {
        try {
            // Landscape gives 12sp and any other orientation gives 8sp. Rows start at 10sp and
            // change size only on a configuration change, not on attach.
            val textSizeSP = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 12f else 8f

            for(i in 0 until childCount) {
                when(val v = getChildAt(i)) {
                    is TextView-> {
                        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSP)
                    }
                }
            }
        } catch(e : Exception) {
        }
    }

    /**
     * Indexes above 16 are ignored, and so is a missing row (before attach or after detach). For
     * example, index 3 with "dash" shows "Protocol : dash".
     */
    private fun setFieldText(index: Int, msg: String) {
        if (index <= viewLabels.size - 1 ) {
            views[viewLabels[index]]?.let{
                it.text = viewLabels[index] + " : " + msg
            }
        }
    }

    /**
     * Empties both the view tree and the map so the next init starts with no rows.
     */
    private fun reset() {
        this.attached = false
        removeAllViews()
        views.clear()
    }

    private fun setChildTextViewParams(childTextView: TextView) {
        // Padding is 5 pixels on the left and top, and none on the right or bottom.
        childTextView.setPadding(5, 5, 0, 0)
        childTextView.setTextColor(Color.WHITE)
        childTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10f)
    }

    private fun setLinearLayoutParams(layoutParams_: FrameLayout.LayoutParams?) {
        this.layoutParams = layoutParams_
        // Vertical orientation stacks the rows in label order.
        orientation = VERTICAL
    }

    /**
     * Null arguments show as an empty value. avgBitrateStr appears only for HLS.
     */
    fun update(bitrateStr : String?,
               avgBitrateStr : String?,
               contentUriStr : String?,
               protocol : StreamProtocol,
               resolutionStr : String?,
               drmHostStr : String?,
               frameRateStr : String?,
               fpsStr : String?,
               segUriStr : String?,
               segDurationStr : String?,
               segBitrateStr : String?,
               segIndexStr : String?,
               currentTImeStr : String?,
               remainTimeStr : String?,
               playbackRateStr : String?,
               hdcpLevel : String?,
               hdcpMaxLevel : String?) {

        // Builds a new formatter on each call and stamps the row with the device's current local
        // time.
        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.KOREA)
        val date = simpleDateFormat.format(Calendar.getInstance().time)
        setFieldText(0, date)

        // bit 변환
        var bitrate = ""
        // Bitrates are converted from bps to kbps by integer division: "2500000" becomes "2500"
        // and "1500" becomes "1". Null, empty or "-1" input leaves the kbps text empty. A
        // non-numeric value throws, and the exception is caught, which leaves that value and any
        // after it empty.
        var avgBitrate = ""
        try {
            if (bitrateStr != null
                && bitrateStr.isNotEmpty()
                && bitrateStr != "-1"
            ) {
                bitrate = (bitrateStr.toInt() / 1000).toString()
            }

            if (avgBitrateStr != null
                && avgBitrateStr.isNotEmpty()
                && avgBitrateStr != "-1"
            ) {
                avgBitrate = (avgBitrateStr.toInt() / 1000).toString()
            }
        } catch (e: Exception) {
        }

        var bitrateTxt : String? = bitrateStr
        // For HLS, bitrateStr is shown as MAX and avgBitrateStr as AVG, for example "MAX :
        // 2500000bps ( 2500kbps ), AVG : 1800000bps ( 1800kbps )". For DASH, bitrateStr alone is
        // shown as AVG. Any other protocol shows the raw bitrateStr.
        when(protocol) {
            StreamProtocol.HLS -> bitrateTxt = "MAX : ${bitrateStr}bps ( ${bitrate}kbps )" + ", AVG : ${avgBitrateStr}bps ( ${avgBitrate}kbps )"
            StreamProtocol.DASH -> bitrateTxt = "AVG : ${bitrateStr}bps ( ${bitrate}kbps ) "

            else -> {

            }
        }
        setFieldText(1, bitrateTxt ?: "")
        setFieldText(2, contentUriStr ?: "")
        setFieldText(3, protocol.str)
        setFieldText(4, resolutionStr ?: "")
        setFieldText(5, drmHostStr ?: "")
        setFieldText(6, frameRateStr ?: "")
        setFieldText(7, fpsStr ?: "")
        setFieldText(8, segUriStr ?: "")
        setFieldText(9, segDurationStr ?: "")
        setFieldText(10, segBitrateStr ?: "")
        setFieldText(11, segIndexStr ?: "")
        setFieldText(12, currentTImeStr ?: "")
        setFieldText(13, remainTimeStr ?: "")
        setFieldText(14, playbackRateStr ?: "")
        setFieldText(15, hdcpLevel ?: "")
        setFieldText(16, hdcpMaxLevel ?: "")
    }

    override fun onAttachedToWindow() {
        Logger.debug(TAG, "info. onAttachedToWindow")
        init()
        super.onAttachedToWindow()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // A null configuration is treated as portrait, which gives 8sp text.
        updateTextSize(newConfig?.orientation ?: Configuration.ORIENTATION_PORTRAIT)
        super.onConfigurationChanged(newConfig)
    }

    override fun onDetachedFromWindow() {
        Logger.debug(TAG, "info. onDetachedFromWindow")
        reset()
        super.onDetachedFromWindow()
    }

    /**
     * This overload maps true to VISIBLE and false to GONE, so a hidden viewer takes up no layout
     * space.
     */
    fun setVisibility(isShow: Boolean) {
        setVisibility(if (isShow) VISIBLE else GONE)
    }
}
