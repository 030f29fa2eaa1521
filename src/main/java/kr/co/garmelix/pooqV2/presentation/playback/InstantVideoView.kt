/*
 * Plays a short preview of a VOD, movie or live item inside a list cell, using a player view
 * inflated once per instance. A play call sets the state to PLAY and queues a request on
 * RequestHandler with a 100 ms delay. It also binds the cell's thumbnail, overlay and progress
 * bar. The request runs on an IO coroutine and, if the state is still PLAY and the response has no
 * DRM type, opens the URL on the main thread. When the player fires onSeekStart, showPlayer
 * reveals the video, hides the cell artwork 100 ms later and may arm TimerHandler, whose message
 * ends the preview. The mute choice lives in a shared preference key, and release drops the
 * binding that the view calls reach through getBinding.
 */
package kr.co.garmelix.pooqV2.presentation.playback

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.databinding.ViewDataBinding
import com.priterix.UserInfoSetter
import com.priterix.WatchStage
import com.priterix.QuaraniaPlayer
import com.priterix.event.PlayerErrorCode
import com.priterix.model.EventItem
import com.priterix.model.ProxyMetadata
import com.priterix.utils.Resolution
import com.priterix.utils.StreamingProtocol
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService
import kr.co.garmelix.pooqV2.data.datasource.remote.model.PlayerStreamingApiPath
import kr.co.garmelix.pooqV2.data.model.ResponseStreaming
import kr.co.garmelix.pooqV2.databinding.InstantvideoviewBinding
import kr.co.garmelix.pooqV2.databinding.ItemInstantPlayBinding
import kr.co.garmelix.pooqV2.databinding.ItemInstantPlayComingSoonListBinding
import kr.co.garmelix.pooqV2.databinding.ItemInstantPlayListBinding
import kr.co.garmelix.pooqV2.databinding.ItemLiveGenreListBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.utils.DebugLogger
import kr.co.garmelix.pooqV2.utils.ImageLoader
import kr.co.garmelix.pooqV2.utils.Utils

/**
 * Holds the listener through a weak reference, so once it is collected the start, stop and mute
 * callbacks are skipped.
 */
class InstantVideoView(stateListener: StateListener) {
	
	/**
	 * onMuteChanged receives true when the preview is muted and false when it is audible.
	 */
	interface StateListener {
		fun onStart()
		fun onStop()
		fun onMuteChanged(muted: Boolean)
	}
	
	private val tag = "InstantVideoView"
	private val stateListenerRef = WeakReference(stateListener)
	/**
	 * The timer uses message code 0 and the request handler uses code 1. cancelTimer and
	 * cancelRequest remove messages by these codes.
	 */
	private val timerHandler = TimerHandler()
	private val requestHandler = RequestHandler()
	/**
	 * Carries the delayed reveal posted by showPlayer; release clears it.
	 */
	private val mainHandler = Handler(Looper.getMainLooper())
	
	/**
	 * Assigned only by sendStreamingRequest, which fills it just before the delayed send.
	 */
	private lateinit var requestMsg: Message
	/**
	 * Inflated from the application context at construction; release sets it to null and nothing
	 * recreates it.
	 */
	private var binding: InstantvideoviewBinding? = InstantvideoviewBinding.inflate(LayoutInflater.from(PooqApplication.getInstance()))
	/**
	 * The last non-null response; startPreviewTimer reads previewtime and showPlayer reads the
	 * play flag from it.
	 */
	private var streaming: ResponseStreaming? = null
	private var thumbnail: View? = null
	private var overlay: View? = null
	private var progressBar: ProgressBar? = null
	/**
	 * PLAY from a play call until stop, stopPlayback or a DRM response. The IO coroutine checks
	 * it, so a response arriving after a stop is not played.
	 */
	private var state = PlayState.STOP
	private var prepared = false
	private var audioOnly = false
	/**
	 * Set by the player; showPlayer treats 0 as the first reveal, and both stop paths reset it to
	 * 0.
	 */
	private var position = 0L
	/**
	 * The type string of the current request; the LIVE type selects a fixed 60 second timer.
	 */
	private var contentType = ""
	private var streamingJob: Job? = null
	
	companion object {}
	
	enum class PlayState {
		PLAY,
		STOP
	}
	
