/*
 * Serves the merged log data as a pretty-printed JSON page over HTTP on the device's loopback
 * interface. Callers merge maps in with putLogs. Each GET /streaming request serializes the
 * current map under the same lock and wraps it in a preformatted HTML block. start and stop
 * control the embedded Netty engine.
 */
package com.priterix.player.log

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.ktor.server.application.call
import io.ktor.server.engine.embeddedServer
import io.ktor.server.html.respondHtml
import io.ktor.server.netty.Netty
import io.ktor.server.netty.NettyApplicationEngine
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import java.io.IOException
import kotlinx.html.HTML
import kotlinx.html.body
import kotlinx.html.h1
import kotlinx.html.head
import kotlinx.html.pre
import kotlinx.html.title

class LoggerServer {
    private var engine: NettyApplicationEngine? = null

    private val gson: Gson = GsonBuilder().setPrettyPrinting().create()

    private val logs = hashMapOf<String, Any?>()

    private fun serializeLogs() : String {
        Log.d("LoggerServer", "getLogs ")
        return synchronized(logs) { gson.toJson(logs) }
    }

    @Throws(IOException::class)
    fun start() {
        this.engine = embeddedServer(Netty, port = 20821, host = "127.0.0.1") {
            routing {
                get("/streaming") {

                    val serializedLogs = serializeLogs()

                    this.call.respondHtml {
                        renderStreamingInfo(serializedLogs, this)
                    }
                }
            }
        }
        // start(wait = false) returns without blocking the caller. A failure to start is logged
        // and swallowed, leaving engine set.
        try {
            engine?.start(wait = false)
            Log.d("LoggerServer", "success ")
        } catch (e: Exception) {
            Log.d("LoggerServer", "fail ")
            e.printStackTrace()
        }
    }

    fun stop() {
        // A zero grace period and zero timeout make the shutdown immediate.
        this.engine?.stop(0L, 0L)
        this.engine = null
    }

    fun putLogs(data: HashMap<String, Any?>) {
        // Existing keys are overwritten and none are ever removed, so the map only grows across
        // putLogs calls.
        synchronized(logs) { this.logs.putAll(data) }
    }

    private fun renderStreamingInfo(serializedLogs: String, outerHTML:HTML) {
        outerHTML.head {
            title {
                +"Streaming Info"
            }
        }

        outerHTML.body {
            h1 {
                +"Streaming Info"
            }

            pre {
                +serializedLogs
            }
        }
    }
}
