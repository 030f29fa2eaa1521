/*
 * Hands out one media cache per directory and tears it down on request: getOrCreateCache builds or
 * reuses a cache, and releaseCache finds it by the same slash-suffixed key, deletes its resources
 * off the main thread and then releases it.
 */
package com.priterix.offline.media

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.priterix.offline.data.toolkit.DatabaseProviderHolder
import com.priterix.offline.data.toolkit.Logger
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@UnstableApi
object CacheManager {
    private const val TAG = "CacheManager"

    private val cachesByPath = ConcurrentHashMap<String, Cache>()

    fun getOrCreateCache(context: Context, path: String): Cache {
        val key = "$path/"
        cachesByPath[key]?.let { return it }

        // Checking again under the lock stops two threads from each building a cache for the same
        // directory.
        return synchronized(this) {
            cachesByPath[key] ?: SimpleCache(File(key), NoOpCacheEvictor(), DatabaseProviderHolder.getDatabaseProvider(context))
                .also { cachesByPath[key] = it }
        }
    }

    private suspend fun removeCache(cache: Cache) {
        withContext(Dispatchers.IO) {
            // Removing the map entries first means a later getOrCreateCache builds a new cache
            // instead of returning a released one.
            cachesByPath.filterValues { it == cache }.keys.forEach { key ->
                cachesByPath.remove(key)
            }
            cache.keys.forEach { urlKey ->
                cache.removeResource(urlKey)
            }
            Logger.log(TAG, "release -> success ${cache.cacheSpace}")
            cache.release()
        }
    }

    suspend fun releaseCache(cachePath: String) {
        Logger.log(TAG, "try release")
        val key = "$cachePath/"
        // An unknown path returns without creating anything.
        val cache = cachesByPath[key] ?: return
        Logger.log(TAG, "release -> find cache: $cache")
        Logger.log(TAG, "release -> find cache cacheSpace: ${cache.cacheSpace}")
        removeCache(cache)
    }
}
