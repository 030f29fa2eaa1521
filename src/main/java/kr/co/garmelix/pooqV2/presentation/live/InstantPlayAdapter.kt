/*
 * Binds live-genre cells either as playable list rows or as thumbnail grid tiles, and in list mode
 * plays a muted live stream in the row that shows the most height on screen. One shared video view
 * is created along with the first view holder. updatePlayingItem picks the target row, points
 * playerContainer at that row's player layout and starts playback; the player listener then moves
 * the video view into that container and keeps the screen on until playback stops. currentPosition
 * records the playing row so that recycling or a mode change can stop it. Audio focus is requested
 * on unmute and given up on mute, stop or release.
 */
package kr.co.garmelix.pooqV2.presentation.live

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.databinding.ItemLiveGenreGridBinding
import kr.co.garmelix.pooqV2.databinding.ItemLiveGenreListBinding
import kr.co.garmelix.pooqV2.presentation.base.BindingViewHolder
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener
import kr.co.garmelix.pooqV2.presentation.playback.InstantVideoView
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager
import kr.co.garmelix.pooqV2.utils.Utils
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventLogger

/**
 * InstantPlayAdapter
 *
 * InstantPlay RecyclerView Adapter
 * uiType: TIMELINE(List UI) / 그 외(Grid UI)
 */