	// Fires when the preview time is over
	inner class TimerHandler : Handler(Looper.getMainLooper()) {
		/**
		 * For audio-only playback, expiry only queries the playback state and lets playback
		 * continue; otherwise the preview ends. Either way the audio-only flag is cleared.
		 */
		override fun handleMessage(msg: Message) {
			if (isAudioOnly()) {
				getBinding()?.videoView?.getPlaybackState()
			} else {
				stopPlayback()
			}
			setAudioOnly(false)
		}
	}
	
	// Sends the delayed streaming request queued by sendStreamingRequest
	inner class RequestHandler : Handler(Looper.getMainLooper()) {
		/**
		 * Reads the type and id packed by sendStreamingRequest, and drops a message that lacks
		 * either. cancelRequest then removes any code-1 message still queued.
		 */
		override fun handleMessage(msg: Message) {
			val contentType: String? = msg.data?.getString("type")
			val contentId: String? = msg.data?.getString("contentid")
			if (!contentType.isNullOrEmpty() && !contentId.isNullOrEmpty()) {
				requestStreaming(contentType, contentId)
			}
			cancelRequest()
		}
	}
	
	/**
	 * Only four callbacks act. onEventItemChanged and onPrepare end the preview, onPositionChanged
	 * tracks the position, and onSeekStart marks the player ready and reveals it.
	 */
	private val playerListener = object : UserInfoSetter.PlayerEventListener {
		override fun onStop() {}
		override fun onFinish() {}
		override fun onStageChanged(stage: WatchStage) {}
		override fun onBuffering() {}
		override fun onResume() {
			DebugLogger.logDebug(tag, "onBufferingBegin")
		}
		
		override fun onEventItemChanged(error: EventItem) {
			DebugLogger.logDebug(tag, "errorString = ${error.eventMsg}, code = {${error.eventCode}}")
			stopPlayback()
		}
		
		override fun onPlayerEvent(playerErrorCode: PlayerErrorCode) {}
		
		override fun onPositionChanged(positionMs: Long) {
			position = positionMs
		}
		
		override fun onDurationChanged(durationMs: Long) {}
		
		override fun onPrepare() {
			DebugLogger.logError(tag, "onComplete")
			stopPlayback()
		}
		
		override fun onSizeChanged(width: Int, height: Int) {
			DebugLogger.logDebug(tag, "onVideoSizeChanged")
		}
		
		override fun onMetadataChanged(metaData: ProxyMetadata) {}
		override fun onPlaybackSpeedChanged(speed: Float) {}
		// This callback drives the reveal; showPlayer's start logic runs only while the position
		// is still 0.
		override fun onSeekStart() {
			DebugLogger.logDebug(tag, "onPrepare")
			prepared = true
			showPlayer()
		}
		
		override fun onSeekEnd() {
			DebugLogger.logDebug(tag, "onBufferEnd")
		}
		
		override fun onPlayWhenReadyChanged(playWhenReady: Boolean, playbackState: Int) {}
		override fun onRelease() {}
	}
	
	/**
	 * Called from setupClickListeners; without it no player events reach playerListener, so the
	 * player is never revealed.
	 */
	private fun prepareVideoView() {
		DebugLogger.logDebug(tag, "prepareVideoView")
		getBinding()?.videoView?.setDebug(false)
		getBinding()?.videoView?.setListener(playerListener)
	}
	
	/**
	 * Sends the cookie header only when awscookie is non-empty. It then opens the URL from 0 with
	 * autoplay and volume 0, and showPlayer later applies the stored mute choice.
	 */
	private fun applyStreaming(streaming: ResponseStreaming) {
		val map = streaming.awscookie?.takeIf { it.isNotEmpty() }
			?.let { mapOf("Cookie" to it) }
		// The player is always given an HTTPS URL
		streaming.playurl = streaming.playurl.replace("http://", "https://")
		map?.let { getBinding()?.videoView?.setNetworkHeader(it) }
		getBinding()?.videoView?.setAutoPlay(true)
		getBinding()?.videoView?.openUri(streaming.playurl, 0L)
		getBinding()?.videoView?.setVolume(0.0f)
	}
	
	private fun cancelTimer() {
		timerHandler.removeMessages(0)
	}
	
	private fun cancelRequest() {
		requestHandler.removeMessages(1)
	}
	
