/*
 * A FrameLayout panel that shows details of the current VOD episode: its title and synopsis, the
 * season poster, title and synopsis, a one-line channel, nation and release-year summary, and chip
 * rows for actors, genres, directors and writers. The layout is inflated once when the view is
 * built. bind() fills every section from one ResponseVodContents, hiding each section whose data
 * is empty, and stores the data and HideCallback used later by the close button and genre taps.
 * Tapping a genre chip sends a tag-click UI event log.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.vod

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import dagger.hilt.android.internal.managers.FragmentComponentManager

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents
import kr.co.garmelix.pooqV2.databinding.ViewVodEpisodeDetailBinding
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.ActorLayout
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.GenreLayout
import kr.co.garmelix.pooqV2.presentation.util.UiEventUtil
import kr.co.garmelix.pooqV2.utils.ImageLoader
import kr.co.garmelix.pooqV2.utils.Utils
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType

class VodEpisodeDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * These four hold the chip layouts made by the latest bind(). Each bind replaces them with new
     * instances.
     */
    private var writerLayout: ActorLayout? = null
    private var directorLayout: ActorLayout? = null
    private var genreLayout: GenreLayout? = null
    private var actorLayout: ActorLayout? = null
    private lateinit var binding: ViewVodEpisodeDetailBinding
    private var hideCallback: HideCallback? = null
    /**
     * This is lateinit and set only in bind(). logTagClick reads it, and it is reached only from
     * genre chips that bind() creates, so it is set by then.
     */
    private lateinit var detailData: ResponseVodContents

    interface HideCallback {
        fun hide()
    }

    init {
        initView()
    }

    /**
     * Logs a tag-search click from the content detail page. The event carries the bound content
     * id, the fixed type "vod" and the tapped genre text as the optional "tags" parameter.
     */
    private fun logTagClick(genre: String) {
        val uiEventData = UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL_MORE)
            .actionType(UiEventType.ACTION_TYPE_TAG_CLICK)
            .actionItem(UiEventAction.ACTION_ITEM_TAG_SEARCH)
            .addRequiredActionParam("id", detailData.contentid)
            .addRequiredActionParam("type", "vod")
            .addOptionalActionParam("tags", genre)
            .landing(LandingPage.LANDING_TAG_SEARCH_RESULT)
        UiEventUtil.sendUiEventLog(EventSource.DETAIL, uiEventData)
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        // The binding is inflated with no parent, so its root takes this FrameLayout's default
        // layout params when addView attaches it.
        binding = ViewVodEpisodeDetailBinding.inflate(inflater)

        addView(binding.root)

        // A close tap only notifies the callback. Unlike hide(), it does not set this view to
        // GONE. Before bind() the callback is null and the tap does nothing.
        binding.btnVodEpisodeDetailClose.setOnClickListener {
            hideCallback.let { callback ->
                callback?.hide()
            }
        }
    }

    /**
     * Notifies the callback first, then hides this view. show() is the reverse but triggers no
     * callback.
     */
    fun hide() {
        hideCallback?.hide()
        visibility = GONE
    }

    /**
     * Can be called again with new data. Each chip section clears its earlier row before adding a
     * new one, and each section's visibility is recomputed.
     */
    fun bind(detailData: ResponseVodContents, hideCallback: HideCallback) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        this.detailData = detailData
        this.hideCallback = hideCallback

        val episodeUnit: String = context.getString(R.string.str_episode)
        // The title is the current-episode label, a space, then the subtitle built with the
        // episode unit string, for example "<current_episode> <subtitle>".
        val title =
            (context.getString(R.string.current_episode) + " " + detailData.getSubtitle(
                episodeUnit
            ))

        binding.tvVodEpisodeDetailCurrentEpisode.text = title

        // contentSynopsis
        if (!TextUtils.isEmpty(detailData.synopsis)) {
            binding.tvVodEpisodeDetailSynopsis.text = Utils.stripHtmlTags(detailData.synopsis)
            binding.tvVodEpisodeDetailSynopsis.visibility = VISIBLE
        } else {
            binding.tvVodEpisodeDetailSynopsis.visibility = GONE
        }

        // actors
        binding.layoutVodEpisodeDetailActor.visibility = GONE
        // If actors is null, the row stays GONE from the line above. The container is kept to at
        // most two children: a second child left by an earlier bind is removed at index 1, so
        // rebinding replaces the chip row instead of stacking another.
        detailData.actors?.let { responseTagItem ->
            if (responseTagItem.list != null && responseTagItem.list!!.size > 0) {
                if (binding.layoutVodEpisodeDetailActor.childCount == 2) {
                    binding.layoutVodEpisodeDetailActor.removeViewAt(1)
                }

                actorLayout = ActorLayout(context)
                // After the removal above, this is true whenever the container had two or fewer
                // children.
                if (binding.layoutVodEpisodeDetailActor.childCount < 2) {
                    binding.layoutVodEpisodeDetailActor.addView(actorLayout)
                    actorLayout?.addActorViews(responseTagItem.textList, inflater)
                }
                binding.layoutVodEpisodeDetailActor.visibility = VISIBLE
            } else {
                binding.layoutVodEpisodeDetailActor.visibility = GONE
            }
        }

        val imageLoader = ImageLoader.getInstance()
        imageLoader.loadImageSimple(context, detailData.programposterimage, binding.ivVodEpisodeDetailSeason)
        binding.tvVodEpisodeDetailSeasonTitle.text = detailData.seasontitle
        // The visibility check uses the stripped text, so a synopsis that is empty after stripping
        // hides the view.
        val seasonSynopsis = Utils.stripHtmlTags(detailData.seasonsynopsis)
        binding.tvVodEpisodeDetailSeasonSynopsis.text = seasonSynopsis
        // An empty synopsis hides the view.
        if (!TextUtils.isEmpty(seasonSynopsis)) {
            binding.tvVodEpisodeDetailSeasonSynopsis.visibility = VISIBLE
            binding.tvVodEpisodeDetailSeasonSynopsis.text = seasonSynopsis
        } else {
            binding.tvVodEpisodeDetailSeasonSynopsis.visibility = GONE
        }

        // sub title
        val stringBuilder = StringBuilder()

        // channelname
        if (!TextUtils.isEmpty(detailData.channelname)) {
            stringBuilder.append(detailData.channelname)
        }

        // nation
        if (!TextUtils.isEmpty(detailData.nation)) {
            // A separator is added only when something comes before it. With only a nation and a
            // year the result is "nation, <year text>", and with only a year there is no leading
            // comma.
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(", ")
            }
            stringBuilder.append(detailData.nation)
        }

        // releaseyear
        if (!TextUtils.isEmpty(detailData.releaseyear)) {
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(", ")
            }
            val template = resources.getString(R.string.release_year)
            // The year is inserted into the localized release_year template, not appended raw.
            val text = java.lang.String.format(template, detailData.releaseyear)
            stringBuilder.append(text)
        }

        // An empty result hides the layout.
        if (!TextUtils.isEmpty(stringBuilder)) {
            // The summary row is shown only when at least one of channel, nation or release year
            // is non-empty.
            binding.layoutVodEpisodeDetailSummary.visibility = VISIBLE
            binding.tvVodEpisodeDetailSeasonSummaryContent.text = stringBuilder.toString()
        } else {
            binding.layoutVodEpisodeDetailSummary.visibility = GONE
        }

        // genres
        binding.layoutVodEpisodeDetailGenre.visibility = GONE
        // Same two-children replace pattern as actors. Each genre chip also gets a click handler
        // that logs a tag click.
        detailData.tags?.let { responseTagItem ->
            if (responseTagItem.list != null && responseTagItem.list!!.size > 0) {
                if (binding.layoutVodEpisodeDetailGenre.childCount == 2) {
                    binding.layoutVodEpisodeDetailGenre.removeViewAt(1)
                }

                genreLayout = GenreLayout(context)
                if (binding.layoutVodEpisodeDetailGenre.childCount < 2) {
                    binding.layoutVodEpisodeDetailGenre.addView(genreLayout)
                    genreLayout?.populateGenres(
                        responseTagItem.textList, inflater
                    ) { view: View ->
                        val index = view.tag as Int
                        FragmentComponentManager.findActivity(context)
                        // The chip's view tag is cast to Int and used as an index into the tags
                        // list captured from this bind call. The text at that index is logged.
                        val genre = detailData.tags.list[index].text
                        logTagClick(genre)
                    }
                }
                binding.layoutVodEpisodeDetailGenre.visibility = VISIBLE
            } else {
                binding.layoutVodEpisodeDetailGenre.visibility = GONE
            }
        }

        // directors
        binding.layoutVodEpisodeDetailDirector.visibility = GONE
        // Directors use the same null check, empty check and two-children replace pattern as
        // actors.
        detailData.directors?.let { responseTagItem ->
            if (responseTagItem.list != null && responseTagItem.list!!.size > 0) {
                if (binding.layoutVodEpisodeDetailDirector.childCount == 2) {
                    binding.layoutVodEpisodeDetailDirector.removeViewAt(1)
                }

                directorLayout = ActorLayout(context)
                if (binding.layoutVodEpisodeDetailDirector.childCount < 2) {
                    binding.layoutVodEpisodeDetailDirector.addView(directorLayout)
                    directorLayout?.addActorViews(responseTagItem.textList, inflater)
                }
                binding.layoutVodEpisodeDetailDirector.visibility = VISIBLE
            } else {
                binding.layoutVodEpisodeDetailDirector.visibility = GONE
            }
        }

        // writers
        binding.layoutVodEpisodeDetailWriter.visibility = GONE
        // Writers use the same pattern as actors and directors. This is the last section bind()
        // fills.
        detailData.writers?.let { responseTagItem ->
            if (responseTagItem.list != null && responseTagItem.list!!.size > 0) {
                if (binding.layoutVodEpisodeDetailWriter.childCount == 2) {
                    binding.layoutVodEpisodeDetailWriter.removeViewAt(1)
                }

                writerLayout = ActorLayout(context)
                if (binding.layoutVodEpisodeDetailWriter.childCount < 2) {
                    binding.layoutVodEpisodeDetailWriter.addView(writerLayout)
                    writerLayout?.addActorViews(responseTagItem.textList, inflater)
                }
                binding.layoutVodEpisodeDetailWriter.visibility = VISIBLE
            } else {
                binding.layoutVodEpisodeDetailWriter.visibility = GONE
            }
        }

    }

    /**
     * Only makes this view visible. Content comes from the latest bind().
     */
    fun show() {
        visibility = VISIBLE
    }
}
