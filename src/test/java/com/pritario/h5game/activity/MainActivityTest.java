/*
 * Runs MainActivity under Robolectric and calls bridge methods on the BaseJsObject taken from the
 * WebView's registered interfaces. Their effects are checked through shadows: loaded URLs, toasts,
 * logs, started intents and the cache switch. The reporter and cache checks rely on the stubs
 * logging events and exposing the force field. @Before builds a fresh activity for each test.
 */
package com.pritario.h5game.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.pritario.h5game.x5WebView.BaseJsObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;
    private BaseJsObject page;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cast to the platform WebView works because the X5 WebView stub extends it.
        page = (BaseJsObject) shadowOf((WebView) shadowOf(main).getContentView()).getJavascriptInterface("android");
    }

    private String lastUrl(Activity activity) {
        // Flushes work queued on the main looper so the last URL reflects every callback posted so
        // far.
        shadowOf(activity.getMainLooper()).idle();
        return shadowOf((WebView) shadowOf(activity).getContentView()).getLastLoadedUrl();
    }

    private PayActivity payPage() {
        // Consumes the next intent MainActivity started, so each call builds its PayActivity from
        // a different intent.
        return Robolectric.buildActivity(PayActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void bridgeJobs() {
        assertEquals(MainActivity.GAME_URL, lastUrl(main));
        page.showToast("hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        Settings.Secure.putString(main.getContentResolver(), "android_id", "id");
        page.getAndroidID();
        // With android_id set to "id", the callback receives that id and the package name.
        assertEquals("javascript:androidIDCallBack('id','" + main.getPackageName() + "')", lastUrl(main));
        shadowOf(main.getSystemService(TelephonyManager.class)).setLine1Number("555");
        page.getTel("f");
        assertEquals("javascript:f('555')", lastUrl(main));
        page.captureScreen("f", "");
        assertTrue(lastUrl(main).startsWith("javascript:f('content://"));
        main.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("aList", "YSxi").commit();
        page.getAccoutList("f");
        // The stored aList value is expected to reach the callback as the JSON string "a,b".
        assertEquals("javascript:f(\"a,b\")", lastUrl(main));
        page.paymentSuccess("{\"amount\":5}");
        // An amount of 5 must be logged as value 500 with an empty name.
        assertEquals("PURCHASE {\"value\":500,\"name\":\"\"}", ShadowLog.getLogsForTag("GDTAction").get(0).msg);
        page.sendSMS("42", "10086");
        // toUri(0) puts the data URI, action and sms_body extra into one string, so a single
        // comparison checks all three.
        assertEquals("smsto:10086#Intent;action=android.intent.action.SENDTO;S.sms_body=42;end", shadowOf(main).getNextStartedActivity().toUri(0));
        page.openPage("http://a/");
        assertEquals("http://a/", shadowOf(main).getNextStartedActivity().toUri(0));
        page.closeWebViewCache("true");
        assertTrue(WebViewCacheInterceptorInst.getInstance().force);
    }

    @Test
    public void payJobs() {
        page.wxPay("{\"url\":\"http://pay/\"}");
        PayActivity pay = payPage();
        assertEquals("http://pay/", lastUrl(pay));
        page.closePayPage();
        assertTrue(pay.isFinishing());
        // A non-http scheme makes PayActivity hand off with ACTION_VIEW, so the check reads that
        // intent's data.
        page.callApp("alipays://pay", "");
        assertEquals("alipays://pay", shadowOf(payPage()).getNextStartedActivity().getDataString());
    }
}
