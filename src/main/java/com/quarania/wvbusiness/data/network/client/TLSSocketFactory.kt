package com.quarania.wvbusiness.data.network.client

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class TLSSocketFactory(base: SSLSocketFactory) : SSLSocketFactory() {
    /**
     * 기존 SSLSocketFactory 구현한 인스턴스
     */
    private val delegate: SSLSocketFactory

    /**
     * 생성자
     *
     * @param base 기존 SSLSocketFactory 구현한 인스턴스
     */
    init {
        delegate = base
    }

    /**
     * Socket 생성
     *
     * @param source        연결 요청한 소켓
     * @param host          기 설정된 도메인
     * @param port          기 설정된 포트
     * @param autoClose     연결 자동 종료 여부
     *
     * @return 신규 생성된 Socket
     *
     * @throws IOException 소켓 생성 실패 시
     */
    @Throws(IOException::class)
    override fun createSocket(source: Socket?, host: String?, port: Int, autoClose: Boolean): Socket {
        val socket = delegate.createSocket(source, host, port, autoClose)

        if (socket != null) {
            handleProtocolAndCipherSuite(socket)
        }

        return socket
    }

    /**
     * Socket 설정 처리 (SSLSocket 이면 사용할 TLS 프로토콜 지정)
     *
     * @param socket 처리 대상 소켓
     */
    private fun handleProtocolAndCipherSuite(socket: Socket) {
        if (socket is SSLSocket) {
            socket.enabledProtocols = arrayOf<String?>("TLSv1.2", "TLSv1.1", "TLSv1")
        }
    }

    /**
     * 기존 인스턴스의 기본 Cipher Suite 반환
     */
    override fun getDefaultCipherSuites(): Array<String?> {
        return delegate.defaultCipherSuites
    }

    /**
     * 기존 인스턴스의 지원 Cipher Suite 반환
     */
    override fun getSupportedCipherSuites(): Array<String?> {
        return delegate.supportedCipherSuites
    }

    /**
     * Socket 생성
     */
    @Throws(IOException::class)
    override fun createSocket(host: String?, port: Int): Socket {
        val socket = delegate.createSocket(host, port)

        if (socket != null) {
            handleProtocolAndCipherSuite(socket)
        }

        return socket
    }

    /**
     * Socket 생성
     */
    @Throws(IOException::class)
    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket {
        val socket = delegate.createSocket(host, port, localHost, localPort)

        if (socket != null) {
            handleProtocolAndCipherSuite(socket)
        }

        return socket
    }

    /**
     * Socket 생성
     */
    @Throws(IOException::class)
    override fun createSocket(host: InetAddress?, port: Int): Socket {
        val socket = delegate.createSocket(host, port)

        if (socket != null) {
            handleProtocolAndCipherSuite(socket)
        }

        return socket
    }

    /**
     * Socket 생성
     */
    @Throws(IOException::class)
    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket {
        val socket = delegate.createSocket(address, port, localAddress, localPort)

        if (socket != null) {
            handleProtocolAndCipherSuite(socket)
        }

        return socket
    }
}
