/*
 * Wraps an SSLSocketFactory and can swap itself into an OkHttpClient. The static wrapper method
 * reads the client's current factory and, unless it is already this type, writes a new wrapper
 * around it into OkHttpClient's sslSocketFactory field by reflection. Any failure, such as that
 * field not existing, is printed and leaves the client unchanged. Cipher-suite queries go to the
 * wrapped factory, which getSslSocketFactory also returns.
 */
package com.cyvozo.track.event.apm.network;

import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

public class ZmSslSocketFactoryWrapper extends SSLSocketFactory {

    private static final String TAG = "ZmSslSocketFactoryWrapp";

    /**
     * Wrapped factory; the cipher-suite methods read from it and getSslSocketFactory hands it
     * back.
     */
    private SSLSocketFactory mSslSocketFactoryWrapper;

    public ZmSslSocketFactoryWrapper(SSLSocketFactory sslSocketFactory) {
        Log.d(TAG, "ZmSslSocketFactoryWrapper: wrapper.");
        mSslSocketFactoryWrapper = sslSocketFactory;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return mSslSocketFactoryWrapper.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return mSslSocketFactoryWrapper.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return null;
    }

    public final SSLSocketFactory getSslSocketFactory() {
        return mSslSocketFactoryWrapper;
    }

    public static void wrapper(OkHttpClient okHttpClient) {
        try {
            // The instanceof check keeps a client from being wrapped twice when this runs more
            // than once.
            if (okHttpClient != null && !(okHttpClient.sslSocketFactory() instanceof ZmSslSocketFactoryWrapper)) {
                Field sslSocketFactoryField = OkHttpClient.class.getDeclaredField("sslSocketFactory");
                sslSocketFactoryField.setAccessible(true);
                sslSocketFactoryField.set(okHttpClient, new ZmSslSocketFactoryWrapper(okHttpClient.sslSocketFactory()));
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }
}
