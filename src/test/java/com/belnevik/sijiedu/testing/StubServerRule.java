package com.belnevik.sijiedu.testing;

import com.belnevik.sijiedu.http.HttpUtils;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/**
 * Starts the stand-in server (stubs/server) on 127.0.0.1 at a free port and points the app at it: {@link HttpUtils#HOST},
 * and the JVM's HTTP proxy for the other fixed http:// hosts; put back afterwards. http://time.tianqi.com (the student
 * list's date) is asked for with no path, which the JDK server behind the proxy answers with a 404 without a Date
 * header; its connection is refused instead, so that the app falls back to its local date. A @Rule, not a class rule (it must run
 * inside the Robolectric sandbox).
 */
public class StubServerRule extends ExternalResource {
    private static final String[] PROXY = {"http.proxyHost", "http.proxyPort"};
    private final String[] saved = new String[PROXY.length];
    private String savedHost;
    private ProxySelector savedSelector;
    private StubServer server;

    @Override
    protected void before() throws Exception {
        server = StubServer.start("127.0.0.1", 0);
        savedHost = HttpUtils.HOST;
        HttpUtils.HOST = server.url() + "/api";
        for (int i = 0; i < PROXY.length; i++) saved[i] = System.getProperty(PROXY[i]);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        savedSelector = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (!"time.tianqi.com".equals(uri.getHost())) return savedSelector.select(uri);
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1))); // nothing listens there
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    @Override
    protected void after() {
        HttpUtils.HOST = savedHost;
        ProxySelector.setDefault(savedSelector);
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
