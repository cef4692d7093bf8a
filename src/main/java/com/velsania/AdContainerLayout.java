/*
 * Shows banner ads inside a RelativeLayout, keeping one BannerAdHolder per ValueHolder in a map so
 * that repeated showAd calls for the same holder reuse one ad. showAd creates and caches the
 * holder on first use, hides the other children, then lets the holder show its view or start a
 * load. release destroys every cached holder and drops the listener.
 */
package com.velsania;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * banner广告容器
 */
public final class AdContainerLayout extends RelativeLayout {

    /**
     * Cache keyed by the placeholder passed to showAd; lookups depend on the key's equals and
     * hashCode.
     */
    private Map<ContentMarker, BannerAdHolder> holders = new HashMap<>();
    private AdClickListener listener;

    public AdContainerLayout(Context context) {
        this(context, null);
    }

    public AdContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showAd(ValueHolder holder) {
        if (holder == null) {
            return;
        }
        BannerAdHolder adHolder = holders.get(holder);
        if (adHolder == null) {
            adHolder = new BannerAdHolder(this, holder);
            // The listener is copied into the holder only when it is created, so a later
            // setListener does not reach holders already in the map.
            adHolder.setListener(listener);
            holders.put(holder, adHolder);
        }

        // Before the first successful show, adView is null, so the loop below hides every child,
        // including GONE ones, which become INVISIBLE.
        View adView = adHolder.getAdView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (adView != child &&
                    child != null && child.getVisibility() != View.INVISIBLE) {
                child.setVisibility(View.INVISIBLE);
            }
        }

        // Runs after hiding so the chosen ad is the only visible child once it shows.
        adHolder.showOrLoad();
    }

    /**
     * 释放所有广告
     */
    public void release() {
        if (holders != null) {
            // Each holder is released before the map is cleared, so every cached ad worker is
            // destroyed.
            for (ContentMarker marker : holders.keySet()) {
                BannerAdHolder bannerAdHolder = holders.get(marker);
                if (bannerAdHolder != null) {
                    bannerAdHolder.release();
                }
            }
            holders.clear();
            holders = null;
        }
        listener = null;
    }

    public void setListener(AdClickListener listener) {
        this.listener = listener;
    }

    public interface AdClickListener {
        void onAdClick(ContentMarker holder);
    }
}
