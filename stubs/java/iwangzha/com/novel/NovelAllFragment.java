// Stand-in for the outside novel reader SDK (iwangzha novel): the reader as a fragment, a plain text view
// of its place and user. It reports itself loaded to its callback, asks the host to sign in on a tap, and shows
// the last ad or sign-in event the host sent.
package iwangzha.com.novel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import iwangzha.com.novel.manager.NovelTxcCallback;

public class NovelAllFragment extends Fragment {

    private String userId;
    private String placeId;
    private NovelTxcCallback callback;
    private TextView view;

    public static NovelAllFragment newInstance(String userId) {
        NovelAllFragment fragment = new NovelAllFragment();
        fragment.userId = userId;
        return fragment;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setNovelTxcCallback(NovelTxcCallback callback) {
        this.callback = callback;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        show("login");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = new TextView(inflater.getContext());
        view.setText(placeId + " / " + userId);
        // A tap on the reader asks the host to sign in
        view.setOnClickListener(v -> {
            if (callback != null) {
                callback.goLogin();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (callback != null) {
            callback.onSuccess(requireActivity(), placeId);
        }
    }

    public void onVideoLoaded(String adKey) {
        show("videoLoaded:" + adKey);
    }

    public void onVideoAdClick(String adKey) {
        show("videoClick:" + adKey);
    }

    public void onVideoAdClose(String adKey, String adCode) {
        show("videoClose:" + adKey + ":" + adCode);
    }

    public void accessAdCallback(String adKey, String adCode, boolean showed) {
        show("access:" + adKey + ":" + adCode + ":" + showed);
    }

    public void onOtherDialogLoaded(String dialogKey) {
        show("dialogLoaded:" + dialogKey);
    }

    public void onOtherDialogClick(String dialogKey) {
        show("dialogClick:" + dialogKey);
    }

    private void show(String event) {
        if (view != null) {
            view.setText(placeId + " / " + userId + "\n" + event);
        }
    }
}