	/**
	 * Builds the query values for a preview request and starts it on IO. networkType is "n" on
	 * Wi-Fi or Ethernet, or with no connection, and "y" otherwise. movieFlag is "y" for VOD, MOVIE
	 * and LIVE but empty for QVOD and TIMEMACHINE.
	 */
	private fun requestStreaming(type: String, contentId: String) {
		DebugLogger.logDebug(tag, "requestStreaming")
		val isMovie = type == ContentType.VOD.type || type == ContentType.MOVIE.type || type == ContentType.LIVE.type
		val movieFlag = if (isMovie) "y" else ""
		val quality = Resolution.HD.str
		// DASH only when the player reports a live stream, otherwise HLS.
		val protocol = if (getBinding()?.videoView?.isLive() == true) StreamingProtocol.DASH else StreamingProtocol.HLS
		val deviceId = PrefMgr.getString("analytics_guid", "")
		val networkType = if (Utils.isEthernetOrWifi(PooqApplication.getInstance()) || !Utils.isNetworkConnected(
				PooqApplication.getInstance()
			)
		) "n" else "y"
		val carrier = Utils.getCarrier(PooqApplication.getInstance())
		val mcc = Utils.getMccCode(PooqApplication.getInstance())
		val mnc = Utils.getMncCode(PooqApplication.getInstance())
		// Fourteen digits, year down to seconds, in the current time zone.
		val requestTime = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(Calendar.getInstance().time)
		
		val service = RestfulService.providePlayerStreamingApi("https://delivery.streaming.example/", true, true)
	
		// VOD, MOVIE and QVOD use the VOD path, and LIVE and TIMEMACHINE use the LIVE path, with
		// identical arguments. Any other type, including one not found, yields null and reaches
		// the run block.
		val call = when (ContentType.findByType(type)) {
			ContentType.VOD, ContentType.MOVIE, ContentType.QVOD -> service.requestStreamingForInstant(
				PlayerStreamingApiPath.VOD.value,
				type,
				contentId,
				quality,
				"preview",
				protocol.str,
				deviceId,
				"cookie",
				"none",
				"y",
				"n",
				networkType,
				carrier,
				mcc,
				mnc,
				movieFlag,
				requestTime
			)
			
			ContentType.LIVE, ContentType.TIMEMACHINE -> service.requestStreamingForInstant(
				PlayerStreamingApiPath.LIVE.value,
				type,
				contentId,
				quality,
				"preview",
				protocol.str,
				deviceId,
				"cookie",
				"none",
				"y",
				"n",
				networkType,
				carrier,
				mcc,
				mnc,
				movieFlag,
				requestTime
			)
			
			else -> null
		} ?: run {
			// Unexpected content type: fall back to the legacy API
			DebugLogger.logError("스트리밍 도메인 변경작업으로 인해 접근되어서는 안되는 state지만 예상치 못한 ContentType으로 인해 접근하게 됨.")
			RestfulService.provideApiService("https://apis.streaming.example/", false, true)
				.requestStreamingForLiveInstant(
					type,
					contentId,
					quality,
					"preview",
					protocol.str,
					deviceId,
					"cookie",
					"none",
					"y",
					"n",
					networkType,
					carrier,
					mcc,
					mnc,
					movieFlag,
					requestTime
				)
		}
		
		// execute() blocks, so it runs on Dispatchers.IO, and every view change switches to Main.
		// streaming is stored before the state check, so even a response that is not played
		// updates previewtime.
		streamingJob = CoroutineScope(Dispatchers.IO).launch {
			try {
				val response = call.execute().body()
				if (response != null) {
					streaming = response
					// A response that arrives after a stop finds STOP and is kept but not played.
					when (state) {
						PlayState.PLAY -> {
							if (TextUtils.isEmpty(response.drmtype)) {
								withContext(Dispatchers.Main) {
									// Audio-quality streams show the radio thumbnail over the
									// player; other streams hide it.
									if (response.quality == Resolution.AUDIO.str) {
										getBinding()?.ivRadioThumbnail?.visibility = View.VISIBLE
									} else {
										getBinding()?.ivRadioThumbnail?.visibility = View.INVISIBLE
									}
									applyStreaming(response)
								}
							} else {
								// DRM content is not played as a preview
								withContext(Dispatchers.Main) {
									// Resets the views like stopPlayback but leaves the position
									// and the player untouched.
									state = PlayState.STOP
									thumbnail?.visibility = View.VISIBLE
									overlay?.visibility = View.VISIBLE
									getBinding()?.root?.visibility = View.GONE
									getBinding()?.videoView?.visibility = View.GONE
									getBinding()?.ivRadioThumbnail?.visibility =
										View.INVISIBLE
									progressBar?.visibility = View.GONE
									stateListenerRef.get()?.onStop()
									cancelTimer()
									cancelRequest()
								}
							}
						}
						
						PlayState.STOP -> {}
					}
				} else {
					// A null body or any exception ends the preview through stopPlayback, which
					// acts only if the state is still PLAY.
					withContext(Dispatchers.Main) { stopPlayback() }
				}
			} catch (e: Exception) {
				withContext(Dispatchers.Main) { stopPlayback() }
			}
		}
	}
	
