/*
 * Downloads badge images through Glide into its disk cache, one at a time on the IO dispatcher.
 * Blank and repeated URLs are skipped. Each request blocks until it finishes, and individual
 * failures are ignored while cancellation still propagates.
 */
package com.quarania.chat.data

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal class GlideBadgeImagePrefetcher(
    context: Context
) : BadgeImagePrefetcher {

    /**
     * Using the application context means an Activity passed in is not held for Glide's request
     * lifetime.
     */
    private val applicationContext = context.applicationContext

    override suspend fun prefetch(urls: Collection<String>) {
        withContext(Dispatchers.IO) {
            val requestManager = Glide.with(applicationContext)
            // ensureActive before each URL lets coroutine cancellation stop the loop between
            // downloads, because the blocking get() does not observe it.
            urls.asSequence()
                .filter { it.isNotBlank() }
                .distinct()
                .forEach { url ->
                    currentCoroutineContext().ensureActive()
                    // DATA caches the original fetched bytes rather than decoded resources.
                    // submit() returns a future without a view target.
                    val target = requestManager
                        .asDrawable()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .skipMemoryCache(false)
                        .submit()
                    try {
                        target.get()
                    } catch (cancelled: CancellationException) {
                        // Rethrowing stops the whole prefetch, so cancellation is never treated as
                        // a single image's failure.
                        throw cancelled
                    } catch (ignored: Exception) {
                        // 개별 이미지 적재 실패는 무시한다.
                    } finally {
                        // Runs on success, failure and cancellation alike, releasing each target
                        // before the next URL is loaded.
                        requestManager.clear(target)
                    }
                }
        }
    }
}
