/*
 * Wraps Android logging with one shared tag and a source prefix, writing nothing unless the static
 * enabled flag is set; it starts false, so all output stays off until code turns it on.
 */
package com.normetec.encarprice.f;

import android.util.Log;

public class Logger {

    public static String tag = "[normetecPrice]";
    public static boolean enabled = false;


    public static void logError(String source, String msg) {
        if (enabled) {
            Log.e(tag, "<< " + source + "> " + msg);
        }
    }

    public static void logDebug(String source, String msg) {
        if (enabled) {
            Log.d(tag, "<< " + source + "> " + msg);
        }
    }

    public static void logInfo(String source, String msg) {
        if (enabled) {
            Log.i(tag, "<< " + source + "> " + msg);
        }
    }
}
