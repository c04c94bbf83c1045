/*
 * Shows a payment step: an http or https "url" extra loads in this activity's own WebView, and any
 * other scheme is handed to another app with ACTION_VIEW. The activity stays registered on the
 * EventBus until an event with code 10001 finishes it.
 */
package com.pritario.h5game.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.pritario.h5game.common.EventParam;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        EventBus.getDefault().register(this);
        String url = getIntent().getStringExtra("url");
        if (url != null && url.startsWith("http")) {
            webView.loadUrl(url);
        } else if (url != null) {
            try {
                // If starting the other app throws, the exception is dropped and this activity
                // stays open on an empty WebView.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventParam event) {
        // Every registered subscriber receives every EventParam, so codes meant for MainActivity
        // reach here and are ignored.
        if (event.code == 10001) {
            finish();
        }
    }
}
