/*
 * Feeds a ListView with two kinds of rows chosen by item class. InfoDataWrapper items become
 * BaiduAdView rows and every other item becomes an AdContainerLayout banner row. getItemViewType
 * maps each item to an AdType ordinal, and getViewTypeCount returns the enum size, so the list
 * recycles each row only into a view of the same kind. getView then creates a view or reuses one,
 * and binds the item.
 */
package com.velsania;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

/**
 * 单列表广告列表适配器
 */
public final class AdListAdapter extends BaseAdapter {

    /**
     * Kept as the caller's reference; getCount and getItem read it directly on every call, and a
     * null list counts as empty.
     */
    private List<ContentMarker> items;
    private AdContainerLayout.AdClickListener listener;

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getViewTypeCount() {
        // Returns 2 here, one view type per AdType constant, which keeps ordinals 0 and 1 within
        // the range the list expects.
        return AdType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        ContentMarker item = getItem(position);
        // For example, an InfoDataWrapper returns ordinal 0 (BAIDU), and any other item, including
        // null, returns 1 (XIAOMAI_AD).
        if (item instanceof InfoDataWrapper) {
            return AdType.BAIDU.ordinal();
        }
        return AdType.XIAOMAI_AD.ordinal();
    }

    @Nullable
    @Override
    public ContentMarker getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        Context context = parent.getContext();

        // convertView is reused only for rows of the same view type, so a non-null convertView
        // here already has the matching class.
        if (AdType.values()[itemViewType] == AdType.BAIDU) {
            if (convertView == null) {
                convertView = new BaiduAdView(context);
            }
        } else {
            if (convertView == null) {
                convertView = new AdContainerLayout(context);
                // Gives the new container horizontal bounds of the full app screen width before
                // its first layout pass.
                convertView.setLeft(0);
                convertView.setRight(ScreenUtils.getAppScreenWidth());
            }
        }

        ContentMarker item = getItem(position);
        if (convertView instanceof BaiduAdView) {
            BaiduAdView baiduAdView = (BaiduAdView) convertView;
            // Style is reapplied on every bind: a white background with 18sp titles.
            baiduAdView.applyStyle(Color.WHITE, 18);
            if (item instanceof InfoDataWrapper) {
                InfoDataWrapper dataWrapper = (InfoDataWrapper) item;
                baiduAdView.bindAd(dataWrapper);
                // Reports an impression each time the row is bound, including when the list
                // scrolls a row back into view.
                dataWrapper.onImpression(convertView);
            }
        } else {
            if (item instanceof ValueHolder) {
                AdContainerLayout adContainerLayout = (AdContainerLayout) convertView;
                ValueHolder holder = (ValueHolder) item;
                // The listener is set before showAd so that a holder created in that call picks it
                // up.
                adContainerLayout.setListener(listener);
                adContainerLayout.showAd(holder);
            }
        }
        return convertView;
    }

    public void setListener(AdContainerLayout.AdClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ContentMarker> items) {
        this.items = items;
    }

    /**
     * 广告类型
     */
    public enum AdType {
        /**
         * 百度广告
         */
        BAIDU,
        /**
         * 小麦广告
         */
        XIAOMAI_AD
    }

}
