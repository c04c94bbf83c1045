// Stand-in for an ad reporter: it logs each event.
package com.qq.gdt.action;

import android.util.Log;

import org.json.JSONObject;

public class GDTAction {
    public static void logAction(String action, JSONObject properties) {
        Log.i("GDTAction", action + " " + properties);
    }
}
