/*
 * Wraps another SSLSocketFactory so that every socket it creates, if it is an SSLSocket, has
 * TLSv1.2, TLSv1.1 and TLSv1 enabled. Each createSocket overload forwards its arguments to the
 * delegate and passes the result through patch. Cipher suite queries go straight to the delegate.
 * RestfulService installs it on OkHttp builders only for API levels 16 to 21.
 */
package kr.co.garmelix.pooqV2.remote.Service;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TLSSocketFactory extends SSLSocketFactory {
    /**
     * Despite the name, this lists three protocols, and setEnabledProtocols replaces the socket's
     * enabled set with exactly these.
     */
    private static final String[] TLS_V12_ONLY = {"TLSv1.2", "TLSv1.1", "TLSv1" };

    final SSLSocketFactory delegate;

    public TLSSocketFactory(SSLSocketFactory base) {
        this.delegate = base;
    }

    /**
     * Non-SSL sockets pass through unchanged, and the same socket object is returned in both
     * cases.
     */
    private Socket patch(Socket s) {
        if (s instanceof SSLSocket) {
            ((SSLSocket) s).setEnabledProtocols(TLS_V12_ONLY);
        }
        return s;
    }

    /**
     * Cipher suites stay as the delegate reports them; only the enabled protocols are changed.
     */
    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return patch(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return patch(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return patch(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return patch(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return patch(delegate.createSocket(address, port, localAddress, localPort));
    }
}
