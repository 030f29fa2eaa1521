package io.ktor.network.sockets

/**
 * A bound datagram socket
 */
public interface BoundDatagramSocket : ASocket, ABoundSocket, DatagramReadWriteChannel
