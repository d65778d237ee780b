package com.normetec.encarprice;

import stubserver.StubServer;

import java.io.IOException;
import java.net.URI;

/**
 * The stub server (stubs/stubserver) for tests, on 127.0.0.1 at the port that encarprice.api.url
 * names (pom.xml reserves one for each build and sets that property and encarprice.log.url).
 * One server a Robolectric sandbox; start() resets it to the seed, so call it in @Before.
 */
public final class Stub {
    private static StubServer server;
    private static Thread serving;

    /** Starts the server, or serves again on its port once a test has stopped it. */
    public static synchronized StubServer start() throws IOException {
        if (serving == null || !serving.isAlive()) {
            String url = System.getProperty("encarprice.api.url");
            if (server == null) server = new StubServer(StubServer.SEED);
            serving = server.start(url == null ? 0 : URI.create(url).getPort());
            if (url == null) {
                // Run outside Maven: takes effect only while the Application class is not yet loaded.
                System.setProperty("encarprice.api.url", server.url());
                System.setProperty("encarprice.log.url", server.url() + "/wlo/Logging");
            }
        }
        server.reset();
        return server;
    }
}
