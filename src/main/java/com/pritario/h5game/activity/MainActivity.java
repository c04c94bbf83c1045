/*
 * Hosts the game page in an X5 WebView, exposes BaseJsObject to its scripts as "android", and
 * carries out the jobs that arrive as EventParam events on the default EventBus. Results go back
 * to the page by loading a javascript: URL that calls the function the page named. Registering in
 * onCreate and unregistering in onDestroy limits event delivery to the activity's lifetime.
 */
package com.pritario.h5game.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;

import com.pritario.h5game.common.EventParam;
import com.pritario.h5game.x5WebView.BaseJsObject;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends Activity {
    public static final String GAME_URL = "http://localhost:8080/";
    private WebView x5WebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x5WebView = new WebView(this);
        x5WebView.getSettings().setJavaScriptEnabled(true);
        x5WebView.addJavascriptInterface(new BaseJsObject(this, x5WebView), "android");
        x5WebView.loadUrl(GAME_URL);
        setContentView(x5WebView);
        // Registered only after x5WebView exists, so callBack never meets a null view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN mode runs the handler on the UI thread whatever thread posts the event, which the
     * WebView and startActivity calls need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventParam event) {
        if (event.code == 10002) {
            // Opens a message composer and does not send: param2 "10086" and param1 "42" give the
            // URI smsto:10086 with sms_body 42.
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + event.param2)).putExtra("sms_body", event.param1));
        } else if (event.code == 10003) {
            getWindow().getDecorView().setDrawingCacheEnabled(true);
            callBack(event.param1, MediaStore.Images.Media.insertImage(getContentResolver(), getWindow().getDecorView().getDrawingCache(), "screen", null));
        } else if (event.code == 10004) {
            callBack(event.param1, getSystemService(TelephonyManager.class).getLine1Number());
        }
    }

    /**
     * For cbName "f" and value "555" this loads javascript:f('555'); the value is inserted between
     * single quotes as is.
     */
    private void callBack(String cbName, String value) {
        x5WebView.loadUrl("javascript:" + cbName + "('" + value + "')");
    }
}