	private fun seekToStart(player: QuaraniaPlayer) {
		player.setPlayerViewSize(0, 0)
	}
	
	private fun seekToEnd(player: QuaraniaPlayer) {
		player.setPlayerViewSize(-1, -1)
	}
	
	/**
	 * Does the same as setMuted: stores the choice and refreshes the icons.
	 */
	private fun persistMuted(muted: Boolean) {
		PrefMgr.put("instant_videoview_mute", muted)
		updateMuteIcons()
	}
	
	/**
	 * Sizes are in dp. A width below the height picks the portrait placeholder, a width above it
	 * picks the landscape one, and equal sizes give 0. With the 355 by 198 that both play calls
	 * pass, the landscape placeholder applies. An empty URL sets the placeholder and loads
	 * nothing.
	 */
	private fun loadThumbnail(url: String, view: ImageView, aspectRatio: Int, height: Int) {
		val fallbackRes = when {
			aspectRatio < height -> R.drawable.thumbnail_placeholder_portrait
			aspectRatio > height -> R.drawable.thumbnail_placeholder_landscape
			else -> 0
		}
		
		if (url.isEmpty()) {
			view.setImageResource(fallbackRes)
			return
		}
		
		// Requests the image resized to the dp sizes converted to pixels, for the current domain
		// type.
		val imagePath = WDSImagePathBuilder()
			.domainType(GetCurrentDomainTypeUseCase().execute())
			.imageUrl(url)
			.width(Utils.dpToPx(view.context, aspectRatio.toFloat()))
			.height(Utils.dpToPx(view.context, height.toFloat()))
			.convertOption(ImageConvertOption.RESIZE)
			.buildImagePath()
		
		ImageLoader.getInstance()
			.loadImageWithOptions(view.context, imagePath, view, fallbackRes, 0)
	}
	
	/**
	 * The preference defaults to muted. When muted, soundView is hidden and muteView shown, and
	 * the reverse when unmuted, so exactly one icon is visible.
	 */
	private fun updateMuteIcons() {
		getBinding()?.soundView?.visibility = if (PrefMgr.getBoolean("instant_videoview_mute", true)) View.GONE else View.VISIBLE
		getBinding()?.muteView?.visibility = if (!PrefMgr.getBoolean("instant_videoview_mute", true)) View.GONE else View.VISIBLE
	}
	
	/**
	 * Live always waits 60000 ms. Other types use previewtime in seconds: "30" gives 30 × 1000 =
	 * 30000 ms, and a missing or empty value gives 60000 ms.
	 */
	private fun startPreviewTimer() {
		cancelTimer()
		if (contentType == ContentType.LIVE.type) {
			timerHandler.sendEmptyMessageDelayed(0, 60000L)
		} else {
			// Preview time is given in seconds; default is one minute
			val delay = streaming?.previewtime?.takeIf { it.isNotEmpty() }
				?.let { it.toInt() * 1000L } ?: 60000L
			timerHandler.sendEmptyMessageDelayed(0, delay)
		}
	}
	
	/**
	 * Removes any queued request first, so several calls within 100 ms send only the last. For
	 * example, scrolling quickly past three cells requests only the third.
	 */
	private fun sendStreamingRequest(type: String, contentId: String) {
		cancelRequest()
		val msg = requestHandler.obtainMessage(1)
		requestMsg = msg
		val bundle = Bundle()
		bundle.putString("type", type)
		bundle.putString("contentid", contentId)
		msg.data = bundle
		requestHandler.sendMessageDelayed(requestMsg, 100L)
	}
	
