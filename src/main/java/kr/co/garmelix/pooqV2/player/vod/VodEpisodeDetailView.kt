/*
 * A panel that inflates an episode-detail layout and fills it from a ResponseVodContents: episode
 * label, synopsis, poster, season title and synopsis, a comma-joined channel/nation/year summary,
 * and chip rows for actors, tags, directors and writers. The caller hands over a HideListener
 * through setVodDetailInfo, and both the close button and hide() forward to it, so the listener
 * stays null until that method has run. Each chip row is treated as holding at most two children,
 * the chip view being the second, which is swapped out on every fill so repeated calls don't stack
 * chip views.
 */
package kr.co.garmelix.pooqV2.player.vod

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.ViewIds
import kr.co.garmelix.pooqV2.customview.chipcloud.ChipCloudView
import kr.co.garmelix.pooqV2.customview.chipcloud.ChipCloudView2
import kr.co.garmelix.pooqV2.utils.ImageLoader
import kr.co.garmelix.pooqV2.remote.model.ResponseVodContents
import kr.co.garmelix.pooqV2.utils.CommonUtils2
import kr.co.garmelix.pooqV2.utils.Utils
import kr.co.garmelix.pooqV2.utils.NavigationUtils

class VodEpisodeDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated content; set once by initView during construction, before any other method can run.
     */
    private lateinit var rootView: FrameLayout

    /**
     * Each chip field holds the view most recently added to its row and is replaced with a new
     * instance on every setVodDetailInfo call.
     */
    private var genreChips: ChipCloudView2? = null
    private var actorChips: ChipCloudView? = null
    private var directorChips: ChipCloudView? = null
    private var writerChips: ChipCloudView? = null

    /**
     * Callback the host implements to react when the panel is closed.
     */
    interface HideListener {
        fun hide()
    }

    private var hideListener: HideListener? = null

    init {
        initView()
    }

    private fun initView() {
        // Inflated with a null parent, so XML layout params on the root are dropped and addView
        // gives it FrameLayout's default match_parent params.
        rootView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_vod_episode_detail, null, false) as FrameLayout
        addView(rootView)
        (findViewById<View>(ViewIds.btn_vod_episode_detail_close) as ImageButton).setOnClickListener {
            // The close button only notifies the listener; unlike hide(), it leaves this view's
            // visibility to the host.
            if (hideListener != null) {
                hideListener!!.hide()
            }
        }
    }

    /**
     * Notifies the listener first, then hides this view even when no listener is set.
     */
    fun hide() {
        if (hideListener != null) {
            hideListener!!.hide()
        }
        visibility = GONE
    }

    /**
     * Stores the listener and rebuilds every section from detailData; each chip row is set to GONE
     * first and shown again only if its list is non-null and non-empty.
     */
    fun setVodDetailInfo(detailData: ResponseVodContents, l: HideListener) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        hideListener = l
        var current_episode = ""
        // Avoids doubling the suffix: an episodenumber "3" becomes the current_episode text, a
        // space, "3" and the str_episode text, while a value already containing that text is
        // appended unchanged.
        if (detailData.episodenumber.contains(context.getString(R.string.str_episode))) {
            current_episode = context.getString(R.string.current_episode) + " " + detailData.episodenumber
        } else {
            current_episode = context.getString(R.string.current_episode) + " " + detailData.episodenumber + context.getString(R.string.str_episode)
        }
        (findViewById<View>(ViewIds.tv_vod_episode_detail_current_episode) as TextView).text = current_episode
        // TextUtils.isEmpty is true for null as well as "", so a missing synopsis hides the view
        // instead of showing blank text.
        if (!TextUtils.isEmpty(detailData.synopsis)) {
            (findViewById<View>(ViewIds.tv_vod_episode_detail_synopsis) as TextView).text = Utils.stripHtmlTags(detailData.synopsis)
            (findViewById<View>(ViewIds.tv_vod_episode_detail_synopsis) as TextView).visibility = View.VISIBLE
        } else {
            (findViewById<View>(ViewIds.tv_vod_episode_detail_synopsis) as TextView).visibility = View.GONE
        }
        //배우
        var hasActor = false
        (findViewById<View>(ViewIds.layout_vod_episode_detail_actor) as LinearLayout).visibility = View.GONE
        // A null actors object skips the block entirely, leaving the row hidden from the line
        // above.
        if (detailData.actors != null) {
            if (detailData.actors!!.list != null) {
                if (detailData.actors!!.list!!.size > 0) hasActor = true
            }
            if (hasActor) {
                // Drops the chip view left from a previous call so the childCount < 2 check below
                // passes; a row holding three or more children keeps them all and gets no new
                // chips, yet is still made visible.
                if ((findViewById<View>(ViewIds.layout_vod_episode_detail_actor) as LinearLayout).childCount == 2) {
                    (findViewById<View>(ViewIds.layout_vod_episode_detail_actor) as LinearLayout).removeViewAt(1)
                }
                actorChips = ChipCloudView(context)
                if ((findViewById<View>(ViewIds.layout_vod_episode_detail_actor) as LinearLayout).childCount < 2) {
                    (findViewById<View>(ViewIds.layout_vod_episode_detail_actor) as LinearLayout).addView(actorChips)
                    // Chips are built from textList, while the emptiness test above reads list.
                    if (actorChips != null) actorChips!!.addKeywordTextView(detailData.actors!!.textList, inflater)
                }
                (findViewById<View>(ViewIds.layout_vod_episode_detail_actor) as LinearLayout).visibility = View.VISIBLE
            } else {
                (findViewById<View>(ViewIds.layout_vod_episode_detail_actor) as LinearLayout).visibility = View.GONE
            }
        }
        // The poster is requested on every call, whatever the other fields hold.
        ImageLoader.getInstance().displayImage(context, detailData.programposterimage, findViewById<View>(ViewIds.iv_vod_episode_detail_season) as ImageView?)

        //시즌 타이틀
        val seasonTitle = detailData.seasontitle
        (findViewById<View>(ViewIds.tv_vod_episode_detail_season_title) as TextView).text = seasonTitle
        //시즌 설명
        val seasonSynopsis = Utils.stripHtmlTags(detailData.seasonsynopsis)
        (findViewById<View>(ViewIds.tv_vod_episode_detail_season_synopsis) as TextView).text = seasonSynopsis
        // The text is already set above; this branch only decides whether the view is shown.
        if (!TextUtils.isEmpty(seasonSynopsis)) {
            (findViewById<View>(ViewIds.tv_vod_episode_detail_season_synopsis) as TextView).visibility = View.VISIBLE
            (findViewById<View>(ViewIds.tv_vod_episode_detail_season_synopsis) as TextView).text = seasonSynopsis
        } else {
            (findViewById<View>(ViewIds.tv_vod_episode_detail_season_synopsis) as TextView).visibility = View.GONE
        }
        // Joins whichever of channel, nation and year are non-empty, adding ", " only after
        // earlier content: channel "A", empty nation and year "2020" give "A, " plus release_year
        // formatted with "2020".
        val summary = StringBuilder()
        if (!TextUtils.isEmpty(detailData.channelname)) {
            summary.append(detailData.channelname)
        }
        if (!TextUtils.isEmpty(detailData.nation)) {
            if (summary.length > 0) {
                summary.append(", ")
            }
            summary.append(detailData.nation)
        }
        if (!TextUtils.isEmpty(detailData.releaseyear)) {
            if (summary.length > 0) {
                summary.append(", ")
            }
            // String.format uses the default locale and inserts releaseyear into the release_year
            // resource pattern.
            summary.append(String.format(resources.getString(R.string.release_year), detailData.releaseyear))
        }

        // When all three parts are empty the whole summary layout is hidden, not just its text.
        if (!TextUtils.isEmpty(summary)) {
            (findViewById<View>(ViewIds.layout_vod_episode_detail_summary) as RelativeLayout).visibility = View.VISIBLE
            (findViewById<View>(ViewIds.tv_vod_episode_detail_season_summary_content) as TextView).text = summary.toString()
        } else {
            (findViewById<View>(ViewIds.layout_vod_episode_detail_summary) as RelativeLayout).visibility = View.GONE
        }
        //Tags -> 장르
        var hasGenre = false
        (findViewById<View>(ViewIds.layout_vod_episode_detail_genre) as LinearLayout).visibility = View.GONE
        // Genre chips come from tags and, unlike the other rows, use ChipCloudView2 with a click
        // handler.
        if (detailData.tags != null) {
            if (detailData.tags!!.list != null) {
                if (detailData.tags!!.list!!.size > 0) hasGenre = true
            }
            if (hasGenre) {
                if ((findViewById<View>(ViewIds.layout_vod_episode_detail_genre) as LinearLayout).childCount == 2) {
                    (findViewById<View>(ViewIds.layout_vod_episode_detail_genre) as LinearLayout).removeViewAt(1)
                }
                genreChips = ChipCloudView2(context)
                if ((findViewById<View>(ViewIds.layout_vod_episode_detail_genre) as LinearLayout).childCount < 2) {
                    (findViewById<View>(ViewIds.layout_vod_episode_detail_genre) as LinearLayout).addView(genreChips)
                    if (genreChips != null)
                        // On click the chip's tag is cast to Int as an index into the tag list, so
                        // a non-Int tag throws; the view's context must be an AppCompatActivity or
                        // the cast throws, and the sorted tag list and index go to the tag search
                        // screen.
                        genreChips!!.addKeywordTextView(detailData.tags!!.textList, inflater, OnClickListener { v ->
                            val pos = v.tag as Int
                            NavigationUtils.moveTagSearch(context as AppCompatActivity, CommonUtils2.sortTagList(detailData.tags!!.list, pos), 0)
                        })
                }
                (findViewById<View>(ViewIds.layout_vod_episode_detail_genre) as LinearLayout).visibility = View.VISIBLE
            } else {
                (findViewById<View>(ViewIds.layout_vod_episode_detail_genre) as LinearLayout).visibility = View.GONE
            }
        }
        //감독
        var hasDirectors = false
        (findViewById<View>(ViewIds.layout_vod_episode_detail_director) as LinearLayout).visibility = View.GONE
        // Same replace-and-show pattern as actors, applied to directors.
        if (detailData.directors != null) {
            if (detailData.directors!!.list != null) {
                if (detailData.directors!!.list!!.size > 0) hasDirectors = true
            }
            if (hasDirectors) {
                if ((findViewById<View>(ViewIds.layout_vod_episode_detail_director) as LinearLayout).childCount == 2) {
                    (findViewById<View>(ViewIds.layout_vod_episode_detail_director) as LinearLayout).removeViewAt(1)
                }
                directorChips = ChipCloudView(context)
                if ((findViewById<View>(ViewIds.layout_vod_episode_detail_director) as LinearLayout).childCount < 2) {
                    (findViewById<View>(ViewIds.layout_vod_episode_detail_director) as LinearLayout).addView(directorChips)
                    if (directorChips != null) directorChips!!.addKeywordTextView(detailData.directors!!.textList, inflater)
                }
                (findViewById<View>(ViewIds.layout_vod_episode_detail_director) as LinearLayout).visibility = View.VISIBLE
            } else {
                (findViewById<View>(ViewIds.layout_vod_episode_detail_director) as LinearLayout).visibility = View.GONE
            }
        }
        //작가
        var hasWriter = false
        (findViewById<View>(ViewIds.layout_vod_episode_detail_writer) as LinearLayout).visibility = View.GONE
        // Same replace-and-show pattern as actors, applied to writers.
        if (detailData.writers != null) {
            if (detailData.writers!!.list != null) {
                if (detailData.writers!!.list!!.size > 0) hasWriter = true
            }
            if (hasWriter) {
                if ((findViewById<View>(ViewIds.layout_vod_episode_detail_writer) as LinearLayout).childCount == 2) {
                    (findViewById<View>(ViewIds.layout_vod_episode_detail_writer) as LinearLayout).removeViewAt(1)
                }
                writerChips = ChipCloudView(context)
                if ((findViewById<View>(ViewIds.layout_vod_episode_detail_writer) as LinearLayout).childCount < 2) {
                    (findViewById<View>(ViewIds.layout_vod_episode_detail_writer) as LinearLayout).addView(writerChips)
                    if (writerChips != null) writerChips!!.addKeywordTextView(detailData.writers!!.textList, inflater)
                }
                (findViewById<View>(ViewIds.layout_vod_episode_detail_writer) as LinearLayout).visibility = View.VISIBLE
            } else {
                (findViewById<View>(ViewIds.layout_vod_episode_detail_writer) as LinearLayout).visibility = View.GONE
            }
        }
    }

    /**
     * Only makes the view visible; unlike hide(), it does not touch the listener.
     */
    fun show() {
        visibility = View.VISIBLE
    }
}
