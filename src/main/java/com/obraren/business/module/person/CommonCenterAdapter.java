/*
 * Shows a settings list in a RecyclerView built from SettingItem rows. Every row uses one layout
 * and is styled by its ItemStyle: placeholder rows show only a blank view, and other rows show a
 * title with an optional icon, arrow, extra text or switch. onBindViewHolder resets every optional
 * view before applying a row's style, so a recycled holder drops the previous row's look. Each
 * SettingViewHolder handles its own clicks by matching the trimmed title against fixed
 * StringCipher strings and routes to cache clearing, toasts, ICommonPageService pages or
 * PersonNavigator.
 */
package com.obraren.business.module.person;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.obraren.app.StringCipher;
import com.obraren.business.R;
import com.obraren.business.service.AppModuleService;
import com.obraren.business.service.page.ICommonPageService;
import com.obraren.tool.utils.PackageUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextProvider;
import unnamed.CacheHelper;
import unnamed.MmkvStore;
import unnamed.ToastUtils3;

public class CommonCenterAdapter extends RecyclerView.Adapter<CommonCenterAdapter.SettingViewHolder>{

    /**
     * bindData stores the caller's list itself, so the adapter reads whatever that list holds.
     */
    private List<SettingItem> data = new ArrayList<>();
    private boolean needSplitLine = true;
    @LayoutRes
    private int mLayout = 0;
    private Drawable mRightDrawable;
    private int mRadius;
    private int itemHeight;

