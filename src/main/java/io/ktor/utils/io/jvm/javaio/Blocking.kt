/*
 * Adapts ktor byte channels to java.io streams by running each suspend call in runBlocking, which
 * parks the caller's thread. Input reads come straight from the channel's readBuffer and wait only
 * when it is empty. Output writes, flush and close are passed on to the channel.
 */
package io.ktor.utils.io.jvm.javaio

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.availableForRead
import io.ktor.utils.io.cancel
import io.ktor.utils.io.writeByte
import io.ktor.utils.io.writeFully

import java.io.InputStream
import java.io.OutputStream

import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

/**
 * Creates an [InputStream] for this channel. Current implementation doesn't support mark/reset.
 */
public fun ByteReadChannel.toInputStream(parent: Job? = null): InputStream = object : InputStream() {
    private fun blockingWait() {
        runBlocking {
            this@toInputStream.awaitContent()
        }
    }

    override fun close() {
        this@toInputStream.cancel()
    }

    override fun read(): Int {
        if (this@toInputStream.isClosedForRead) return -1
        if (this@toInputStream.readBuffer.exhausted()) {
            blockingWait()
        }
        // Checked again because the wait may end with the channel closed instead of with data.
        if (this@toInputStream.isClosedForRead) return -1

        // Masks to 0..255 so that a byte such as 0xFF comes back as 255, not -1, which would mean
        // end of stream.
        return this@toInputStream.readBuffer.readByte().toInt() and 0xff
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        if (this@toInputStream.isClosedForRead) return -1
        if (this@toInputStream.readBuffer.exhausted()) {
            blockingWait()
        }

        // The third argument is an end index, so off 4 and len 10 with 3 bytes available read into
        // b[4..7) and return 3.
        val rc = this@toInputStream.readBuffer.readAtMostTo(
            b,
            off,
            minOf(this@toInputStream.availableForRead, len) + off
        )
        if (rc >= 0) return rc
        if (this@toInputStream.isClosedForRead) return -1
        return 0
    }
}

/**
 * Creates a blocking [OutputStream] for this channel.
 */
public fun ByteWriteChannel.toOutputStream(): OutputStream = object : OutputStream() {
    override fun close() {
        runBlocking {
            this@toOutputStream.flushAndClose()
        }
    }

    override fun flush() = runBlocking {
        this@toOutputStream.flush()
    }

    override fun write(b: Int) = runBlocking {
        this@toOutputStream.writeByte(b.toByte())
    }

    override fun write(b: ByteArray, off: Int, len: Int) = runBlocking {
        // writeFully also takes an end index, hence off + len.
        this@toOutputStream.writeFully(b, off, off + len)
    }
}
