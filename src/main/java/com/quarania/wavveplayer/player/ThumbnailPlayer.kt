/*
 * Downloads a thumbnail zip from a base address on one background thread, extracts it into the app
 * cache, and parses its VTT file into cues, each holding a time range and an image path.
 * downloadAndUnzipThumbnails starts the work, and unzipFile, unzipEntry and parsingVtt run on the
 * worker. The parsed list is posted back to the main thread and is kept only if the request token
 * and uri still match the latest request. getImageFilePath then binary-searches that list by start
 * time for seek-bar previews. The stop and release paths bump the token and cancel the task, so
 * results from an older request are dropped.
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
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class ThumbnailPlayer : SeekThumbnailSource {

    private val tag: String = ThumbnailPlayer::class.java.simpleName
    /**
     * Set only in the main-thread post or reset to null by the stop path, so it is null before a
     * download finishes.
     */
    var thumbnailModelArrayList: ArrayList<ThumbnailModel>? = null
        private set

    /**
     * Base address of the latest accepted request, used both to skip repeat requests and to reject
     * stale results.
     */
    private var uri: String? = null
    private var index: Int = -1
    /**
     * Bumped by every new request and every stop; each task captures its own value and publishes
     * only while it is still current.
     */
    private var requestToken: Int = 0

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single worker runs downloads one at a time, in submission order.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private var thumbnailFuture: Future<*>? = null

    private fun isUriNew(uri: String): Boolean = this.uri != uri

    /**
     * Resolves the entry name under destDir and throws if its canonical path leaves that
     * directory, e.g. "../x.png"; unzipFile catches this and returns null.
     */
    private fun newSafeFile(destDir: File, zipEntry: ZipEntry): File =
        File(destDir, zipEntry.name).also { newFile ->
            val destDirPath: String = destDir.canonicalPath
            val destFilePath: String = newFile.canonicalPath
            // The separator suffix stops a sibling folder such as "thumbnail2" from passing just
            // because it shares the prefix.
            if (!destFilePath.startsWith(destDirPath + File.separator) && destFilePath != destDirPath)
                throw IllegalArgumentException("Zip entry is outside of the target dir: ${zipEntry.name}")
        }

    /**
     * 썸네일 데이터(.zip)를 비동기로 다운로드 및 압축해제 후 List 형태로 파싱한다.
     *
     * @param context: Context
     * @param uri: 썸네일 Zip 파일이 위치한 기본 주소값
     */
    override fun downloadAndUnzipThumbnails(
        context: Context?,
        uri: String,
        contentId: String?
    ) {
        // Only the application context reaches the background task, so a passed-in Activity is not
        // held during the download.
        val applicationContext: Context? = context?.applicationContext

        if (applicationContext == null) {
            Log.w(tag, "downloadAndUnzipThumbnails: context is null")
            return
        }

        if (executor.isShutdown) {
            Log.w(tag, "downloadAndUnzipThumbnails: already released")
            return
        }

        // A repeat call for the current uri is ignored; after the public stopThumbnailAsyncTask()
        // clears uri, the same address can be fetched again.
        if (!isUriNew(uri)) return

        stopThumbnailAsyncTask(clearUri = false)

        this.uri = uri

        // The stop call has already bumped the token, so an older task holding 3 finds 5 here, and
        // its post is ignored.
        val token: Int = ++requestToken
        thumbnailFuture = executor.submit {
            val downloadedList: ArrayList<ThumbnailModel>? = unzipFile(applicationContext, uri)

            mainHandler.post {
                // 이후 요청이 시작되었거나 uri가 바뀐 경우 결과를 버린다.
                if (token != requestToken || this.uri != uri) {
                    return@post
                }

                // The index is reset because it pointed into the previous list.
                thumbnailModelArrayList = downloadedList
                index = -1

                if (downloadedList.isNullOrEmpty()) {
                    Log.d(tag, "downloadAndUnzipThumbnails: parsed thumbnail list is empty")
                }
            }
        }
    }

    private fun unzipFile(context: Context, uri: String): ArrayList<ThumbnailModel>? {
        // The folder is wiped on every call, so images from an earlier zip never mix with new
        // ones.
        val tempDir = File(context.cacheDir, "thumbnail").also { dir ->
            dir.deleteRecursively()
            if (!dir.mkdirs() && !dir.exists()) {
                Log.w(tag, "unzipFile: failed to create cache directory")
                return null
            }
        }

        // The zip name is appended directly, so uri must end with "/" to form ".../thumbnail.zip".
        val zipUrl = URL("${uri}$ZIP_FILE_NAME")
        val connection = zipUrl.openConnection() as? HttpURLConnection ?: return null
        return try {
            connection.connectTimeout = CONNECTION_TIMEOUT_MS
            connection.readTimeout = CONNECTION_TIMEOUT_MS
            connection.useCaches = false
            connection.connect()
            // Any status outside 200 to 206 returns null before the body is read.
            if (connection.responseCode !in 200..206) {
                Log.w(tag, "unzipFile: request failed with code=${connection.responseCode}")
                return null
            }

            // Stays null when no entry is named thumbnail.vtt, so a zip that holds only images
            // yields null.
            var thumbnailList: ArrayList<ThumbnailModel>? = null
            ZipInputStream(connection.inputStream).use { zipInputStream ->
                var zipEntry = zipInputStream.nextEntry

                // Checking the interrupt flag lets cancel(true) end extraction between entries.
                while (zipEntry != null && !Thread.currentThread().isInterrupted) {
                    val newFile = newSafeFile(tempDir, zipEntry)

                    unzipEntry(zipInputStream, newFile, zipEntry.isDirectory)

                    // Matched by file name only, so a VTT file in a subfolder also counts, and the
                    // last one found wins.
                    if (!zipEntry.isDirectory && newFile.name == VTT_FILE_NAME) {
                        thumbnailList = parsingVtt(newFile)
                    }

                    zipInputStream.closeEntry()
                    zipEntry = zipInputStream.nextEntry
                }
            }

            thumbnailList
        } catch (throwable: Throwable) {
            // Restores the interrupt flag that catching the exception cleared.
            if (throwable is InterruptedException) {
                Thread.currentThread().interrupt()
            }
            Log.w(tag, "unzipFile: ${throwable.message}", throwable)
            null
        } finally {
            connection.disconnect()
        }
    }

    /**
     * unzip 파일을 BUFFER_SIZE 별로 나눠서 new File에 생성한다.
     *
     * @param zipInputStream: ZipInputStream
     * @param newFile: File
     * @param isDirectory: Boolean
     */
    private fun unzipEntry(zipInputStream: ZipInputStream, newFile: File, isDirectory: Boolean) {
        if (isDirectory) {
            newFile.mkdirs()
        } else {
            // Parents are created because a file entry may come before its directory entry, or
            // have none.
            newFile.parentFile?.mkdirs()
            FileOutputStream(newFile).use { output ->
                val buffer = ByteArray(BUFFER_SIZE)
                // An interrupt ends the copy early and leaves a partial file.
                while (!Thread.currentThread().isInterrupted) {
                    val count = zipInputStream.read(buffer)
                    if (count <= 0) break
                    output.write(buffer, 0, count)
                }
                output.flush()
            }
        }
    }

    /**
     * Pairs the most recent time range with the next image-name line to form one cue, then clears
     * the pair. For example, "00:00:05.000 --> 00:00:10.000" followed by "t1.jpg#xywh=0,0,160,90"
     * yields a cue from 5000 to 10000 ms for t1.jpg in the VTT's folder. A range with no image
     * after it is overwritten by the next range.
     */
    private fun parsingVtt(vttFile: File): ArrayList<ThumbnailModel> {
        val thumbnailList = ArrayList<ThumbnailModel>()

        BufferedReader(InputStreamReader(FileInputStream(vttFile))).use { reader ->
            var pendingTitle: Long? = null
            var pendingEndTitle: Long? = null

            for (line in reader.lineSequence()) {
                val trimmedLine = line.trim()
                if (trimmedLine.isEmpty()) continue

                val parsedTimeRange: Pair<Long, Long>? = parseTimeRange(trimmedLine)
                if (parsedTimeRange != null) {
                    pendingTitle = parsedTimeRange.first
                    pendingEndTitle = parsedTimeRange.second
                    continue
                }

                val imageFileName = parseImageFileName(trimmedLine)
                // Header, cue id and note lines match neither parser and are skipped here.
                if (imageFileName == null || pendingTitle == null || pendingEndTitle == null) continue

                thumbnailList.add(
                    ThumbnailModel(
                        pendingTitle,
                        pendingEndTitle,
                        File(vttFile.parentFile, imageFileName).absolutePath
                    )
                )
                pendingTitle = null
                pendingEndTitle = null
            }
        }

        // Cues keep file order, and searchIndex relies on their start times ascending.
        return thumbnailList
    }

    /**
     * SeekBar 썸네일을 생성하기 위한 해당 시간의 이미지 경로를 return한다.
     *
     * @param time: Long
     */
    override fun getImageFilePath(time: Long): Uri? {
        val thumbnailCues: List<ThumbnailModel> = thumbnailModelArrayList.orEmpty()

        if (thumbnailCues.isEmpty()) return null

        // A time before the first cue gives -1, and coercion turns it into 0; e.g. 100 ms with a
        // first cue at 5000 shows the first image.
        val resolvedIndex: Int = searchIndex(
            list = thumbnailCues,
            time = time
        ).coerceAtLeast(0)

        if (resolvedIndex < 0 || resolvedIndex >= thumbnailCues.size) {
            return null
        }

        index = resolvedIndex

        return Uri.fromFile(File(thumbnailCues[index].imageFilePath))
    }

    /**
     * Finds the last cue whose startTime is at most time; end times are ignored, so a time inside
     * a gap maps to the cue before it. With starts 0, 5000 and 10000 and time 7000: mid 1 records
     * 1 and sets left to 2; mid 2 sets right to 1; the result is 1.
     */
    private fun searchIndex(
        list: List<ThumbnailModel>,
        time: Long
    ): Int {
        var left = 0
        var right = list.lastIndex
        var nearestIndex = -1

        while (left <= right) {
            // ushr keeps the midpoint correct even if left + right overflows Int.
            val mid = (left + right) ushr 1
            if (time < list[mid].startTime) {
                right = mid - 1
            } else {
                nearestIndex = mid
                left = mid + 1
            }
        }

        return nearestIndex
    }

    /**
     * 썸네일 목록을 비우고 인덱스를 초기화한다.
     */
    fun clearThumbnailModelArrayList() {
        // clear() empties the list object itself, and uri is kept, so the same address still
        // counts as already requested.
        thumbnailModelArrayList?.clear()
        index = -1
    }

    /**
     * 현재 요청 중인 썸네일 다운로드 작업을 중단하고 상태를 초기화한다.
     */
    fun stopThumbnailAsyncTask() {
        stopThumbnailAsyncTask(clearUri = true)
    }

    private fun stopThumbnailAsyncTask(clearUri: Boolean) {
        // Bumping first makes an in-flight post discard its result even if the cancel comes too
        // late to stop the worker.
        requestToken++
        thumbnailFuture?.cancel(true)
        thumbnailFuture = null
        thumbnailModelArrayList = null
        index = -1
        if (clearUri) {
            uri = null
        }
    }

    fun hasThumbnailModels(): Boolean = !thumbnailModelArrayList.isNullOrEmpty()

    override fun release() {
        clearThumbnailModelArrayList()
        stopThumbnailAsyncTask()
        executor.shutdown()
    }

    /**
     * Needs exactly two timestamps around "-->"; e.g. "00:01:02.500 --> 00:01:05.000" gives
     * (62500, 65000). Cue settings after the end timestamp make it fail, so the whole line is not
     * read as a range.
     */
    private fun parseTimeRange(line: String): Pair<Long, Long>? {
        val parts: List<String> = line
            .split(TIME_SEPARATOR)
            .map { it.trim() }
            .filter { it.isNotEmpty() }

        if (parts.size != 2) return null

        val start: Long = parseTimestamp(parts[0]) ?: return null
        val end: Long = parseTimestamp(parts[1]) ?: return null
        return Pair(start, end)
    }

    /**
     * Hours are required, so "01:02.500" returns null; fractions are padded on the right, so ".5"
     * means 500 ms.
     */
    private fun parseTimestamp(value: String): Long? {
        val matchResult: MatchResult = TIMESTAMP_REGEX.matchEntire(value) ?: return null

        val hours: Long = matchResult.groupValues[1].toLong()
        val minutes: Long = matchResult.groupValues[2].toLong()
        val seconds: Long = matchResult.groupValues[3].toLong()
        val milliseconds: Long =
            matchResult.groupValues[4]
                .padEnd(3, '0')
                .take(3)
                .toLong()

        // For example, 01:02:03.4 gives 3600000 + 120000 + 3000 + 400 = 3723400 ms.
        return hours * HOUR_MS +
                minutes * MINUTE_MS +
                seconds * SECOND_MS +
                milliseconds
    }

    /**
     * Drops any '#' fragment, then accepts only whole names ending in jpg, jpeg, png or webp, in
     * any case.
     */
    private fun parseImageFileName(line: String): String? {
        val imageName: String = line.substringBefore('#').trim()

        if (imageName.isEmpty()) {
            return null
        }

        return imageName.takeIf(IMAGE_FILE_REGEX::matches)
    }

    private companion object {
        const val ZIP_FILE_NAME = "thumbnail.zip"
        const val VTT_FILE_NAME = "thumbnail.vtt"

        const val TIME_SEPARATOR = "-->"
        const val BUFFER_SIZE = 8192

        /**
         * Used as both the connect timeout and the read timeout.
         */
        const val CONNECTION_TIMEOUT_MS = 50_000
        const val SECOND_MS = 1_000L
        const val MINUTE_MS = 60 * SECOND_MS
        const val HOUR_MS = 60 * MINUTE_MS
        val TIMESTAMP_REGEX =
            Regex("""(\d+):(\d+):(\d+)[.:](\d{1,3})""")
        val IMAGE_FILE_REGEX =
            Regex(""".+\.(jpg|jpeg|png|webp)""", RegexOption.IGNORE_CASE)
    }
}
