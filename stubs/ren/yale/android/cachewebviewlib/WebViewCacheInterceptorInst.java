// Stand-in for a WebView cache library: it keeps the force switch.
package ren.yale.android.cachewebviewlib;

public class WebViewCacheInterceptorInst {
    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();
    public boolean force;

    public static WebViewCacheInterceptorInst getInstance() {
        return INSTANCE;
    }

    public void enableForce(boolean force) {
        this.force = force;
    }
}
