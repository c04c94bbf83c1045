// Stand-in for the X5 browser core.
package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Unlike the X5 SDK class, which extends FrameLayout, this extends the platform WebView.
 */
public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }
}
