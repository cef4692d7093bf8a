/*
 * Shows a RecyclerView list of Wi-Fi entries, reading ssid, bssid and the connected flag from each
 * AdGroup's getFirst() and a key from getGroupKey(). The entry list and the dialog layout id are
 * static, so every adapter instance and every view holder share them, and refresh replaces the
 * list for all of them. Binding stores each row's position as the row view's tag. The click
 * listener, set once in the holder's constructor, reads that tag back to find the entry. Clicking
 * a connected entry only records the click, while any other entry opens a ConnectWiFiDialog, with
 * the key when there is one.
 */
package com.obraren.business.fakepage.wifi.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.app.StringCipher;
import com.obraren.business.R;
import com.obraren.business.wifi.dailog.ConnectWiFiDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdGroup;

public class WiFiInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @LayoutRes
    private final int mLayoutId;
    /**
     * Static because the static nested WiFiViewHolder reads it without an adapter reference; each
     * constructor call overwrites it, so the most recently built adapter picks the dialog layout
     * for every holder.
     */
    @LayoutRes
    private static int mDialogLayoutId;
    /**
     * Starts as an empty list, so getItemCount returns 0 until refresh supplies data.
     */
    private static List<AdGroup> mWiFiList = new ArrayList<>();

    public WiFiInfoAdapter(@LayoutRes int layoutId, @LayoutRes int dialogLayoutId) {
        this.mLayoutId = layoutId;
        mDialogLayoutId = dialogLayoutId;
    }

    @Override
    public int getItemCount() {
        return mWiFiList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast only works because onCreateViewHolder builds nothing but WiFiViewHolder
        // instances.
        WiFiViewHolder wiFiViewHolder = (WiFiViewHolder) holder;
        AdGroup adGroup = mWiFiList.get(position);
        wiFiViewHolder.ssidText.setText(adGroup.getFirst().ssid);

        //根据是否有密码显示不同的图标
        if (!TextUtils.isEmpty(adGroup.getGroupKey())) {
            // A non-empty group key selects ic_wifi_no_pwd, and an empty key selects ic_wifi_lock.
            wiFiViewHolder.wifiIcon.setImageResource(R.drawable.ic_wifi_no_pwd);
        } else {
            wiFiViewHolder.wifiIcon.setImageResource(R.drawable.ic_wifi_lock);
        }

        // Three display states, with connected checked first so it wins whatever the key is:
        // connected shows the check icon and tip, unconnected with a key shows only the tip, and
        // anything else hides both.
        if (adGroup.getFirst().connected) {
            wiFiViewHolder.linkCheckedIcon.setVisibility(View.VISIBLE);
            wiFiViewHolder.linkTipText.setVisibility(View.VISIBLE);
            wiFiViewHolder.linkTipText.setText(StringCipher.encrypt(""));
        } else if (!TextUtils.isEmpty(adGroup.getGroupKey())) {
            wiFiViewHolder.linkTipText.setVisibility(View.VISIBLE);
            wiFiViewHolder.linkTipText.setText(StringCipher.encrypt(""));
            wiFiViewHolder.linkCheckedIcon.setVisibility(View.GONE);
        } else {
            wiFiViewHolder.linkTipText.setVisibility(View.GONE);
            wiFiViewHolder.linkCheckedIcon.setVisibility(View.GONE);
        }

        // Must be set on every bind, because recycled views are rebound to other positions and the
        // click listener trusts this tag.
        holder.itemView.setTag(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(mLayoutId, parent, false);

        return new WiFiViewHolder(view);
    }

    public void refresh(List<AdGroup> wiFiList) {
        // The caller's list is stored by reference and becomes the shared list for every adapter
        // and holder.
        mWiFiList = wiFiList;
        // Rebinding every row also rewrites each row's position tag to match the new list.
        notifyDataSetChanged();
    }

    static class WiFiViewHolder extends RecyclerView.ViewHolder {
        public TextView ssidText;
        public ImageView linkCheckedIcon;
        public TextView linkTipText;
        public ImageView wifiIcon;

        public WiFiViewHolder(@NonNull View view) {
            super(view);
            this.ssidText = view.findViewById(R.id.wifi_ssid);
            this.linkTipText = view.findViewById(R.id.tv_link_tip);
            this.linkCheckedIcon = view.findViewById(R.id.wifi_link_checked);
            this.wifiIcon = view.findViewById(R.id.wifi_icon);

            // Registered once per holder, so the entry is looked up on each click from the current
            // tag rather than captured here.
            view.setOnClickListener(clickedView -> {
                int position = (int) clickedView.getTag();
                AdGroup adGroup = mWiFiList.get(position);

                // A connected entry opens no dialog; only the click is reported.
                if (adGroup.getFirst().connected) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                    return;
                }

                // Both branches build the same dialog, but only this one passes the group key.
                if (!TextUtils.isEmpty(adGroup.getGroupKey())) {
                    new ConnectWiFiDialog(
                            view.getContext(),
                            adGroup.getFirst().bssid,
                            adGroup.getFirst().ssid,
                            adGroup.getGroupKey(),
                            mDialogLayoutId
                    ).show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                } else {
                    new ConnectWiFiDialog(
                            view.getContext(),
                            adGroup.getFirst().bssid,
                            adGroup.getFirst().ssid,
                            mDialogLayoutId
                    ).show();

                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                }
            });
        }
    }
}
