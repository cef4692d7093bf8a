/*
 * Page that gets a SceneConfig, asks IXiaomanSceneModule for the plugin page, and shows that
 * page's Fragment as a child in its own container, with a centred ProgressBar on top. If the
 * arguments hold no config, the entry from intent_extra_data is sent to SceneNetworkController and
 * the page is shown on success. As a XiaomanFragment it passes back presses, the XiaomanExtra and
 * destroy on to the plugin. As an IPluginViewState it lets the plugin change the progress bar's
 * visibility.
 */
package com.obraren.content.scene.xiaoman;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obraren.content.ContentLog;
import com.obraren.content.IPluginViewState;
import com.obraren.content.model.SceneConfig;
import com.obraren.content.module.IXiaomanSceneModule;
import com.obraren.content.module.Module;
import com.obraren.content.network.SceneNetworkController;

/**
 * 小满场景页面。参数里有 intent_extra_config 时直接用；只有 intent_extra_data 时先按入口取配置。
 * 拿到配置后由小满场景模块给出页面，放进自己的容器，加载中显示进度条
 */
public class SceneXiaomanFragment extends Fragment implements XiaomanFragment, IPluginViewState {

    private FrameLayout container;
    /**
     * Generated once and kept across recreation under scene_container_id, so the restored child
     * Fragment finds its container; 0 means no id is assigned yet.
     */
    private int containerId;
    private ProgressBar loading;
    /**
     * The page from the scene module; null before showScene runs and after destroy.
     */
    private XiaomanFragment plugin;
    private XiaomanExtra extra;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        container = new FrameLayout(inflater.getContext());
        if (containerId == 0 && savedInstanceState != null) {
            containerId = savedInstanceState.getInt("scene_container_id");
        }
        if (containerId == 0) {
            containerId = View.generateViewId();
        }
        container.setId(containerId);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. The container fills the root, and the
        // progress bar, added after it, sits centred on top.
        root.addView(container, new FrameLayout.LayoutParams(-1, -1));
        loading = new ProgressBar(inflater.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = android.view.Gravity.CENTER;
        root.addView(loading, params);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        SceneConfig config = (SceneConfig) arguments.getSerializable("intent_extra_config");
        if (config != null) {
            showScene(config);
            return;
        }
        // A missing intent_extra_data is passed on as a null entry. On failure only the progress
        // bar is hidden, so the page stays empty.
        new SceneNetworkController(requireContext()).getXiaomanConfig(arguments.getString("intent_extra_data"))
                .success(this::showScene)
                .fail(error -> {
                    ContentLog.e("scene_xiaoman", "获取小满配置失败: " + (error == null ? null : error.getMessage()));
                    changeLoading(View.INVISIBLE);
                })
                .requestAfterLogin();
    }

    private void showScene(SceneConfig config) {
        // The reply can arrive after the fragment is detached, and requireActivity would then
        // throw, so the result is dropped.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        plugin = Module.get(IXiaomanSceneModule.class).loadFragment(requireActivity(), config);
        plugin.setLoading(this);
        plugin.setExtraFunction(extra);
        // commitAllowingStateLoss lets this run from a network callback after state has been
        // saved, at the cost that the transaction may not be kept.
        getChildFragmentManager().beginTransaction().replace(container.getId(), plugin.getNativeFragment()).commitAllowingStateLoss();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("scene_container_id", containerId);
    }

    @Override
    public void changeLoading(int visibility) {
        if (loading != null) {
            loading.setVisibility(visibility);
        }
    }

    @Override
    public Fragment getNativeFragment() {
        return this;
    }

    @Override
    public boolean backPressed() {
        return plugin != null && plugin.backPressed();
    }

    @Override
    public void setLoading(IPluginViewState state) {
    }

    @Override
    public void setExtraFunction(XiaomanExtra extra) {
        this.extra = extra;
        if (plugin != null) {
            plugin.setExtraFunction(extra);
        }
    }

    @Override
    public void destroy() {
        if (plugin != null) {
            plugin.destroy();
            plugin = null;
        }
    }

    @Override
    public void onDestroy() {
        destroy();
        super.onDestroy();
    }
}
