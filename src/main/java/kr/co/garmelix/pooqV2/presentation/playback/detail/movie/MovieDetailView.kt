/*
 * A FrameLayout that shows a movie's detail panel. It inflates its layout once at construction,
 * and bindData then fills the title, synopsis, original title, a comma-joined production line,
 * tag, actor and director chip rows, and rating info from a ResponseMovieID. Each section is
 * hidden when its data is empty. The close button and hide() both notify the HideListener given to
 * bindData, and tapping a tag chip sends a UI event log with the movie id and the tag text.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.movie

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID
import kr.co.garmelix.pooqV2.databinding.ViewMovieDetailBinding
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.ActorLayout
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.GenreLayout
import kr.co.garmelix.pooqV2.presentation.util.UiEventUtil
import kr.co.garmelix.pooqV2.utils.Utils
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType

class MovieDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var hideListener: HideListener? = null
    /**
     * Set only in bindData. The tag-click logging reads it, so it must be set before any log is
     * sent.
     */
    private lateinit var detailData: ResponseMovieID
    /**
     * Each bindData call replaces these references with newly created chip layouts.
     */
    private var actorLayout: ActorLayout? = null
    private var directorLayout: ActorLayout? = null
    private var genreLayout: GenreLayout? = null
    private lateinit var binding: ViewMovieDetailBinding

    interface HideListener {
        fun hide()
    }

    init {
        initViews()
    }

    private fun logTagSearchClick(tag: String) {
        // Records the tag click on the detail-more page with the movie id and type "movie",
        // attaches the tapped tag text as an optional parameter, and names the tag search result
        // page as the landing page.
        val uiEventData = UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL_MORE)
            .actionType(UiEventType.ACTION_TYPE_TAG_CLICK)
            .actionItem(UiEventAction.ACTION_ITEM_TAG_SEARCH)
            .addRequiredActionParam("id", detailData.movieId)
            .addRequiredActionParam("type", "movie")
            .addOptionalActionParam("tags", tag)
            .landing(LandingPage.LANDING_TAG_SEARCH_RESULT)
        UiEventUtil.sendUiEventLog(EventSource.DETAIL, uiEventData)
    }

    private fun initViews() {
        val inflater = LayoutInflater.from(this.context)
        // The binding is inflated without a parent and then added, so its root becomes this
        // FrameLayout's only direct child.
        binding = ViewMovieDetailBinding.inflate(inflater)
        this.addView(binding.root)

        // Only the listener is notified here, and this view's own visibility is left unchanged.
        // Compare with hide(), which also sets GONE.
        binding.closeButton.setOnClickListener {
            hideListener?.hide()
        }
    }

    /**
     * The listener is notified before this view is set to GONE.
     */
    fun hide() {
        hideListener?.hide()
        visibility = GONE
    }

    fun bindData(detailData: ResponseMovieID, l: HideListener) {
        // This inflater is handed to the chip layouts so they can build their child views.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.detailData = detailData
        this.hideListener = l

        // 제목
        val title = detailData.title
        binding.titleView.text = Utils.unescapeAngleBrackets(title)

        // 설명
        val synopsis = detailData.synopsis
        binding.synopsisView.text = Utils.stripHtmlTags(synopsis)

        // 원제목
        val origintitle = detailData.origintitle
        if (!TextUtils.isEmpty(origintitle)) {
            binding.originTitleView.text = origintitle
            binding.originTitleContainer.visibility = VISIBLE
        } else {
            binding.originTitleContainer.visibility = GONE
        }

        // 제작정보
        val builder = StringBuilder()

        //producter
        if (!TextUtils.isEmpty(detailData.cpName)) {
            builder.append(detailData.cpName)
        }

        // country
        if (!TextUtils.isEmpty(detailData.country)) {
            // A separator is added only when earlier text exists. For example, with an empty
            // cpName, a country and a releaseDate of "2019-05-01", the result is the country, then
            // ", ", then the release_year string formatted with "2019".
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(", ")
            }
            builder.append(detailData.country)
        }

        // release_year
        if (!TextUtils.isEmpty(detailData.releaseDate)) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(", ")
            }
            // If the date contains no "-", substringBefore returns the whole string.
            val year = detailData.releaseDate.substringBefore("-")
            val format = resources.getString(R.string.release_year)
            builder.append(String.format(format, year))
        }

        // TextUtils.isEmpty accepts the StringBuilder directly, since it is a CharSequence.
        if (!TextUtils.isEmpty(builder)) {
            binding.infoView.text = builder.toString()
            binding.infoContainer.visibility = VISIBLE
        } else {
            binding.infoContainer.visibility = GONE
        }

        // 장르
        binding.genreContainer.visibility = GONE
        // The container was hidden just above, so it stays hidden when tags is null.
        if (detailData.tags != null) {
            val item = detailData.tags
            if (item.list != null && item.list.size > 0) {
                // The container is expected to hold a fixed view at index 0 and at most one chip
                // layout at index 1. Removing index 1 on each rebind stops old chips from piling
                // up. If the container holds more than two children, the new layout is not added,
                // but the container is still made visible.
                if (binding.genreContainer.childCount == 2) {
                    binding.genreContainer.removeViewAt(1)
                }
                genreLayout = GenreLayout(context)
                if (binding.genreContainer.childCount < 2) {
                    binding.genreContainer.addView(genreLayout)
                    // The clicked chip's tag is cast to Int and used as an index into tags.list of
                    // the bindData parameter, and the text at that index is logged.
                    genreLayout?.populateGenres(item.textList, inflater) { v ->
                        val position = v.tag as Int

                        dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context)

                        logTagSearchClick(detailData.tags.list[position].text)
                    }
                }
                binding.genreContainer.visibility = VISIBLE
            } else {
                binding.genreContainer.visibility = GONE
            }
        }

        // 출연자 등록
        binding.actorContainer.visibility = GONE
        if (detailData.actors != null) {
            val item = detailData.actors
            if (item.list != null && item.list.size > 0) {
                // Uses the same index-1 replacement rule as the genre container.
                if (binding.actorContainer.childCount == 2) {
                    binding.actorContainer.removeViewAt(1)
                }
                actorLayout = ActorLayout(context)
                if (binding.actorContainer.childCount < 2) {
                    binding.actorContainer.addView(actorLayout)
                    actorLayout?.addActorViews(item.textList, inflater)
                }
                binding.actorContainer.visibility = VISIBLE
            } else {
                binding.actorContainer.visibility = GONE
            }
        }

        // 감독 등록
        binding.directorContainer.visibility = GONE
        if (detailData.directors != null) {
            val item = detailData.directors
            if (item.list != null && item.list.size > 0) {
                // Uses the same index-1 replacement rule, and directors are shown with
                // ActorLayout, just like actors.
                if (binding.directorContainer.childCount == 2) {
                    binding.directorContainer.removeViewAt(1)
                }
                directorLayout = ActorLayout(context)
                if (binding.directorContainer.childCount < 2) {
                    binding.directorContainer.addView(directorLayout)
                    directorLayout?.addActorViews(item.textList, inflater)
                }
                binding.directorContainer.visibility = VISIBLE
            } else {
                binding.directorContainer.visibility = GONE
            }
        }

        // 심의정보
        val deliverationInfo = detailData.deliverationInfo
        // The rating section is shown only when deliverationInfo is non-empty.
        if (!TextUtils.isEmpty(deliverationInfo)) {
            binding.deliberationView.text = deliverationInfo
            binding.deliberationContainer.visibility = VISIBLE
        } else {
            binding.deliberationContainer.visibility = GONE
        }
    }

    /**
     * Only sets the view VISIBLE. Unlike hide(), it does not notify the listener.
     */
    fun show() {
        visibility = VISIBLE
    }

}
