package com.vallerel.urdushayari.editor.social;

import java.io.IOException;

import server.ApiServer;

/**
 * One stand-in server for the whole test JVM: the first call starts it on a free port and points the
 * app's api.base.url setting at it; later calls, from any test class, reuse it.
 */
public final class TestServer {
    private TestServer() {
    }

    public static synchronized String start() throws IOException {
        String url = System.getProperty("api.base.url");
        if (url == null) {
            url = ApiServer.start(0);
            System.setProperty("api.base.url", url);
        }
        return url;
    }
}
