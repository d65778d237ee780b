/*
 * Starts and resets the one shared test server, and gives tests a sign-in helper and a wait
 * helper. start keeps a static server and its serving thread across tests, so the port stays the
 * same, and reset returns the data to the seed each time. signIn then drives LoginManager as the
 * app does, and await turns asynchronous app work into a bounded wait.
 */
package com.normetec.encarprice;

import android.content.Context;
import android.os.Looper;

import com.normetec.encarprice.c.LoginManager;
import com.normetec.encarprice.f.AuthUtils;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stub server (stubs/stubserver) for tests, on 127.0.0.1 at the port that encarprice.api.url
 * names (pom.xml reserves one for each build and sets that property and encarprice.log.url).
 * One server a Robolectric sandbox; start() resets it to the seed, so call it in @Before.
 */
public final class Stub {
    /**
     * Created once and then reused, so a restart serves the same server object on the same port.
     */
    private static StubServer server;
    private static Thread serving;

    /** Starts the server, or serves again on its port once a test has stopped it. */
    public static synchronized StubServer start() throws IOException {
        // A test may stop the server, which ends the serving thread; the next start then serves
        // again instead of leaving a dead thread.
        if (serving == null || !serving.isAlive()) {
            String url = System.getProperty("encarprice.api.url");
            if (server == null) server = new StubServer(StubServer.SEED);
            // Without the property the port passed is 0, and the URL the server reports is then
            // written back into the properties.
            serving = server.start(url == null ? 0 : URI.create(url).getPort());
            if (url == null) {
                // Run outside Maven: takes effect only while the Application class is not yet loaded.
                System.setProperty("encarprice.api.url", server.url());
                System.setProperty("encarprice.log.url", server.url() + "/wlo/Logging");
            }
        }
        // Runs on every call, the first one included, so each test begins from the seed.
        server.reset();
        return server;
    }

    /** Signs in as the login screen does: the app's own sign-in with the seed's password, then the stored login. */
    public static void signIn(String dealer) {
        Context app = RuntimeEnvironment.getApplication();
        // The password goes through encryptAes first, as the login screen sends it.
        LoginManager.getInstance().login(app, dealer, AuthUtils.encryptAes("pass1234"));
        LoginManager.getInstance().saveAutoLogin(app, true);
    }

    /** Idles the main looper until done, for at most 5 s, and fails if it never is. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Each round idles the main looper so posted callbacks run, then sleeps 10 ms so network
        // threads can answer; the deadline is 5000 ms of wall time.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(done.getAsBoolean());
    }
}
