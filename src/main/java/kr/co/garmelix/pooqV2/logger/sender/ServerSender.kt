/*
 * Sends each log as one encrypted UDP datagram to a fixed host and port. Every send launches its
 * own IO coroutine. The coroutine stamps the log with the server clock and serializes it, using
 * toJson for SktLog and toString otherwise. It then encrypts the text and sends the encrypted
 * string's bytes. Any exception is printed, and the socket is closed whatever the outcome.
 */
package kr.co.garmelix.pooqV2.logger.sender

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.logger.Logger
import kr.co.garmelix.pooqV2.logger.TimeUtil
import kr.co.garmelix.pooqV2.logger.data.BaseLog
import kr.co.garmelix.pooqV2.logger.data.SktLog
import kr.co.garmelix.pooqV2.utils.AesCipher

/**
 * 로그를 암호화하여 UDP 로 서버에 전송
 */
class ServerSender {

    // The log server's address; a run on a machine without it names another one (system property serversender.host).
    private val host = System.getProperty("serversender.host", "203.0.113.10")
    private val port = 8088

    private val encryptionKey = "ENCRYPTION_KEY_PLACEHOLDER"
    private val initialVector = "INITIAL_VECTOR_PLACEHOLDER"

    /**
     * This one cipher instance is shared by every coroutine that send launches.
     */
    private val encryptor = AesCipher(encryptionKey, initialVector)

    fun send(data: BaseLog) {
        // A new standalone scope is created per call, so send returns at once. The transmission is
        // not tied to any caller's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            val clientSocket = DatagramSocket()
            clientSocket.broadcast = true
            try {
                // This mutates the caller's log object. It runs before toPayload so the
                // serialization sees the new timestamp.
                data.timeStamp = TimeUtil.ServerClock.now()
                val jsonStr = toPayload(data)
                Logger.logDebug("[PARTNER_LOGGER]", "ServerSender / jsonStr : $jsonStr")
                // If encrypt returns null, nothing is sent and no error is reported.
                encryptor.encrypt(jsonStr)?.let { encStr ->
                    val sendData = encStr.toByteArray()
                    // getByName can fail on a bad host name; that failure lands in the catch
                    // below.
                    clientSocket.send(DatagramPacket(sendData, sendData.size, InetAddress.getByName(host), port))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Closing in finally releases the socket on both success and failure.
                clientSocket.close()
            }
        }
    }

    private fun toPayload(data: BaseLog): String {
        return when (data) {
            is SktLog -> data.toJson()
            else -> data.toString()
        }
    }
}
