// Stand-in for an ad reporter: it logs each event.
package com.bytedance.applog;

import android.util.Log;

import java.util.Arrays;

/**
 * Each method only writes an Android log line; the real AppLog helper reports the event.
 */
public class GameReportHelper {
    public static void onEventRegister(String method, boolean success) {
        Log.i("GameReportHelper", "register " + method + " " + success);
    }

    public static void onEventLogin(String method, boolean success) {
        Log.i("GameReportHelper", "login " + method + " " + success);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency, boolean success, int amount) {
        Log.i("GameReportHelper", "purchase " + Arrays.asList(type, name, id, num, channel, currency, success, amount));
    }
}
