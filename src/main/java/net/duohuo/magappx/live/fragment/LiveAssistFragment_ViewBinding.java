/*
 * Looks up the fragment's web view and gift layout in the inflated view and assigns them to its
 * fields, failing if either id is absent. unbind nulls both fields.
 */
package net.duohuo.magappx.live.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.umeng.R;

import net.duohuo.magappx.MagBizWebView;

public class LiveAssistFragment_ViewBinding implements Unbinder {
  private LiveAssistFragment target;

  public LiveAssistFragment_ViewBinding(LiveAssistFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MagBizWebView.class);
    target.giftlayout = Utils.findRequiredView(source, com.kuniu.app.R.id.giftlayout, "field 'giftlayout'");
  }

  @Override
  public void unbind() {
    LiveAssistFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.giftlayout = null;
  }
}