	/**
	 * Shows the player at volume 0 with both icons hidden, then persistMuted restores the icon for
	 * the stored choice.
	 */
	private fun showPlayer() {
		getBinding()?.root?.visibility = View.VISIBLE
		getBinding()?.videoView?.visibility = View.VISIBLE
		getBinding()?.soundView?.visibility = View.GONE
		getBinding()?.muteView?.visibility = View.GONE
		getBinding()?.videoView?.setVolume(0.0f)
		persistMuted(PrefMgr.getBoolean("instant_videoview_mute", true))
		// From position 0 only: onStart fires at once. After 100 ms, if the state is still PLAY,
		// the cell artwork is hidden and the volume becomes 1.0 or 0.0 from the preference. The
		// timer is armed for live always, and for other types only when play is "p".
		if (position == 0L) {
			stateListenerRef.get()?.onStart()
			mainHandler.postDelayed({
				if (state == PlayState.PLAY) {
					thumbnail?.visibility = View.INVISIBLE
					overlay?.visibility = View.INVISIBLE
					progressBar?.visibility = View.GONE
					getBinding()?.videoView?.setVolume(if (PrefMgr.getBoolean("instant_videoview_mute", true)) 0.0f else 1.0f)
					stateListenerRef.get()?.onMuteChanged(PrefMgr.getBoolean("instant_videoview_mute", true))
				}
			}, 100)
			
			streaming?.let {
				if (contentType == ContentType.LIVE.type) {
					startPreviewTimer()
				} else if (it.play == "p") {
					startPreviewTimer()
				}
			}
		}
	}
	
	/**
	 * Cancels the running job, both queued messages and the pending reveal, detaches the icon
	 * listeners and stops the player, then drops the binding. After this, calls through getBinding
	 * do nothing.
	 */
	fun release() {
		streamingJob?.cancel()
		cancelTimer()
		cancelRequest()
		mainHandler.removeCallbacksAndMessages(null)
		getBinding()?.soundView?.setOnClickListener(null)
		getBinding()?.muteView?.setOnClickListener(null)
		getBinding()?.videoView?.getBufferedPosition()
		getBinding()?.videoView?.stop()
		binding = null
	}
	
	/**
	 * Does nothing when PREF_IS_ABROAD is true. Otherwise it sets the state and type before
	 * queueing, so the response coroutine and startPreviewTimer see them.
	 */
	fun playContent(contentType: String, contentId: String, thumbnailUrl: String, dataBinding: ViewDataBinding?) {
		DebugLogger.logDebug(tag, "requestPlay")
		if (!PrefMgr.getBoolean("PREF_IS_ABROAD", false)) {
			state = PlayState.PLAY
			this.contentType = contentType
			sendStreamingRequest(contentType, contentId)
			dataBinding?.let { bindViews(it) }
			getBinding()?.ivRadioThumbnail?.let { loadThumbnail(thumbnailUrl, it, 355, 198) }
		}
	}
	
	/**
	 * The channel id comes from the channelid query parameter. Without it no request is queued,
	 * yet the state is still PLAY and the views are bound.
	 */
	fun playLiveUrl(url: String, thumbnailUrl: String, audioOnly: Boolean, dataBinding: ViewDataBinding?) {
		DebugLogger.logDebug(tag, "requestPlay")
		state = PlayState.PLAY
		contentType = ContentType.LIVE.type
		val uri = Uri.parse(url)
		setAudioOnly(audioOnly)
		uri.getQueryParameter("channelid")?.let { sendStreamingRequest(ContentType.LIVE.type, it) }
		dataBinding?.let { bindViews(it) }
		getBinding()?.ivRadioThumbnail?.let { loadThumbnail(thumbnailUrl, it, 355, 198) }
	}
	
	/**
	 * Always leaves the state at STOP and notifies onStop, even when nothing was playing; the view
	 * reset and shutdown run only from PLAY.
	 */
	fun stop() {
		cancelRequest()
		if (state == PlayState.PLAY) {
			state = PlayState.STOP
			thumbnail?.visibility = View.VISIBLE
			overlay?.visibility = View.VISIBLE
			progressBar?.visibility = View.GONE
			getBinding()?.root?.visibility = View.GONE
			getBinding()?.videoView?.visibility = View.GONE
			getBinding()?.ivRadioThumbnail?.visibility = View.INVISIBLE
			position = 0L
			getBinding()?.videoView?.setVolume(0.0f)
			getBinding()?.videoView?.shutdown()
			cancelTimer()
		}
		state = PlayState.STOP
		stateListenerRef.get()?.onStop()
	}
	
