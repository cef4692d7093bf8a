/*
 * Floating tip shown beside an ad, with HTML text and an optional icon. setTipData stores the ad
 * key, text and icon URL. showTipDelayed waits 100 ms on the main thread and then shows the tip
 * only if the key passed matches the stored one and the text is not empty. Showing attaches the
 * view to the top activity's content view and replaces any other AdTipView already there. dismiss
 * hides the view and detaches it.
 */
package com.obraren.business.view.ad;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.obraren.business.R;

import unnamed.AnimationImageLoader;
import unnamed.ThreadUtils2;

/**
 * 说明：广告温馨提示View
 */
public class AdTipView extends FrameLayout {

    /**
     * Kept for the icon image loader in refreshTip.
     */
    private final Context context;
    private TextView tipView;
    private ImageView iconView;

    // 温馨提示内容
    private String adKey;
    private String tipText;
    private String iconUrl;

    public AdTipView(@NonNull Context context) {
        this(context, null);
    }

    public AdTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates its own layout into itself and starts hidden until refreshTip decides to show
        // it.
        this.context = context;
        // 1.加载父布局
        LayoutInflater.from(context).inflate(R.layout.business_common_ad_tip, this);
        // 绑定控件
        bindViews();
        // 默认是隐藏的
        setVisibility(GONE);
    }

    /**
     * 将AdTipView追加到容器中
     *
     * @param container    容器View，一般为Window中的content
     * @param tagName 作为View的tag
     */
    private void attachToContainer(View container, String tagName) {
        // The tag is the class name, so in this container a second instance replaces the first,
        // while the same instance is left in place.
        AdTipView oldTipView = (AdTipView) container.findViewWithTag(tagName);
        if (oldTipView != null) {
            if (oldTipView == this) {
                // 已成功追加到容器中
                return;
            } else {
                // 先移除已添加的AdTipView
                ((ViewGroup) container).removeView(oldTipView);
            }
        }
        setTag(tagName);
        // A view can have only one parent, so it is detached from any earlier container before
        // addView.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // 将AdTipView追加到容器
        ((ViewGroup) container).addView(
                // 要添加的View
                this,
                // 宽高自适应的LayoutParams
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Raised above the page content that was added before it.
        bringToFront();
    }

    /**
     * 刷新数据显示
     *
     * @param adKey 广告key
     */
    private void refreshTip(String adKey) {
        // Example: after setTipData("a", text, url), showTipDelayed("a") shows the tip, while
        // showTipDelayed("b") or an empty text hides it.
        if (TextUtils.isEmpty(tipText) || TextUtils.isEmpty(adKey) || !adKey.equals(this.adKey)) {
            // 没有内容 或者 广告key与保存的key不匹配
            setVisibility(View.GONE);
        } else {
            // Html.fromHtml interprets any markup tags in the tip text.
            tipView.setText(Html.fromHtml(tipText));
            if (TextUtils.isEmpty(iconUrl)) {
                iconView.setVisibility(View.GONE);
            } else {
                // The icon is requested at 28dp square, converted to pixels for this screen.
                int sizePx = SizeUtils.dp2px(28);// 28dp转px
                AnimationImageLoader.loadImageSized(context, iconView, iconUrl, sizePx, sizePx);
                iconView.setVisibility(View.VISIBLE);
            }
            // show attaches the view through a post, while the visibility is set at once, so the
            // tip appears as soon as it is added.
            show();
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定View
     */
    private void bindViews() {
        tipView = (TextView) findViewById(R.id.tv_tip);
        iconView = (ImageView) findViewById(R.id.iv_icon);
    }

    /**
     * 隐藏并从父布局中移除
     */
    public void dismiss() {
        setVisibility(GONE);
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    /**
     * 追加到当前Activity的content中
     */
    public void show() {
        Activity activity = ActivityUtils.getTopActivity();
        // Uses the activity on top when show runs, not the context this view was built with.
        final View content = activity.findViewById(android.R.id.content);

        final String tag = AdTipView.this.getClass().getName();
        // 添加提示View
        if (content instanceof ViewGroup){
            // Posted to the content view's queue, so the attach runs later on the main thread.
            content.post(() -> attachToContainer(content, tag));
        }
    }

    /**
     * Only stores the values; nothing changes on screen until showTipDelayed is called.
     */
    public void setTipData(String adKey, String tipText, String iconUrl) {
        this.adKey = adKey;
        this.tipText = tipText;
        this.iconUrl = iconUrl;
    }

    /***延迟刷新温馨提示
     * @param adKey 广告key
     */
    public void showTipDelayed(String adKey) {
        // Captures adKey now and compares it with the stored key after the 100 ms delay, so
        // setTipData calls made in between are taken into account.
        ThreadUtils2.postToMainDelayed(() -> refreshTip(adKey), 100);
    }
}
