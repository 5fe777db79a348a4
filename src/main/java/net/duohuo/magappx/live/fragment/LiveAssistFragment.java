/*
 * Shows a web page for one live item's assist section and slides in a short gift notice whenever a
 * "Live_Gift" event arrives. onCreateView inflates and binds the views, then registers the gift
 * listener under this class's simple name. onDestroyView removes the listener under that same
 * channel and key, so the two must stay identical. onViewCreated loads the page with contentId in
 * its query string and exposes a bridge object to the page's scripts as "MagAndroidClient". The
 * listener fills the notice from the event's first parameter, then animates it in and back out.
 */
package net.duohuo.magappx.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.kuniu.app.R;

import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.API;
import net.duohuo.magappx.MagBizWebView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.web.WebObj;
import net.duohuo.magappx.main.indextab.TabFragment;

//助力
public class LiveAssistFragment extends TabFragment{

    @BindView(com.umeng.R.id.webView)
    MagBizWebView webView;
    @BindView(R.id.giftlayout)
    View giftlayout;

    String contentId;
    ObjectAnimator giftAnimator;

    public LiveAssistFragment() {
    }

    public LiveAssistFragment(String contentId) {
        this.contentId = contentId;
        Bundle arguments = new Bundle();
        arguments.putString("content_id", contentId);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_assist, null);
        ButterKnife.bind(this, view);
        Ioc.get(EventBus.class).registerListener("Live_Gift", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                if (giftAnimator != null) {
                    giftAnimator.cancel();
                }
                giftlayout.setVisibility(View.VISIBLE);
                // The first event parameter must be a JSONObject, or this cast throws
                // ClassCastException before anything is shown.
                JSONObject giftDetail = (JSONObject)event.getParams()[0];
                FrescoImageView headView = giftlayout.findViewById(R.id.head);
                TextView nameView = giftlayout.findViewById(R.id.name);
                TextView toName = giftlayout.findViewById(R.id.toname);
                FrescoImageView giftIcon = giftlayout.findViewById(R.id.gift_icon);
                headView.loadView(SafeJsonUtil.getString(giftDetail, "from_user_head"), R.color.image_def);
                giftIcon.loadView(SafeJsonUtil.getString(giftDetail,"gift_pic"), R.color.image_def);
                nameView.setText(SafeJsonUtil.getString(giftDetail, "from_user_name"));
                toName.setText(SafeJsonUtil.getString(giftDetail,"to_user_name"));
                // The 11 keyframes are spaced evenly over the 3600 ms duration, so each step is
                // 360 ms. The notice slides in from -200dp to 0 in the first 360 ms, holds at 0
                // through eight steps (2880 ms), then slides back out in the last 360 ms.
                PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("translationX",-IUtil.dip2px(getActivity(), 200),0,0,0,0,0,0,0,0,0,-IUtil.dip2px(getActivity(), 200));
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(giftlayout, holder);
                animator.setDuration(3600).start();
                giftAnimator = animator;
                // onAnimationEnd fires after the 3600 ms run, or when the next gift cancels it, so
                // adding the listener right after start still catches it. It then hides the notice.
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        giftlayout.setVisibility(View.GONE);
                    }
                });
                return super.doInUI(event);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentId = getArguments().getString("content_id");
        // getBaseUrl below builds the same address, so a change to the path or query here must be
        // made there too.
        webView.loadFromNet(API.fixUrl("/public/mobile/dist/index.html#/pages/live/assist?content_id="+contentId));
        // getActivity() is cast to MagBaseActivity, so the hosting activity must be one or this
        // throws ClassCastException.
        webView.addJavascriptInterface(new WebObj((MagBaseActivity) getActivity(),new WebObj.WebObjCapable(){

            @Override
            public MagBizWebView getWebView() {
                return webView;
            }

            @Override
            public String getBaseUrl() {
                return API.fixUrl("/public/mobile/dist/index.html#/pages/live/assist?content_id="+contentId);
            }

            @Override
            public void getLocation() {

            }

            @Override
            public void setRefreshAble(boolean isRefresh) {

            }
        }),"MagAndroidClient");
    }

    @Override
    public void onDestroyView() {
        // This runs before super so the gift listener, which touches giftlayout, is removed while
        // the view still exists.
        Ioc.get(EventBus.class).unregisterListener("Live_Gift", getClass().getSimpleName());
        super.onDestroyView();
    }
}
