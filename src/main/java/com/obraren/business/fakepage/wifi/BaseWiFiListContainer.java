/*
 * A FrameLayout that hosts the shared WiFi list layout: a RecyclerView of AdGroup items, an
 * optional title with a refresh icon, and a WiFiInvalidStateView for error states. XML attributes
 * choose the background, the item and dialog layouts passed to WiFiInfoAdapter, and whether the
 * title shows. These attributes are read once in the constructor before inflation, so initViews
 * can use them. Callers switch between the list and the error view with showWiFiList,
 * showInvalidState and the show and hide methods, and can spin getRefreshView during a scan.
 */
package com.obraren.business.fakepage.wifi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.business.R;
import com.obraren.business.databinding.LayoutFakeCommonWifiListContainerBinding;
import com.obraren.business.fakepage.wifi.adapter.WiFiInfoAdapter;
import com.obraren.business.wifi.state.IWiFiState;

import java.util.List;

import unnamed.AdGroup;

public class BaseWiFiListContainer extends FrameLayout {

    private final LayoutFakeCommonWifiListContainerBinding binding;
    private final Drawable backgroundDrawable;
    @LayoutRes
    private final int itemLayoutRes;
    @LayoutRes
    private final int dialogLayoutRes;
    private final boolean showTitle;
    private RecyclerView recyclerView;
    private WiFiInfoAdapter adapter;

    public BaseWiFiListContainer(@NonNull Context context) {
        this(context, null);
    }

    public BaseWiFiListContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseWiFiListContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read and the TypedArray is recycled before inflation. Missing layout ids
        // default to 0, and the title defaults to hidden.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseWiFiListContainer);
        backgroundDrawable = typedArray.getDrawable(R.styleable.BaseWiFiListContainer_recyclerview_background);
        itemLayoutRes = typedArray.getResourceId(R.styleable.BaseWiFiListContainer_item_layout, 0);
        dialogLayoutRes = typedArray.getResourceId(R.styleable.BaseWiFiListContainer_dialog_layout, 0);
        showTitle = typedArray.getBoolean(R.styleable.BaseWiFiListContainer_show_title, false);
        typedArray.recycle();

        // Inflated with this container as parent and attached, so the binding's views become its
        // children.
        binding = LayoutFakeCommonWifiListContainerBinding.inflate(LayoutInflater.from(context), this, true);
        initViews();
    }

    private void initViews() {
        // When the attribute is absent the drawable is null, which clears any background.
        setBackground(backgroundDrawable);

        // The title and refresh icon are only ever made visible here; when showTitle is false they
        // keep the visibility set in the layout.
        if (showTitle) {
            binding.topTitle.setVisibility(VISIBLE);
            binding.icWifiRefresh.setVisibility(VISIBLE);
        }

        recyclerView = binding.fakeWifiListRecyclerview;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WiFiInfoAdapter(itemLayoutRes, dialogLayoutRes);
        recyclerView.setAdapter(adapter);
        // After each full data change the list scrolls back to the top. RecyclerView calls
        // onChanged for whole-set notifications, not for item-range ones.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                recyclerView.scrollToPosition(0);
            }
        });
    }

    public void hideNoOpenWifiState() {
        binding.noOpenWifiState.setVisibility(GONE);
    }

    /**
     * Only updates the error view's text and image, not its visibility, so pair it with
     * showNoOpenWifiState.
     */
    public void showInvalidState(IWiFiState state) {
        binding.noOpenWifiState.setState(state);
    }

    /**
     * Shows the list but leaves the error view as it is; hideNoOpenWifiState must hide it
     * separately.
     */
    public void showWiFiList(List<AdGroup> list) {
        recyclerView.setVisibility(VISIBLE);
        adapter.refresh(list);
    }

    public void setNoOpenWifiBackground(@DrawableRes int resourceId) {
        // Styles the error view's action button.
        binding.noOpenWifiState.getFastOpenView().setBackgroundResource(resourceId);
    }

    /**
     * 扫描时用，旋转的wifi
     */
    public ImageView getRefreshView() {
        return binding.icWifiRefresh;
    }

    public void showNoOpenWifiState() {
        binding.noOpenWifiState.setVisibility(VISIBLE);
    }
}
