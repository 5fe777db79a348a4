/*
 * The app's web view for server pages.
 */
package net.duohuo.magappx;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MagBizWebView extends WebView {

    public MagBizWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scripts are enabled in the constructor, before any page loads; a bridge such as WebObj
        // is only reachable from script.
        getSettings().setJavaScriptEnabled(true);
    }

    public void loadFromNet(String url) {
        // The URL is loaded unchanged, without going through API.fixUrl.
        loadUrl(url);
    }
}
