/*
 * A FrameLayout that lists SettingItem rows in a RecyclerView, with more row styling than the
 * bottom setting view: row layout, divider flag, row height, and a right icon with a corner
 * radius. The constructor reads these XML attributes into final fields, recycles the TypedArray
 * and inflates a layout that holds the RecyclerView. onFinishInflate builds the
 * CommonCenterAdapter, gives it the height and icon settings, then attaches a vertical
 * LinearLayoutManager and the adapter. setItems relies on that step having run.
 */
package com.obraren.business.module.setting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obraren.business.R;
import com.obraren.business.databinding.LayoutBaseSettingContainerBinding;
import com.obraren.business.module.person.CommonCenterAdapter;
import com.obraren.business.module.person.SettingItem;

import java.util.List;

public class BaseSettingContainer extends FrameLayout {

    private CommonCenterAdapter adapter;
    private final boolean needLine;
    @LayoutRes
    private final int itemSettingLayout;
    private final Drawable rightIconDrawable;
    private final int rightIconRadius;
    private final int itemHeight;
    private final LayoutBaseSettingContainerBinding binding;

    public BaseSettingContainer(@NonNull Context context) {
        this(context, null);
    }

    public BaseSettingContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSettingContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseSettingContainer);
        // Falls back to R.layout.item_setting_layout when item_setting_layout is unset, so the
        // adapter always gets a real layout here.
        itemSettingLayout = typedArray.getResourceId(R.styleable.BaseSettingContainer_item_setting_layout, R.layout.item_setting_layout);
        // Defaults to true: lines show unless XML sets need_line to false.
        needLine = typedArray.getBoolean(R.styleable.BaseSettingContainer_need_line, true);
        // getDimensionPixelOffset truncates to whole pixels, so 12.7px becomes 12. An unset value
        // gives 0, which is still passed on to the adapter.
        itemHeight = typedArray.getDimensionPixelOffset(R.styleable.BaseSettingContainer_item_height, 0);
        rightIconRadius = typedArray.getDimensionPixelOffset(R.styleable.BaseSettingContainer_right_icon_radius, 0);
        // Null when right_icon_src is absent; it is passed to the adapter as is.
        rightIconDrawable = typedArray.getDrawable(R.styleable.BaseSettingContainer_right_icon_src);
        typedArray.recycle();
        binding = LayoutBaseSettingContainerBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        adapter = new CommonCenterAdapter(needLine, itemSettingLayout);
        // The height and icon settings go to the adapter before it is attached to the
        // RecyclerView.
        adapter.changeItemHigh(itemHeight);
        adapter.changeItemHigh(rightIconDrawable, rightIconRadius);
        binding.settingRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.settingRv.setAdapter(adapter);
    }

    /**
     * Replaces the adapter's rows; requires onFinishInflate to have created the adapter.
     */
    public void setItems(List<SettingItem> settingItems) {
        adapter.bindData(settingItems);
    }
}
