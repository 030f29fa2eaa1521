/*
 * Glide DataFetcher that opens an HttpURLConnection to one URL and hands the response body to
 * Glide as a remote InputStream. loadData keeps the connection and the stream in fields so that
 * cleanup can close and disconnect them afterwards.
 */
package kr.co.garmelix.pooqV2.utils.loader

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class UrlDataFetcher constructor(private val customUrl: String) : DataFetcher<InputStream> {
    private var connection: HttpURLConnection? = null
    private var stream: InputStream? = null

    override fun cleanup() {
        try {
            // A failure to close is ignored, so disconnect still runs.
            stream?.close()
        } catch (e: IOException) {
        }
        connection?.disconnect()
    }
    override fun cancel() {}

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        try {
            val connection = URL(customUrl).openConnection() as HttpURLConnection
            this.connection = connection
            connection.connect()
            val input = connection.inputStream
            stream = input
            callback.onDataReady(input)
        } catch (e: IOException) {
            // Failures to connect or read are reported to Glide here instead of being thrown. This
            // includes error HTTP statuses, because those make inputStream throw an IOException.
            callback.onLoadFailed(e)
        }
    }
}
