/*
 * Host-side Fragment that creates a bare FrameLayout and, on first creation, places the novel
 * Fragment into it as a child. The layout's view id is generated once and saved in the instance
 * state. After recreation the same id exists again, so the child FragmentManager can reattach the
 * restored child to it.
 */
package com.obraren.content.novel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 宿主的容器，把小说的 Fragment 作为子 Fragment 放进来
 */
public class XiaomanFragment extends Fragment {

    private static final String KEY_CONTAINER_ID = "xiaoman_container_id";

    private Fragment novelFragment;

    private int containerId = View.NO_ID;

    public void setNovelFragment(Fragment novelFragment) {
        this.novelFragment = novelFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // The saved id is read only when no id is set yet, so a view recreated while this instance
        // lives keeps its current id.
        if (containerId == View.NO_ID && savedInstanceState != null) {
            containerId = savedInstanceState.getInt(KEY_CONTAINER_ID, View.NO_ID);
        }
        if (containerId == View.NO_ID) {
            containerId = View.generateViewId();
        }
        layout.setId(containerId);
        return layout;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (containerId != View.NO_ID) {
            outState.putInt(KEY_CONTAINER_ID, containerId);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skipped on restore because the child FragmentManager brings the child back itself;
        // adding it again would create a second copy. Nothing is added if setNovelFragment was not
        // called before this point.
        if (novelFragment != null && savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(view.getId(), novelFragment).commitAllowingStateLoss();
        }
    }
}
