package com.belnevik.sijiedu.testing;

import com.belnevik.sijiedu.http.HttpUtils;

import org.junit.rules.ExternalResource;

import stubserver.StubServer;

/**
 * Starts the stand-in server (stubs/server) on 127.0.0.1 at a free port and points the app at it: {@link HttpUtils#HOST},
 * and the JVM's HTTP proxy for the other fixed http:// hosts; put back afterwards. A @Rule, not a class rule (it must run
 * inside the Robolectric sandbox).
 */
public class StubServerRule extends ExternalResource {
    private static final String[] PROXY = {"http.proxyHost", "http.proxyPort"};
    private final String[] saved = new String[PROXY.length];
    private String savedHost;
    private StubServer server;

    @Override
    protected void before() throws Exception {
        server = StubServer.start("127.0.0.1", 0);
        savedHost = HttpUtils.HOST;
        HttpUtils.HOST = server.url() + "/api";
        for (int i = 0; i < PROXY.length; i++) saved[i] = System.getProperty(PROXY[i]);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @Override
    protected void after() {
        HttpUtils.HOST = savedHost;
        for (int i = 0; i < PROXY.length; i++) {
            if (saved[i] == null) System.clearProperty(PROXY[i]);
            else System.setProperty(PROXY[i], saved[i]);
        }
        server.stop();
    }

    /** The running stand-in: its store (read or change the data) and the SMS codes it issued. */
    public StubServer server() {
        return server;
    }

    public String smsCode(String tel) {
        return server.smsCode(tel);
    }
}
