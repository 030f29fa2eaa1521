package kr.co.garmelix.pooqV2.presentation.util

import android.content.Context
import kr.co.garmelix.pooqV2.utils.FileUtils
import java.io.File

/**
 * Folders that downloads and logs are kept in, under the app's external download root
 * (FileUtils.getExternalDownloadPath), and the wait before a delayed LoadingView shows.
 */
object StoragePaths {

    /** Milliseconds a delayed LoadingView waits before it shows. */
    @JvmField
    val delayMillis: Int = 500

    @JvmStatic
    fun getVodDownloadPath(context: Context): String = FileUtils.getExternalDownloadPath(context) + File.separator + "vod"

    @JvmStatic
    fun getMovieDownloadPath(context: Context): String = FileUtils.getExternalDownloadPath(context) + File.separator + "movie"

    @JvmStatic
    fun getLogPath(context: Context): String = FileUtils.getExternalDownloadPath(context) + File.separator + "log"
}