	/**
	 * Posts a 0 by 0 player view size now and -1 by -1 after delayMillis, both on the player
	 * view's queue, so they run in that order.
	 */
	fun seekAfterDelay(delayMillis: Long) {
		getBinding()?.videoView?.let { player ->
			player.post { seekToStart(player) }
			player.postDelayed({ seekToEnd(player) }, delayMillis)
		}
	}
	
	/**
	 * Stores the choice and updates the icons but not the volume, so callers set the volume
	 * themselves, as the click handlers do.
	 */
	fun setMuted(muted: Boolean) {
		PrefMgr.put("instant_videoview_mute", muted)
		updateMuteIcons()
	}
	
	/**
	 * Must run before playback so that playerListener is registered with the player.
	 */
	fun setupClickListeners() {
		prepareVideoView()
		getBinding()?.soundView?.setOnClickListener { onMuteClick(it) }
		getBinding()?.muteView?.setOnClickListener { onUnmuteClick(it) }
	}
	
	fun setAudioOnly(audioOnly: Boolean) {
		this.audioOnly = audioOnly
	}
	
	fun isAudioOnly(): Boolean {
		return audioOnly
	}
	
	/**
	 * An unknown binding type changes nothing. Only the last two types set overlay, so the other
	 * two leave overlay as it was.
	 */
	fun bindViews(dataBinding: ViewDataBinding) {
		when (dataBinding) {
			is ItemLiveGenreListBinding -> {
				thumbnail = dataBinding.thumbnail.posterImage
				progressBar = dataBinding.thumbnail.playerProgressbar
				progressBar?.visibility = View.VISIBLE
			}
			
			is ItemInstantPlayListBinding -> {
				thumbnail = dataBinding.thumbnailView
				progressBar = dataBinding.playerProgress
				progressBar?.visibility = View.VISIBLE
			}
			
			is ItemInstantPlayBinding -> {
				thumbnail = dataBinding.overlayImage
				overlay = dataBinding.badgeImage
				progressBar = dataBinding.playerProgressbar
				progressBar?.visibility = View.VISIBLE
			}
			
			is ItemInstantPlayComingSoonListBinding -> {
				thumbnail = dataBinding.thumbnailView
				overlay = dataBinding.instantPlayBadge
				progressBar = dataBinding.playerProgress
				progressBar?.visibility = View.VISIBLE
			}
		}
	}
	
	/**
	 * Changes only the volume; the stored mute choice and the icons stay as they are.
	 */
	fun silencePlayer() {
		getBinding()?.videoView?.setVolume(0.0f)
	}
	
	private fun onMuteClick(view: View) {
		getBinding()?.videoView?.setVolume(0.0f)
		stateListenerRef.get()?.onMuteChanged(true)
		setMuted(true)
	}
	
	private fun onUnmuteClick(view: View) {
		getBinding()?.videoView?.setVolume(1.0f)
		stateListenerRef.get()?.onMuteChanged(false)
		setMuted(false)
	}
	
	/**
	 * Keeps the current left and top padding.
	 */
	fun setPadding(padRight: Int, padBottom: Int) {
		getBinding()?.soundLayout?.let { layout ->
			layout.setPadding(layout.paddingLeft, layout.paddingTop, padRight, padBottom)
		}
	}
	
	/**
	 * Acts only while in PLAY, so repeated calls from the timer, the error path and the response
	 * path notify onStop once.
	 */
	fun stopPlayback() {
		cancelRequest()
		if (state == PlayState.PLAY) {
			state = PlayState.STOP
			thumbnail?.visibility = View.VISIBLE
			overlay?.visibility = View.VISIBLE
			getBinding()?.root?.visibility = View.GONE
			getBinding()?.videoView?.visibility = View.GONE
			getBinding()?.ivRadioThumbnail?.visibility = View.INVISIBLE
			progressBar?.visibility = View.GONE
			position = 0L
			stateListenerRef.get()?.onStop()
			getBinding()?.videoView?.shutdown()
			cancelTimer()
		}
	}
	
	/**
	 * Returns null after release.
	 */
	fun getBinding(): InstantvideoviewBinding? = binding
	fun isPlaying(): Boolean = state == PlayState.PLAY
}
