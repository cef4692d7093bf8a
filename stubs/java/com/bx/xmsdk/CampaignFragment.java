// Stand-in for the outside campaign SDK (com.bx.xmsdk): the campaign page. The campaign server can't be had here,
// so the page is a plain text view of its place; it reports itself loaded (progress 100, the place as
// title) to its callback, and a back press closes it through the CallBack.
package com.bx.xmsdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class CampaignFragment extends Fragment {

    private String userId;
    private String placeId;
    private CampaignCallback callback;

    public static CampaignFragment newInstance(String userId) {
        CampaignFragment fragment = new CampaignFragment();
        fragment.userId = userId;
        return fragment;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setAdSources(String adSources) {
    }

    public void setCallback(CampaignCallback callback) {
        this.callback = callback;
    }

    public void backButtonClick(CallBack callBack) {
        if (callBack != null) {
            callBack.onSuccess("back");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText(placeId + " / " + userId);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (callback != null) {
            callback.onReceivedTitle(placeId);
            callback.onProgressChanged(100);
        }
    }

    public interface CallBack {
        void onSuccess(String message);

        void onFailure(String code, String message);
    }
}