    public void bindData(List<SettingItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Takes effect only for holders created afterwards, since only onCreateViewHolder reads
     * itemHeight. A value of 0 or less keeps the layout's own height.
     */
    public void changeItemHigh(int high){
        itemHeight = high;
    }

    /**
     * Sets the arrow drawable and its square size for holders created afterwards. A radius of 0
     * keeps the layout's size.
     */
    public void changeItemHigh(Drawable start, int radius){
        mRightDrawable = start;
        mRadius = radius;
    }

    public CommonCenterAdapter(){}

    public CommonCenterAdapter(boolean needSplitLine) {
        this.needSplitLine = needSplitLine;
    }

    public CommonCenterAdapter(boolean needSplitLine, @LayoutRes int mLayout){
        this.needSplitLine = needSplitLine;
        this.mLayout = mLayout;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @LayoutRes
    protected int layoutResId(){
        return mLayout;
    }

    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the view RecyclerView layout params, which the
        // height override below edits.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId(), parent, false);
        if(itemHeight > 0){
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = itemHeight;
            view.setLayoutParams(layoutParams);
        }
        return new SettingViewHolder(view, mRightDrawable, mRadius);
    }

    @Override
    public void onBindViewHolder(@NonNull SettingViewHolder holder, int position) {

        SettingItem settingItem = data.get(position);
        ItemStyle style = settingItem.getStyle();
        // 复用的行先还原，再按本行样式显示
        holder.placeholder.setVisibility(View.GONE);
        holder.baseCommonParent.setVisibility(View.VISIBLE);
        holder.line.setVisibility(View.VISIBLE);
        holder.settingIcon.setVisibility(View.GONE);
        holder.arrow.setVisibility(View.GONE);
        holder.extraInfo.setVisibility(View.GONE);
        holder.switchCompat.setVisibility(View.GONE);

        if(style == ItemStyle.PLACEHOLDER){
            holder.placeholder.setVisibility(View.VISIBLE);
            holder.baseCommonParent.setVisibility(View.GONE);
            return;
        }

        // A split line shows only when enabled, not on the first row and not directly after a
        // placeholder. For rows PLACEHOLDER, ARROW, ARROW only the third row gets a line.
        if (needSplitLine) {
            if (position != 0){
                // 前面是空白view
                if (data.get(position - 1).getStyle() == ItemStyle.PLACEHOLDER){
                    holder.line.setVisibility(View.GONE);
                }
            } else {
                holder.line.setVisibility(View.GONE);
            }
        } else  {
            holder.line.setVisibility(View.GONE);
        }

        int iconRes = settingItem.getIconRes();
        // An iconRes of 0 means no icon, as left by the constructors that take none.
        if (iconRes != 0){
            holder.settingIcon.setVisibility(View.VISIBLE);
            holder.settingIcon.setImageResource(iconRes);
        }

        Context context = holder.itemView.getContext();

        String title = settingItem.getTitle();
        holder.title.setText(settingItem.getTitle());
        switch (style){
            case ARROW:
                holder.arrow.setVisibility(View.VISIBLE);
                break;

            case ONLY_TEXT:
                holder.extraInfo.setVisibility(View.VISIBLE);

                //处理额外动态变化的文本信息
                String extra = "";
                // One title shows the current cache size and another shows the version name
                // formatted into a pattern. Other ONLY_TEXT rows show empty text, and the title
                // must not be null here.
                if (title.equals(StringCipher.encrypt(""))) {
                    // 显示当前缓存大小
                    extra = CacheHelper.getCacheSize(context);
                } else if (title.equals(StringCipher.encrypt(""))) {
                    String versionName = PackageUtils.getVersionName(context, context.getPackageName());
                    extra = String.format(StringCipher.encrypt(""), versionName);
                }

                holder.extraInfo.setText(extra);
                break;

            // Only visibility changes here, because the switch's checked state and listener come
            // from the holder's constructor.
            case SWITCH:
                holder.switchCompat.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    public static class SettingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

        /**
         * checkAppInfo fires after 5 clicks within 1000 ms. mHits holds the last 5 click times,
         * oldest first, and starts as zeros that count as clicks long ago.
         */
        private static final int COUNTS = 5;//点击次数
        private static final long DURATION = 1000;//规定有效时间
        private long[] mHits = new long[COUNTS];//记录点击时间

        private final ImageView arrow;
        private final TextView title;
        private final TextView extraInfo;
        private final SwitchCompat switchCompat;
        private final ViewGroup baseCommonParent;
        private final View placeholder;
        private final View line;
        private final ImageView settingIcon;

        private final ICommonPageService service;

        public SettingViewHolder(@NonNull View itemView, Drawable start, int width) {
            super(itemView);
            // The service is looked up once per holder and then used by the click handlers.
            service = AppModuleService.getService(ICommonPageService.class);

            arrow = itemView.findViewById(R.id.end_arrow_icon);
            title = itemView.findViewById(R.id.setting_item_title);
            extraInfo = itemView.findViewById(R.id.setting_extra_info);
            switchCompat = itemView.findViewById(R.id.switch_btn);
            baseCommonParent = itemView.findViewById(R.id.setting_common_view);
            placeholder = itemView.findViewById(R.id.setting_blank_view);
            line = itemView.findViewById(R.id.setting_split_line);
            settingIcon = itemView.findViewById(R.id.setting_item_icon);

            itemView.setBackgroundResource(R.drawable.bg_white_click_select);
            // The whole row is clickable, and onClick picks the action from the title.
            itemView.setOnClickListener(this);

            //初始化资讯类推送开关
            initNewsPushSwitch();
            changeRightIcon(start, width);
        }

        private void changeRightIcon(Drawable start, int width) {

            if(start != null){
                arrow.setImageDrawable(start);
            } else  {
                arrow.setImageResource(R.drawable.ic_setting_arrow);
            }

            // Width 0 keeps the arrow's layout size. Any other width makes the arrow width by
            // width, which needs the arrow's params to be ConstraintLayout params.
            if(width == 0) return;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) arrow.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            arrow.setLayoutParams(layoutParams);
        }

        /**
         * 在规定时间内连续点击 {@link #COUNTS} 次后跳转到应用信息页面
         */
        private void checkAppInfo(){
            // 数组的拷贝方式，点击一次，数组最后一个位置记录当前点击的时间
            // 然后倒数数组中对应的 {@link COUNTS} 位置即为点击时间
            System.arraycopy(mHits, 1, mHits,0,mHits.length - 1);
            // Example: clicks at t, t+200, t+400, t+600 and t+800 leave mHits[0] = t, which is
            // within 1000 ms of the fifth click, so the page opens.
            mHits[mHits.length - 1] = SystemClock.uptimeMillis();
            if(mHits[0] >= (SystemClock.uptimeMillis() - DURATION)){
                // Clearing the history stops a sixth quick click from firing again at once.
                mHits = new long[COUNTS];//重新初始化数组
                service.launchAppInfoActivity();
            }
        }

        @Override
        public void onClick(View v) {
            // The title is trimmed before matching, and a title that matches no branch does
            // nothing on click.
            String text = title.getText().toString().trim();
            Context context = v.getContext();

            if (text.equals(StringCipher.encrypt(""))) {
                CacheHelper.clearCache(context);
                extraInfo.setText(StringCipher.encrypt(""));
                ToastUtils3.showShortToast(context, StringCipher.encrypt(""));
            } else if (text.equals(StringCipher.encrypt(""))) {
                String appLabel = AppContextProvider.getAppLabel(AppContextProvider.getContext());
                String appVersionName = AppUtils.getAppVersionName();
                ToastUtils3.showShortToast(AppContextProvider.getContext(), appLabel + StringCipher.encrypt("") + appVersionName);
                // Only this branch feeds checkAppInfo, so only repeated clicks on this row count
                // towards the 5.
                checkAppInfo();
            } else if (text.equals(StringCipher.encrypt(""))) {
                service.launchAboutUsActivity();
            } else if (text.equals(StringCipher.encrypt(""))) {
                PersonNavigator.getInstance().openAboutPage();
            } else if (text.equals(StringCipher.encrypt(""))) {
                PersonNavigator.getInstance().openLogoutPage();
            } else if (text.equals(StringCipher.encrypt(""))) {
                PersonNavigator.getInstance().openQrScanner();
            }
        }

        private void initNewsPushSwitch(){
            // When news push is disabled, the switch keeps its default state and gets no listener,
            // so toggling it stores nothing.
            if(AppContextProvider.isNewsPushDisabled()) return;
            boolean newsPushOn = MmkvStore.getInstance().getBoolean4(StringCipher.encrypt(""));
            // The stored value is applied before the listener is attached, so loading it does not
            // write it back.
            switchCompat.setChecked(newsPushOn);
            switchCompat.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Every toggle writes the new state to MmkvStore at once.
            MmkvStore.getInstance().setBoolean3(StringCipher.encrypt(""), isChecked);
        }

    }
}
