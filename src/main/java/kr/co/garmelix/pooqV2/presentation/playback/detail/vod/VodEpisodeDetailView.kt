package kr.co.garmelix.pooqV2.presentation.playback.detail.vod

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import dagger.hilt.android.internal.managers.e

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

/**
 * Detail panel for one VOD episode. Call bind() before showing it, and again with new data to
 * refresh the same instance.
 */
class VodEpisodeDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var writerLayout: ActorLayout? = null
    private var directorLayout: ActorLayout? = null
    private var genreLayout: GenreLayout? = null
    private var actorLayout: ActorLayout? = null
    private lateinit var binding: ViewVodEpisodeDetailBinding
    private var hideCallback: HideCallback? = null
    private lateinit var detailData: ResponseVodContents

    interface HideCallback {
        fun hide()
    }

    init {
        initView()
    }

    /**
     * Reads the lateinit detailData, so it must run after bind(); chip clicks are only wired up
     * inside bind().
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
        // Inflated without a parent, so the root's XML layout params are dropped; addView() then
        // gives it FrameLayout's default MATCH_PARENT in both directions.
        binding = ViewVodEpisodeDetailBinding.inflate(inflater)

        addView(binding.root)

        // Unlike hide(), this leaves visibility alone; the callback decides what happens. Before
        // bind() the callback is null and the tap does nothing.
        binding.closeButton.setOnClickListener {
            hideCallback.let { callback ->
                callback?.hide()
            }
        }
    }

    /**
     * Notifies the callback first, then hides this view. Before bind() only the visibility
     * changes.
     */
    fun hide() {
        hideCallback?.hide()
        visibility = GONE
    }

    fun bind(detailData: ResponseVodContents, hideCallback: HideCallback) {
        // Passed to the chip layouts so they can inflate their item views.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        this.detailData = detailData
        this.hideCallback = hideCallback

        val s2: String = context.getString(R.string.str_episode)
        val title =
            (context.getString(R.string.current_episode) + " " + detailData.getSubtitle(
                s2
            ))

        binding.episodeTitleText.text = title

        // contentSynopsis
        if (!TextUtils.isEmpty(detailData.synopsis)) {
            binding.episodeSynopsisText.text = Utils.stripHtmlTags(detailData.synopsis)
            binding.episodeSynopsisText.visibility = VISIBLE
        } else {
            binding.episodeSynopsisText.visibility = GONE
        }

        // actors
        binding.actorContainer.visibility = GONE
        detailData.actors?.let { responseTagItem ->
            if (responseTagItem.list != null && responseTagItem.list!!.size > 0) {
                // Index 1 holds the layout added by an earlier bind(); removing it lets a rebind
                // replace the list instead of stacking a second one, while the child at index 0
                // stays.
                if (binding.actorContainer.childCount == 2) {
                    binding.actorContainer.removeViewAt(1)
                }

                actorLayout = ActorLayout(context)
                if (binding.actorContainer.childCount < 2) {
                    binding.actorContainer.addView(actorLayout)
                    actorLayout?.addActorViews(responseTagItem.textList, inflater)
                }
                binding.actorContainer.visibility = VISIBLE
            } else {
                binding.actorContainer.visibility = GONE
            }
        }

        val imageLoader = ImageLoader.getInstance()
        imageLoader.loadImageSimple(context, detailData.programposterimage, binding.posterImage)
        binding.seasonTitleText.text = detailData.seasontitle
        val seasonSynopsis = Utils.stripHtmlTags(detailData.seasonsynopsis)
        binding.seasonSynopsisText.text = seasonSynopsis
        // Visibility is only raised here, never lowered; an empty synopsis keeps whatever state
        // the view already had.
        if (!TextUtils.isEmpty(seasonSynopsis)) {
            binding.seasonSynopsisText.visibility = VISIBLE
            binding.seasonSynopsisText.text = seasonSynopsis
        }

        // sub title
        val stringBuilder = StringBuilder()

        // channelname
        if (!TextUtils.isEmpty(detailData.channelname)) {
            stringBuilder.append(detailData.channelname)
        }

        // nation
        if (!TextUtils.isEmpty(detailData.nation)) {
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
            // Formats with the device's default locale.
            val text = java.lang.String.format(template, detailData.releaseyear)
            stringBuilder.append(text)
        }

        // As with the season synopsis, the layout is only made visible here; an empty result
        // leaves its earlier state.
        if (!TextUtils.isEmpty(stringBuilder)) {
            binding.subInfoLayout.visibility = VISIBLE
            binding.subInfoText.text = stringBuilder.toString()
        }

        // genres
        binding.genreContainer.visibility = GONE
        detailData.tags?.let { responseTagItem ->
            if (responseTagItem.list != null && responseTagItem.list!!.size > 0) {
                if (binding.genreContainer.childCount == 2) {
                    binding.genreContainer.removeViewAt(1)
                }

                genreLayout = GenreLayout(context)
                if (binding.genreContainer.childCount < 2) {
                    binding.genreContainer.addView(genreLayout)
                    genreLayout?.populateGenres(
                        responseTagItem.textList, inflater
                    ) { view: View ->
                        val index = view.tag as Int
                        e.d(context)
                        val genre = detailData.tags.list[index].text
                        logTagClick(genre)
                    }
                }
                binding.genreContainer.visibility = VISIBLE
            } else {
                binding.genreContainer.visibility = GONE
            }
        }

        // directors
        binding.directorContainer.visibility = GONE
        detailData.directors?.let { responseTagItem ->
            if (responseTagItem.list != null && responseTagItem.list!!.size > 0) {
                if (binding.directorContainer.childCount == 2) {
                    binding.directorContainer.removeViewAt(1)
                }

                directorLayout = ActorLayout(context)
                if (binding.directorContainer.childCount < 2) {
                    binding.directorContainer.addView(directorLayout)
                    directorLayout?.addActorViews(responseTagItem.textList, inflater)
                }
                binding.directorContainer.visibility = VISIBLE
            } else {
                binding.directorContainer.visibility = GONE
            }
        }

        // writers
        binding.writerContainer.visibility = GONE
        detailData.writers?.let { responseTagItem ->
            if (responseTagItem.list != null && responseTagItem.list!!.size > 0) {
                if (binding.writerContainer.childCount == 2) {
                    binding.writerContainer.removeViewAt(1)
                }

                writerLayout = ActorLayout(context)
                if (binding.writerContainer.childCount < 2) {
                    binding.writerContainer.addView(writerLayout)
                    writerLayout?.addActorViews(responseTagItem.textList, inflater)
                }
                binding.writerContainer.visibility = VISIBLE
            } else {
                binding.writerContainer.visibility = GONE
            }
        }

    }

    fun show() {
        visibility = VISIBLE
    }
}
