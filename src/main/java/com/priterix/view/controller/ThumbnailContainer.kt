/*
 * Shows a thumbnail overlay over the guide's player while playback is in a non-playing state, and
 * fades it out once the state leaves that set. The composable collects `playbackState` and
 * `thumbnail` from `GuideViewModel` only while the lifecycle is at least STARTED. For VOD or movie
 * image resources it stacks up to two Glide images: a cropped blur background, then a logo or
 * image filling the height. The private helpers pick URLs by priority and accept only non-empty
 * strings whose parsed host is non-empty.
 */
package com.priterix.view.controller

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.priterix.utils.PlaybackState
import com.priterix.utils.QuaraniaLog
import com.priterix.view.controller.viewmodel.GuideViewModel
import com.quarania.domain.model.detail.MovieDetailModel
import com.quarania.domain.model.detail.VodDetailModel

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ThumbnailContainer(
    modifier: Modifier = Modifier,
    viewModel: GuideViewModel,
){
    val lifecycleOwner = LocalLifecycleOwner.current
    // `remember` is keyed on the flow and the lifecycle owner, so the lifecycle-bound flow is
    // rebuilt only when one of them changes instead of on every recomposition. The initial
    // `STATE_IDLE` value keeps the overlay visible before the first emission.
    val playbackState by remember(viewModel.playbackState, lifecycleOwner) {
        viewModel.playbackState
            .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }.collectAsState(PlaybackState.STATE_IDLE.value)

    // Starts as null, so the overlay can be visible with no image until the view model emits a
    // thumbnail.
    val thumbnail by remember(viewModel.thumbnail, lifecycleOwner) {
        viewModel.thumbnail
            .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }.collectAsState(null)

    // The overlay shows for each of these six states. Any playback state not listed here hides it.
    val isBuffering = playbackState == PlaybackState.STATE_IDLE.value ||
            playbackState == PlaybackState.STATE_READY.value ||
            playbackState == PlaybackState.STATE_BUFFERING.value ||
            playbackState == PlaybackState.STATE_LOAD_ERROR.value ||
            playbackState == PlaybackState.STATE_STOP.value ||
            playbackState == PlaybackState.STATE_COMPLETE.value

    // Runs on every recomposition of this composable, not only on state changes.
    QuaraniaLog.debug("ThumbnailContainer","isBuffering : $isBuffering, playbackState : $playbackState")
    AnimatedVisibility(
        visible = isBuffering,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(keyframes(fun KeyframesSpec.KeyframesSpecConfig<Float>.() {
            // With no keyframes, alpha goes straight from 1 to 0. The exit waits 500 ms and then
            // fades over 1000 ms, so the overlay is fully gone 1.5 s after the state changes. The
            // enter fade uses the default spec.
            delayMillis = 500
            durationMillis = 1000
        }))
    ) {
        // Both images are centered in the same box. Each later `GlideImage` draws on top of the
        // earlier one, so the blur must be emitted before the logo.
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            val thumbnailData = thumbnail
            var parsedUri: Uri? = null
            // VOD and movie resources use different field names but follow the same two-layer
            // logic.
            if(thumbnailData is VodDetailModel.ImageResource ){
                //블러 썸네일
                parsedUri = getVodBlurImageUrl(thumbnailData)?.run {
                    parseUri(this)
                }

                parsedUri?.takeIf{ true }?.run{
                    GlideImage(
                        model = parsedUri,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize()
                    )
                }

                // 썸네일 이미지 표시
                parsedUri = getVodLogoOrImageUrl(thumbnailData)?.run {
                    parseUri(this)
                }

                parsedUri?.takeIf{ true }?.run{
                    GlideImage(
                        model = parsedUri,
                        contentDescription = null,
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            } else if(thumbnailData is MovieDetailModel.ImageResource ){
                //블러 썸네일
                parsedUri = getMovieBlurImageUrl(thumbnailData)?.run {
                    parseUri(this)
                }

                parsedUri?.takeIf{ true }?.run{
                    GlideImage(
                        model = parsedUri,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize()
                    )
                }

                // 썸네일 이미지 표시
                parsedUri = getMovieLogoOrImageUrl(thumbnailData)?.run {
                    parseUri(this)
                }

                parsedUri?.takeIf{ true }?.run{
                    GlideImage(
                        model = parsedUri,
                        contentDescription = null,
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            } else {
                // Any other thumbnail type, including the initial null, draws no image.
                parsedUri = null
            }
        }
    }
}

/**
 * 이미지 URL에서 블러 이미지를 가져온다.
 * @param item 이미지 URL 객체
 * @return 이미지 URL 혹은 null(로고 이미지 표시 처리를 위함)
 */
private fun getMovieBlurImageUrl(item: MovieDetailModel.ImageResource?): String? {
    // 로고 이미지가 존재시 null 리턴하여 로고 이미지 표시 처리
    if (item?.movieGroupHorizontalLogoYImage?.isNotEmpty() == true && hasValidHost(item.movieGroupHorizontalLogoYImage)) return null
    // Either horizontal logo (Y checked before N) suppresses the blur. A vertical logo does not.
    // For example, with only a vertical logo and a valid blur URL, both layers are drawn.
    if (item?.movieGroupHorizontalLogoNImage?.isNotEmpty() == true && hasValidHost(item.movieGroupHorizontalLogoNImage)) return null

    // A relative path such as "/img/a.jpg" has no host, so it is rejected here just like an empty
    // string.
    return if (item?.blurImage?.isNotEmpty() == true && hasValidHost(item.blurImage)) {
        item.blurImage
    } else {
        null
    }
}

/**
 * 이미지 URL에서 블러 이미지를 가져온다.
 * @param item 이미지 URL 객체
 * @return 이미지 URL 혹은 null(로고 이미지 표시 처리를 위함)
 */
private fun getVodBlurImageUrl(item: VodDetailModel.ImageResource?): String? {
    // 로고 이미지가 존재시 null 리턴하여 로고 이미지 표시 처리
    if (item?.seasonHorizontalLogoYImage?.isNotEmpty() == true && hasValidHost(item.seasonHorizontalLogoYImage)) return null
    // Same suppression rule as the movie version, using the season logo fields.
    if (item?.seasonHorizontalLogoNImage?.isNotEmpty() == true && hasValidHost(item.seasonHorizontalLogoNImage)) return null

    return if (item?.blurImage?.isNotEmpty() == true && hasValidHost(item.blurImage)) {
        item.blurImage
    } else {
        null
    }
}

/**
 * URL의 host가 유효한지 확인한다.
 * @param url 확인할 URL 문자열
 * @return host가 유효하면 true, 유효하지 않으면 false
 */
private fun hasValidHost(url: String?): Boolean {
    return try {
        // A string is accepted only if it parses to a Uri with a non-empty host, which requires an
        // absolute URL with an authority.
        val host = Uri.parse(url).host
        !host.isNullOrEmpty()
    } catch (e: Exception) {
        // Any exception during parsing counts as an invalid host rather than propagating into
        // composition.
        false
    }
}

/**
 * 이미지 URL에서 로고 또는 이미지를 가져온다.
 * @param item 이미지 URL 객체
 * @return 로고 URL 또는 썸네일 이미지 URL
 */
private fun getMovieLogoOrImageUrl(item: MovieDetailModel.ImageResource?): String? {
    // The first valid candidate wins, in this order: horizontal Y logo, horizontal N logo,
    // vertical Y logo, then the plain image. If none qualify, it returns an empty string rather
    // than null.
    return when{
        item?.movieGroupHorizontalLogoYImage?.isNotEmpty() == true && hasValidHost(item.movieGroupHorizontalLogoYImage) -> item.movieGroupHorizontalLogoYImage
        item?.movieGroupHorizontalLogoNImage?.isNotEmpty() == true && hasValidHost(item.movieGroupHorizontalLogoNImage) -> item.movieGroupHorizontalLogoNImage
        item?.movieGroupVerticalLogoYImage?.isNotEmpty() == true && hasValidHost(item.movieGroupVerticalLogoYImage) -> item.movieGroupVerticalLogoYImage
        item?.image?.isNotEmpty() == true && hasValidHost(item.image) -> item.image
        else -> ""
    }
}

/**
 * 이미지 URL에서 로고 또는 이미지를 가져온다.
 * @param item 이미지 URL 객체
 * @return 로고 URL 또는 썸네일 이미지 URL
 */
private fun getVodLogoOrImageUrl(item: VodDetailModel.ImageResource?): String? {
    // Same priority chain as the movie version, with `programImage` as the last fallback before
    // the empty string.
    return when{
        item?.seasonHorizontalLogoYImage?.isNotEmpty() == true && hasValidHost(item.seasonHorizontalLogoYImage) -> item.seasonHorizontalLogoYImage
        item?.seasonHorizontalLogoNImage?.isNotEmpty() == true && hasValidHost(item.seasonHorizontalLogoNImage) -> item.seasonHorizontalLogoNImage
        item?.seasonVerticalLogoYImage?.isNotEmpty() == true && hasValidHost(item.seasonVerticalLogoYImage) -> item.seasonVerticalLogoYImage
        item?.programImage?.isNotEmpty() == true && hasValidHost(item.programImage) -> item.programImage
        else -> ""
    }
}

/**
 * 문자열을 Uri로 변환한다.
 * @param stringValue 변환할 문자열
 * @return 변환된 Uri 또는 null
 */
private fun parseUri(stringValue: String?): Uri? {
    return try {
        // A parse exception becomes null, which the caller treats as "draw nothing" for that
        // layer.
        Uri.parse(stringValue)
    } catch (e: Exception) {
        null
    }
}
