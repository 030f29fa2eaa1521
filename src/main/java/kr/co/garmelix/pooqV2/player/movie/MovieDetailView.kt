/*
 * Shows a movie's details inside a FrameLayout by inflating a detail layout and filling it from a
 * ResponseMovieID: title, synopsis, original title, a summary line, genre, actor and director chip
 * clouds, and delivery info. Each optional section is set to GONE when its data is null or empty.
 * setMovieDetailInfo also stores the HideListener that both the close button and hide() call, so
 * closing does nothing before the first call. Calling it again swaps each section's earlier cloud
 * for a new one instead of stacking them.
 */
package kr.co.garmelix.pooqV2.player.movie

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import kotlinx.android.synthetic.main.view_movie_detail.view.*
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.customview.chipcloud.ChipCloudView
import kr.co.garmelix.pooqV2.customview.chipcloud.ChipCloudView2
import kr.co.garmelix.pooqV2.remote.model.ResponseMovieID
import kr.co.garmelix.pooqV2.utils.CommonUtils
import kr.co.garmelix.pooqV2.utils.NavigationUtils

class MovieDetailView : FrameLayout {

    /**
     * Told when the close button is pressed or hide() runs; the owner decides what hiding means.
     */
    interface HideListener {
        fun hide()
    }

    private var contentView: FrameLayout? = null
    private var actorCloud: ChipCloudView? = null
    private var genreCloud: ChipCloudView2? = null
    private var directorCloud: ChipCloudView? = null

    /**
     * Stays null until setMovieDetailInfo runs, and each later call replaces it.
     */
    private var hideListener: HideListener? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        initView()
    }

    @SuppressLint("InflateParams")
    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, then added as the only child; the synthetic accessors such as
        // btn_movie_detail_close find views under this view, so they work only after addView.
        contentView = inflater.inflate(R.layout.view_movie_detail, null, false) as FrameLayout
        addView(contentView)

        // Only notifies the listener and leaves visibility unchanged, unlike hide().
        btn_movie_detail_close.setOnClickListener {
            hideListener?.hide()
        }
    }

    fun hide() {
        // The listener is called before the view goes GONE, and not at all if none is set.
        hideListener?.hide()
        this.visibility = View.GONE
    }

    fun show() {
        this.visibility = View.VISIBLE
    }

    fun setMovieDetailInfo(detailData: ResponseMovieID, l: HideListener) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.hideListener = l

        val title = CommonUtils.symbolizeString(detailData.title)
        tv_movie_detail_title.text = title

        val synopsis = CommonUtils.htmlToString(detailData.synopsis)
        tv_movie_detail_synopsis.text = synopsis

        val originTitle = detailData.origintitle
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the row.
        if (!TextUtils.isEmpty(originTitle)) {
            tv_movie_detail_title_origin_content.text = originTitle
            layout_movie_detail_title_origin.visibility = View.VISIBLE
        } else {
            layout_movie_detail_title_origin.visibility = View.GONE
        }

        // Summary line: provider, country and release year, comma separated
        val summary = StringBuilder()
        if (!TextUtils.isEmpty(detailData.cpName)) {
            summary.append(detailData.cpName)
        }
        if (!TextUtils.isEmpty(detailData.country)) {
            // A separator goes in only when text already precedes it; with an empty cpName,
            // country "KR" and releaseDate "2019-05-01", the result is "KR, " followed by the
            // formatted year "2019".
            if (!TextUtils.isEmpty(summary.toString())) {
                summary.append(", ")
            }
            summary.append(detailData.country)
        }
        if (!TextUtils.isEmpty(detailData.releaseDate)) {
            if (!TextUtils.isEmpty(summary.toString())) {
                summary.append(", ")
            }
            // substringBefore returns the whole string when there is no "-", so a date of "2019"
            // yields "2019".
            val year = detailData.releaseDate.substringBefore("-")
            summary.append(String.format(resources.getString(R.string.release_year), year))
        }
        if (!TextUtils.isEmpty(summary)) {
            tv_movie_detail_summary_content.text = summary.toString()
            layout_movie_detail_summary.visibility = View.VISIBLE
        } else {
            layout_movie_detail_summary.visibility = View.GONE
        }

        // Hidden first so that a null tags object leaves the section hidden.
        layout_movie_detail_genre.visibility = View.GONE
        detailData.tags?.let { tags ->
            if (tags.list?.isNotEmpty() == true) {
                // Drop the cloud added by an earlier call
                if (layout_movie_detail_genre.childCount == 2) {
                    // Index 1 holds the cloud from an earlier call, so removing it before adding
                    // keeps just one cloud.
                    layout_movie_detail_genre.removeViewAt(1)
                }
                genreCloud = ChipCloudView2(context)
                if (layout_movie_detail_genre.childCount < 2) {
                    layout_movie_detail_genre.addView(genreCloud)
                    genreCloud?.addKeywordTextView(tags.getTextList(), inflater, OnClickListener { v ->
                        val index = v.tag as Int
                        NavigationUtils.moveTagSearch(
                                context as AppCompatActivity,
                                CommonUtils.sortTagList(detailData.tags.list, index),
                                1
                        )
                    })
                }
                layout_movie_detail_genre.visibility = View.VISIBLE
            } else {
                layout_movie_detail_genre.visibility = View.GONE
            }
        }

        layout_movie_detail_actor.visibility = View.GONE
        detailData.actors?.let { actors ->
            if (actors.list?.isNotEmpty() == true) {
                // Same replace-then-add pattern as genres, but these chips get no click listener.
                if (layout_movie_detail_actor.childCount == 2) {
                    layout_movie_detail_actor.removeViewAt(1)
                }
                actorCloud = ChipCloudView(context)
                if (layout_movie_detail_actor.childCount < 2) {
                    layout_movie_detail_actor.addView(actorCloud)
                    actorCloud?.addKeywordTextView(actors.getTextList(), inflater)
                }
                layout_movie_detail_actor.visibility = View.VISIBLE
            } else {
                layout_movie_detail_actor.visibility = View.GONE
            }
        }


        layout_movie_detail_director.visibility = View.GONE
        detailData.directors?.let { directors ->
            if (directors.list?.isNotEmpty() == true) {
                // Directors follow the actor section exactly, with non-clickable chips.
                if (layout_movie_detail_director.childCount == 2) {
                    layout_movie_detail_director.removeViewAt(1)
                }
                directorCloud = ChipCloudView(context)
                if (layout_movie_detail_director.childCount < 2) {
                    layout_movie_detail_director.addView(directorCloud)
                    directorCloud?.addKeywordTextView(directors.getTextList(), inflater)
                }
                layout_movie_detail_director.visibility = View.VISIBLE
            } else {
                layout_movie_detail_director.visibility = View.GONE
            }
        }

        val info = detailData.deliverationInfo
        // Shown only when the delivery info is non-null and non-empty.
        if (!TextUtils.isEmpty(info)) {
            tv_movie_detail_content_info_content.text = info
            layout_movie_detail_content_info.visibility = View.VISIBLE
        } else {
            layout_movie_detail_content_info.visibility = View.GONE
        }
    }
}