class InstantPlayAdapter(
    uiType: LiveGenreListType,
    private val callback: DebouncedItemListener,
    private val notifyItemBindingFinished: () -> Unit,
) : ListAdapter<CelllistDto, BindingViewHolder<*>>(DiffCallback()) {

    /**
     * 싱글톤: 모든 아이템이 하나의 View 인스턴스를 공유
     */
    private var videoView: InstantVideoView? = null

    /**
     * 현재 UI 타입
     */
    private var uiType: LiveGenreListType = uiType

    /**
     * PlayerContainer
     */
    private var playerContainer: ViewGroup? = null

    /**
     * List: 실시간 재생 Layout
     */
    private val viewTypeList = 1

    /**
     * Grid: Thumbnail Layout
     */
    private val viewTypeGrid = 2

    /**
     * 현재 재생 중인 아이템 위치
     */
    private var currentPosition = -1

    /**
     * 현재 보유 중인 오디오 포커스 요청
     */
    private var audioFocusRequest: android.media.AudioFocusRequest? = null
    /**
     * Kept with the request so abandonAudioFocus gives focus back through the same manager that
     * granted it.
     */
    private var focusAudioManager: android.media.AudioManager? = null

    /**
     * Shared by the single video view; its callbacks rely on playerContainer, which
     * updatePlayingItem sets before playback starts.
     */
    private val playerListener = object : InstantVideoView.StateListener {
        override fun onStart() {
            // Nothing happens if no container has been chosen yet, so the video view is not
            // attached anywhere.
            playerContainer?.context?.let{context ->
                // 화면 켜짐 유지
                (context as? Activity)?.window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                Utils.checkInstantPlayData()
                // The player root is detached from its previous row first, because a view can have
                // only one parent and addView on an attached view throws.
                videoView?.getBinding()?.root?.let { playerRoot ->
                    (playerRoot.parent as? ViewGroup)?.removeView(playerRoot)
                    playerContainer?.addView(playerRoot)
                }
            }
        }

        override fun onMuteChanged(isMuted: Boolean) {
            videoView?.setMuted(isMuted)
            if (!isMuted) requestAudioFocus() else abandonAudioFocus() // 음소거 해제 시 포커스 재획득, 음소거 시 반납
        }

        override fun onStop() {
            // Every stop gives back audio focus, whether or not a container is set.
            abandonAudioFocus()
            playerContainer?.context?.let{ context ->
                (context as? Activity)?.window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    /**
     * 자동재생 여부 확인
     */
    private fun shouldAutoPlay(context: Context): Boolean {
        // On Wi-Fi or wired networks playback is always allowed; otherwise the stored preference
        // decides, with true passed as the fallback value.
        val isEthernetOrWifi = Utils.isEthernetOrWifi(context)
        if (isEthernetOrWifi) {
            return true
        }
        return PrefMgr.getBoolean("PREF_INSTANT_PLAYER_AUTO_PLAY", true)
    }

    // 현재 아이템이 재생 가능한지 확인
    private fun isPlayableItem(item: CelllistDto): Boolean {
        // A cell with no age tag counts as playable.
        val ageTag = item.ageTag ?: return true

        // Only the tags "adult" and "19" mark adult content; any other tag plays freely.
        val isAdultContent = ageTag == "adult" || ageTag == "19"
        val isAdultVerified = AdultRestrictManager.getInstance().isAdultVerified()
        val isRestrictSettingOff = AdultRestrictManager.getInstance().getRestrictSetting() == "N"

        return if (isAdultContent) {
            // Adult content plays only if the user is verified and the restriction setting is "N";
            // for example, a verified user with setting "Y" gets false.
            isAdultVerified && isRestrictSettingOff
        } else {
            true
        }
    }

    /**
     * ListenerMethod - List Item Click
     */
    private fun onListItemClick(item: CelllistDto, it: View) {
        // List and grid clicks forward the same three fields, and the clicked view is not used.
        callback.clickSection(item.onNavigationEvent, item.onClickEvent, item.cellType)
    }

    /**
     * ListenerMethod - Grid Item Click
     */
    private fun onGridItemClick(item: CelllistDto, it: View) {
        callback.clickSection(item.onNavigationEvent, item.onClickEvent, item.cellType)
    }

    private fun requestAudioFocus() {
        // Without a chosen container there is no context, so no focus is requested.
        val context = playerContainer?.context ?: return
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? android.media.AudioManager
        // Any earlier request is abandoned first, so at most one request is held at a time.
        abandonAudioFocus()
        focusAudioManager = audioManager
        audioFocusRequest =
            android.media.AudioFocusRequest.Builder(android.media.AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(
                    android.media.AudioAttributes.Builder()
                        .setContentType(android.media.AudioAttributes.CONTENT_TYPE_MOVIE)
                        .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
                        .build()
                )
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener { focusChange ->
                    onAudioFocusChange(focusChange)
                }
                .build()
        // Focus changes reported later go to onAudioFocusChange, which ignores them.
        audioFocusRequest?.let { audioManager?.requestAudioFocus(it) }
    }

    private fun abandonAudioFocus() {
        // Clearing both fields makes a second call do nothing.
        audioFocusRequest?.let { focusAudioManager?.abandonAudioFocusRequest(it) }
        audioFocusRequest = null
        focusAudioManager = null
    }

    // 포커스 변화는 처리하지 않음
    private fun onAudioFocusChange(focusChange: Int) {
    }

    override fun getItemViewType(position: Int): Int {
        // Every item gets the same view type, chosen by the current uiType, so list and grid
        // holders are not mixed within one layout pass.
        return if (uiType == LiveGenreListType.TIMELINE) viewTypeList else viewTypeGrid
    }

    /**
     * Returns -1 when nothing is playing.
     */
    fun getCurrentPosition(): Int = currentPosition

    fun stopCurrentVideo() {
        // Resetting the position lets updatePlayingItem start the same row again later.
        currentPosition = -1
        videoView?.stop()
    }

    fun isPlaying(): Boolean {
        // Returns false before the first holder is created and after release.
        return videoView?.isPlaying() ?: false
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val item = getItem(position) ?: return

        when (val binding = holder.binding) {
            is ItemLiveGenreListBinding -> {
                binding.setItem(item)
                binding.rootLayout.setOnClickListener {
                    onListItemClick(item, it)
                }
                /**
                 * 썸네일 백그라운드 이미지
                 */
                if (binding.thumbnail.posterImage.background == null) {
                    // The default poster is set only when the background is empty, so a recycled
                    // holder keeps the one it already has.
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.thumbnail_default_image_horizontal
                    )?.let {
                        binding.thumbnail.posterImage.background = it
                    }
                }
            }

            is ItemLiveGenreGridBinding -> {
                binding.setItem(item)
                binding.rootLayout.setOnClickListener {
                    onGridItemClick(item, it)
                }
            }
        }

        // Tells the caller that row 0 has been bound; this fires again each time row 0 is rebound.
        if (position == 0) {
            notifyItemBindingFinished.invoke()
        }

        // A display event is dispatched on every bind, so rows scrolled back into view log again.
        UiEventLogger.dispatch(item.onDisplay)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)

        // The video view is created lazily with the first holder and reused by every row; after
        // release, the next holder created builds a new one.
        if (videoView == null) {
            videoView = InstantVideoView(playerListener).apply {
                setupClickListeners()
            }
        }

        // Grid is the fallback for any view type other than the list one.
        return if (viewType == viewTypeList) {
            val binding = ItemLiveGenreListBinding.inflate(inflater, parent, false)
            BindingViewHolder<ItemLiveGenreListBinding>(binding)
        } else {
            val binding = ItemLiveGenreGridBinding.inflate(inflater, parent, false)
            BindingViewHolder<ItemLiveGenreGridBinding>(binding)
        }
    }

    override fun onViewRecycled(holder: BindingViewHolder<*>) {
        when (val binding = holder.binding) {
            is ItemLiveGenreListBinding -> {
                // Recycling the playing row stops playback and empties its player layout, so the
                // video view is not left inside a row being reused.
                if (holder.absoluteAdapterPosition == currentPosition) {
                    stopCurrentVideo()
                    // 현재 재생 중인 컨테이너 비우기
                    binding.thumbnail.layoutPlayer.removeAllViews()
                }
                /**
                 * 파괴된 Activity가 아닐 때만 Glide 이미지 해제
                 */
                val context = binding.thumbnail.posterImage.context
                // Glide.with rejects a destroyed Activity, so the clear is skipped in that case.
                if (context == null || (context is Activity && context.isDestroyed)) return
                Glide.with(context).clear(binding.thumbnail.posterImage)
            }

            is ItemLiveGenreGridBinding -> {
                /**
                 * 파괴된 Activity가 아닐 때만 Glide 이미지 해제
                 */
                val context = binding.thumbnail.posterImage.context
                if (context == null || (context is Activity && context.isDestroyed)) return
                Glide.with(context).clear(binding.thumbnail.posterImage)
            }
        }
        super.onViewRecycled(holder)
    }

    fun release() {
        // Focus is released first, then the player is freed and dropped, so a later holder
        // creation builds a fresh one.
        abandonAudioFocus()
        videoView?.release()
        videoView = null
    }

    /**
     * UI 타입 변경
     */
    fun setUiType(type: LiveGenreListType) {
        // Leaving TIMELINE stops the playing row, since only list mode plays video.
        if (uiType != type) {
            if (uiType == LiveGenreListType.TIMELINE) {
                stopCurrentVideo()
            }
            uiType = type
        }
    }

    /**
     * 현재 화면에 가장 많이 보이는 아이템 찾아서 재생
     */
    fun updatePlayingItem(recyclerView: RecyclerView) {
        // Autoplay runs only in list mode, and only when shouldAutoPlay allows it.
        if (uiType != LiveGenreListType.TIMELINE) return

        val context = recyclerView.context
        if (!shouldAutoPlay(context)) return

        // Layout managers other than LinearLayoutManager are ignored.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        // 모든 가시 아이템을 검사하여 화면과 가장 많이 겹치는 아이템 찾기
        var mostVisibleItemPosition = -1
        // Visibility is measured by on-screen height only; a row must show more than 0 pixels to
        // be chosen, and on a tie the earlier row wins, so rows showing 120 and 300 pixels pick
        // the second.
        var maxVisibleArea = 0

        var itemPosition = layoutManager.findFirstVisibleItemPosition()
        if (itemPosition == RecyclerView.NO_POSITION) return

        val lastPosition = layoutManager.findLastVisibleItemPosition()

        while (itemPosition <= lastPosition) {
            // Positions without a bound holder are skipped.
            val view = recyclerView.findViewHolderForAdapterPosition(itemPosition)?.itemView
            if (view != null) {
                val visibleRect = Rect()
                view.getGlobalVisibleRect(visibleRect)
                val visibleHeight = visibleRect.height()

                if (visibleHeight > maxVisibleArea) {
                    maxVisibleArea = visibleHeight
                    mostVisibleItemPosition = itemPosition
                }
            }
            itemPosition++
        }

        val targetPosition = mostVisibleItemPosition

        // 목표 위치가 없거나 이미 재생 중이면 스킵
        if (targetPosition == -1 || targetPosition == currentPosition) return

        // 이전 비디오 정리
        stopCurrentVideo()

        // 새 위치에서 재생
        currentPosition = targetPosition
        // currentPosition is already set at this point, so a missing holder or item, or a row that
        // fails isPlayableItem, still counts as playing and is not retried until another row wins
        // or playback is stopped.
        val holder = recyclerView.findViewHolderForAdapterPosition(targetPosition) as? BindingViewHolder<*> ?: return
        // Relies on list mode, where getItemViewType gives each newly created holder the list
        // binding.
        val binding = holder.binding as ItemLiveGenreListBinding
        val item = getItem(targetPosition) ?: return

        // 재생 컨테이너
        playerContainer = binding.thumbnail.layoutPlayer

        // 성인 인증, 비성인 아이템 여부 확인
        if (isPlayableItem(item)) {
            // Playback always starts muted; sound comes on only through onMuteChanged, which also
            // requests audio focus.
            videoView?.setMuted(true)
            videoView?.playLiveUrl(
                url = item.onNavigationEvent?.url ?: "",
                thumbnailUrl = item.thumbnail ?: "",
                audioOnly = false,
                dataBinding = binding
            )
        }
    }
}
