/*
 * A FrameLayout that shows a vertical list of SettingItem rows, styled by three XML attributes: a
 * background drawable, a row layout and a hide-line flag. The constructor reads and recycles those
 * attributes and inflates a layout that holds a RecyclerView. The background, layout manager and
 * adapter are only set in onFinishInflate. So setItems needs that inflation step to have run
 * first; before it, adapter is still null.
 */
package com.obraren.business.module.person.component;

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
import com.obraren.business.databinding.LayoutBaseBottomSettingBinding;
import com.obraren.business.module.person.CommonCenterAdapter;
import com.obraren.business.module.person.SettingItem;

import java.util.List;

public class BaseBottomSettingView extends FrameLayout {

    private CommonCenterAdapter adapter;
    private final LayoutBaseBottomSettingBinding binding;

    private final Drawable backgroundDrawable;
    private final boolean hideLine;

    @LayoutRes
    private final int itemLayoutRes;

    public BaseBottomSettingView(@NonNull Context context) {
        this(context, null);
    }

    public BaseBottomSettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBottomSettingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only attributes from the BaseBottomSettingView styleable are read, and the array is
        // recycled once the three values are copied into final fields.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseBottomSettingView);
        backgroundDrawable = typedArray.getDrawable(R.styleable.BaseBottomSettingView_setting_background);
        // Is 0 when base_item_layout is absent, and that 0 goes to the adapter unchanged.
        itemLayoutRes = typedArray.getResourceId(R.styleable.BaseBottomSettingView_base_item_layout, 0);
        hideLine = typedArray.getBoolean(R.styleable.BaseBottomSettingView_hide_line, false);
        typedArray.recycle();
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child, and the
        // binding is kept to reach the RecyclerView later.
        binding = LayoutBaseBottomSettingBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A null drawable, meaning setting_background was not set, leaves the view with no
        // background.
        setBackground(backgroundDrawable);
        binding.baseSettingRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter's first argument takes the same meaning as BaseSettingContainer's need_line,
        // so hide_line is negated here: hide_line=true passes false.
        adapter = new CommonCenterAdapter(!hideLine, itemLayoutRes);
        binding.baseSettingRv.setAdapter(adapter);
    }

    /**
     * Replaces the adapter's data; valid only after onFinishInflate has created the adapter.
     */
    public void setItems(List<SettingItem> settingItems) {
        adapter.bindData(settingItems);
    }
}
