/* Stand-in for RongCloud IMLib's io.rong.imlib.common.NetUtils (server address formatting, URL connections). */
package io.rong.imlib.common;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class NetUtils {
    private NetUtils() {
    }

    /** Joins a server address and a path; adds "https://" when the address has no scheme. */
    public static String formatServerAddress(String server, String path) {
        String base = server == null ? "" : server.trim();
        if (!base.isEmpty() && !base.startsWith("http://") && !base.startsWith("https://")) {
            base = "https://" + base;
        }
        String tail = path == null ? "" : path;
        if (base.endsWith("/") && tail.startsWith("/")) {
            tail = tail.substring(1);
        } else if (!base.isEmpty() && !base.endsWith("/") && !tail.isEmpty() && !tail.startsWith("/")) {
            tail = "/" + tail;
        }
        return base + tail;
    }

    public static HttpURLConnection createURLConnection(String address) throws IOException {
        return (HttpURLConnection) new URL(address).openConnection();
    }
}
