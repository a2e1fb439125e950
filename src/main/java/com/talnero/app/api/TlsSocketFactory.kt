/*
 * Builds an SSLSocketFactory whose sockets come from a TLS SSLContext set up with the platform's
 * default X509 trust manager, and forwards every socket and cipher-suite call to that context's
 * factory. The trust manager is made first and handed to the context, so the two fields must keep
 * this order.
 */
package com.talnero.app.api

import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * TLS sockets of the platform's default TLS, checked against the platform's trusted certificates.
 * trustManager() gives OkHttp the same trust the factory uses.
 */
class TlsSocketFactory : SSLSocketFactory() {

    private val trustManager: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            init(null as KeyStore?)
            // Throws NoSuchElementException if the platform offers no X509TrustManager.
            trustManagers.filterIsInstance<X509TrustManager>().first()
        }

    /**
     * No key managers are given, so no client certificate is sent, and a null SecureRandom takes
     * the default source.
     */
    private val delegate: SSLSocketFactory =
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory

    fun trustManager(): X509TrustManager = trustManager

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
        delegate.createSocket(s, host, port, autoClose)

    override fun createSocket(host: String, port: Int): Socket = delegate.createSocket(host, port)

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        delegate.createSocket(host, port, localHost, localPort)

    override fun createSocket(host: InetAddress, port: Int): Socket = delegate.createSocket(host, port)

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        delegate.createSocket(address, port, localAddress, localPort)
}
