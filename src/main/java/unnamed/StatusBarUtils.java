/*
 * Status bar helpers for an Activity. Color and translucency are handed to WindowBarUtils, while
 * the other two methods change views directly so content sits correctly under the bar.
 * setContentFitsSystemWindows acts on the first child of the content frame, and
 * addStatusBarPadding grows a container by BarUtils' status bar height.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;

/**
 * 状态栏工具类
 *
 */
public class StatusBarUtils {
    
    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int color){
        if (activity == null){
            return;
        }

        WindowBarUtils.setStatusBarColor(activity, color);
    }

    /**
     * 设置内容根布局的fitsSystemWindows
     */
    public static void setContentFitsSystemWindows(Activity activity,boolean fitsSystemWindows) {
        // Unlike the other Activity methods here, this one has no null guard, so activity must be
        // non-null. The content frame's first child is the layout given to setContentView.
        View rootView = activity.findViewById(android.R.id.content);
        if (rootView instanceof ViewGroup) {
            ViewGroup rootGroup = (ViewGroup) rootView;
            int count = rootGroup.getChildCount();
            View contentView;
            if (count == 0) {
                return;
            }
            contentView = rootGroup.getChildAt(0);
            if(contentView != null){
                contentView.setFitsSystemWindows(fitsSystemWindows);
            }
        }
    }

    /**
     * 按状态栏高度增加顶部内边距，固定高度的容器同时增加高度
     */
    public static void addStatusBarPadding(ViewGroup container){
        int height = BarUtils.getStatusBarHeight();
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // Only a fixed, positive height grows, so the padding doesn't squeeze the content: 150 px
        // with a 60 px bar becomes 210 px with 60 px top padding. MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2) are negative and stay as they are.
        if (params.height > 0) {
            params.height += height;
        }
        // setPadding replaces all four sides, so any existing left, right and bottom padding
        // becomes 0.
        container.setPadding(0, height, 0, 0);
        container.setLayoutParams(params);
    }
    
    /**
     * 设置状态栏透明
     */
    public static void setStatusBarTranslucent(Activity activity, boolean addPadding) {
        if (activity == null){
            return;
        }

        // The second argument is the inverse of addPadding, and the last is 0x33000000 when
        // addPadding is false and 0 when it is true.
        WindowBarUtils.setStatusBarStyle(activity, !addPadding, 0, !addPadding? 0x33000000 :0);
    }
}
