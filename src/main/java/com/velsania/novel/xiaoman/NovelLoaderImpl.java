/*
 * Opens the novel content either as an activity started through NovelManager or as a fragment
 * returned to the caller. Both paths resolve the user id with NovelUserIdResolver, build a
 * NovelTxcCallbackAdapter wired to the caller's detail listener, send a request statistic and pass
 * the config to WebBrowseTracker, so later web page durations are reported with it. onDestroy
 * clears the held activity, and startActivity then falls back to the top activity.
 */
package com.velsania.novel.xiaoman;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.content.ContentLog;
import com.obraren.content.ContentType;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.network.stat.ContentStatistics;
import com.obraren.content.novel.NovelLoader;
import com.obraren.content.novel.NovelParams;
import com.obraren.content.novel.XiaomanFragment;

import iwangzha.com.novel.NovelAllFragment;
import iwangzha.com.novel.manager.NovelManager;

/**
 * The fields come from the constructor; only the activity can change afterwards.
 */
public final class NovelLoaderImpl implements NovelLoader {
    @NonNull
    private final NovelParams params;
    @NonNull
    private final ContentConfig config;
    /**
     * Becomes null after onDestroy, so startActivity must not rely on it alone.
     */
    private Activity activity;

    public NovelLoaderImpl(@NonNull Activity activity, @NonNull NovelParams params, @NonNull ContentConfig config) {
        this.activity = activity;
        this.params = params;
        this.config = config;
    }

    @NonNull
    @Override
    public ContentType getType() {
        return ContentType.NOVEL_XIAOMAN;
    }

    @Override
    public void onDestroy() {
        this.activity = null;
    }

    @Override
    public void startActivity() {
        String userId = NovelUserIdResolver.resolveUserId(params);
        // An empty id is only logged, and the flow continues with that empty or null id.
        if (TextUtils.isEmpty(userId)) {
            ContentLog.e("请传入用户id");
        }

        NovelTxcCallbackAdapter txcCallbackAdapter = new NovelTxcCallbackAdapter(config);
        txcCallbackAdapter.setDetailListener(params.getDetailListener());
        // Copied to a local so the null check and the init call see the same reference.
        Activity activity = this.activity;
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        // No fragment is given to the adapter on this path, so a user id returned by goLogin is
        // not pushed anywhere.
        NovelManager.init(activity, userId, config.sourceId, txcCallbackAdapter);

        // 请求广告数据的埋点 - 信息流
        ContentStatistics.newRequest("Hummer_info_request")
                .config(config)
                .request23();

        // 设置统计页面浏览时长所用的配置
        WebBrowseTracker.setConfig(config);
    }

    @Nullable
    @Override
    public Fragment loadFragment() {
        String userId = NovelUserIdResolver.resolveUserId(params);
        if (TextUtils.isEmpty(userId)) {
            ContentLog.e("请传入用户id");
        }

        // Fragment path: the id is fixed at creation and only goLogin can change it later.
        NovelAllFragment novelAllFragment = NovelAllFragment.newInstance(userId);

        NovelTxcCallbackAdapter txcCallbackAdapter = new NovelTxcCallbackAdapter(config);
        txcCallbackAdapter.setDetailListener(params.getDetailListener());
        novelAllFragment.setPlaceId(config.sourceId);
        novelAllFragment.setNovelTxcCallback(txcCallbackAdapter);
        // Lets goLogin hand a logged-in user id back to this fragment.
        txcCallbackAdapter.setFragment(novelAllFragment);

        // 请求广告数据的埋点 - 信息流
        ContentStatistics.newRequest("Hummer_info_request")
                .config(config)
                .request23();

        // 设置统计页面浏览时长所用的配置
        WebBrowseTracker.setConfig(config);

        // The caller receives the novel fragment wrapped in a XiaomanFragment, not the
        // NovelAllFragment itself.
        XiaomanFragment fragment = new XiaomanFragment();
        fragment.setNovelFragment(novelAllFragment);
        return fragment;
    }
}
