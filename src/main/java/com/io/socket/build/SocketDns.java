/*
 * Okhttp DNS resolver that resolves to a fixed IP or host when one is set, and otherwise falls
 * back to the system resolver.
 */
package com.io.socket.build;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class SocketDns implements Dns {
    private String ip;

    public SocketDns(String ip) {
        this.ip = ip;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // A null or empty ip means normal resolution of the requested hostname.
        if (TextUtils.isEmpty(ip)) {
            return Dns.SYSTEM.lookup(hostname);
        }
        // The requested hostname is ignored here, so every lookup resolves the configured value.
        return Arrays.asList(InetAddress.getAllByName(ip));
    }
}
