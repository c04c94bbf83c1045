/*
 * Connects page JavaScript in a Tencent X5 WebView to native Android features, with each
 * @JavascriptInterface method callable from the page script. Requests take one of three paths.
 * Some results go back to the page by loading a "javascript:" URL posted through mHandler. Some
 * work goes to EventBus subscribers as an EventParam tagged with a numeric code. Other requests
 * start activities from the stored context. Registration, login and purchase data are forwarded to
 * GameReportHelper and GDTAction, and JSON or reporting exceptions in those methods are swallowed.
 */
package com.pritario.h5game.x5WebView;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.bytedance.applog.GameReportHelper;
import com.pritario.h5game.activity.PayActivity;
import com.pritario.h5game.common.EventParam;
import com.qq.gdt.action.GDTAction;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class BaseJsObject {
    private WebView x5WebView;
    private Context mContext;
    private Handler mHandler;

    public BaseJsObject(Context context, WebView webView) {
        mContext = context;
        // new Handler() binds to the looper of the thread that builds this object, and page
        // callbacks are posted through it rather than run on the JavaScript bridge thread.
        mHandler = new Handler();
        this.x5WebView = webView;
    }
    @JavascriptInterface
    public void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void getAndroidID() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String appName = mContext.getApplicationContext().getPackageName();
                try {//android_id
                    // Calls the page-defined androidIDCallBack with the secure Android ID and the
                    // package name as two string arguments; any failure is ignored, so the page
                    // then gets no callback.
                    x5WebView.loadUrl("javascript:androidIDCallBack('" + Settings.Secure.getString(mContext.getContentResolver(), "android_id") + "','" + appName + "')");
                } catch (Throwable throwable) {
                }

            }
        });
    }


    @JavascriptInterface
    public void getTel(String cbName) {
        // The callback name is only forwarded, and answering the page is left to whichever
        // subscriber handles code 10004.
        EventBus.getDefault().post(new EventParam(10004,cbName));

    }

    @JavascriptInterface
    public void install(String playerID) {
        try {
            // Reporting registration to GameReportHelper comes first, so it still happens even if
            // building the GDT properties later throws.
            GameReportHelper.onEventRegister("account", true);
            JSONObject properties = new JSONObject();
            properties.put("value", playerID);
            properties.put("name", "userId");
            GDTAction.logAction("REGISTER", properties);
        }catch (Exception e){
        }

    }

    @JavascriptInterface
    public void login(String userId) {
        try {
            GameReportHelper.onEventLogin("account", true);
        }catch (Exception e){
        }
    }

    @JavascriptInterface
    public void paymentSuccess(String param) {

        try {
            // Malformed JSON throws here, so neither analytics service records the purchase.
            JSONObject result = new JSONObject(param);
            // The opt getters give empty strings, 0 or false for missing keys, so a partial object
            // is still reported with those defaults.
            GameReportHelper.onEventPurchase(result.optString("type"),result.optString("goods"),result.optString("goodsid"),result.optInt("num"),result.optString("paytype"),result.optString("currency"),result.optBoolean("success"),result.optInt("amount"));
            JSONObject properties = new JSONObject();
            // The amount is scaled by 100 for GDT, for example an amount of 6 reports a value of
            // 600.
            properties.put("value", result.optInt("amount") * 100);
            properties.put("name", result.optString("goods"));
            GDTAction.logAction("PURCHASE", properties);
        }catch (Exception e){
        }
    }

    @JavascriptInterface
    public void aliPay(String param) {
        Intent intent = new Intent(mContext, PayActivity.class);
        // The raw argument becomes the "url" extra read by PayActivity.
        intent.putExtra("url", param);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void callApp(String scheme, String downLoadPage) {
        Intent intent = new Intent(mContext, PayActivity.class);
        // Only scheme is passed to PayActivity, as its "url" extra.
        intent.putExtra("url", scheme);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void wxPay(String param) {
        Intent intent = new Intent(mContext, PayActivity.class);
        try {
            // If param is not JSON, the activity still starts, but without a url extra.
            intent.putExtra("url", new JSONObject(param).optString("url"));
        } catch (Exception e) {
        }
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void closePayPage() {
        EventBus.getDefault().post(new EventParam(10001, null));
    }

    @JavascriptInterface
    public void sendSMS(String id, String gateway) {
        EventBus.getDefault().post(new EventParam(10002, id,gateway));
    }

    @JavascriptInterface
    public void sendSMS(String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);

            // Posts the same code-10002 event as the two-argument overload, reading "id" and
            // "gateway" from the JSON, where missing keys give empty strings.
            EventBus.getDefault().post(new EventParam(10002, jsonObject.optString("id"), jsonObject.optString("gateway")));
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void closeWebViewCache(String param) {
        // Force mode is turned on only for the exact string "true" on Lollipop or later, and any
        // other value or an older device turns it off.
        if (param.equals("true") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            WebViewCacheInterceptorInst.getInstance().enableForce(true);
        else
            WebViewCacheInterceptorInst.getInstance().enableForce(false);
    }

    @JavascriptInterface
    public void captureScreen(String cbName, String url) {
        EventBus.getDefault().post(new EventParam(10003, cbName, url));
    }

    @JavascriptInterface
    public void captureScreen(String param) {

        try {
            JSONObject jsonObject = new JSONObject(param);
            // The JSON form expects keys "cb" and "url" and posts the same code-10003 event as the
            // two-argument overload.
            EventBus.getDefault().post(new EventParam(10003, jsonObject.optString("cb"), jsonObject.optString("url")));
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void openPage(String param) {
        // The argument is handed to whatever app handles ACTION_VIEW for that URI.
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(param)));
    }

    @JavascriptInterface
    public void getAccoutList(String param) {

        SharedPreferences sp = mContext.getSharedPreferences(
                "userInfo", Context.MODE_PRIVATE);
        // The stored list is held as Base64 text under the key "aList".
        String aList = sp.getString("aList", "");
        // JSONObject.quote turns the decoded text into one JavaScript string literal, so param
        // "cb" produces javascript:cb("...decoded text...").
        mHandler.post(() -> x5WebView.loadUrl("javascript:" + param + "(" + JSONObject.quote(new String(Base64.decode(aList.getBytes(), Base64.DEFAULT))) + ")"));


    }

}
