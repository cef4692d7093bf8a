/*
 * Builds and updates one equal-weight MainTabView per MainTabBean and keeps the selected state in
 * step with a ViewPager2. setTabs creates or reuses children by index, binds each bean and trims
 * extra children. A tab click goes through OnTabClickListener to the delay listener, which moves
 * the pager to the clicked bean's position, and selectTab repaints the old and new tabs and sets
 * the Activity title. The layout shares its icon caches with every child and listens on the
 * default EventBus from construction until detach or an AppDestroyEvent.
 */
package com.obraren.main.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.obraren.app.StringCipher;
import com.obraren.business.tab.DelayClickListener;
import com.obraren.main.R;
import com.obraren.main.tab.OnTabClickListener;
import com.obraren.main.tab.bean.MainTabBean;
import com.obraren.tool.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppDestroyEvent;
import unnamed.SdkBaseSubclass;

public class MainTabLayout extends LinearLayout {

    private static final String placeholderTag = StringCipher.encrypt("");

    private static final String defaultTabTitle = StringCipher.encrypt("");

    private List<MainTabBean> tabs;

    private int currentIndex;

    private int normalColor;

    private int selectedColor;

    private OnTabClickListener tabClickListener;

    /**
     * These maps are passed by reference to every child MainTabView, which stores loaded
     * unselected and selected icons in them keyed by tab id.
     */
    private HashMap<Integer, Drawable> iconCache;
    private HashMap<Integer, Drawable> gifCache;

    private ViewPager2 viewPager;

    /**
     * Holds the index of the last tab whose title equals defaultTabTitle, as found by setTabs, and
     * stays -1 until a match is found; handleWheelEvent moves the pager here.
     */
    private int defaultTabIndex = -1;

    public MainTabLayout(Context context) {
        super(context);
        initTabLayout();
    }

    public MainTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTabLayout();
    }

    public MainTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabLayout();
    }

    /**
     * Appends at the end. setTabs calls this only when child i is missing, which in its ascending
     * loop means i equals the child count, so the new view lands at index i.
     */
    private MainTabView createTabView(MainTabBean bean) {
        MainTabView tabView = new MainTabView(getContext());
        tabView.setCaches(iconCache, gifCache);
        LayoutParams layoutParams = createLayoutParams(bean);
        addView(tabView, layoutParams);

        tabView.setOnClickListener(tabClickListener);
        return tabView;
    }

    /**
     * Width 0 with weight 1 gives every tab an equal share of the layout. A center tab, whose
     * center field parses as true, gets a fixed 78dp height instead of wrapping its content.
     */
    private LayoutParams createLayoutParams(MainTabBean bean) {
        LayoutParams layoutParams = new LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.weight = 1.0f;
        if (Boolean.parseBoolean(bean.center)) {
            layoutParams.height = DensityUtils.dp(78.0F);
        }
        return layoutParams;
    }

    private void initTabLayout() {
        normalColor = getResources().getColor(R.color.color_a5abbb);
        selectedColor = getResources().getColor(R.color.color_0090ff);

        iconCache = new HashMap<>();
        gifCache = new HashMap<>();
        // Registration happens once per instance and is undone on detach or on AppDestroyEvent.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleApplicationDestroyEvent(AppDestroyEvent event) {
        if (event != null) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWheelEvent(SdkBaseSubclass event) {
        if (event != null) {
            // Needs setViewPager and setTabs to have run first, because it reads both viewPager
            // and defaultTabIndex.
            viewPager.setCurrentItem(defaultTabIndex);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        iconCache = null;
        gifCache = null;
    }

    /**
     * Needs setTabs to have run, with position inside tabs. bind(null, …) keeps each view's
     * current bean and only flips its selected state. For example, moving from 0 to 2 unselects
     * child 0 and selects child 2.
     */
    public void selectTab(int position) {
        int lastIndex = currentIndex;
        currentIndex = position;

        MainTabBean bean = tabs.get(position);
        if (bean == null) {
            return;
        }

        if (getContext() instanceof Activity) {
            // 修改title
            ((Activity) getContext()).setTitle(bean.title);
        }

        if (lastIndex != position && getChildAt(lastIndex) != null) {
            MainTabView lastTab = (MainTabView) getChildAt(lastIndex);
            lastTab.bind(null, false);
        }

        if (getChildAt(currentIndex) != null) {
            MainTabView targetTab = (MainTabView) getChildAt(currentIndex);
            targetTab.bind(null, true);
        }
    }

    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    public void setTabs(LifecycleOwner owner, List<MainTabBean> data) {
        tabs = data;
        tabClickListener = new OnTabClickListener(owner, delayClickListener);

        // Picks the first bean with defaultShow set, and if none has it tab 0 starts selected.
        // With defaultShow only on index 2 of four tabs, tab 2 is bound selected and the rest
        // unselected.
        int defaultTab = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).defaultShow) {
                defaultTab = i;
                break;
            }
        }

        for (int i = 0; i < data.size(); i++) {
            MainTabBean tab = data.get(i);

            MainTabView tabView;
            if (getChildAt(i) == null) {
                tabView = createTabView(tab);
            } else {
                tabView = (MainTabView) getChildAt(i);
            }

            // The tag is the bean itself, and the click listener reads it back to find the tab's
            // position.
            tabView.setTag(tab);
            // Colors must be set before bind because refreshView reads them at once.
            tabView.setColors(normalColor, selectedColor);
            tabView.bind(tab, i == defaultTab);

            // 中间tab使用大图标并显示背景
            if (Boolean.parseBoolean(tab.center)) {
                tabView.adjustIconLayout();
                tabView.setBackgroundVisible(true);
            }

            if (defaultTabTitle.equals(tab.title)) {
                defaultTabIndex = i;
            }
        }

        // 兼容动态修改tab数量的场景
        int newSize = data.size();
        int oldSize = getChildCount();
        // Removes surplus children from the end backwards so the indices still to be removed stay
        // valid. With 5 old and 3 new, this removes index 4 and then index 3.
        if (newSize < oldSize) {
            for (int i = oldSize - 1; i >= newSize; i--) {
                removeViewAt(i);
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this is set before initTabLayout and
     * any setTabs call.
     */
    private final DelayClickListener delayClickListener = new DelayClickListener() {
        @Override
        public void onDelayClick(View view) {
            if (viewPager != null) {
                MainTabBean tag = (MainTabBean) view.getTag();
                // MainTabBean does not override equals, so indexOf matches by identity. It finds
                // the tab because the tag is the same instance stored in tabs. Smooth scrolling is
                // off.
                viewPager.setCurrentItem(tabs.indexOf(tag), false);
            }
        }
    };
}
