/*
 * Downloads a zip of seek-preview images plus a WebVTT index, unpacks it into a per-content cache
 * directory, and answers which image file to show for a playback position.
 * downloadAndUnzipThumbnails runs the download and parsing on a single background thread, then
 * posts the parsed list back to the main looper, where a request token and the current uri decide
 * whether the result is still wanted. getImageFilePath then uses binary search over the list's
 * start times. Static per-directory locks keep instances from unpacking into the same directory at
 * once, and reference counts mark directories in use so clearUnusedDirs deletes only the others.
 */
package com.quarania.wavveplayer.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.quarania.wavveplayer.model.ThumbnailModel
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class MultipleThumbnailPlayer :
    SeekThumbnailSource {

    private val tag = MultipleThumbnailPlayer::class.java.simpleName
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Single thread, so at most one download or unpack runs per instance, in submission order;
     * shutdown in release makes later requests return early.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private var uri: String? = null
    var thumbnailModelArrayList: ArrayList<ThumbnailModel>? = null
        private set

    /**
     * Last index returned by getImageFilePath, reset to -1 whenever the list is replaced or
     * cleared.
     */
    private var index: Int = -1
    /**
     * Name of the cache directory this instance holds a reference count on, or null when it holds
     * none.
     */
    @Volatile private var contentDir: String? = null
    private var thumbnailFuture: Future<*>? = null

    // Bumped on every new request or stop so that stale results posted back are ignored.
    private var requestToken: Int = 0

    /**
     * Empties the current list in place and keeps the same object, so hasThumbnailModels reports
     * false until a new result arrives.
     */
    fun clearThumbnailModelArrayList() {
        thumbnailModelArrayList?.clear()
        index = -1
    }

    override fun downloadAndUnzipThumbnails(
        context: Context?,
        uri: String,
        contentId: String?,
    ) {
        val applicationContext = context?.applicationContext
        if (applicationContext == null) {
            Log.w(tag, "downloadAndUnzipThumbnails: context is null")
            return
        }

        if (executor.isShutdown) {
            Log.w(tag, "downloadAndUnzipThumbnails: already released")
            return
        }

        // Asking again for the uri already in flight or loaded does nothing, so repeated calls
        // never restart the download.
        if (!isUriNew(uri)) return

        // The uri is kept here because it is replaced on the next line; the token bump inside
        // drops any result still queued from the previous request.
        stopThumbnailAsyncTask(clearUri = false)
        this.uri = uri

        val cacheDir = File(rootDir(applicationContext), contentDirName(contentId))
        val cacheDirName = cacheDir.name
        // The new directory is retained before the old one is released, so it always has a nonzero
        // count when clearUnusedDirs takes its snapshot.
        if (contentDir != cacheDirName) {
            retainDir(cacheDirName)
            contentDir?.let(::releaseDir)
            contentDir = cacheDirName
        }

        val token = ++requestToken
        thumbnailFuture =
            try {
                executor.submit {
                    val parsedList = unzipFile(cacheDir, cacheDirName, uri)
                    mainHandler.post {
                        // Runs on the main looper; a result is applied only if no newer request or
                        // stop bumped the token and the uri still matches.
                        if (token != requestToken || this.uri != uri) return@post
                        thumbnailModelArrayList = parsedList
                        index = -1
                        if (parsedList.isNullOrEmpty()) {
                            Log.d(tag, "downloadAndUnzipThumbnails: parsed thumbnail list is empty")
                        }
                    }
                }
            } catch (error: RejectedExecutionException) {
                Log.w(tag, "downloadAndUnzipThumbnails: executor already shutdown", error)
                // Nothing will run for this request, so the reference just taken is given back.
                contentDir?.let(::releaseDir)
                contentDir = null
                null
            }
    }

    override fun getImageFilePath(position: Long): Uri? {
        val savedThumbnailList = thumbnailModelArrayList.orEmpty()
        if (savedThumbnailList.isEmpty()) return null

        // Picks the thumbnail starting at or after the position. With start times 0, 10000 and
        // 20000, position 10000 gives index 1, 15000 gives 2 and 25000 gives 2, clamped to the
        // last entry.
        val startPosition = aheadIndex(savedThumbnailList, position)
        val resolvedIndex =
            if (startPosition in savedThumbnailList.indices) {
                startPosition
            } else {
                return null
            }

        index = resolvedIndex
        return Uri.fromFile(File(savedThumbnailList[resolvedIndex].imageFilePath))
    }

    fun hasThumbnailModels(): Boolean {
        return thumbnailModelArrayList?.isNotEmpty() == true
    }

    override fun release() {
        stopThumbnailAsyncTask(clearUri = true)
        contentDir?.let(::releaseDir)
        contentDir = null
        executor.shutdown()
    }


    private fun unzipFile(
        destinationDir: File,
        cacheDirName: String,
        zipUri: String,
    ): ArrayList<ThumbnailModel>? {
        // The lock is shared by every instance for this directory name, so the marker check,
        // delete and unpack of one content never overlap.
        synchronized(lockFor(cacheDirName)) {
            // A marker from an earlier complete unpack lets the cached files be reused without a
            // download; a missing or empty VTT falls through to a fresh download.
            if (File(destinationDir, COMPLETE_MARKER_NAME).exists()) {
                val cachedList =
                    runCatching { readCachedThumbnailModelList(destinationDir) }.getOrNull()
                if (cachedList != null && cachedList.isNotEmpty()) return cachedList
                Log.w(tag, "unzipFile: cache marked complete but unusable. re-downloading")
            }

            // Clears partial output from an interrupted or failed earlier run before writing new
            // files.
            destinationDir.deleteRecursively()
            if (!destinationDir.mkdirs() && !destinationDir.exists()) {
                Log.w(tag, "unzipFile: failed to create cache directory")
                return null
            }

            // The uri is used as a prefix, so it must already end with a path separator for the
            // file name to append correctly.
            val url = URL("$zipUri$ZIP_FILE_NAME")
            val urlConnection = getUrlConnection(url)
            // A non-HTTP scheme yields no HttpURLConnection, and the method returns null without
            // connecting.
            if (urlConnection == null) return null

            return try {
                urlConnection.connectTimeout = CONNECTION_TIMEOUT_MS
                urlConnection.readTimeout = CONNECTION_TIMEOUT_MS
                urlConnection.useCaches = false
                urlConnection.connect()

                // Only 2xx codes from 200 to 206 count as success; anything else returns null with
                // the partial directory left unmarked.
                if (urlConnection.responseCode !in 200..206) {
                    Log.w(tag, "unzipFile: request failed with code=${urlConnection.responseCode}")
                    return null
                }

                ZipInputStream(urlConnection.inputStream).use { stream ->
                    readEntries(stream, destinationDir)
                }
            } catch (error: Throwable) {
                // Catches every failure, including a path rejected by newSafeFile, and returns
                // null; a caught interrupt is re-flagged so the cancellation stays visible to the
                // executor thread.
                if (error is InterruptedException) {
                    Thread.currentThread().interrupt()
                }
                Log.w(tag, "unzipFile: ${error.message}", error)
                null
            } finally {
                urlConnection.disconnect()
            }
        }
    }

    private fun getUrlConnection(url: URL): HttpURLConnection? {
        val connection = url.openConnection()
        return connection as? HttpURLConnection
    }

    private fun readCachedThumbnailModelList(destinationDir: File): ArrayList<ThumbnailModel>? {
        val vttFile = File(destinationDir, VTT_FILE_NAME)
        if (!vttFile.exists()) return null
        return parsingVtt(vttFile)
    }

    /**
     * The VTT list is parsed as soon as that entry is written. Images that come later in the zip
     * are still extracted, because parsing records only their paths.
     */
    private fun readEntries(stream: ZipInputStream, destinationDir: File): ArrayList<ThumbnailModel>? {
        var parsedList: ArrayList<ThumbnailModel>? = null
        var entry = stream.nextEntry

        // cancel(true) interrupts this thread, so the loop stops between entries and the partial
        // directory is left without a marker.
        while (entry != null && !Thread.currentThread().isInterrupted) {
            val outputFile = newSafeFile(destinationDir, entry)
            unzipEntry(stream, outputFile, entry.isDirectory)
            if (!entry.isDirectory && outputFile.name == VTT_FILE_NAME) {
                parsedList = parsingVtt(outputFile)
            }
            stream.closeEntry()
            entry = stream.nextEntry
        }

        // Mark the cache as complete only when a usable thumbnail list was extracted and every
        // entry was read without an interrupt.
        if (!parsedList.isNullOrEmpty() && !Thread.currentThread().isInterrupted) {
            runCatching { File(destinationDir, COMPLETE_MARKER_NAME).createNewFile() }
        }
        return parsedList
    }

    private fun unzipEntry(stream: ZipInputStream, outputFile: File, isDirectory: Boolean) {
        if (isDirectory) {
            outputFile.mkdirs()
            return
        }

        outputFile.parentFile?.mkdirs()
        FileOutputStream(outputFile).use { fileOutputStream ->
            val buffer = ByteArray(BUFFER_SIZE)
            while (!Thread.currentThread().isInterrupted) {
                val read = stream.read(buffer)
                // A read of -1 means the end of the current entry; an interrupt also ends the copy
                // early.
                if (read <= 0) break
                fileOutputStream.write(buffer, 0, read)
            }
            fileOutputStream.flush()
        }
    }

    // Rejects zip entries that would resolve outside the destination directory.
    private fun newSafeFile(destinationDir: File, entry: ZipEntry): File {
        val outputFile = File(destinationDir, entry.name)
        val destinationPath = destinationDir.canonicalPath
        val outputPath = outputFile.canonicalPath
        require(outputPath.startsWith(destinationPath + File.separator) || outputPath == destinationPath) {
            "Zip entry is outside of the target dir: ${entry.name}"
        }
        return outputFile
    }

    /**
     * Pairs each timing line with the next valid image line: "00:00:00.000 --> 00:00:10.000" then
     * "sprite.jpg#xywh=0,0,160,90" yields start 0, end 10000 and the path of sprite.jpg in the
     * VTT's directory. Other lines, such as the WEBVTT header, match neither check and are
     * skipped.
     */
    private fun parsingVtt(vttFile: File): ArrayList<ThumbnailModel> {
        val thumbnailModelArrayList = arrayListOf<ThumbnailModel>()
        val inputStream = FileInputStream(vttFile)
        val inputStreamReader = InputStreamReader(inputStream)
        val bufferedReader = BufferedReader(inputStreamReader)

        try {
            var startTime: Long? = null
            var endTime: Long? = null

            bufferedReader.lineSequence().forEach { rawLine ->
                val line = rawLine.trim()
                if (line.isEmpty()) return@forEach

                val timeRange = parseTimeRange(line)
                if (timeRange != null) {
                    startTime = timeRange.first
                    endTime = timeRange.second
                    return@forEach
                }

                val imageFileName = parseImageFileName(line)
                val currentStartTime = startTime
                val currentEndTime = endTime
                if (imageFileName != null && currentStartTime != null && currentEndTime != null) {
                    val imageFilePath = File(vttFile.parentFile, imageFileName).absolutePath
                    thumbnailModelArrayList.add(
                        ThumbnailModel(
                            startTime = currentStartTime,
                            endTime = currentEndTime,
                            imageFilePath = imageFilePath,
                        )
                    )
                    // Resetting means a second image line with no new timing line in between is
                    // ignored.
                    startTime = null
                    endTime = null
                }
            }
        } finally {
            bufferedReader.close()
        }

        return thumbnailModelArrayList
    }

    private fun parseTimeRange(line: String): Pair<Long, Long>? {
        // The line must split into exactly two non-empty parts around "-->", and each must be a
        // whole timestamp, so any text after the end time makes the line unparsed.
        val times = line.split(TIME_SEPARATOR).map { it.trim() }.filter { it.isNotEmpty() }
        if (times.size != 2) return null

        val startTime = parseTimestamp(times[0]) ?: return null
        val endTime = parseTimestamp(times[1]) ?: return null
        return startTime to endTime
    }

    private fun parseImageFileName(line: String): String? {
        // Drops the media fragment after '#', so only the file name is checked for an image
        // extension.
        val fileName = line.substringBefore('#').trim()
        if (fileName.isEmpty()) {
            return null
        }
        return if (IMAGE_FILE_REGEX.matches(fileName)) fileName else null
    }

    /**
     * Needs hours, minutes, seconds and one to three fraction digits. For "00:01:02.5" the
     * fraction pads to 500, giving 60000 + 2000 + 500 = 62500 ms.
     */
    private fun parseTimestamp(value: String): Long? {
        val match = TIMESTAMP_REGEX.matchEntire(value) ?: return null
        val hours = match.groupValues[1].toLong()
        val minutes = match.groupValues[2].toLong()
        val seconds = match.groupValues[3].toLong()
        val millis = match.groupValues[4].padEnd(3, '0').take(3).toLong()
        return (hours * HOUR_MS) +
            (minutes * MINUTE_MS) +
            (seconds * SECOND_MS) +
            millis
    }

    private fun isUriNew(uri: String): Boolean {
        return this.uri != uri
    }

    /**
     * Clearing the uri too means a later request for the same uri is treated as new and downloads
     * again.
     */
    fun stopThumbnailAsyncTask() {
        stopThumbnailAsyncTask(clearUri = true)
    }

    private fun stopThumbnailAsyncTask(clearUri: Boolean) {
        requestToken += 1
        thumbnailFuture?.cancel(true)
        thumbnailFuture = null
        thumbnailModelArrayList = null
        index = -1
        if (clearUri) {
            uri = null
        }
    }

    private fun rootDir(context: Context): File {
        return File(context.cacheDir, ROOT_DIR_NAME)
    }

    /**
     * Keeps letters and digits only, so "ab-12/c" becomes "ab12c" and cannot create extra path
     * levels; null or all-symbol ids share the "unknown" directory.
     */
    private fun contentDirName(contentId: String?): String {
        return contentId
            ?.filter { it.isLetterOrDigit() }
            ?.takeIf { it.isNotEmpty() }
            ?: UNKNOWN_CONTENT_ID
    }


    /**
     * Returns the last index whose startTime is at most the position, or -1 if the position is
     * before the first start; it assumes the list is sorted by startTime as read from the VTT.
     */
    private fun searchIndex(savedThumbnailList: List<ThumbnailModel>, position: Long): Int {
        var low = 0
        var high = savedThumbnailList.lastIndex
        var result = -1

        while (low <= high) {
            val mid = (low + high) ushr 1
            if (position < savedThumbnailList[mid].startTime) {
                high = mid - 1
            } else {
                result = mid
                low = mid + 1
            }
        }

        return result
    }

    private fun aheadIndex(savedThumbnailList: List<ThumbnailModel>, position: Long): Int {
        val index = searchIndex(savedThumbnailList, position).coerceAtLeast(0)
        return if (savedThumbnailList[index].startTime == position) {
            index
        } else {
            (index + 1).coerceAtMost(savedThumbnailList.lastIndex)
        }
    }

    companion object {
        private val TIMESTAMP_REGEX = Regex("(\\d+):(\\d+):(\\d+)[.:](\\d{1,3})")
        private val IMAGE_FILE_REGEX = Regex(".+\\.(jpg|jpeg|png|webp)", RegexOption.IGNORE_CASE)
        private const val COMPLETE_MARKER_NAME = ".complete"
        private const val ZIP_FILE_NAME = "thumbnail.zip"
        private const val ROOT_DIR_NAME = "thumbnail-multi"
        private const val VTT_FILE_NAME = "thumbnail.vtt"
        private const val UNKNOWN_CONTENT_ID = "unknown"
        private const val TIME_SEPARATOR = "-->"
        private const val BUFFER_SIZE = 8192
        private const val CONNECTION_TIMEOUT_MS = 50_000
        private const val HOUR_MS = 3_600_000L
        private const val MINUTE_MS = 60_000L
        private const val SECOND_MS = 1_000L
        /**
         * Shared by all instances; one lock object is created per directory name and kept for the
         * life of the process.
         */
        private val DIR_LOCKS = linkedMapOf<String, Any>()
        /**
         * How many instances currently hold each directory name; a name is removed when its count
         * reaches zero.
         */
        private val ACTIVE_DIR_COUNTS = linkedMapOf<String, Int>()

        private fun lockFor(cacheDirName: String): Any {
            return synchronized(DIR_LOCKS) {
                DIR_LOCKS.getOrPut(cacheDirName) { Any() }
            }
        }

        private fun retainDir(cacheDirName: String) {
            synchronized(ACTIVE_DIR_COUNTS) {
                ACTIVE_DIR_COUNTS[cacheDirName] = (ACTIVE_DIR_COUNTS[cacheDirName] ?: 0) + 1
            }
        }

        private fun releaseDir(cacheDirName: String) {
            synchronized(ACTIVE_DIR_COUNTS) {
                // A release with no matching retain computes -1 and only removes the key, so
                // counts never go negative.
                val count = (ACTIVE_DIR_COUNTS[cacheDirName] ?: 0) - 1
                if (count > 0) {
                    ACTIVE_DIR_COUNTS[cacheDirName] = count
                } else {
                    ACTIVE_DIR_COUNTS.remove(cacheDirName)
                }
            }
        }

        /**
         * Takes a snapshot of names in use, then deletes every other subdirectory under the root;
         * a directory retained after the snapshot can still be deleted.
         */
        internal fun clearUnusedDirs(context: Context) {
            val rootDir = File(context.applicationContext.cacheDir, ROOT_DIR_NAME)
            val activeDirs = synchronized(ACTIVE_DIR_COUNTS) { ACTIVE_DIR_COUNTS.keys.toSet() }
            runCatching { rootDir.listFiles() }.getOrNull()?.forEach { dir ->
                if (dir.name !in activeDirs) {
                    dir.deleteRecursively()
                }
            }
        }
    }
}

fun clearUnusedMultiThumbnailCache(context: Context) {
    MultipleThumbnailPlayer.clearUnusedDirs(context)
}
