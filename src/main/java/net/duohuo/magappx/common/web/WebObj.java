/*
 * The bridge that a page's scripts reach as "MagAndroidClient". Script calls arrive on a
 * background thread and are handed to the capable on the activity's main thread.
 */
package net.duohuo.magappx.common.web;

import android.webkit.JavascriptInterface;

import net.duohuo.magappx.MagBizWebView;
import net.duohuo.magappx.common.base.MagBaseActivity;

public class WebObj {

    MagBaseActivity activity;
    WebObjCapable capable;

    public WebObj(MagBaseActivity activity, WebObjCapable capable) {
        this.activity = activity;
        this.capable = capable;
    }

    @JavascriptInterface
    public void getLocation() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                capable.getLocation();
            }
        });
    }

    @JavascriptInterface
    public void setRefreshAble(final boolean isRefresh) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                capable.setRefreshAble(isRefresh);
            }
        });
    }

    public interface WebObjCapable {
        MagBizWebView getWebView();

        String getBaseUrl();

        void getLocation();

        void setRefreshAble(boolean isRefresh);
    }
}
