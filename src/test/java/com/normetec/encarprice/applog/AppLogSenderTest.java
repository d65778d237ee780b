/*
 * Sends page-view logs through AppLogSender against the stub server and reads back what arrived.
 * In each log, r holds the page, rf the page sent before it, and c a string with the device id,
 * user id, user type and app version. A send made while NormetecPriceApplication.debuggable is
 * true must produce no log. The first real send carries an empty PCID even though an Android ID is
 * set, and the second send carries that ID.
 */
package com.normetec.encarprice.applog;

import android.content.Context;
import android.provider.Settings;

import com.normetec.encarprice.NormetecPriceApplication;
import com.normetec.encarprice.Stub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppLogSenderTest {
    private static final String PAGE1 = "https://m.autoprice.example/app/buygosu_management_datemove";
    private static final String PAGE2 = "https://m.autoprice.example/app/buygosu_management_carnumber";

    @Test
    public void nonDebuggableSendsCarryPageAndPreviousPageAndNoDeviceIdOnTheFirst() throws Exception {
        StubServer server = Stub.start();
        Context context = RuntimeEnvironment.getApplication();
        // The Android ID is set before any send, so the empty PCID on the first log does not come
        // from it being missing.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        Stub.signIn("dealer01");

        NormetecPriceApplication.debuggable = true;
        new AppLogSender(context, "https://m.autoprice.example/app/debug").send();
        // debuggable is a static shared by the whole process, and it is false for the rest of the
        // test.
        NormetecPriceApplication.debuggable = false;
        new AppLogSender(context, PAGE1).send();
        // Waiting after each send keeps the two logs in order, since each send runs on its own
        // background task.
        awaitLogs(server, 1);
        new AppLogSender(context, PAGE2).send();
        awaitLogs(server, 2);

        Map<String, String> first = server.logs.get(0), second = server.logs.get(1);
        assertEquals(PAGE1, first.get("r"));
        // The first log has no previous page, so the debug URL was not kept as one.
        assertEquals("", first.get("rf"));
        assertEquals("PCID=;USERID=dealer01;USERTYPE=2;appversion=1.0.0;", first.get("c"));
        assertEquals(PAGE2, second.get("r"));
        assertEquals(PAGE1, second.get("rf"));
        assertEquals("PCID=device-7;USERID=dealer01;USERTYPE=2;appversion=1.0.0;", second.get("c"));
    }

    /** The send runs on AsyncTask's background thread; waits up to 10 s for the log to arrive. */
    private static void awaitLogs(StubServer server, int count) throws InterruptedException {
        // Polls 200 times at 50 ms; the assert after the loop also fails if more logs than
        // expected arrived.
        for (int i = 0; i < 200 && server.logs.size() < count; i++) Thread.sleep(50);
        assertEquals(count, server.logs.size());
    }
}
