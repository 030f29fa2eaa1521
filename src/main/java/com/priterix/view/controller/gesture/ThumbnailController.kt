/*
 * Downloads a zip of thumbnail images from a URL into the app cache, parses the WebVTT-style index
 * inside it into time-ranged models, and maps a playback time to an image Uri.
 * downloadAndUnzipThumbnails starts a ThumbnailAsyncTask whose unzipFile downloads, extracts and
 * parses the zip. Its onPostExecute publishes the list only while that task is still the current
 * one. stopThumbnailAsyncTask resets uri, list and index, which also makes a running task stop
 * extracting and have its result dropped. getImageFilePath then reads the published list.
 */
package com.priterix.view.controller.gesture

import android.content.Context
import android.net.Uri
import com.priterix.view.controller.model.SeekThumbnailModel
import com.priterix.view.controller.utils.FileUtil
import com.priterix.view.controller.utils.ThreadCallbackTask
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class ThumbnailController {
    private val TAG = this.javaClass.simpleName
    private var uri: String? = null
    private var thumbnailModelArrayList: ArrayList<SeekThumbnailModel>? = null
    @Volatile private var thumbnailAsyncTask: ThumbnailAsyncTask? = null
    /**
     * The last position returned by getImageFilePath, so repeated lookups that land on it yield
     * null; -1 means none.
     */
    private var index = -1

    /**
     * True when nothing is stored yet or the uri differs, so a repeated call with the current uri
     * starts no download.
     */
    private fun isUriNew(uri: String?): Boolean {
        return (this.uri == null || uri != this.uri)
    }

    // Binary search for the thumbnail whose time range covers the given time
    private fun searchIndex(time:Long): Int{
        // Relies on the list being sorted by time with non-overlapping ranges, each covering
        // startTime up to but excluding endTime. end starts at size, so a time past every range
        // drives middle to size, which is returned. A time before the first range or in a gap
        // returns -1, and an empty list returns 0.
        var start = 0
        var end = thumbnailModelArrayList?.size?:0
        while(start <= end){
            val middle = (start+end)/2
            if(middle >= (thumbnailModelArrayList?.size?:0))
                return middle
            val tuple = thumbnailModelArrayList?.get(middle)
            val max = tuple?.endTime?:0
            if(max > time){
                val min = tuple?.startTime?:0
                if(min > time){
                    end = middle - 1
                }else{
                    return middle
                }
            }else{
                start = middle + 1
            }
        }
        return -1
    }

    /**
     * Keeps uri, so a later download call with the same uri does nothing.
     */
    fun clearThumbnailModelArrayList() {
        if (thumbnailModelArrayList != null)
            thumbnailModelArrayList?.clear()
    }

    fun downloadAndUnzipThumbnails(context: Context, uri: String) {
        if (isUriNew(uri)) {
            if (thumbnailAsyncTask != null)
                stopThumbnailAsyncTask()
            this.uri = uri
            // unzipFile deletes and recreates this folder, so each new uri wipes the previous
            // images.
            val filePath = context.cacheDir.absolutePath+"/thumbnail/"
            thumbnailAsyncTask = ThumbnailAsyncTask(filePath, uri)
            thumbnailAsyncTask?.execute()
        }
    }

    fun getImageFilePath(time: Long): Uri?{
        var uri : Uri? = null
        val position = searchIndex(time)
        var imageFilePath: String? = null
        // Picks the entry after the matched range, clamped to the last entry. With 10 entries, a
        // time inside entry 3 gives 4, a time past all ranges gives 11 clamped to 9, and -1 gives
        // 0, which fails the index >= 1 check and yields null. Null also comes back when the index
        // equals the previous call's, so a Uri is returned only when the thumbnail changes.
        var index = position + 1
        if(index >= (thumbnailModelArrayList?.size?:0)) {
            index = (thumbnailModelArrayList?.size?:0) - 1
        }
        if((this.index != index) && index >= 1) {
            this.index = index
            imageFilePath = thumbnailModelArrayList?.get(index)?.imageFilePath
            uri = Uri.parse(imageFilePath)
        }
        return uri
    }

    fun hasThumbnailModels(): Boolean {
        return (thumbnailModelArrayList != null && thumbnailModelArrayList?.isNotEmpty() == true)
    }

    /**
     * Nulling the field is enough to halt the task, since its extraction loop and onPostExecute
     * both check identity against it.
     */
    fun stopThumbnailAsyncTask() {
        if (thumbnailAsyncTask != null)
            thumbnailAsyncTask = null
        thumbnailModelArrayList = null
        uri = null
        index = -1
    }

    inner class ThumbnailAsyncTask(val DIR: String, uri: String): ThreadCallbackTask<Void, ArrayList<SeekThumbnailModel>>(){
        private val ZIP_FILE_NAME = "thumbnail.zip"
        private val VTT_FILE_NAME = "thumbnail.vtt"
        private val mZipUri: String

        init {
            // uri is followed directly by the zip name, with no separator added.
            mZipUri = uri + ZIP_FILE_NAME
        }

        // Converts "hh:mm:ss.mmm" into milliseconds
        private fun getSecondText(time: String): Int{
            val args = time.split(":").let { if (it.size == 4) listOf(it[0], it[1], it[2].trim() + it[3].trim()) else it }
            return if(args.size == 3)
                // "00:01:02.500" gives 60000 + 2500 = 62500 ms; dropping the dot yields
                // milliseconds only with a three-digit fraction. Four fields join their last two;
                // any other count gives 0.
                args[0].trim { it <= ' ' }.toInt()*3600000 + args[1].trim { it <= ' ' }.toInt()*60000 + args[2].trim { it <= ' ' }.replace(".", "").toInt()
            else
                0
        }

        private fun parsingVTT(path: String): ArrayList<SeekThumbnailModel>? {
            var br: BufferedReader? = null
            try{
                br = BufferedReader(FileReader(File(path)))
                var line: String?
                val timePattern = "(\\d+):(\\d+):(\\d+).(\\d+)\\s[-][-][>]\\s(\\d+):(\\d+):(\\d+).(\\d+)".toRegex()
                val recordTimePattern = "(\\d+):(\\d+):(\\d+):(\\d+)\\s[-][-][>]\\s(\\d+):(\\d+):(\\d+):(\\d+)".toRegex()
                val timeDelimiter = "[-][-][>]".toRegex()
                val filePathPattern = "(\\w+)_(\\d+).(\\w+)#(\\w+)=(\\d+),(\\d+),(\\d+),(\\d+)".toRegex()
                val recordFilePattern = "(\\w+)_(\\d+).(\\w+)".toRegex()
                val filePathDelimiter = "#".toRegex()
                // The flags toggle rather than set, so an entry is added once a time line and a
                // file line have each been seen an odd number of times; both reset after each
                // entry.
                var locationCheck = false
                var filePathCheck = false
                var startTime: String? = null
                var endTime: String? = null
                var fileName: String? = null
                val list = ArrayList<SeekThumbnailModel>()
                while (br.readLine().also { line = it } != null) {
                    if(timePattern.containsMatchIn(line?: "") || recordTimePattern.containsMatchIn(line?: "")){
                        // For example, "00:00:05.000 --> 00:00:10.000" splits into two halves that
                        // keep their spaces, and getSecondText trims these to 5000 and 10000 ms.
                        val args = line?.split(timeDelimiter)
                        if(args?.size == 2){
                            locationCheck = !locationCheck
                            startTime = args[0]
                            endTime = args[1]
                        }
                    }
                    if(recordFilePattern.containsMatchIn(line?: "")){
                        // Only the part before any "#" is kept as the file name.
                        val thumbnail = line?.split(filePathDelimiter)
                        if(thumbnail?.isNotEmpty() == true) {
                            filePathCheck = !filePathCheck
                            fileName = thumbnail[0]
                        }
                    }else if(filePathPattern.containsMatchIn(line?: "")) {
                        val thumbnail = line?.split(filePathDelimiter)
                        if(thumbnail?.isNotEmpty() == true) {
                            filePathCheck = !filePathCheck
                            fileName = thumbnail[0]
                        }
                    }
                    if(locationCheck && filePathCheck){
                        if(startTime != null && endTime != null && fileName != null) {
                            // The vtt file name is swapped for the image name, so the path points
                            // into the folder the index was extracted to.
                            list.add(SeekThumbnailModel(getSecondText(startTime), getSecondText(endTime), path.replace(VTT_FILE_NAME, fileName)))
                        }
                        locationCheck = false
                        filePathCheck = false
                    }
                }
                br.close()
                return list
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                br?.close()
            }
            return null
        }

        private fun unzipFile(): ArrayList<SeekThumbnailModel> {
            var list: ArrayList<SeekThumbnailModel>? = null
            var ze: ZipEntry? = null
            var conn: HttpURLConnection? = null
            var zip: ZipInputStream? = null
            try {
                val dir = File(DIR)
                if (dir.exists())
                    FileUtil.deleteFolder(dir)
                dir.mkdirs()

                val url = URL(mZipUri)
                conn = url.openConnection() as HttpURLConnection
                conn.connectTimeout = 50000
                conn.useCaches = false
                conn.connect()
                zip = ZipInputStream(conn.inputStream)
                // Extraction stops once stopThumbnailAsyncTask or a newer download replaces this
                // task; entries already written stay on disk.
                while (thumbnailAsyncTask === this && zip.nextEntry.also { ze = it } != null){
                    val myFile = File(dir, ze?.name)
                    val dirPath = myFile.canonicalPath
                    val dir = dir.canonicalPath
                    // Skip entries that would be extracted outside the target folder
                    if(dirPath.startsWith(dir)){
                        FileUtil.unzipEntry(zip, myFile)
                        if(myFile.path.endsWith(VTT_FILE_NAME))
                            // The vtt is parsed as soon as it is extracted, and image paths come
                            // from the names in it, not from files seen so far.
                            list = parsingVTT(myFile.path)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A download or extraction error gives an empty list, which leaves
                // hasThumbnailModels false if published.
                return ArrayList()
            } finally {
                try { zip?.close() } catch (e: Exception) { e.printStackTrace() }
                conn?.disconnect()
            }
            return list ?: ArrayList()
        }

        override fun onPreExecute() {

        }

        override fun doInBackground(arg: Void?): ArrayList<SeekThumbnailModel> {
            return unzipFile()
        }

        override fun onPostExecute(list: ArrayList<SeekThumbnailModel>) {
            // Results of a stopped or superseded task are dropped here.
            if (thumbnailAsyncTask === this)
                thumbnailModelArrayList = list
        }
    }
}
