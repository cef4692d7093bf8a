/*
 * Shows one tab as an icon, an optional background image and a title inflated from main_tab_view,
 * and redraws them when bound. bind stores a bean, or keeps the previous one when given null,
 * together with the selected flag. refreshView then loads the selected or unselected icon URL
 * through Glide and sets the title text and color. Loaded icons go into the maps handed in by
 * setCaches, keyed by the bean's tabId.
 */
package com.obraren.main.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obraren.app.StringCipher;
import com.obraren.main.R;
import com.obraren.main.tab.bean.MainTabBean;
import com.obraren.tool.utils.DensityUtils;

import java.util.HashMap;

import pl.droidsonroids.gif.GifImageView;

/**
 * des:APP首页中Tab的子控件
 */
public class MainTabView extends RelativeLayout {
    private MainTabBean tabBean;

    private GifImageView tabIcon;

    private ImageView backgroundView;

    private TextView tabName;

    private boolean selected = false;

    private int normalColor;

    private int selectedColor;

    private HashMap<Integer, Drawable> iconCache;
    private HashMap<Integer, Drawable> gifCache;

    public MainTabView(Context context) {
        super(context);
        initViews(context);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * A null URL becomes empty so the suffix test can run. A URL whose lowercase form ends with
     * the StringCipher suffix loads as an animated GIF with the DATA disk strategy, which keeps
     * the downloaded source bytes; any other URL loads as a plain Drawable.
     */
    private void loadIcon(Context context, GifImageView imageView, String iconUrl, HashMap cache, final int key) {
        if (iconUrl == null) {
            iconUrl = "";
        }
        if (iconUrl.toLowerCase().endsWith(StringCipher.encrypt(""))) {
            RequestBuilder builder = Glide.with(context).asGif()
                    .load(iconUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            builder.into(new SimpleTarget<GifDrawable>() {
                @Override
                public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                    // The map is written from the Glide callback after the request completes, not
                    // during loadIcon itself.
                    cache.put(key, resource);
                    if (imageView != null) {
                        imageView.setImageDrawable(resource);
                        // A custom target has to start the GIF animation itself.
                        startIfGif(resource);
                    }
                }
            });
        } else {
            Glide.with(context)
                    .load(iconUrl)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            cache.put(key, resource);
                            if (imageView != null) {
                                imageView.setImageDrawable(resource);
                            }
                        }
                    });
        }
    }

    private void startIfGif(Drawable drawable) {
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).start();
        }
    }

    /**
     * Needs tabBean to be set, so the first bind must pass a non-null bean. Selected icons go into
     * gifCache and unselected ones into iconCache, both keyed by tabId, so a tab's two icons never
     * overwrite each other.
     */
    private void refreshView() {
        Context context = getContext();
        int key = tabBean.tabId;
        tabIcon.setVisibility(VISIBLE);
        if (selected) {
            loadIcon(context, tabIcon, tabBean.iconSelected, gifCache, key);
        } else {
            loadIcon(context, tabIcon, tabBean.iconUnSelect, iconCache, key);
        }

        tabName.setText(tabBean.title);
        if (selected) {
            tabName.setTextColor(selectedColor);
        } else {
            tabName.setTextColor(normalColor);
        }
    }

    private void initViews(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.main_tab_view, this, true);

        tabIcon = findViewById(R.id.tab_icon);
        backgroundView = findViewById(R.id.iv_tab_bg);
        tabName = findViewById(R.id.tab_name);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        iconCache = null;
        gifCache = null;
    }

    public MainTabBean getTabBean() {
        return tabBean;
    }

    /**
     * A null bean keeps the current one, which lets MainTabLayout.selectTab flip only the selected
     * state. For example, bind(null, true) reloads the selected icon and color for the stored
     * bean.
     */
    public void bind(MainTabBean bean, boolean select) {
        if (bean != null) {
            tabBean = bean;
        }

        selected = select;
        refreshView();
    }

    /**
     * Call this before bind because refreshView reads these values; until then both are 0.
     */
    public void setColors(int normal, int selected) {
        this.normalColor = normal;
        this.selectedColor = selected;
    }

    public void setCaches(HashMap iconCache, HashMap gifCache) {
        this.iconCache = iconCache;
        this.gifCache = gifCache;
    }

    /**
     * 设置背景是否可见
     */
    public void setBackgroundVisible(boolean visible) {
        if (backgroundView == null) {
            return;
        }
        if (visible) {
            backgroundView.setVisibility(VISIBLE);
        } else {
            backgroundView.setVisibility(GONE);
        }
    }

    /**
     * 调整icon大小位置
     */
    public void adjustIconLayout() {
        if (tabIcon == null) {
            return;
        }
        // The cast requires the icon's layout params to be RelativeLayout.LayoutParams. The icon
        // becomes a 48dp square with a 10dp top margin, and setLayoutParams requests a new layout
        // pass.
        RelativeLayout.LayoutParams lp = (LayoutParams) tabIcon.getLayoutParams();
        lp.width = DensityUtils.dp(48.0F);
        lp.height = DensityUtils.dp(48.0F);
        lp.topMargin = DensityUtils.dp(10.0F);
        tabIcon.setLayoutParams(lp);
    }
}
